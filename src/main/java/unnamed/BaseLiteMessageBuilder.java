package unnamed;

/** Builder of a BaseLiteMessage. */
public interface BaseLiteMessageBuilder<MessageType, BuilderType> {
}
