package unnamed;

/**
 * Stand-in: building a schema from a message class by reflection is the protobuf runtime's whole
 * engine, which is not rebuilt here, so every class is refused.
 */
public final class ReflectionSchemaFactory implements SchemaFactory {
    @Override
    public <T> Schema<T> createSchema(Class<T> messageClass) {
        throw new IllegalArgumentException("No schema for " + messageClass.getName());
    }
}
