package unnamed;

/** A stored long. */
public interface LongPref {
    long e();
}
