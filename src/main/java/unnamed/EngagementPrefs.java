package unnamed;

/** The stored measurement values: e is the engagement time. */
public final class EngagementPrefs {
    /**
     * Set once at construction; the preference itself holds the stored value.
     */
    public final LongPref e;

    public EngagementPrefs(LongPref e) {
        this.e = e;
    }
}
