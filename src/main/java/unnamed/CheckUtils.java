package unnamed;

/** Internal's checks under the names that ImmutableLinkedMap calls. */
public final class CheckUtils extends Internal {
    /**
     * Gives the same result as Internal.hashCode for the array.
     */
    public static int hashBytes(byte[] bytes) {
        return hashCode(bytes);
    }
}
