package unnamed;

/** A type with no members that tags its implementers. */
public interface Marker {
}
