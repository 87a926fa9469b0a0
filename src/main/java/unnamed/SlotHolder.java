/*
 * Holds three SlotValue references, each null until it is set, behind plain getters and setters.
 * The static access$ methods take a holder and forward to the same instance accessors, and the
 * fields are also public, so reads and writes through any of these routes see the same values.
 * Setters store the given reference with no check, so passing null simply clears that slot.
 */
package unnamed;

public final class SlotHolder {

    public SlotValue firstValue;

    public SlotValue secondValue;

    public SlotValue thirdValue;

    public SlotHolder() {
        super();
    }

    public static SlotValue access$getFirst$p(final SlotHolder holder) {
        return holder.getFirst();
    }

    public static void access$setSecond$p(final SlotHolder holder, final SlotValue value) {
        holder.setSecond(value);
    }

    public static SlotValue access$getSecond$p(final SlotHolder holder) {
        return holder.getSecond();
    }

    public static void access$setFirst$p(final SlotHolder holder, final SlotValue value) {
        holder.setFirst(value);
    }

    public static SlotValue access$getThird$p(final SlotHolder holder) {
        return holder.getThird();
    }

    public static void access$setThird$p(final SlotHolder holder, final SlotValue value) {
        holder.setThird(value);
    }

    public final SlotValue getFirst() {
        return this.firstValue;
    }

    public final SlotValue getSecond() {
        return this.secondValue;
    }

    public final SlotValue getThird() {
        return this.thirdValue;
    }

    public final void setFirst(final SlotValue value) {
        this.firstValue = value;
    }

    public final void setSecond(final SlotValue value) {
        this.secondValue = value;
    }

    public final void setThird(final SlotValue value) {
        this.thirdValue = value;
    }
}
