package unnamed;

/** A helper object that DrawingConstants shares. */
public final class DrawHelper {
}
