package unnamed;

/** A decoded barcode whose check digit does not match. */
public final class BarcodeChecksumException extends Exception {
}
