package unnamed;

/** Wraps providers. */
public final class rd1 {
    private rd1() {
    }

    /** A lazy value: the provider is asked once, on first use, and its answer kept. */
    public static <T> nd1<T> c(ud1<T> provider) {
        return new nd1<T>() {
            private T value;
            private boolean fetched;

            @Override
            public synchronized T a() {
                if (!fetched) {
                    value = provider.a();
                    fetched = true;
                }
                return value;
            }
        };
    }
}
