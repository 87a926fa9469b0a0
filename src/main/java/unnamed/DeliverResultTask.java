/*
 * Runnable that, when run, reads the value held in a Result and passes it to the ResultTarget's
 * deliver method.
 */
package unnamed;

public final class DeliverResultTask implements Runnable {
    public final Result result;
    public final ResultTarget target;

    public DeliverResultTask(ResultTarget target, Result result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        target.deliver(result.value);
    }
}
