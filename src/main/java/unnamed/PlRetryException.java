package unnamed;

/**
 * A personal-loan step that the user may retry.
 */
public class PlRetryException extends AppException {
}
