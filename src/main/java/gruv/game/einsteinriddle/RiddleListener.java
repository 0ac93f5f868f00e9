package gruv.game.einsteinriddle;

/**
 * Callbacks the board fires on selection, right or wrong moves, and solving.
 */
public interface RiddleListener {

    void onSolved();
    void onWrongMove();
    void onSelect();
    void onCorrectMove();
}
