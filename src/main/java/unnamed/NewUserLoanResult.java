/*
 * AutoValue value type that adds a list of NewUserLoan entries to Resource. Its generated build()
 * throws if setLoans was never called.
 */
package unnamed;

import com.google.auto.value.AutoValue;
import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserLoan;

import java.util.List;

@AutoValue
public abstract class NewUserLoanResult extends Resource {

    public static NewUserLoanResult.Builder builder() {
      return new AutoValue_NewUserLoanResult.Builder();
    }

    public abstract List<NewUserLoan> loans();

    @AutoValue.Builder
    public interface Builder extends Resource.StateBuilder<Builder> {
        Builder setLoans(List<NewUserLoan> newUserLoans);
        NewUserLoanResult build();

    }
}
