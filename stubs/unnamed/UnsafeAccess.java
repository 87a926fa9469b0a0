package unnamed;

/** Stand-in: direct memory access for the UTF-8 processors is not offered here, so neither kind is used. */
public final class UnsafeAccess {
    public static boolean hasArrayOperations() {
        // Protobuf reports true wherever Unsafe is available.
        return false;
    }

    public static boolean hasBufferOperations() {
        return false;
    }
}
