package unnamed;

/** Direct memory access for the UTF-8 processors: not used, so neither kind is offered. */
public final class UnsafeAccess {
    public static boolean hasArrayOperations() {
        return false;
    }

    public static boolean hasBufferOperations() {
        return false;
    }
}
