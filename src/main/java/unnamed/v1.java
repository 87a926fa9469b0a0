package unnamed;

/** A float property of a layer, such as rotation or opacity at the start or end. */
public final class v1 extends AnimatableValue {
    /**
     * Same as passing null JSON.
     */
    public v1() {
        super(null);
    }

    public v1(Object json) {
        super(json);
    }
}
