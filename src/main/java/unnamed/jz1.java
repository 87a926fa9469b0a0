package unnamed;

/** Obfuscated item message of a CartMessage, with no fields of its own. */
public final class jz1 extends nj2<jz1, jz1.a> {
    /**
     * Builders start from this instance, so it is set before any builder is made.
     */
    public static final jz1 DEFAULT_INSTANCE = new jz1();

    @Override
    public Object l(int method, Object arg0, Object arg1) {
        // Answers only new instance, new builder and default instance; every other method of pe2.d
        // throws UnsupportedOperationException.
        switch (method) {
            case pe2.d.d:
                return new jz1();
            case pe2.d.e:
                return new a();
            case pe2.d.f:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends nj2.b<jz1, a> {
        public a() {
            // nj2.b asks this default for a fresh instance, so building never changes the default
            // itself.
            super(DEFAULT_INSTANCE);
        }
    }
}
