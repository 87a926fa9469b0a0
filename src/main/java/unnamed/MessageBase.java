package unnamed;

/** A message that may carry extensions. */
public interface MessageBase {
}
