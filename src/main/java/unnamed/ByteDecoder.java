/*
 * Turns a byte array into a typed value or throws DecodeException.
 */
package unnamed;

public interface ByteDecoder<T> {
  T decode(byte[] data) throws DecodeException;
}
