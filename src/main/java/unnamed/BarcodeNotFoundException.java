package unnamed;

/** No barcode was found where one was looked for. */
public final class BarcodeNotFoundException extends Exception {
}
