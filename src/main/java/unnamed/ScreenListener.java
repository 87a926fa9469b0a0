package unnamed;

/** Told of the current screen. */
public interface ScreenListener {
    /**
     * Called with the screen that is now current.
     */
    void P(c03 screen);
}
