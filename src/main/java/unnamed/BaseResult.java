package unnamed;

/**
 * Root of the states that the view models post to their LiveData: the stage a request has reached.
 */
public abstract class BaseResult {

    public enum Status {
        IDLE, IN_PROGRESS, SUCCESS, ERROR
    }

    /**
     * The same stages under the second name that some screens compare with.
     */
    public interface Status2 {
        /**
         * These point to the same enum constants, so == matches across both names.
         */
        Status IDLE = Status.IDLE;
        Status IN_PROGRESS = Status.IN_PROGRESS;
        Status SUCCESS = Status.SUCCESS;
        Status ERROR = Status.ERROR;
    }
}
