package unnamed;

/**
 * A request the server refused during SIM registration.
 */
public class ApiRequestException extends AppException {
}
