package unnamed;

/**
 * The selfie holds more than one face.
 */
public class MultipleImagesException extends AppException {
}
