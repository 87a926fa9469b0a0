/*
 * Supplies one String value on each call.
 */
package unnamed;

public interface ValueProvider {

    String getValue();
}
