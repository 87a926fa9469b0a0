/*
 * Shows a permissions text in a web view and asks for whichever runtime permissions are not yet
 * granted once the user agrees. The agree button is enabled only after scrolling to the bottom of
 * the text. Pressing it requests the still-missing permissions through the launcher, whose result
 * either moves on when all were granted or records a permanent denial, after which the next press
 * opens the app's settings page instead. onCreate must run before onCreateView and
 * requestPermissions, since both use the captured activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.samsung.android.samsungsure.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionsFragment extends Fragment {

    /**
     * Registered as a field initializer so it exists before the fragment is created, as AndroidX
     * requires for result launchers; results arrive in onPermissionsResult as a map from
     * permission name to granted flag.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult
    );
    public View rootView;
    public Activity activity;
    public Button agreeButton;
    /**
     * Filled in onCreateView; requestPermissions loops over it, so that method must not run before
     * the view has been created.
     */
    public List<String> permissions;
    public String tag = "PermissionsFragment";
    /**
     * Set by onPermissionsResult when a denied permission can no longer show a rationale; nothing
     * in this class clears it, so it holds for the rest of the fragment's life.
     */
    private boolean permanentlyDenied;

    public PermissionsFragment() {
    }

    public static PermissionsFragment newInstance() {
        return new PermissionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured once here and used by every later permission check and by the settings intent.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_permissions, container, false);

        agreeButton = rootView.findViewById(R.id.agree_button);
        agreeButton.setOnClickListener(this::onAgreeClicked);

        String permissionsTxt = getResources().getString(R.string.permissions);
        WebView mWebView = rootView.findViewById(R.id.permissions_webview);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadData(permissionsTxt, "text/html", "utf-8");
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Re-evaluated on each scroll so the agree button follows whether the bottom of the text
        // has been reached.
        mWebView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                updateAgreeButton(mWebView, view, scrollX, scrollY, oldScrollX, oldScrollY)
        );

        // Taken once per view creation; requestPermissions rechecks each entry because some may be
        // granted by the time the button is pressed.
        permissions = PermissionHelper.getInstance().getNotGrantedPermissions(activity);

        return rootView;
    }

    // The agree button is only enabled once the text has been scrolled to the bottom
    private void updateAgreeButton(WebView webView, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is the scaled content height minus the view height, with 10 pixels of slack;
        // e.g. content 1000, scale 2.0 and height 800 give 1200, so scrollY 1190 enables the
        // button and 1189 disables it.
        if (scrollY + 10 >= webView.getContentHeight() * webView.getScale() - webView.getHeight()) {
            agreeButton.setEnabled(true);
            agreeButton.setAlpha(1.0f);
        } else {
            agreeButton.setEnabled(false);
            agreeButton.setAlpha(0.25f);
        }
    }

    private void onAgreeClicked(View v) {
        requestPermissions();
    }

    public final void requestPermissions() {
        // Rechecks each stored permission so ones granted since the view was created are not asked
        // for again.
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        // Nothing is left to ask for, so it moves straight on without showing a dialog.
        if (permissionsToRequest.isEmpty()) {
            proceedToNextScreen();
        } else {
            String[] permissionsArray = permissionsToRequest.toArray(
                    new String[permissionsToRequest.size()]);

            // Only the first pending permission decides this. Once a request came back permanently
            // denied and no dialog can be shown for it, the app settings page opens and nothing is
            // requested.
            if (permanentlyDenied && !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, permissionsArray[0])) {
                // Opens this app's own details page in system settings, where the user can grant
                // permissions by hand.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",
                        activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            } else {
                // Otherwise one system request covers every pending permission at once.
                permissionLauncher.launch(permissionsArray);
            }
        }
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        boolean allGranted = true;
        // Stops at the first denied entry in the map's iteration order, so only that permission
        // decides whether the denial counts as permanent.
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) {
                allGranted = false;
                // No rationale right after a denial means the system will not show the dialog
                // again, so the next agree press goes to settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                    permanentlyDenied = true;
                }
                break;
            }
        }

        // On any denial nothing happens here; the user stays on this screen and can press agree
        // again.
        if (allGranted) {
            proceedToNextScreen();
        }
    }

    public final void proceedToNextScreen() {
        // Only writes a log entry under the fragment's tag.
        Logger.log(tag, "proceedToNextScreen");
    }
}
