package unnamed;

/**
 * A payment schedule that cannot be read.
 */
public class ScheduleParseException extends AppException {
}
