package unnamed;

/** A screen as measurement logs it: its name (may be null), its class name and its id. */
public final class c03 {
    /**
     * May be null; l03.H then writes no name.
     */
    public final String a;
    public final String b;
    public final long c;

    public c03(String a, String b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
