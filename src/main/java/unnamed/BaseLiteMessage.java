/*
 * Abstract message base, generic over its own subtype and its builder type, with a public int hash
 * field starting at zero.
 */
package unnamed;

public abstract class BaseLiteMessage<
        MessageType extends BaseLiteMessage<MessageType, BuilderType>,
        BuilderType extends BaseLiteMessageBuilder<MessageType, BuilderType>>
        implements MessageContract {

    private static boolean debugChecksEnabled;
    public int memoizedHashCode = 0;
}
