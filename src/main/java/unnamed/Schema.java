package unnamed;

/** Writes messages of one class and sizes them. */
public interface Schema<T> {
    void writeTo(T message, FieldWriter writer) throws ProtoWriter.WriteException;

    /**
     * The size of the message as writeTo would write it.
     */
    int getSerializedSize(T message);
}
