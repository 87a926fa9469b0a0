/*
 * Error value that adds an attempt count, a timestamp in milliseconds and a detail string to the
 * code and message kept by BaseError.
 */
package unnamed;

public final class TimedError extends BaseError {
  public final long timestampMillis;
  public final int attempts;
  public final String detail;

  /**
   * Takes attempts before the timestamp, unlike the field order.
   */
  public TimedError(int code, String message, int attempts, long timestampMillis, String detail) {
    super(code, message);
    this.attempts = attempts;
    this.timestampMillis = timestampMillis;
    this.detail = detail;
  }
}
