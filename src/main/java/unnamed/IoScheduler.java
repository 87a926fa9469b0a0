package unnamed;

import io.reactivex.schedulers.Schedulers;

/**
 * The background schedulers. io and its other names (get, getScheduler, workerThread,
 * backgroundThread) are RxJava's pool for blocking work; single is one shared thread,
 * computation the CPU pool, and resultThread delivers on the thread the result arrives on.
 */
public final class IoScheduler {
    private IoScheduler() {
    }

    /**
     * Each call wraps RxJava's shared io pool in a new TaskScheduler; the threads are shared, the
     * wrappers are not.
     */
    public static TaskScheduler io() {
        return new TaskScheduler(Schedulers.io());
    }

    public static TaskScheduler get() {
        return io();
    }

    public static TaskScheduler getScheduler() {
        return io();
    }

    public static TaskScheduler workerThread() {
        return io();
    }

    public static TaskScheduler backgroundThread() {
        return io();
    }

    /**
     * Work given here runs in order on one thread.
     */
    public static TaskScheduler single() {
        return new TaskScheduler(Schedulers.single());
    }

    public static TaskScheduler computation() {
        return new TaskScheduler(Schedulers.computation());
    }

    /**
     * trampoline queues work on the calling thread, so no thread switch happens.
     */
    public static TaskScheduler resultThread() {
        return new TaskScheduler(Schedulers.trampoline());
    }
}
