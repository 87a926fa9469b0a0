package unnamed;

/** The scale of a layer: its JSON, or a fixed scale (an xu0) when the layer gives none. */
public final class b2 extends AnimatableValue {
    /**
     * Keeps the JSON value as k2.read returned it, unparsed.
     */
    public b2(Object json) {
        super(json);
    }
}
