/*
 * Declares lookup by yp0 key, insertion, replacement and removal of br0 values, plus hit tracking;
 * removal may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface AnimationListener {
    void track(q9 record);

    void update(br0 cached, br0 fresh);

    br0 get(yp0 key);

    void trackHit();

    void remove(yp0 key) throws IOException;

    p9 put(br0 value);
}
