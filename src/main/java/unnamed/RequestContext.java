package unnamed;

/** The request that an Outcome.Resolver resolves for. */
public interface RequestContext {
}
