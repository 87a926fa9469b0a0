package unnamed;

/** A message that extensions can extend. */
public interface ContainerMessage {
}
