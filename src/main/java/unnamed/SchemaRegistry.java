/*
 * Process-wide cache from message classes to Schema objects, each built on first request by a
 * ReflectionSchemaFactory. schemaFor checks the map, builds a schema on a miss and publishes it
 * with putIfAbsent.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {

  public final ConcurrentMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap<>();

  public final SchemaFactory schemaFactory = new ReflectionSchemaFactory();

  public static final SchemaRegistry INSTANCE = new SchemaRegistry();

  public static SchemaRegistry getInstance() {
    return SchemaRegistry.INSTANCE;
  }

  public final <T> Schema<T> schemaFor(Class<T> clazz) {
    Internal.checkNotNull(clazz, "messageType");
    Schema<T> schema = (Schema<T>) schemaCache.get(clazz);
    if (schema != null) {
      return schema;
    }

    schema = schemaFactory.createSchema(clazz);
    Internal.checkNotNull(clazz, "messageType");
    Internal.checkNotNull(schema, "schema");
    // If two threads miss at once, both build a schema, but putIfAbsent keeps the first, and both
    // callers get that stored instance.
    Schema<T> previous = (Schema<T>) schemaCache.putIfAbsent(clazz, schema);
    return previous != null ? previous : schema;
  }

  public final <T> Schema<T> schemaFor(T message) {
    // Keys by the message's runtime class, so a subclass instance gets the subclass's schema.
    return schemaFor((Class<T>) message.getClass());
  }
}
