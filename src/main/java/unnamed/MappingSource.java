/*
 * Subscribes a MappingObserver to the source. That observer passes each success value through the
 * mapper before handing it to the downstream observer, and passes subscriptions and errors through
 * unchanged.
 */
package unnamed;

public final class MappingSource<T, R> extends ApiObservable<R> {
  public final nx0<? extends T> source;

  public final Mapper<? super T, ? extends R> mapper;

  public MappingSource(nx0<? extends T> source, Mapper<? super T, ? extends R> mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  @Override
  public void l(jx0<? super R> t) {
    source.a(new MappingObserver<>(t, mapper));
  }

  public static final class MappingObserver<T, R> implements jx0<T> {

    public final jx0<? super R> downstream;

    public final Mapper<? super T, ? extends R> mapper;

    public MappingObserver(jx0<? super R> actual, Mapper<? super T, ? extends R> mapper) {
      this.downstream = actual;
      this.mapper = mapper;
    }

    @Override
    public void c(RxSubscription d) {
      downstream.c(d);
    }

    @Override
    public void onSuccess(T value) {
      R v;
      try {
        // A mapper exception is passed to zq.b and then reported as an error through a(), so
        // downstream gets a(ex) and no onSuccess.
        v = mapper.apply(value);
      } catch (Throwable ex) {
        zq.b(ex);
        a(ex);
        return;
      }

      // Kept outside the try so an exception thrown by downstream is not mistaken for a mapper
      // failure.
      downstream.onSuccess(v);
    }

    @Override
    public void a(Throwable e) {
      downstream.a(e);
    }
  }
}
