/*
 * Adapts extendable generated messages to the extension handler interface. It reads a message's
 * extensions field, swaps in a clone before handing the set out for mutation when the current set
 * is immutable, and freezes that set on request. Only objects of the extendable base type count as
 * having extensions.
 */
package unnamed;

import java.util.Map;

public final class MessageExtensionHandler extends ExtensionHandler<GeneratedMessageBase.ExtensionInfo> {
    @Override
    public final void serializeExtension(FieldWriter writer, Map.Entry<?, ?> entry) {
        GeneratedMessageBase.ExtensionInfo descriptor = (GeneratedMessageBase.ExtensionInfo) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final int getExtensionNumber(Map.Entry<?, ?> entry) {
        GeneratedMessageBase.ExtensionInfo descriptor = (GeneratedMessageBase.ExtensionInfo) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final ExtensionFieldSet<GeneratedMessageBase.ExtensionInfo> getMutableExtensions(Object obj) {
        GeneratedMessageBase.ExtendableBase message = (GeneratedMessageBase.ExtendableBase) obj;
        // Copy-on-write: the immutable set is left untouched, and the caller receives the clone
        // that is now stored on the message.
        if (message.extensions.isImmutable()) {
            message.extensions = (ExtensionFieldSet) message.extensions.clone();
        }
        return message.extensions;
    }

    @Override
    public final ExtensionFieldSet<GeneratedMessageBase.ExtensionInfo> getExtensions(Object obj) {
        return ((GeneratedMessageBase.ExtendableBase) obj).extensions;
    }

    @Override
    public final void makeImmutable(Object obj) {
        getExtensions(obj).makeImmutable();
    }

    @Override
    public final boolean hasExtensions(Parent parent) {
        return parent instanceof GeneratedMessageBase.ExtendableBase;
    }
}
