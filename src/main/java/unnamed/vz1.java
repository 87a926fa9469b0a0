package unnamed;

/** Obfuscated switch map from MethodToInvoke to the generated messages' cases. */
public final class vz1 {
    /**
     * Shares the holder's array: a write to it changes it for every user.
     */
    public static final int[] a = SwitchMapHolder.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke;
}
