package unnamed;

/** Obfuscated protobuf list of a generated message: zza tells whether it may be changed. */
public interface fl2<E> extends ProtoList<E> {
    /**
     * False once frozen, as the list z() returns is; q() gives a changeable copy.
     */
    boolean zza();
}
