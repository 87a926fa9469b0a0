/*
 * Hosts the loan screens in one fragment container and picks which fragment to show on every
 * resume. refreshScreen reads the network state and stored preferences. From these it either
 * fetches loan data through the RefreshViewModel, jumps to the QR scanner, or shows SIM selection,
 * tablet verification, a promoter code or the multi-loan list. A successful loan fetch calls
 * refreshScreen again. The public show and open methods switch the container or start other
 * activities. The single dialog field is shared by the usage-stats alert and the error dialogs, so
 * a new one replaces the tracked one.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker2;
import unnamed.ApiService;
import unnamed.ConfigState;
import unnamed.CreditRemainingFragment;
import unnamed.DialogHelper;
import unnamed.ErrorEvent;
import unnamed.IoScheduler;
import unnamed.LoanCompletedFragment;
import unnamed.LoanDetailsFragment;
import unnamed.Logger;
import unnamed.MultiLoanFragment;
import unnamed.PaymentFragment;
import unnamed.PaymentOverDueFragment;
import unnamed.PermissionHelper;
import unnamed.PromoterCompleteFragment;
import unnamed.RefreshViewModel;
import unnamed.Resource;
import unnamed.SamsungSureUtils;
import unnamed.SimSelectionFragment;
import unnamed.SmsVerificationFragment;
import unnamed.SurePreferences;
import unnamed.TabletVerificationFragment;
import unnamed.ViewModelFactory;

public class SureInfoActivity extends AppCompatActivity {

    /**
     * Captured once in onCreate from the permissions not yet granted. hasAllPermissions rechecks
     * only these names, and the list itself is not rebuilt later.
     */
    public List<String> permissions;
    public DeviceHeaderModel deviceHeader;
    public Activity activity;
    public RefreshViewModel viewModel;
    /**
     * Filled from preferences by refreshScreen, which also reloads deviceHeader after onCreate
     * first set it.
     */
    public Map<String, DeviceHeaderModel> deviceHeaders;
    /**
     * The one dialog this activity tracks. The error dialogs dismiss any previous one before
     * replacing the field.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_info);
        activity = this;

        setShowWhenLocked(true);
        permissions = PermissionHelper.getInstance().getNotGrantedPermissions(activity);
        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(RefreshViewModel.class);

        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();
        // Config is requested only when the stored registration has a non-empty loan id.
        if (deviceHeader != null && deviceHeader.deviceResponse() != null && !TextUtils.isEmpty(deviceHeader.deviceResponse().loanid())) {
            loadConfig(deviceHeader.deviceResponse().loanid());
        }
    }

    @Override
    public void onPause() {
        // A dialog that is showing is dismissed, but the field still points at it. Because of
        // this, refreshScreen's isShowing check lets a new alert be created on resume. A dialog
        // that was already hidden is dropped.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                dialog = null;
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground, including the first one after onCreate, re-evaluates
        // which screen to show.
        refreshScreen();
    }

    /**
     * Observer for the loan fetch started in checkLoanType. It shows progress while the fetch runs
     * and hides it on error or success. Only success re-runs refreshScreen, so the newly stored
     * data chooses the next screen.
     */
    private void handleLoanState(ConfigState state) {
        switch (state.getStatus()) {
            case IN_PROGRESS:
                AnalyticsTracker2.showProgress(activity, true, R.string.creatingloan_load);
                break;
            case ERROR:
                AnalyticsTracker2.showProgress(activity, false, R.string.creatingloan_load);
                break;
            case SUCCESS:
                AnalyticsTracker2.showProgress(activity, false, R.string.creatingloan_load);
                refreshScreen();
                break;
        }
    }

    public final void showSimSelection() {
        // Returns early when the container already shows this fragment, so repeated refreshScreen
        // calls on resume do not rebuild it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sureinfo_activity);
        if (fragment != null && fragment instanceof SimSelectionFragment) {
            return;
        }
        Logger.info("SureInfoActivity", "SimSelectionFragment");
        addFragment(SimSelectionFragment.newInstance(), R.id.sureinfo_activity);
    }

    public void showTabletVerification() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sureinfo_activity);
        if (fragment != null && fragment instanceof TabletVerificationFragment) {
            return;
        }
        Logger.info("SureInfoActivity", "TabletVerificationFragment");
        // Unlike showSimSelection, this uses replaceFragment, which also pushes a back stack
        // entry.
        replaceFragment(TabletVerificationFragment.newInstance(), R.id.sureinfo_activity);
    }

    /**
     * Any positive payable amount opens payment; zero or a negative amount shows PaymentFragment
     * instead. Example: payableEmi 1500 starts PayEmiWebViewActivity with Amount 1500.
     */
    public void routeDeviceHeader(DeviceHeaderModel deviceHeader, int payableEmi, boolean multiloan, String statusType) {
        if (payableEmi > 0) {
            openPayEmiWebView(deviceHeader, payableEmi, statusType);
        } else {
            showPromoterCodeFragment(deviceHeader, multiloan);
        }
    }

    public void showPromoterCode(String promoterCode, String loanId) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sureinfo_activity);
        if (fragment != null && fragment instanceof PromoterCompleteFragment) {
            return;
        }
        // Committed with commit, which throws if the state has already been saved, unlike the
        // commitAllowingStateLoss used by the helpers. No back stack entry is added.
        Fragment credentialsFragment = new PromoterCompleteFragment();
        Bundle args = new Bundle();
        args.putString("code", promoterCode);
        args.putString("loanid", loanId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        credentialsFragment.setArguments(args);
        fragmentTransaction.replace(R.id.sureinfo_activity, credentialsFragment);
        fragmentTransaction.commit();
    }

    public final void openPayEmiWebView(DeviceHeaderModel deviceHeaderModel, int payableEmi, String statusType) {

        Intent intent = new Intent(activity, PayEmiWebViewActivity.class);
        intent.putExtra("loanid", deviceHeaderModel.deviceResponse().loanid());
        intent.putExtra("dmiloanid", deviceHeaderModel.deviceResponse().nbfcId());
        intent.putExtra("type", statusType);
        intent.putExtra("Amount", payableEmi);
        // overdueStatus is true only when a lock schedule exists and the remaining lock time is
        // zero or below. Any exception while computing it is logged and leaves the value false.
        boolean isOverdue = false;
        try {
            if (deviceHeaderModel.deviceResponse().lockSchedule() != null && SamsungSureUtils.getLockRemainingTime(deviceHeaderModel) <= 0) {
                isOverdue = true;
            }
        } catch (Exception e) {
            Logger.error("SureInfoActivity", "Invalid emischedule");
        }
        intent.putExtra("overdueStatus", isOverdue);
        startActivity(intent);
    }

    public final void openQrScanner() {
        final Intent intent = new Intent(activity, QRCodeScanningActivity.class);
        startActivity(intent);
        // Finishes this activity, so the QR scanner replaces it rather than stacking on top of it.
        activity.finish();
    }

    public void openHelp() {
        Intent intent = new Intent(activity, HelpActivity.class);
        startActivity(intent);
    }

    /** The app's home: MainActivity from the top of the task, which routes by the stored state. */
    public void openHome() {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task instead of
        // adding another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Shows PaymentFragment for the given loan, replacing the container and adding a back stack
     * entry.
     */
    public void showPromoterCodeFragment(DeviceHeaderModel deviceHeader, boolean multiloan) {
        Fragment credentialsFragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putString("loanId", deviceHeader.deviceResponse().loanid());
        args.putBoolean("multi_loan", multiloan);
        credentialsFragment.setArguments(args);
        replaceFragment(credentialsFragment, R.id.sureinfo_activity);
    }

    /**
     * A negative network state skips the request entirely. The observer is attached whenever none
     * is attached yet; a new fetch starts unless one is already in progress.
     */
    public void checkLoanType(String amount) {
        if (SamsungSureUtils.checkNetworkState() < 0) {
            return;
        }
        if (!viewModel.getLoanState().hasObservers()) {
            viewModel.getLoanState().observe(this, state -> handleLoanState(state));
        }
        Resource resource = viewModel.getLoanState().getValue();
        // A null value means no fetch has run yet on this view model. After an error or a success,
        // a new fetch is allowed.
        if (resource == null || resource.getStatus() != Resource.Status2.IN_PROGRESS) {
            viewModel.fetchLoan(amount);
        }
    }

    public boolean hasAllPermissions() {
        Logger.info("SureInfoActivity", "checkPermissions");

        // A null list counts as all granted. The first permission still missing returns false.
        if (permissions != null) {
            for (String per : permissions) {
                if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void showDefaultFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sureinfo_activity);
        if (fragment != null && fragment instanceof MultiLoanFragment) {
            return;
        }

        // The bundle is empty, so MultiLoanFragment receives no loan id from here.
        Fragment multiloan = new MultiLoanFragment();
        Bundle args = new Bundle();
        multiloan.setArguments(args);
        addFragment(multiloan, R.id.sureinfo_activity);
    }

    /** Once the promoter code is verified, the loans screen follows. */
    public void onPromoterVerified() {
        showDefaultFragment();
    }

    public void showLoanDetails(String loanId, boolean hasMultiUser) {
        Fragment fragment = new LoanDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loanId", loanId);
        bundle.putBoolean("multi_loan", hasMultiUser);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.sureinfo_activity);
    }

    /**
     * Both transaction helpers commit allowing state loss, so they can run after
     * onSaveInstanceState without throwing. The change may then be lost if the activity is
     * restored.
     */
    public synchronized void replaceFragment(@NonNull Fragment fragment, int resId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.replace(resId, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public synchronized void addFragment(@NonNull Fragment fragment, int rId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any fragment left in the container, for example one restored after the system recreated
        // the activity, is removed in the same transaction so the two do not overlap. No back
        // stack entry is added.
        final Fragment old = getSupportFragmentManager().findFragmentById(rId);
        if (old != null) {
            Logger.debug("SureInfoActivity", this.getClass().getSimpleName() +
                    " Fragment already existing.System might have recreated activity");
            ft.remove(old);
        }
        ft.add(rId, fragment);
        ft.commitAllowingStateLoss();
    }

    public void refreshScreen() {
        Logger.debug("SureInfoActivity", "showLoanFragment");

        // The order matters: network first, then mobile number, then tablet type, and only then
        // loans and permissions. Example: with a network and an empty mobile number, a loan fetch
        // with amount "0" starts, and the screen choice waits for that fetch to succeed.
        if (SamsungSureUtils.checkNetworkState() < 0) {
            // finishRequired is false, so closing this error dialog keeps the activity open.
            showFatalError(new ErrorEvent(), false);
            return;
        }
        if (TextUtils.isEmpty(SurePreferences.getInstance().getMoNumber())) {
            checkLoanType("0");
            return;
        }
        if (SurePreferences.getInstance().getTabType() > 0) {
            openQrScanner();
            return;
        }
        deviceHeaders = SurePreferences.getInstance().getUserLoans();
        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();

        // Both missing runtime permissions and missing usage-stats access lead to SIM selection.
        // The latter also shows an alert, created only when no tracked dialog is visible.
        if (!hasAllPermissions()) {
            showSimSelection();
        } else if (!PermissionHelper.hasUsageStatsPermission(activity)) {
            showSimSelection();
            if (dialog == null || (dialog != null && !dialog.isShowing())) {
                dialog = DialogHelper.showAlertDialog(activity, 0, false, null);
            }
        } else if ((deviceHeaders != null && deviceHeaders.size() > 0) && deviceHeader != null) {
            DeviceHeaderModel model = SamsungSureUtils.findPromoterCodeModel(deviceHeaders);
            if (model != null) {
                showPromoterCode(model.deviceResponse().promoterCode(), model.deviceResponse().loanid());
            } else {
                showDefaultFragment();
            }
        } else {
            showTabletVerification();
        }
    }

    @Override
    public void onBackPressed() {
        // On the listed screens, back sends the whole task to the background instead of popping.
        // On the overdue screen back does nothing at all. Other fragments pop one back stack
        // entry, and with an empty container the task is moved back as well.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sureinfo_activity);

        if ((fragment != null && fragment instanceof CreditRemainingFragment) || fragment instanceof PaymentOverDueFragment || fragment instanceof MultiLoanFragment
                || fragment instanceof LoanCompletedFragment || fragment instanceof TabletVerificationFragment || fragment instanceof SmsVerificationFragment || fragment instanceof PromoterCompleteFragment) {
            if (fragment instanceof PaymentOverDueFragment) {
                return;
            }
            moveTaskToBack(true);
        } else {
            try {
                // popBackStackImmediate can throw while state is being saved; such errors are only
                // logged.
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
                if (fragment == null) {
                    moveTaskToBack(true);
                }
            } catch (Exception e) {
                Logger.error("SureInfoActivity", e.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Differs from showFatalError only in the two boolean flags passed to createErrorDialog. In
     * both, the listener finishes the activity on dismiss or cancel when finishRequired is true.
     */
    public void showErrorDialog(Throwable e, boolean finishRequired) {
        Logger.error("SureInfoActivity", "//////////////////// Sure Error ////////////////////");
        Logger.error("SureInfoActivity", e.getMessage());
        Logger.error("SureInfoActivity", "////////////////////////////////////////////////////");
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = DialogHelper.createErrorDialog(this, e, false, true,
                new ErrorListener(finishRequired));
    }

    public void showFatalError(Throwable e, boolean finishRequired) {
        Logger.error("SureInfoActivity", "//////////////////// Sure Error ////////////////////");
        Logger.error("SureInfoActivity", e.getMessage());
        Logger.error("SureInfoActivity", "////////////////////////////////////////////////////");
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = DialogHelper.createErrorDialog(this, e, true, finishRequired,
                new ErrorListener(finishRequired));
    }

    public void loadConfig(String loanId) {
        // Both subscription and delivery use the IO scheduler, so the handlers run off the main
        // thread and must not touch views. The returned subscription is not kept.
        ApiService.getInstance()
                .getConfig(loanId)
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.io())
                .subscribe(configHeaderModel -> {
                    onConfigLoaded(configHeaderModel);
                }, e -> {
                    onConfigError(e);
                });
    }

    public static void onConfigError(Throwable e) {

    }

    public static void onConfigLoaded(ConfigHeaderModel configHeaderModel) {

    }

    /**
     * Dialog callback shared by both error dialogs. Dismiss and cancel finish the activity only
     * when finishOnClose is set. Confirm shows a fresh fatal error, replacing the current dialog,
     * while the network state is still negative.
     */
    public class ErrorListener implements DialogHelper.DialogCallback {

        public boolean finishOnClose;

        public ErrorListener(boolean finishOnClose) {
            this.finishOnClose = finishOnClose;
        }

        @Override
        public void onDismissAction() {
            if (finishOnClose) {
                finish();
            }
        }

        @Override
        public void onConfirmAction() {
            if (SamsungSureUtils.checkNetworkState() < 0) {
                showFatalError(new ErrorEvent(), false);
            }
        }

        @Override
        public void onCancel() {
            if (finishOnClose) {
                finish();
            }
        }
    }
}
