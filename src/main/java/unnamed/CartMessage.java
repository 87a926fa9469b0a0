/*
 * Holds a message made of a list of jz1 items, a label, start and end millisecond values and a
 * revision, with bitField recording which fields were set. Instance setters change the object in
 * place. The nested Builder forwards each change through the static "...Of" wrappers to the
 * instance it keeps in b. Before every change, the Builder calls v() once while its flag c is set.
 * The item list is replaced by a nj2.q copy before the first change whenever zza() reports it
 * unwritable. l(int, ...) answers numbered requests for a new instance, a builder, field info, the
 * default instance or the shared parser.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CartMessage extends nj2<CartMessage, CartMessage.Builder> implements gr2 {
    /**
     * Shared empty instance built in the static block and registered with nj2.s. It is returned by
     * getDefaultInstance and is the starting point of every new Builder.
     */
    private static final CartMessage defaultInstance;
    /**
     * Created lazily in case 5 of l. It is volatile so the unlocked first read sees a fully built
     * parser.
     */
    private static volatile js2<CartMessage> parser;
    /**
     * Starts as the list from nj2.z(). Every mutator except clearItems first calls
     * ensureItemsMutable, which swaps in a nj2.q copy if zza() is false.
     */
    private fl2<jz1> items = nj2.z();
    private String label = "";
    private long startMillis;
    /**
     * Presence bits: 1 for label, 2 for startMillis, 4 for endMillis, 8 for revision (read by
     * hasRevision). Setters OR their bit in and never clear it.
     */
    private int bitField;
    private long endMillis;
    private int revision;

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // i is 1-based and is mapped through vz1.a to a case number. Any i that maps to a value
        // outside 1..7 reaches default and throws UnsupportedOperationException.
        switch (vz1.a[i - 1]) {
            case 1:
                return new CartMessage();
            case 2:
                return new Builder(null);
            case 3:
                // Passes the default instance with an info string and an object array. In that
                // array, jz1.class gives the element type of the repeated items field.
                return nj2.o(defaultInstance, "", new Object[]{"", "", jz1.class, "", "", "", ""});
            case 4:
                return defaultInstance;
            case 5:
                js2<CartMessage> js2Var = parser;
                // Double-checked locking: the volatile field is read without a lock, then read
                // again under the class lock. If two threads race here, only one nj2.a parser is
                // created and published.
                if (js2Var == null) {
                    synchronized (CartMessage.class) {
                        js2Var = parser;
                        if (js2Var == null) {
                            js2Var = new nj2.a<>(defaultInstance);
                            parser = js2Var;
                        }
                    }
                }
                return js2Var;
            case 6:
                // Case 6 always answers the byte 1.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs once at class load, so defaultInstance exists before any call to
        // getDefaultInstance, newBuilder or l.
        CartMessage cartMessage = new CartMessage();
        defaultInstance = cartMessage;
        nj2.s(CartMessage.class, cartMessage);
    }

    public static void clearItemsOf(CartMessage message) {
        message.clearItems();
    }

    public static void removeItemOf(CartMessage message, int index) {
        message.removeItem(index);
    }

    public static void setItemOf(CartMessage message, int index, jz1 item) {
        message.setItem(index, item);
    }

    public static void setStartMillisOf(CartMessage message, long value) {
        message.setStartMillis(value);
    }

    public static void addAllItemsOf(CartMessage message, Iterable iterable) {
        message.addAllItems(iterable);
    }

    public static void setLabelOf(CartMessage message, String value) {
        message.setLabel(value);
    }

    public static void addItemOf(CartMessage message, jz1 item) {
        message.addItem(item);
    }

    public static void setEndMillisOf(CartMessage message, long value) {
        message.setEndMillis(value);
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.u();
    }

    public static CartMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final List<jz1> getItemsList() {
        return this.items;
    }

    public final jz1 getItem(int i) {
        return this.items.get(i);
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasStartMillis() {
        return (this.bitField & 2) != 0;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final boolean hasEndMillis() {
        return (this.bitField & 4) != 0;
    }

    public final long getEndMillis() {
        return this.endMillis;
    }

    public final boolean hasRevision() {
        return (this.bitField & 8) != 0;
    }

    public final int getRevision() {
        return this.revision;
    }

    public final void setItem(int index, jz1 item) {
        // getClass() throws NullPointerException for a null item before the list is copied or
        // changed. addItem and setLabel use the same check.
        item.getClass();
        ensureItemsMutable();
        this.items.set(index, item);
    }

    public final void setStartMillis(long startMillis) {
        // Bit 2 is set even when the value is 0, so hasStartMillis tells an explicit 0 apart from
        // never set.
        this.bitField |= 2;
        this.startMillis = startMillis;
    }

    public final void addAllItems(Iterable<? extends jz1> iterable) {
        ensureItemsMutable();
        // x92.b appends the iterable's elements to the now-mutable list.
        x92.b(iterable, this.items);
    }

    public final void clearItems() {
        // Swaps in a fresh nj2.z() list instead of clearing in place, so any list previously
        // returned by getItemsList keeps its elements.
        this.items = nj2.z();
    }

    public final void setLabel(String label) {
        label.getClass();
        this.bitField |= 1;
        this.label = label;
    }

    public final void addItem(jz1 item) {
        item.getClass();
        ensureItemsMutable();
        this.items.add(item);
    }

    public final void removeItem(int index) {
        ensureItemsMutable();
        // The list's remove raises the out-of-range error for a bad index. By then the list may
        // already have been copied by ensureItemsMutable.
        this.items.remove(index);
    }

    public final void setEndMillis(long endMillis) {
        this.bitField |= 4;
        this.endMillis = endMillis;
    }

    public final void ensureItemsMutable() {
        // Copies only when zza() is false, so repeated mutations after the first copy reuse the
        // same list.
        if (!this.items.zza()) {
            this.items = nj2.q(this.items);
        }
    }

    /**
     * Builds a CartMessage by changing the instance held in b. Getters read through to that
     * instance.
     */
    public static final class Builder extends nj2.b<CartMessage, Builder> implements gr2 {
        public Builder() {
            super(CartMessage.getDefaultInstance());
        }

        public final List<jz1> getItemsList() {
            // Returns a read-only view, so callers cannot bypass the v() step by editing the list
            // directly.
            return Collections.unmodifiableList(((CartMessage) this.b).getItemsList());
        }

        public final jz1 getItem(int i) {
            return ((CartMessage) this.b).getItem(i);
        }

        public final int getItemCount() {
            return ((CartMessage) this.b).getItemCount();
        }

        public final Builder setItem(int index, jz1.a builder) {
            // When c is set, v() runs and c is cleared, so v() runs at most once until c is set
            // again. Every mutating Builder method repeats this check before forwarding.
            if (this.c) {
                v();
                this.c = false;
            }
            // builder.c() produces the item that is stored. Later changes to that jz1.a builder
            // are not tracked by this message.
            CartMessage.setItemOf((CartMessage) this.b, index, (jz1) ((nj2) builder.c()));
            return this;
        }

        public final Builder setItem(int index, jz1 item) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.setItemOf((CartMessage) this.b, index, item);
            return this;
        }

        public final String getLabel() {
            return ((CartMessage) this.b).getLabel();
        }

        public final boolean hasStartMillis() {
            return ((CartMessage) this.b).hasStartMillis();
        }

        public final long getStartMillis() {
            return ((CartMessage) this.b).getStartMillis();
        }

        public final Builder setStartMillis(long value) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.setStartMillisOf((CartMessage) this.b, value);
            return this;
        }

        public final Builder addAllItems(Iterable<? extends jz1> iterable) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.addAllItemsOf((CartMessage) this.b, iterable);
            return this;
        }

        public final Builder clearItems() {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.clearItemsOf((CartMessage) this.b);
            return this;
        }

        public final Builder setLabel(String value) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.setLabelOf((CartMessage) this.b, value);
            return this;
        }

        public final Builder addItem(jz1.a builder) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.addItemOf((CartMessage) this.b, (jz1) ((nj2) builder.c()));
            return this;
        }

        public final Builder addItem(jz1 item) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.addItemOf((CartMessage) this.b, item);
            return this;
        }

        public final Builder removeItem(int index) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.removeItemOf((CartMessage) this.b, index);
            return this;
        }

        public final long getEndMillis() {
            return ((CartMessage) this.b).getEndMillis();
        }

        public final Builder setEndMillis(long value) {
            if (this.c) {
                v();
                this.c = false;
            }
            CartMessage.setEndMillisOf((CartMessage) this.b, value);
            return this;
        }

        /**
         * Delegates to the no-argument constructor and ignores its argument; case 2 of l calls it
         * with null.
         */
        public Builder(vz1 ignored) {
            this();
        }
    }
}
