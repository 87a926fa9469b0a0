/*
 * Outcome values, plus Resolver, which maps a RequestContext to an Outcome; resolverFor always
 * returns its fixed outcome, ignoring the context.
 */
package unnamed;

public abstract class Outcome {
	public static final Outcome EMPTY = new Outcome() {
	};

	public static Resolver resolverFor(final Outcome outcome) {
		return new Outcome.Resolver() {
			@Override
			public Outcome resolve(RequestContext context) {
				return outcome;
			}
		};
	}

	public interface Resolver {
		Outcome resolve(RequestContext context);
	}
}
