/*
 * Generic marker interface with no members, parameterised by a message type.
 */
package unnamed;

public interface ProtoMessage<MessageType> {
}
