/*
 * Collects errors without locks in an AtomicReference. addThrowable merges each new error into a
 * CompositeException until takeThrowable swaps in the NO_FURTHER_EXCEPTIONS sentinel. From then on
 * adds return false, and later takes return the sentinel itself.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

// 累积异常
public final class ThrowableHelper {
	public static final Throwable NO_FURTHER_EXCEPTIONS = new Throwable(
			"No further exceptions") {

		@Override
		public Throwable fillInStackTrace() {
			return this; // the marker carries no stack trace
		}

	};

	// 已终止时返回 false
	// 如果引用中没有异常，则直接存入
	// 否则创建一个复合异常，再存入
	public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
		for (;;) {
			Throwable a = field.get();
			if (a == NO_FURTHER_EXCEPTIONS)
				return false;

			Throwable b;
			if (a == null) {
				b = exception;
			} else {
				// Example: with A stored, adding B stores CompositeException(A, B); adding C then
				// wraps that composite together with C.
				b = new CompositeException(a, exception);
			}

			// If another thread changed the field since the read, the loop rereads and rebuilds,
			// so no error is lost.
			if (field.compareAndSet(a, b))
				return true;

		}
	}

	// 将引用替换为终止标记，返回之前存入的异常
	public static <T> Throwable takeThrowable(AtomicReference<Throwable> field) {
		Throwable t = field.get();
		if (t != NO_FURTHER_EXCEPTIONS) {
			// The result comes from getAndSet, not the earlier read, so an error added between the
			// two is still returned.
			t = field.getAndSet(NO_FURTHER_EXCEPTIONS);
		}
		return t;
	}

	// 如果异常是 Error 实例，则直接抛出；如果是 RuntimeException 则返回它
	// 否则包装成 RuntimeException 返回
	public static RuntimeException propagate(Throwable t) {
		if (t instanceof Error) {
			throw (Error) t;
		}

		if (t instanceof RuntimeException) {
			return (RuntimeException) t;
		}

		return new RuntimeException(t);
	}
}
