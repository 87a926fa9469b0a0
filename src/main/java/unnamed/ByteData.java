package unnamed;

/** An immutable run of bytes. */
public interface ByteData {
}
