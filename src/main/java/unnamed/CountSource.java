package unnamed;

/** An enum value of a message, which maps do not hash. */
public interface CountSource {
}
