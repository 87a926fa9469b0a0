package unnamed;

/** The anchor point of a layer. */
public final class y1 extends AnimatableValue {
    /**
     * Same as new y1(null).
     */
    public y1() {
        super(null);
    }

    public y1(Object json) {
        super(json);
    }
}
