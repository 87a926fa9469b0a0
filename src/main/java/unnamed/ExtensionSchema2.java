/*
 * Abstract set of operations for extension fields of messages, typed by a descriptor that refers
 * to itself. Implementations find an extension by field number, parse its data into an
 * ExtensionSet, give read or mutable access to a message's set, and clear it. parseUnknownField
 * returns the unknown-field object that the handler's types define.
 */
package unnamed;

public abstract class ExtensionSchema2<T extends ExtensionDescriptor<T>> {
  public abstract Object findExtension(ExtensionLookup lookup, MessageBase message, int number);

  public abstract <UT, UB> UB parseUnknownField(FieldReader reader, Object extension, ExtensionLookup lookup,
      ExtensionSet<T> extensions, UB unknownFields, UnknownFieldHandler<UT, UB> unknownFieldHandler);

  public abstract void parseMessageField(ByteData data, Object extension, ExtensionLookup lookup,
      ExtensionSet<T> extensions);

  public abstract void parseExtensionField(FieldReader reader, Object extension, ExtensionLookup lookup,
      ExtensionSet<T> extensions);

  public abstract boolean hasExtensions(MessageBase message);

  public abstract ExtensionSet<T> findExtensions(Object message);

  public abstract ExtensionSet<T> getMutableExtensions(Object message);

  public abstract void clearExtensions(Object message);
}
