package unnamed;

/**
 * One matching rule of an SMS rule template, as the rule JSON gives it.
 */
public class RulePattern {
}
