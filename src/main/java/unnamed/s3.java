package unnamed;

import java.util.Map;

/** The states of the asset packs (e) and their total size in bytes (f). */
public abstract class s3 {
    public abstract Map<String, r3> e();

    /**
     * In bytes, over all packs in e().
     */
    public abstract long f();
}
