package unnamed;

/** The direct-memory processor; UnsafeAccess offers no direct memory here, so it is never chosen. */
public final class UnsafeProcessor extends SafeProcessor {
}
