package unnamed;

/**
 * The selfie does not match the stored face.
 */
public class FaceMismatchException extends AppException {
}
