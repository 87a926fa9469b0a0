/*
 * Array-backed list whose live elements are items[0..count); slots past count are spare capacity.
 * Each mutator calls ensureIsMutable first, checks indexes against count rather than the array
 * length, and increments modCount. A full array grows to count*3/2+1 slots,
 * mutableCopyWithCapacity copies into an array of a chosen size, and the shared EMPTY instance is
 * frozen and returned by emptyList.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList<E> extends AbstractMutableList<E> implements RandomAccess {

    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>(new Object[0], 0);

    static {
        EMPTY.makeImmutable();
    }

    public E[] items;
    public int count;

    public ProtoArrayList(E[] items, int count) {
        this.items = items;
        this.count = count;
    }

    /**
     * Rejects capacities below count since the live elements would not fit; e.g. count 5 with
     * capacity 8 copies the five items and leaves three spare slots.
     */
    @Override public ProtoList mutableCopyWithCapacity(int capacity) {
        if (capacity < count) throw new IllegalArgumentException();
        return new ProtoArrayList<>(Arrays.copyOf(items, capacity), count);
    }

    @Override public boolean add(E element) {
        ensureIsMutable();
        if (count == items.length) {
            // Example: a full 4-slot array grows to 4*3/2+1 = 7 slots; the +1 lets a zero-length
            // array grow to one slot.
            items = Arrays.copyOf(items, (count * 3 / 2) + 1);
        }
        items[count++] = element;
        modCount++;
        return true;
    }

    @Override public E get(int index) {
        checkIndex(index);
        return items[index];
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    @Override public E remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        E item = items[index];
        // Removing the last item needs no shift; only count moves back.
        if (index < count - 1) {
            System.arraycopy(items, index + 1, items, index, count - index - 1);
        }
        count--;
        modCount++;
        return item;
    }

    @Override public E set(int index, E element) {
        ensureIsMutable();
        checkIndex(index);
        E item = items[index];
        items[index] = element;
        modCount++;
        return item;
    }

    @Override public void add(int index, E element) {
        ensureIsMutable();
        // An index equal to count is allowed and appends at the end.
        if (index < 0 || index > count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        if (count < items.length) {
            // Shift the contents after index and insert element.
            System.arraycopy(items, index, items, index + 1, count - index);
        } else {
            // Reallocate and shift the contents after index and add element.
            E[] newArray = (E[]) new Object[(count * 3 / 2) + 1];
            System.arraycopy(items, 0, newArray, 0, index);
            System.arraycopy(items, index, newArray, index + 1, this.count - index);
            items = newArray;
        }
        items[index] = element;
        count++;
        modCount++;
    }

    public final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + count;
    }

    @Override public int size() {
        return count;
    }

    public static <E> ProtoArrayList<E> emptyList() {
        return (ProtoArrayList<E>) EMPTY;
    }
}
