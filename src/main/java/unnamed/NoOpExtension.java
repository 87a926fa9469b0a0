/*
 * Empty marker implementation of ExtensionMarker with no members or state.
 */
package unnamed;

public final class NoOpExtension implements ExtensionMarker {

}
