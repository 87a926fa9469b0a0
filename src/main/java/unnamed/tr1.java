package unnamed;

/** The measurement flags; each is an identity that MeasurementConfig is asked about. */
public final class tr1 {
    public static final tr1 N = new tr1();
    public static final tr1 d0 = new tr1();

    /**
     * Private constructor: only N and d0 exist, and they are compared by identity.
     */
    private tr1() {
    }
}
