/*
 * Plain holder of a result holder and a boolean value state, exposed both as public fields and
 * through getters.
 */
package unnamed;

public final class StateHolder
{
    public final ResultHolder<?> getResult() {
        return this.result;
    }

    public final ValueState<Boolean> getFlag() {
        return this.flag;
    }

    public ResultHolder<?> result;
    public ValueState<Boolean> flag;


}
