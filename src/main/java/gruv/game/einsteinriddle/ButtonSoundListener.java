/*
 * Turns board events into sound effects: each RiddleListener callback passes one fixed sound from
 * Assets to Assets.playSound, so solving, a wrong move, a selection and a correct move each sound
 * different.
 */
package gruv.game.einsteinriddle;

class ButtonSoundListener implements RiddleListener
{
    final PuzzleMenuScreen screen;

    ButtonSoundListener(final PuzzleMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSolved() {
        Assets.playSound(Assets.winSound);
    }

    @Override
    public void onWrongMove() {
        Assets.playSound(Assets.loseSound);
    }

    @Override
    public void onSelect() {
        Assets.playSound(Assets.hitSound);
    }

    @Override
    public void onCorrectMove() {
        Assets.playSound(Assets.openSound);
    }
}
