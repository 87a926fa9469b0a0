package unnamed;

/** The opacity of a layer. */
public final class x1 extends AnimatableValue {
    /**
     * Same as new x1(null).
     */
    public x1() {
        super(null);
    }

    public x1(Object json) {
        super(json);
    }
}
