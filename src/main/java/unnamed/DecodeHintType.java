package unnamed;

/** Hints handed to a reader with a decode request. */
public enum DecodeHintType {
    NEED_RESULT_POINT_CALLBACK,
    /**
     * PURE_BARCODE tells readers that the image holds only the barcode.
     */
    PURE_BARCODE
}
