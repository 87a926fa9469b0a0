/*
 * Adapts an API call into the reactive type chosen by its flags. adapt builds an async or sync
 * call observable and may wrap it to emit results or bodies. It may then add a scheduler and
 * finally converts to the first of flowable, single, maybe or completable whose flag is set, or
 * returns the observable itself. For example, isBody and isSingle set with no scheduler give
 * ResponseObservable then toSingle.
 */
package unnamed;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class RxCallAdapter<R> implements ResponseAdapter<R, Object> {
  public final Type responseType;
  @Nullable
  public final TaskScheduler scheduler;
  public final boolean isAsync;
  public final boolean isResult;
  public final boolean isBody;
  public final boolean isFlowable;
  public final boolean isSingle;
  public final boolean isMaybe;
  public final boolean isCompletable;

  public RxCallAdapter(Type responseType,
                @Nullable TaskScheduler scheduler,
                boolean isAsync,
                boolean isResult,
                boolean isBody,
                boolean isFlowable,
                boolean isSingle,
                boolean isMaybe,
                boolean isCompletable) {
    this.responseType = responseType;
    this.scheduler = scheduler;
    this.isAsync = isAsync;
    this.isResult = isResult;
    this.isBody = isBody;
    this.isFlowable = isFlowable;
    this.isSingle = isSingle;
    this.isMaybe = isMaybe;
    this.isCompletable = isCompletable;
  }

  @Override public Type getResponseType() {
    return responseType;
  }

  @Override public Object adapt(ApiCall<R> call) {
    RxObservable<?> observable;


    // isAsync chooses the observable that runs the call asynchronously rather than the one that
    // runs it in place.
    if (isAsync) {
      observable = new AsyncCallObservable<>(call);
    } else {
      observable = new CallObservable<>(call);
    }



    // isResult wins over isBody when both are set; with neither, the raw ApiResponse objects are
    // emitted.
    if (isResult) {

      observable = new ResultObservable<>((RxObservable<ApiResponse<R>>) observable);
    } else if (isBody) {
      observable = new ResponseObservable<>((RxObservable<ApiResponse<R>>) observable);
    }

    TaskScheduler scheduler = this.scheduler;
    if (scheduler != null) {
      observable = observable.runOn(scheduler);
    }

    // Flowable output uses the LATEST backpressure mode, and its flag is checked before the other
    // target types.
    if (this.isFlowable) {
      return observable.toFlowable(BackpressureMode.LATEST);
    }
    if (this.isSingle) {
      return observable.toSingle();
    }
    if (this.isMaybe) {
      return observable.toMaybe();
    }
    if (this.isCompletable) {
      return observable.toCompletable();
    }
    return observable;
  }
}
