/*
 * Rebuilds the level off-thread, then hands completion back to the app thread.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;

class ReloadTask implements Runnable {
    @Override
    public void run() {
        RiddleBoard.reloadLevel();
        Gdx.app.postRunnable(new RestoreTask(this));
    }
}
