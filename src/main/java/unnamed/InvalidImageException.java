package unnamed;

/**
 * The selfie holds no usable face.
 */
public class InvalidImageException extends AppException {
}
