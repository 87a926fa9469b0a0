package unnamed;

/** A scale on x and y. */
public final class xu0 {
    public final float scaleX;
    public final float scaleY;

    /**
     * No range check: zero or negative scales are kept as given.
     */
    public xu0(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
