/*
 * Base for types that wrap a PixelSource and report its size; subclasses supply a bit-grid reader,
 * row decoding, and a copy bound to another source.
 */
package unnamed;

public abstract class ScanResultBuilder {

    public final PixelSource source;

    public ScanResultBuilder(PixelSource source) {
        this.source = source;
    }

    public abstract ScanResultBuilder withSource(PixelSource other);

    public final int getWidth() {
        return source.getWidth();
    }

    public final int getHeight() {
        return source.getHeight();
    }

    public final PixelSource getSource() {
        return source;
    }

    public abstract BitGrid createReader();

    public abstract BitRow decodeRow(int rowNumber, BitRow row);

}
