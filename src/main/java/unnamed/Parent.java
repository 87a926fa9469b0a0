package unnamed;

/** A message that the protobuf writers serialize. */
public interface Parent {
}
