package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;

import unnamed.AnalyticsTracker2;
import unnamed.ApiException;
import unnamed.DialogHelper;
import unnamed.EmandateCardFragment;
import unnamed.Logger;
import unnamed.OtpSignFragment;
import unnamed.PlResource;
import unnamed.PurchaseState;
import unnamed.PurchaseViewModel;
import unnamed.Resource;
import unnamed.SelfieCameraFragment;
import unnamed.SurePreferences;
import unnamed.ViewModelFactory;

/**
 * The personal loan offered on the home screen. Without a purchase in progress it creates one for
 * the stored cross-sell offer; then the selfie (SelfieCameraFragment), the NACH e-mandate
 * (EmandateCardFragment) and the OTP signature (OtpSignFragment) follow, each step calling back
 * here. A stored purchase resumes at its step.
 */
public class PersonalLoanActivity extends AppCompatActivity {

    /**
     * The tag is used only for this class's log lines.
     */
    private static final String TAG = "PersonalLoanActivity";
    public PurchaseViewModel purchaseViewModel;
    public PurchaseModel purchase;
    public AlertDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_loan);
        purchaseViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(PurchaseViewModel.class);
        // The purchase is read from preferences once. After that, notifyPurchaseState is the only
        // place that replaces it.
        purchase = SurePreferences.getInstance().getPlRes();
        // On recreation the fragment manager restores the shown step. Showing it again would
        // replace that fragment and restart its step.
        if (savedInstanceState == null) {
            showPurchaseStep();
        }
    }

    /**
     * A purchase that is missing or already disbursed is replaced by a new one. Before
     * PURCHASE_SIGN the e-mandate result picks the signature or the selfie; a signed purchase
     * only needs an e-mandate that has not succeeded.
     */
    public final void showPurchaseStep() {
        int level = getPurchaseLevel(purchase);
        // Only the exact value "Success" counts. Null, the empty string set for a new purchase, or
        // any other answer means the e-mandate is still due.
        boolean emandateDone = "Success".equals(SurePreferences.getInstance().getPlEmandate());
        if (!isPurchaseValid(purchase) || level == PurchaseState.PURCHASE_COMPLETED_DISB.getLevel()) {
            createPurchase();
        } else if (level >= PurchaseState.PURCHASE_SIGN.getLevel()) {
            if (emandateDone) {
                finish();
            } else {
                showNachFragment();
            }
        } else if (emandateDone) {
            showFragment(OtpSignFragment.newInstance("personal_loan"));
        } else {
            showFragment(SelfieCameraFragment.newInstance("personal_loan"));
        }
    }

    public boolean isPurchaseValid(PurchaseModel purchaseModel) {
        return purchaseModel != null && !TextUtils.isEmpty(purchaseModel.purchaseId());
    }

    /**
     * An unknown or missing state counts as -1, before every known state.
     */
    public static int getPurchaseLevel(PurchaseModel purchaseModel) {
        try {
            if (purchaseModel != null && purchaseModel.purchaseState() != null) {
                // The null check comes first because valueOf throws NullPointerException for a
                // null name. A name that is not in the enum throws IllegalArgumentException,
                // caught below.
                return PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel();
            }
        } catch (IllegalArgumentException e) {
            Logger.info(TAG, e.getMessage());
        }
        return -1;
    }

    /**
     * The purchase is made for the first stored XSellPersonalLoan offer with a campaign id, xid,
     * password and username, the same test as on the home screen.
     */
    public final void createPurchase() {
        PromotionResponse offer = findOffer();
        if (offer == null) {
            showError(new ApiException("No personal loan offer"), true);
            return;
        }
        // With no value yet, the observer is added once. Later calls only send the request again,
        // and a request already in progress is never repeated.
        PlResource resource = purchaseViewModel.getPurchaseState().getValue();
        if (resource == null) {
            purchaseViewModel.getPurchaseState().observe(this, this::onPurchaseState);
            purchaseViewModel.createPurchase(offer.extra().campaignID(), offer.extra().xid(), offer.ctype());
        } else if (resource.getStatus() != Resource.Status.IN_PROGRESS) {
            purchaseViewModel.createPurchase(offer.extra().campaignID(), offer.extra().xid(), offer.ctype());
        }
    }

    public static PromotionResponse findOffer() {
        PromotionModel promotions = SurePreferences.getInstance().getPromotionDetails();
        if (promotions != null && promotions.promotionDetails() != null) {
            for (PromotionResponse promo : promotions.promotionDetails()) {
                // The type match is exact and case-sensitive.
                if (promo.ctype().contentEquals("XSellPersonalLoan") && promo.extra() != null
                        && !TextUtils.isEmpty(promo.extra().campaignID())
                        && !TextUtils.isEmpty(promo.extra().xid())
                        && !TextUtils.isEmpty(promo.extra().password())
                        && !TextUtils.isEmpty(promo.extra().username())) {
                    return promo;
                }
            }
        }
        return null;
    }

    private void onPurchaseState(PlResource resource) {
        switch (resource.getStatus()) {
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(this, true, R.string.creatingloan);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(this, false, R.string.creatingloan);
                // A failed creation closes this screen once the dialog is closed.
                showError(resource.getError(), true);
                break;
            case SUCCESS:
                AnalyticsTracker2.setProgress(this, false, R.string.creatingloan);
                // A new purchase needs its own e-mandate.
                SurePreferences.getInstance().setPlEmandate("");
                // The new purchase is saved before the selfie step, so a later start resumes at
                // the right step.
                notifyPurchaseState(resource.getData());
                showFragment(SelfieCameraFragment.newInstance("personal_loan"));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the purchase the server answered with, here and in preferences.
     */
    public void notifyPurchaseState(PurchaseModel purchaseModel) {
        if (purchaseModel != null) {
            purchase = purchaseModel;
            SurePreferences.getInstance().savePurchase(purchaseModel);
        }
    }

    public void showNachFragment() {
        showFragment(new EmandateCardFragment());
    }

    public void showFragment(Fragment fragment) {
        // Step callbacks can arrive after the state is saved, when commit would throw
        // IllegalStateException. The cost is that such a change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pl_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the error in a dialog; with finish set, closing the dialog closes this screen.
     */
    public void showError(Throwable e, boolean finish) {
        // The message may be null, and String.valueOf turns that into "null".
        Logger.error(TAG, String.valueOf(e.getMessage()));
        // Only one error dialog is shown at a time.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        errorDialog = DialogHelper.createErrorDialog(this, e, false, true, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirmAction() {
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onDismissAction() {
                // The dialog's only button (OK, no retry) dismisses it.
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onCancel() {
                if (finish) {
                    finish();
                }
            }
        });
    }

    /**
     * The camera permission is asked for the activity, so its answer is handed to the fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whichever step fragment is in pl_container receives the answer.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pl_container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
