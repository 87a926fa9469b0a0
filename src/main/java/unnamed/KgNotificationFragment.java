package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.presentation.view.Activity.DeviceRegistrationActivity;

/**
 * What MainActivity shows in place of the SMS verification when the stored UI state is 1: the
 * device is registered through its device manager (the KG flow), so this screen says so and its
 * button opens DeviceRegistrationActivity, which completes that registration.
 */
public class KgNotificationFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kg_notification, container, false);
        rootView.findViewById(R.id.kg_continue).setOnClickListener(this::onContinueClick);
        return rootView;
    }

    private void onContinueClick(View view) {
        // requireActivity throws if the fragment is detached when the click arrives.
        Activity activity = requireActivity();
        Intent intent = new Intent(activity, DeviceRegistrationActivity.class);
        // Hands on the KgFlag extra this activity was started with; null when it had none.
        intent.putExtra("KgFlag", activity.getIntent().getStringExtra("KgFlag"));
        startActivity(intent);
        // Finishing removes this screen, so back from the registration does not return here.
        activity.finish();
    }
}
