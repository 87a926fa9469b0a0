package unnamed;

/**
 * Objects that can produce a copy of themselves.
 */
public interface Duplicable extends Parent, Cloneable
{
    /**
     * Implementations return a Duplicable.
     */
    Duplicable copy();
}
