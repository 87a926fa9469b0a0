/*
 * Marker interface with no members, parameterized by a message type.
 */
package unnamed;

public abstract interface TypedMessage<MessageType>
{}
