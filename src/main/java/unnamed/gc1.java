package unnamed;

/** Built by ProviderFactory (variant 1) from its dependencies. */
public final class gc1 {
    public final za1 first;
    public final nd1 second;
    public final nd1 third;
    public final lc1 fourth;

    /**
     * Fields keep the constructor's order; second and third share a type, so a swap still
     * compiles.
     */
    public gc1(za1 first, nd1 second, nd1 third, lc1 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
