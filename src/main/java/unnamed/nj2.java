package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Obfuscated base of the generated lite messages: l(method, arg0, arg1) answers each method of
 * pe2.d, and the statics are the helpers that generated code calls.
 */
public abstract class nj2<M extends nj2<M, B>, B extends nj2.b<M, B>> {
    /**
     * Filled by s(); concurrent registration is allowed, and a later call for a class replaces the
     * earlier instance.
     */
    public static final Map<Class<?>, nj2<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object l(int method, Object arg0, Object arg1);

    /** A new builder of this message's type. */
    public final Object u() {
        // Goes through l with pe2.d.e; a message whose l does not answer it throws, as jz1 does
        // for other methods.
        return l(pe2.d.e, null, null);
    }

    /** The shared empty list of a repeated field, which is frozen. */
    public static <E> fl2<E> z() {
        return ProtoArrayList.emptyList();
    }

    /** A changeable copy of a repeated field's list, with room to grow. */
    public static <E> fl2<E> q(fl2<E> list) {
        int size = list.size();
        // Capacity 10 for an empty list, else double the size: a list of 4 gets room for 8.
        return (fl2<E>) list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    /** What a schema reads of a message type: its default instance, field info and field objects. */
    public static Object o(nj2<?, ?> defaultInstance, String info, Object[] objects) {
        // Packs the three in this fixed order; readers index into the array.
        return new Object[] {defaultInstance, info, objects};
    }

    public static <T extends nj2<?, ?>> void s(Class<T> messageClass, T defaultInstance) {
        // Replaces any instance registered earlier for the same class.
        defaultInstances.put(messageClass, defaultInstance);
    }

    /** The instance fields of a message. */
    public static List<Field> fieldsOf(nj2<?, ?> message) {
        List<Field> fields = new ArrayList<>();
        for (Field field : message.getClass().getDeclaredFields()) {
            // Static fields are shared by all instances, so copying and freezing leave them out.
            if (!Modifier.isStatic(field.getModifiers())) {
                // Lets private message fields be read and set by reflection.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Parser of a message type, made from its default instance. */
    public static final class a<T extends nj2<T, ?>> implements js2<T> {
        public final T defaultInstance;

        public a(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** Builder: b is the message being built; c is set once it was handed out by c(). */
    public abstract static class b<M extends nj2<M, B>, B extends b<M, B>> {
        public M b;
        public boolean c;

        public b(M defaultInstance) {
            // A new mutable instance rather than the default, so building never changes the shared
            // default.
            this.b = (M) defaultInstance.l(pe2.d.d, null, null);
        }

        /** Builds: freezes the message's lists and hands the message out. */
        public final M c() {
            try {
                for (Field field : fieldsOf(b)) {
                    // Only AbstractMutableList fields are frozen; other fields are handed out as
                    // they are.
                    if (field.get(b) instanceof AbstractMutableList) {
                        ((AbstractMutableList<?>) field.get(b)).makeImmutable();
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // c stays true from here on; v() swaps in a copy so later changes leave the message
            // handed out alone.
            c = true;
            return b;
        }

        /** Copies the built message, field by field, before the builder changes it. */
        public final void v() {
            // The copy is shallow: lists are shared by reference, and those c() froze stay frozen.
            M copy = (M) b.l(pe2.d.d, null, null);
            try {
                for (Field field : fieldsOf(b)) {
                    field.set(copy, field.get(b));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // From here on, changes to scalar fields no longer reach the message built before.
            b = copy;
        }
    }
}
