/*
 * Blocks the calling thread until one success, error or completion signal arrives, then returns
 * the value or rethrows the error. Each callback stores its outcome before counting the latch down
 * from one, so blockingGet sees that outcome once await returns. cancel sets a flag and disposes
 * any handle already received, and onSubscribe disposes a handle that arrives after cancellation.
 */
package unnamed;

import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingResultLatch<T> extends CountDownLatch implements SingleResultObserver<T>, ResultCallback3<T> {
   public T value;
   public Throwable error;
   public DisposeHandle subscription;
   /**
    * Volatile so that a cancel on one thread is seen by onSubscribe on another.
    */
   public volatile boolean cancelled;

   public BlockingResultLatch() {
      super(1);
   }

   @Override
   public void onSubscribe(DisposeHandle handle) {
      this.subscription = handle;
      if (this.cancelled) {
         handle.dispose();
      }

   }

   @Override
   public void onSuccess(T result) {
      this.value = result;
      this.countDown();
   }

   @Override
   public void onError(Throwable throwable) {
      this.error = throwable;
      this.countDown();
   }

   @Override
   public void onComplete() {
      this.countDown();
   }

   public T blockingGet() {
      if (this.getCount() != 0L) {
         try {
            BlockingHelper.verifyNonBlocking();
            this.await();
         } catch (InterruptedException e) {
            this.cancel();
            throw ExceptionHelper.wrapOrThrow(e);
         }
      }

      Throwable failure = this.error;
      if (failure != null) {
         throw ExceptionHelper.wrapOrThrow(failure);
      } else {
         return this.value;
      }
   }

   public void cancel() {
      this.cancelled = true;
      DisposeHandle handle = this.subscription;
      if (handle != null) {
         handle.dispose();
      }

   }
}
