package unnamed;

/**
 * Listener for receiving a notification when a <code>Task</code> has completed.
 */
public interface OnCompleteListener<ResultT> {

  /** 回调 */
  void onComplete(Task<ResultT> task);
}
