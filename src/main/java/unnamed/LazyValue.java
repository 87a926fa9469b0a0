package unnamed;

/** A message field parsed only when read. */
public interface LazyValue {
}
