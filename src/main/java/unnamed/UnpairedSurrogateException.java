package unnamed;

/** A surrogate char without its partner, which UTF-8 cannot encode. */
public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * The message gives the position and the total, e.g. "Unpaired surrogate at index 3 of 10".
     */
    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
