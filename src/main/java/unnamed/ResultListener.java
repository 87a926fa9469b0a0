/*
 * Callback receiving either a result paired with its queued request, or a failure.
 */
package unnamed;

public abstract interface ResultListener
{
  public abstract void dispatch(QueuedRequest<?> request, RequestResult result);

  public abstract void onError(RequestFailure failure);
}
