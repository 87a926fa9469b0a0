package unnamed;

/** An animated property of a layer, as its JSON was read (null when the layer gives none). */
public abstract class AnimatableValue {
    public final Object json;

    /**
     * json is kept as given, including null.
     */
    protected AnimatableValue(Object json) {
        this.json = json;
    }
}
