/*
 * Reads UPC-A by delegating to one Ean13Decoder. decodeRow, decode, decodeWithHints and
 * decodeRowFromGuard each pass the EAN-13 result through convertToUpcA; decodeMiddle returns the
 * EAN-13 middle decode without conversion, and getFormat reports UPC_A.
 */
package unnamed;

import java.util.Map;

/**
    * <p>Implements decoding of the UPC-A format.</p>
    *
    * <p>The code is decoded as EAN-13 and the leading zero is removed.</p>
*/
public final class UpcAReader extends OneDimensionalReader {

    public final OneDimensionalReader ean13Reader = new Ean13Decoder();

    @Override
    public DecodeResult decodeRow(int rowNumber, BitRow row, Map<HintKey, ?> hints)
            throws BarcodeChecksumException, BarcodeNotFoundException, BarcodeFormatException {
        return convertToUpcA(ean13Reader.decodeRow(rowNumber, row, hints));
    }

    @Override
    public DecodeResult decode(BinaryImage image)
            throws BarcodeNotFoundException, BarcodeFormatException {
        return convertToUpcA(ean13Reader.decode(image));
    }

    @Override
    public DecodeResult decodeWithHints(BinaryImage image, Map<HintKey, ?> hints)
            throws BarcodeNotFoundException, BarcodeFormatException {
        return convertToUpcA(ean13Reader.decodeWithHints(image, hints));
    }

    @Override
    public DecodeResult decodeRowFromGuard(int rowNumber,
                                   BitRow row,
                                   int[] startGuardRange,
                                   Map<HintKey, ?> hints)
            throws BarcodeChecksumException, BarcodeNotFoundException, BarcodeFormatException {
        return convertToUpcA(ean13Reader.decodeRowFromGuard(rowNumber,
                row,
                startGuardRange,
                hints));
    }

    public static DecodeResult convertToUpcA(DecodeResult ean13Result) throws BarcodeFormatException {
        String s = ean13Result.getText();
        // A result whose text does not start with 0 is rejected as a format error; e.g.
        // 0012345678905 becomes 012345678905, while 5012345678900 throws.
        if (s.charAt(0) != '0') {
            throw BarcodeFormatException.getInstance();
        }
        DecodeResult upcaResult =
                new DecodeResult(s.substring(1), null, ean13Result.getPoints(), CodeFormat.UPC_A);

        return upcaResult;
    }

    @Override
    public int decodeMiddle(BitRow row, int[] startRange, StringBuilder resultString)
            throws BarcodeNotFoundException {
        // No conversion here, so resultString holds whatever digits the EAN-13 decoder appends.
        return ean13Reader.decodeMiddle(row, startRange, resultString);
    }

    @Override
    public CodeFormat getFormat() {
        return CodeFormat.UPC_A;
    }

}
