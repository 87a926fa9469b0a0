package unnamed;

/** Orders in which a FieldWriter takes a message's fields. */
public final class FieldOrderConstants {
    public static final class Order {
        /**
         * A getFieldOrder value: the writer takes fields in ascending field number.
         */
        public static final int ASCENDING = 1;
    }
}
