/*
 * Byte iterator that adds nextByte, returning a primitive byte instead of a boxed Byte.
 */
package unnamed;

import java.util.Iterator;

public interface ByteIterator2 extends Iterator<Byte> {
    byte nextByte();
}
