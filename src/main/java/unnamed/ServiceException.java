package unnamed;

/**
 * Server code 409411 or HTTP 406: the service is not available for this device.
 */
public class ServiceException extends AppException {
    /**
     * Carries no message; the exception type alone identifies the condition.
     */
    public ServiceException() {
    }
}
