package unnamed;

import java.util.concurrent.CountDownLatch;

/** Lets a thread wait until a task succeeds or fails. */
public final class TaskWaiter implements SuccessListener<Object>, FailureListener {
    private final CountDownLatch latch;

    /** Counts down the given latch, or a latch of its own when given none. */
    public TaskWaiter(CountDownLatch latch) {
        this.latch = latch != null ? latch : new CountDownLatch(1);
    }

    /**
     * Blocks with no timeout. A passed-in latch counted above one needs that many calls.
     */
    public void await() throws InterruptedException {
        latch.await();
    }

    @Override
    public void onSuccess(Object result) {
        // Success and failure both count down, so await only tells you the task ended.
        latch.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        latch.countDown();
    }
}
