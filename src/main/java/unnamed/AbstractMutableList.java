package unnamed;

import java.util.AbstractList;

/** A list that can be frozen: once makeImmutable is called, every change throws. */
public abstract class AbstractMutableList<E> extends AbstractList<E> implements fl2<E> {
    public boolean isMutable = true;

    @Override
    public boolean zza() {
        // Reports the current state of isMutable.
        return isMutable;
    }

    public final void makeImmutable() {
        isMutable = false;
    }

    /**
     * Change methods call this first. After makeImmutable it throws UnsupportedOperationException.
     */
    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
