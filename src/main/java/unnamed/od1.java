package unnamed;

/** Built by ProviderFactory (variant 0) from its dependencies. */
public final class od1 {
    public final za1 first;
    public final nd1 second;
    public final lc1 third;
    public final nd1 fourth;

    /**
     * Same dependencies as gc1 in another order; second and fourth are both nd1, so a swap
     * compiles.
     */
    public od1(za1 first, nd1 second, lc1 third, nd1 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
