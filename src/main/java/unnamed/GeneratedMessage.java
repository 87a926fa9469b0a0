package unnamed;

/** A generated message, which answers each MethodToInvoke through dynamicMethod. */
public abstract class GeneratedMessage {
    public enum MethodToInvoke {
        BUILD_MESSAGE
    }

    /**
     * arg0 and arg1 carry what the method needs; BUILD_MESSAGE is the only value.
     */
    public abstract Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1);
}
