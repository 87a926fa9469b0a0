package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/** Utf8Processor on the JDK's strict UTF-8 decoder. */
public class SafeProcessor extends Utf8Processor {
    @Override
    public boolean isValid(byte[] bytes, int index, int limit) {
        try {
            // limit is an end index but decode takes a length, hence limit - index bytes.
            decode(bytes, index, limit - index);
            return true;
        } catch (MalformedDataException e) {
            return false;
        }
    }

    @Override
    public String decode(byte[] bytes, int index, int size) throws MalformedDataException {
        try {
            // A new decoder on each call. It reports malformed or unmappable bytes as an error
            // instead of replacing them.
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, index, size)).toString();
        } catch (CharacterCodingException e) {
            // Only this message goes on. The CharacterCodingException is not kept as its cause.
            throw new MalformedDataException("Protocol message had invalid UTF-8.");
        }
    }
}
