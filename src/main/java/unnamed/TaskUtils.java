/*
 * Helpers around Task: a blocking await, factories for tasks that are already finished, and result
 * extraction. await returns at once for a completed task. Otherwise it registers a TaskWaiter as
 * both success and failure listener, waits on it, and then reads the outcome through getResult,
 * which rethrows any failure as ExecutionException.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskUtils {
  public static <ResultT> ResultT await(@NonNull Task<ResultT> task)
      throws InterruptedException, ExecutionException {
    Preconditions.checkNotNull(task, "Task must not be null");

    // If the task is already complete, we will return the result here immediately without any
    // blocking.
    if (task.isComplete()) {
      return getResult(task);
    }

    TaskWaiter waiter = new TaskWaiter(null);
    addCompletionListeners(task, waiter);
    waiter.await();
    return getResult(task);
  }

  /**
   * Returns a Task with a given Result.
   */
  public static <ResultT> Task<ResultT> forResult(ResultT result) {
    // The completion source itself is returned as the Task, already completed with the result.
    TaskCompletionSource<ResultT> tcs = new TaskCompletionSource<>();
    tcs.setResult(result);
    return tcs;
  }

  /**
   * Returns a Task failed with a given exception.
   */
  public static <ResultT> Task<ResultT> forException(Exception exception) {
    TaskCompletionSource<ResultT> tcs = new TaskCompletionSource<>();
    tcs.setException(exception);
    return tcs;
  }

  public static void addCompletionListeners(
      Task<?> task, TaskWaiter waiter) {
    // Both listeners run on the main-thread executor, so their callbacks reach the waiter only
    // when the main thread is free.
    Executor executor = TaskExecutors.MAIN_THREAD;
    task.addOnSuccessListener(executor, waiter);
    task.addOnFailureListener(executor, waiter);
  }

  public static <ResultT> ResultT getResult(Task<ResultT> task) throws ExecutionException {
    if (task.isSuccessful()) {
      return task.getResult();
    }
    // Any task that is not successful becomes an ExecutionException wrapping task.getException().
    throw new ExecutionException(task.getException());
  }
}
