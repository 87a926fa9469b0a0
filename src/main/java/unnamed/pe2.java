package unnamed;

/** Obfuscated holder of protobuf's MethodToInvoke, as int constants 1 to 7. */
public final class pe2 {
    /**
     * l implementations switch on these values; they must stay 1 to 7 in this order.
     */
    public static final class d {
        public static final int a = 1; // get memoized isInitialized
        public static final int b = 2; // set memoized isInitialized
        public static final int c = 3; // build message info
        public static final int d = 4; // new mutable instance
        public static final int e = 5; // new builder
        public static final int f = 6; // get default instance
        public static final int g = 7; // get parser

        /**
         * Returns a new array on every call, so callers may change it freely.
         */
        public static int[] a() {
            return new int[] {a, b, c, d, e, f, g};
        }
    }
}
