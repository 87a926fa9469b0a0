package unnamed;

/** What a ThrowingConsumer accepts. */
public interface ConsumerInput {
}
