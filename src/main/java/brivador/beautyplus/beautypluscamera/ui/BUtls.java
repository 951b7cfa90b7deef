package brivador.beautyplus.beautypluscamera.ui;

/**
 * App-wide state shared between screens; BMainActivity resets it when it is created.
 */
public class BUtls {
    /**
     * Static, so its value outlives any single screen and lasts as long as the process.
     */
    public static int state;
}
