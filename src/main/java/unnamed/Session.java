package unnamed;

import java.io.Closeable;

/** A session that a ComponentHolder closes. */
public interface Session extends Closeable {
}
