/*
 * Marker implementation with no members, usable wherever a Marker is expected.
 */
package unnamed;

public final class EmptyMarker implements Marker {
}
