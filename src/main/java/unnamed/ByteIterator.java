/*
 * Byte iterator whose nextByte returns a primitive byte, not a boxed Byte.
 */
package unnamed;

import java.util.Iterator;

public interface ByteIterator extends Iterator<Byte> {
	byte nextByte();
}
