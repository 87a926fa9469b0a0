package unnamed;

/** A dependency that ProviderFactory hands on. */
public interface tb1 {
}
