package unnamed;

import io.reactivex.exceptions.Exceptions;

/**
 * RxJava's Exceptions under the name MappingSource uses.
 */
public final class zq {
    private zq() {
    }

    /**
     * Rethrows the errors a JVM cannot recover from (VirtualMachineError, ThreadDeath, LinkageError).
     */
    public static void b(Throwable t) {
        // Any other throwable returns normally, so the caller still has to handle it.
        Exceptions.throwIfFatal(t);
    }
}
