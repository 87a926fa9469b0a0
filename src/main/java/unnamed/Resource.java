package unnamed;

import androidx.annotation.Nullable;

/**
 * A request's stage and, on failure, its error. Each state adds the data its screens read.
 */
public abstract class Resource extends BaseResult {

    public abstract Status status();

    @Nullable
    public abstract Throwable error();

    public Status getStatus() {
        return status();
    }

    @Nullable
    public Throwable getError() {
        return error();
    }

    public interface StateBuilder<B> {
        B status(Status status);

        B error(Throwable error);
    }

    /**
     * Base of the states that are written without AutoValue: keeps what their builder set.
     */
    public abstract static class Value extends Resource {
        private final Status status;
        private final Throwable error;

        /**
         * Copies the builder's fields once, so later builder changes leave this state alone.
         */
        protected Value(ValueBuilder<?> builder) {
            this.status = builder.status;
            this.error = builder.error;
        }

        @Override
        public Status status() {
            return status;
        }

        @Override
        public Throwable error() {
            return error;
        }
    }

    public abstract static class ValueBuilder<B extends ValueBuilder<B>> implements StateBuilder<B> {
        /**
         * A builder that never sets status builds an IDLE state, not a null one.
         */
        Status status = Status.IDLE;
        /**
         * Stays null unless set, so only states built with an error carry one.
         */
        Throwable error;

        @SuppressWarnings("unchecked")
        @Override
        public B status(Status status) {
            this.status = status;
            // The cast holds because B is the concrete builder's own type, so chained calls keep
            // the subclass's setters.
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public B error(Throwable error) {
            this.error = error;
            return (B) this;
        }
    }
}
