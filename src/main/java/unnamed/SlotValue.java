package unnamed;

/** A value that a SlotHolder keeps. */
public interface SlotValue {
}
