package unnamed;

/** Validates and decodes UTF-8 byte ranges. */
public abstract class Utf8Processor {
    public abstract boolean isValid(byte[] bytes, int index, int limit);

    /**
     * Bad input is declared as MalformedDataException; isValid answers with a boolean instead.
     */
    public abstract String decode(byte[] bytes, int index, int size) throws MalformedDataException;
}
