/*
 * Declares a single method that reports an integer count to callers.
 */
package unnamed;

public interface CountSource {

    int getCount();

}
