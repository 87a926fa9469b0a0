package unnamed;

/** Holds a value, which readers take when they run. */
public final class Result<T> {
    /**
     * Public and not final, so anyone holding this Result can replace the value.
     */
    public T value;

    public Result(T value) {
        this.value = value;
    }
}
