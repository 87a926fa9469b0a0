/*
 * Defines a unit of work; subclasses supply what execute runs.
 */
package unnamed;

public abstract class Action {
    public abstract void execute();
}
