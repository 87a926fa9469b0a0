package unnamed;

/** A loaded resource of type Z. */
public interface Resource2<Z> {
}
