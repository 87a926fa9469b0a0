package unnamed;

/** Built by ProviderFactory (variant 2) from its dependencies. */
public final class td1 {
    public final od1 first;
    public final za1 second;
    public final tb1 third;
    public final l91 fourth;

    /**
     * Takes an od1 built beforehand; fields keep the constructor's order.
     */
    public td1(od1 first, za1 second, tb1 third, l91 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
