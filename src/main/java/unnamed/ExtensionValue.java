package unnamed;

/** A parsed extension value, which a copy of its holder clones. */
public abstract class ExtensionValue implements Cloneable {
    @Override
    public ExtensionValue clone() throws CloneNotSupportedException {
        // A shallow copy: the fields are copied and the objects they refer to are shared. It
        // cannot throw here, since the class is Cloneable.
        return (ExtensionValue) super.clone();
    }
}
