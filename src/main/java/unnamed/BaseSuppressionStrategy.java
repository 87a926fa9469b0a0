package unnamed;

/**
 * SuppressionStrategy under the name NoopSuppressionStrategy extends.
 */
public abstract class BaseSuppressionStrategy extends SuppressionStrategy {
}
