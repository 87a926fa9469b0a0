package unnamed;

import retrofit2.Call;

/**
 * One API method's Retrofit call; each subscriber sends a clone of it.
 */
public final class ApiCall<R> {
    public final Call<R> call;

    /**
     * The call is never sent itself; subscribers send clones, so this one stays reusable.
     */
    public ApiCall(Call<R> call) {
        this.call = call;
    }
}
