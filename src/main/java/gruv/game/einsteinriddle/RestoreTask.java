/*
 * Runs on the app thread after a rebuild, making the board playable again.
 */
package gruv.game.einsteinriddle;

class RestoreTask implements Runnable {
    final ReloadTask reloadTask;
    
    RestoreTask(final ReloadTask reloadTask) {
        this.reloadTask = reloadTask;
    }
    
    @Override
    public void run() {
        RiddleBoard.restoreSavedLevel();
    }
}
