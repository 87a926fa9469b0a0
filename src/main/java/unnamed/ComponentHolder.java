package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

/**
 * Holds a session and a store
 */
public abstract class ComponentHolder implements Closeable {

    /**
     * Getter to session
     *
     * @return Session
     */
    public abstract Session getSession();

    /**
     * Getter to store
     *
     * @return Store
     */
    public abstract Store getStore();

    /**
     * Closes the session
     */
    @Override
    public void close() throws IOException {
        // Only the session is closed, and the store is left as it is.
        getSession().close();
    }

    /**
     * The builder for component holder
     */
    public interface Builder {

        /**
         * Set context
         *
         * @param context {@link Context}
         * @return {@link Builder}
         */
        Builder setContext(Context context);

        /**
         * builds component holder
         *
         * @return {@link ComponentHolder}
         */
        ComponentHolder build();
    }
}
