package unnamed;

/** Internal's checks under the name that ImmutableLinkedMap2 calls. */
public final class InternalUtil extends Internal {
}
