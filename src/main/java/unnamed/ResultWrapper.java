/*
 * Narrows the wrapped result to DetailedResult; both getters cast, so any other result type throws
 * ClassCastException.
 */
package unnamed;

public class ResultWrapper extends BaseResultWrapper {
    public final ResultDetails getInnerResult() {
        return ((DetailedResult) getResult()).getDetails();
    }

    @Override
    public final WrappedResult getResult() {
        return (DetailedResult) super.getResult();
    }

    public ResultWrapper(ResultSource source) {
        super(source);
    }
}
