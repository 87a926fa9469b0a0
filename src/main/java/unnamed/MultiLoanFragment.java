/*
 * Shows the dashboard for the stored device loan and refreshes it from local preferences and a
 * view model on each resume. onAttach stores the host activity first. onCreateView inflates the
 * layout once and binds every widget field through bindViews. onResume then rebinds click
 * handlers, swaps the sim registration child fragment, decides the e-mandate, overdue and addon
 * cards, fetches promotions, and loads the loan list on a background thread; two seconds later
 * onPurchaseLoaded reads the stored purchase and promotion and drives the personal loan offer and
 * progress views. Fields such as deviceModel, purchaseModel, overdueAmount, paymentType and
 * otherDeviceModel carry state from these refreshes to the click handlers, so the update methods
 * must run after bindViews.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.domain.model.AddonDetails;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.presentation.imageloader.AutoScrollViewPager;
import com.samsung.android.samsungsure.presentation.view.Activity.EMandateRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PersonalLoanActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.TgGuardActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Works only inside MainActivity or SureInfoActivity: onAttach casts the context to one of them,
 * and most host calls branch on which of the two is present.
 */
public class MultiLoanFragment  extends Fragment {
    /**
     * Passed by onVerifySlNoClick and matched in onActivityResult, so only a successful return
     * from that activity refreshes the serial scan card.
     */
    private static final int REQUEST_VERIFY_SL = 113;
    /**
     * Set in onAttach before onCreate runs; used as the Context for intents, image loading and
     * progress calls throughout.
     */
    public Activity activity;
    public View rootView;
    public Toolbar toolbar;
    public TextView loanLabel, deviceLabel, ownerText, modelText, purchasedText, priceText, overdueLoanType;
    public TextView customerName, approvedAmount, referenceNoLabel ,overdueMsgLabel;
    /**
     * Captured in onCreateView and passed as the parent when inflating wearable rows with attach
     * set to false, so the rows get layout params from it and are added only by addView.
     */
    public ViewGroup container = null;
    public Button callSupportButton, knowButton, payDueButton, emandateConfirmButton, emandateCancelButton, retryButton, setupTabletButton, verifySlNoButton, getNowButton;
    public TextView gfeMessage;
    /**
     * deviceModel is re-read from preferences by several methods; otherDeviceModel is non-null
     * only when updatePaymentOverdue found an overdue loan other than the current device.
     */
    public DeviceHeaderModel deviceModel, otherDeviceModel;
    public RelativeLayout toolbarLayout, simFoundLayout;
    public ScrollView scrollView;
    public String logTag = "MultiLoanCreditFragment";
    public CardView gfeCard, deviceCard, emandateCard, serialNoScanCard, offerCard, purchaseProgressCard, dueCard, tabletSetupCard;
    public View bannerLayout;
    public RecyclerView devicesRecycler;
    public LoanAdapter devicesAdapter;
    /**
     * Static, so it is shared by every instance; initDevices replaces it on a background thread
     * while showDevices and updatePaymentOverdue read it on the main thread.
     */
    public static Map<String, DeviceHeaderModel> deviceMap;
    public ImageView deviceImage, lockImage;
    public AutoScrollViewPager homeBanner;
    public FrameLayout plNotificationLayout;
    public int remainingDays = 0;
    /**
     * personalLoanId and personalLoanNbfcId are filled by findPersonalLoanIndex from the first
     * open personal loan it finds.
     */
    public String loanId, personalLoanId = null, personalLoanNbfcId = null;
    public PagerAdapter bannerAdapter;
    public UserHeaderModel userHeader;
    public PurchaseModel purchaseModel;
    public AccountViewModel viewModel;
    public MultiLoanFragment thisFragment;
    /**
     * Holds the subscription most recently created by subscribeDeviceMap or scheduleBannerCheck;
     * onDestroy disposes whatever it holds at that point.
     */
    public RxSubscription disposable;
    /**
     * Recomputed on resume only under MainActivity; under SureInfoActivity it keeps its default of
     * false, so updateSimFragment keeps the sim registration layout hidden.
     */
    public boolean isActiveTab;
    /**
     * overdueAmount and paymentType are both set by updatePaymentOverdue and passed unchanged to
     * the host by onPayDueClick.
     */
    public int overdueAmount = 0;
    public String paymentType = "EMI";
    public AlertDialog dialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; inputs
     * arrive through the arguments bundle instead.
     */
    public MultiLoanFragment() { /*Default Constructor */ }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisFragment = this;
        // The view model is scoped to this fragment and built by ViewModelFactory, so it outlives
        // view recreation and keeps its promotion and user results between resumes.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);
        AnalyticsTracker2.hideProgress(activity);

        boolean emandate = false;
        if (getArguments() != null) {
            emandate = getArguments().getBoolean("contract");
        }
        Logger.debug(logTag, emandate + " contract");
        if(emandate){
            SamsungSureUtils.cleanupFiles(true);
            if(activity instanceof MainActivity){
                ((MainActivity)activity).setContractSigned(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        deviceModel = SurePreferences.getInstance().getLoanRegInfo();
        // A missing registration sends the user home and finishes the activity, and no view is
        // created.
        if (deviceModel == null) {
            if(activity instanceof MainActivity){
                ((MainActivity)activity).openHome();
            } else {
                ((SureInfoActivity)activity).openHome();
            }
            activity.finish();
            return null;
        }
        // loanId is the key passed to the promotion fetch and to the sim registration fragment.
        loanId = deviceModel.deviceResponse().loanid();

        // The layout is inflated and its widgets are bound only the first time. Widget fields
        // therefore stay valid across later onDestroyView and onCreateView pairs, and state set on
        // those widgets survives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_multiple_loan, container, false);
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_main);
            scrollView = (ScrollView) rootView.findViewById(R.id.credit_scrollView);
            devicesRecycler = (RecyclerView) rootView.findViewById(R.id.loan_recyclerview);

            bindViews();
        }
        this.container = container;
        // updateDeviceInfo re-reads the registration before setupAddons uses deviceModel's addon
        // list.
        updateDeviceInfo();
        setupAddons();
        updateSerialScanCard();
        return rootView;
    }

    /**
     * Delegates to the host's own error UI; a host of any other type shows nothing.
     */
    public void showErrorDialog(BaseScreen error, boolean newUser){
        if(activity instanceof SureInfoActivity){
            ((SureInfoActivity)activity).showErrorDialog(error, newUser);
        }else if(activity instanceof MainActivity){
            ((MainActivity)activity).showErrorWithRetry(error, newUser);
        }
    }

    /**
     * Shows the serial scan card while the scan preference flag is set and hides it otherwise.
     * Called on view creation and after the verification activity returns OK.
     */
    public final void updateSerialScanCard() {
        if (SurePreferences.getInstance().getSlNoScan()) {
            serialNoScanCard.setVisibility(View.VISIBLE);
        } else {
            serialNoScanCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_VERIFY_SL == requestCode && resultCode == Activity.RESULT_OK) {
            updateSerialScanCard();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        if(context instanceof SureInfoActivity){
            activity = (SureInfoActivity)context;
        }else{
            activity = (MainActivity)context;
        }
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        AnalyticsTracker2.hideProgress(activity);
        if(viewModel != null) viewModel.resetObservables(thisFragment);
        super.onDetach();
    }


    @Override
    public void onResume() {
        Logger.info(logTag, "onResume: ");
        super.onResume();

        // The registration is re-read because another screen may have changed the stored loan
        // while this fragment was paused. Without one no view was made and nothing is bound.
        deviceModel = SurePreferences.getInstance().getLoanRegInfo();
        if (deviceModel == null) return;

        bindClickListeners();
        scheduleBannerCheck();
        // Restores the addon info button, which its own click handler disables while the browser
        // launches.
        if (knowButton != null) knowButton.setEnabled(true);

        loanId = deviceModel.deviceResponse().loanid();

        // The sim registration UI is shown only when the host reports that the other tab is not
        // active.
        if(activity instanceof MainActivity) isActiveTab = !((MainActivity) activity).isOtherTabActive();
        updateSimFragment();

        //update e-mandate status
        updateEmandateCard();
        loadPromotions();

        subscribeDeviceMap();
        // While locked, the personal loan offer and progress cards stay hidden; onPurchaseLoaded
        // and the promotion handler also skip their offer updates in this state.
        if(SurePreferences.getInstance().isLocked()){
            purchaseProgressCard.setVisibility(View.GONE);
            offerCard.setVisibility(View.GONE);
        }

        updatePaymentOverdue();

        // show the top of the page again
        if (scrollView != null) {
            // Posted so the scroll runs after the view has been laid out with this resume's
            // visibility changes.
            scrollView.post(this::scrollToTop);
        }
    }

    /**
     * Picks one overdue loan and fills the due card for it, or hides the card. The current device
     * wins when its lock schedule exists, its lock remaining time is at or below zero and its
     * total due is above zero; otherwise the loan map is searched for another loan that passes the
     * same test. For example, with a current due of 0 and another loan whose lock time is -5 and
     * due is 1200, overdueAmount becomes 1200, otherDeviceModel points to that loan, and the
     * button reads the Pay_rs text, a space and 1200.
     */
    public final void updatePaymentOverdue() {
        deviceModel = SurePreferences.getInstance().getLoanRegInfo();
        overdueAmount = SamsungSureUtils.getTotalDueAmount(deviceModel);
        // Resets the values left by the previous resume, so a loan that is no longer overdue does
        // not leave stale data for onPayDueClick.
        paymentType = "EMI";
        otherDeviceModel = null;

        try {
            DeviceHeaderModel model = null;
            if (deviceModel != null && deviceModel.deviceResponse().lockSchedule() != null && SamsungSureUtils.getLockRemainingTime(deviceModel)<= 0 && overdueAmount > 0) {
                model = deviceModel;
                String payBtnText = getResources().getString(R.string.Pay_rs) + " " + overdueAmount;
                payDueButton.setText(payBtnText);
                overdueLoanType.setText(R.string.payment_overdue_device_loan);
                dueCard.setVisibility(View.VISIBLE);

                // When getDueCharges returns a non-empty first list, the payment is switched to
                // charges ("DUE") instead of a regular EMI. paymentType is reset to "EMI" at the
                // start of each update.
                Pair usagePair = SamsungSureUtils.filterDueCharges(deviceModel.deviceResponse().chargeSchedule(), deviceModel.headertime());
                if (usagePair != null && usagePair.first != null && ((List) usagePair.first).size() > 0) {
                    paymentType = "DUE";
                }

            } else {
                // Used only when more than one loan is stored. The loop skips the current device's
                // own entry by loan id, takes the first matching entry in the map's iteration
                // order, and stops there.
                if (deviceMap != null && deviceMap.size() > 1) {
                    for (Map.Entry<String, DeviceHeaderModel> entry : deviceMap.entrySet()) {
                        if (!entry.getKey().equalsIgnoreCase(deviceModel.deviceResponse().loanid())
                                && entry.getValue().deviceResponse().lockSchedule() != null
                                && SamsungSureUtils.getLockRemainingTime(entry.getValue()) <= 0
                                && SamsungSureUtils.getTotalDueAmount(entry.getValue()) > 0) {
                            overdueAmount = SamsungSureUtils.getTotalDueAmount(entry.getValue());
                            model = entry.getValue();
                            // otherDeviceModel is kept so that onPayDueClick pays this loan
                            // instead of the current device. It is cleared at the start of each
                            // update, so a resume with no overdue other loan leaves it unset.
                            otherDeviceModel = model;
                            String payBtnText = getResources().getString(R.string.Pay_rs) + " " + overdueAmount;
                            payDueButton.setText(payBtnText);
                            dueCard.setVisibility(View.VISIBLE);

                            Pair usagePair = SamsungSureUtils.filterDueCharges(entry.getValue().deviceResponse().chargeSchedule(), entry.getValue().headertime());
                            if (usagePair != null && usagePair.first != null && ((List) usagePair.first).size() > 0) {
                                paymentType = "DUE";
                            }

                            // Device loans keep the lock image; other loan ids are treated as cash
                            // loans, which hide it and use the personal loan label.
                            if (SamsungSureUtils.isDeviceLoanId(entry.getKey())) {
                                overdueLoanType.setText(R.string.payment_overdue_device_loan);
                            } else { /*cash loans */
                                lockImage.setVisibility(View.GONE);
                                overdueLoanType.setText(R.string.payment_overdue_personal_loan);
                            }
                            break;
                        }
                    }
                }
            }
            // The message depends on the chosen loan's category and on whether charges ("DUE") or
            // an EMI are owed. Any category other than Phone, TV or Tablet hides the lock image
            // and uses the personal loan wording.
            if (model != null) {
                switch (SamsungSureUtils.getLoanCategory(model.deviceResponse())) {
                    case "Phone":
                        if ("DUE".equalsIgnoreCase(paymentType)) {
                            overdueMsgLabel.setText(R.string.charges_overdue_msg);
                        } else {
                            overdueMsgLabel.setText(R.string.payment_overdue_msg);
                        }
                        break;
                    case "TV":
                        if ("DUE".equalsIgnoreCase(paymentType)) {
                            overdueMsgLabel.setText(R.string.charges_overdue_msg_tv);
                        } else {
                            overdueMsgLabel.setText(R.string.payment_overdue_msg_tv);
                        }
                        break;
                    case "Tablet":
                        if ("DUE".equalsIgnoreCase(paymentType)) {
                            overdueMsgLabel.setText(R.string.charges_overdue_msg_tablet);
                        } else {
                            overdueMsgLabel.setText(R.string.payment_overdue_msg_tablet);
                        }
                        break;
                    default:
                        lockImage.setVisibility(View.GONE);
                        if ("DUE".equalsIgnoreCase(paymentType)) {
                            overdueMsgLabel.setText(R.string.ce_loan_charge_overdue_msg);
                        } else {
                            overdueMsgLabel.setText(R.string.personal_loan_overdue_msg);
                        }
                        break;
                }
            } else {
                // Reached when neither the current device nor any other loan is overdue.
                dueCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.info(logTag, "PaymentOverdue " + e.getMessage());
        }
    }

    /**
     * The result comes back through onActivityResult with REQUEST_VERIFY_SL.
     */
    private void onVerifySlNoClick(View view) {
        startActivityForResult(new Intent(activity, TgGuardActivity.class), REQUEST_VERIFY_SL);
    }

    /**
     * initDevices runs on the IO scheduler, and its Boolean result is delivered to showDevices on
     * the main thread, keeping preference reads off the UI thread.
     */
    public void subscribeDeviceMap() {
        disposable = RxObservable.fromCallable(this::initDevices)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::showDevices);
    }

    /**
     * Called on every resume; each setOnClickListener replaces the previous handler, so listeners
     * do not accumulate.
     */
    public final void bindClickListeners() {
        toolbarLayout.setOnClickListener(this::onToolbarClick);
        getNowButton.setOnClickListener(this::openPersonalLoan);
        retryButton.setOnClickListener(this::onRetryClick);
        callSupportButton.setOnClickListener(this::callSupport);
        payDueButton.setOnClickListener(this::onPayDueClick);
        setupTabletButton.setOnClickListener(this::onSetupTabletClick);
        verifySlNoButton.setOnClickListener(this::onVerifySlNoClick);
    }

    /**
     * Chooses between the two sim registration fragments and shows or removes it in the
     * sim_found_layout container according to isActiveTab. The second variant is used during the
     * enroll flow, or on API levels above 28 when the stored uuid is null or at least 20
     * characters. For example, API 30 with a 16-character uuid outside enrollment uses
     * SimRegistrationFragment.
     */
    public final void updateSimFragment() {
        String deviceImei = SurePreferences.getInstance().getUuid();
        boolean cond = SurePreferences.getInstance().isEnrollFlow() || (Build.VERSION.SDK_INT > 28 && (deviceImei == null || deviceImei.length() >= 20));
        if (!cond) {
            if (isActiveTab) {
                simFoundLayout.setFocusable(true);
                simFoundLayout.setVisibility(View.VISIBLE);
                Fragment popup = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);
                // An existing child of the same class is kept, by returning, only while a pending
                // sim value is stored; otherwise a fresh fragment carrying loanId replaces it.
                if ((popup instanceof SimRegistrationFragment)) {
                    if (SurePreferences.getInstance().getPendingSim().isEmpty())
                        SurePreferences.getInstance().setPendingSim("");
                    else
                        return;
                }
                popup = new SimRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("loanId", loanId);
                popup.setArguments(bundle);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.sim_found_layout, popup);
                // commitAllowingStateLoss lets the replace run even after the host has saved its
                // state, at the cost of the change not being restored if that saved state is later
                // used.
                transaction.commitAllowingStateLoss();
            } else {
                // On an inactive tab the container is hidden, and a child of this variant, if
                // present, is removed.
                simFoundLayout.setFocusable(false);
                simFoundLayout.setVisibility(View.GONE);
                Fragment popup = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);
                if ((popup instanceof SimRegistrationFragment)) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(popup);
                    transaction.commit();
                }
            }
        } else {
            if (isActiveTab) {
                simFoundLayout.setFocusable(true);
                simFoundLayout.setVisibility(View.VISIBLE);
                Fragment popup = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);
                if ((popup instanceof SimRegistrationFragment2)) {
                    if (SurePreferences.getInstance().getPendingSim().isEmpty())
                        SurePreferences.getInstance().setPendingSim("");
                    else
                        return;
                }
                popup = new SimRegistrationFragment2();
                Bundle bundle = new Bundle();
                bundle.putString("loanId", loanId);
                popup.setArguments(bundle);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.sim_found_layout, popup);
                transaction.commitAllowingStateLoss();
            } else {
                simFoundLayout.setFocusable(false);
                simFoundLayout.setVisibility(View.GONE);
                Fragment popup = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);
                if ((popup instanceof SimRegistrationFragment2)) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(popup);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Success callback for onSetupTabletClick; the fetched config is not used here.
     */
    public static void onDeviceChanged(DeviceHeaderModel model) {
        // nothing to update
    }

    private void onConfigError(Throwable error) {
        Logger.info(logTag, "Not able to get config");
    }

    /**
     * Requests the device config for the stored loan id with the flag set to true. The result goes
     * to onDeviceChanged or onConfigError, and this subscription is not stored in disposable.
     */
    private void onSetupTabletClick(View view) {
        ApiService.getInstance().fetchDeviceConfig(SurePreferences.getInstance().getLoanRegInfo().deviceResponse().loanid(), true)
                .subscribeOn(IoScheduler.single()).observeOn(IoScheduler.computation())
                .subscribe(MultiLoanFragment::onDeviceChanged, this::onConfigError);
    }

    /**
     * Sends the user home through whichever host type is present.
     */
    private void onToolbarClick(View view) {
        if(activity instanceof MainActivity){
            ((MainActivity)activity).openHome();
        } else if(activity instanceof SureInfoActivity){
            ((SureInfoActivity)activity).openHome();
        }
    }

    private void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Runs on the IO thread: sorts the stored loans by loan id into the static map and builds the
     * adapter. Any exception yields false, so showDevices leaves the list untouched.
     */
    private Boolean initDevices() {
        try {
            deviceMap = SamsungSureUtils.sortByLoanId(SurePreferences.getInstance().getUserLoans());
            devicesAdapter = new LoanAdapter(activity, this, deviceMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the plural label when more than one loan is present and attaches the adapter built by
     * initDevices.
     */
    private void showDevices(Boolean loaded) {
        if (loaded) {
            Map<String, DeviceHeaderModel> map = deviceMap;
            if (map != null) {
                if (map.size() > 1) {
                    loanLabel.setText(R.string.LOANS_LABEL);
                }
                devicesRecycler.setAdapter(devicesAdapter);
                // Keeps up to 3 off-screen item views cached, so they are not rebound when
                // scrolled back into view.
                devicesRecycler.setItemViewCacheSize(3);
                // Disables the list's own nested scrolling so it moves with the outer ScrollView
                // as part of the page.
                devicesRecycler.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Shows the device card only when the stored registration has a lock schedule; otherwise the
     * device label and card are hidden.
     */
    public final void updateDeviceInfo() {

        deviceModel = SurePreferences.getInstance().getLoanRegInfo();

        if(deviceModel != null && deviceModel.deviceResponse().lockSchedule() != null) {
            deviceLabel.setVisibility(View.VISIBLE);
            deviceCard.setVisibility(View.VISIBLE);

            loadDeviceImage(deviceModel.deviceResponse().deviceImage());

            // String.valueOf writes the text "null" when a value is null instead of throwing.
            ownerText.setText(String.valueOf(deviceModel.deviceResponse().userName()));
            modelText.setText(String.valueOf(deviceModel.deviceResponse().deviceName()));
            purchasedText.setText(SamsungSureUtils.formatDateDayMonthYear(deviceModel.deviceResponse().startDate()));
            // Without a finance amount, the price view keeps its earlier text.
            if (deviceModel.deviceResponse().financeAmount()!= null)
                priceText.setText(getString(R.string.rupee) + " " + deviceModel.deviceResponse().financeAmount());

        }
        else {
            deviceLabel.setVisibility(View.GONE);
            deviceCard.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the e-mandate card when any of these holds: the device is locked, the EMI schedule is
     * null or empty, the user has dismissed the card, a nachStatus exists and is not "Failed", or
     * nbfcName matches neither of the two listed names. With an unlocked device, a non-empty
     * schedule, no dismissal, a null or "Failed" status and a listed nbfcName, the card is shown.
     */
    public final void updateEmandateCard() {

        if (SurePreferences.getInstance().isLocked() ||  deviceModel.deviceResponse().emiSchedule() == null || deviceModel.deviceResponse().emiSchedule().isEmpty()
                || SurePreferences.getInstance().isEMandateConfirmation() || (deviceModel.deviceResponse().nachStatus() != null && !deviceModel.deviceResponse().nachStatus().equalsIgnoreCase("Failed"))
                || (!TextUtils.equals(deviceModel.deviceResponse().nbfcName(), "DMI") && !TextUtils.equals(deviceModel.deviceResponse().nbfcName(), "PROTIUM"))) {
            emandateCard.setVisibility(View.GONE);
            return;
        }
        emandateCard.setVisibility(View.VISIBLE);
        // Re-enabled here because onEmandateConfirmClick disables the button when it launches
        // registration.
        emandateConfirmButton.setEnabled(true);
        emandateConfirmButton.setOnClickListener(this::onEmandateConfirmClick);
        emandateCancelButton.setOnClickListener(this::onEmandateCancelClick);
    }

    /**
     * Results reach onPromotionsResult with this fragment as the lifecycle owner; getValue is null
     * until the first fetch posts a value.
     */
    public final void loadPromotions() {
        PromotionResult result = viewModel.getPromotions().getValue();

        // A new fetch is started only if none is in progress, and the observer is attached after
        // it only if none is, so repeated resumes do not stack observers or duplicate requests.
        if (result == null || result.getStatus() != Resource.Status2.IN_PROGRESS) {
            viewModel.fetchPromotions(loanId, false);
        }
        if (!viewModel.getPromotions().hasObservers()) {
            viewModel.getPromotions().observe(thisFragment, thisFragment::onPromotionsResult);
        }
    }

    /**
     * Fetches user details for the given loan type and handles the outcome in onRegisterResult.
     * When offline, it re-enables the retry button that onRetryClick disabled and shows the
     * connection error instead.
     */
    public void startRegistration(String loanType) {
        if(SamsungSureUtils.checkNetworkState() < 0) {
            retryButton.setEnabled(true);
            showErrorDialog(new ErrorEvent(), false);
            return;
        }
        LoanResult result = viewModel.getUser().getValue(); // check existing and previous data fetch status

        // This uses the same skip-while-in-progress and attach-if-unobserved rule as loadPromotions.
        if (result == null || result.getStatus() != Resource.Status2.IN_PROGRESS) {
            viewModel.fetchUserDetails(loanType);
        }
        if (!viewModel.getUser().hasObservers()) {
            viewModel.getUser().observe(thisFragment, thisFragment::onRegisterResult);
        }
    }

    /**
     * Rebuilds the addon part of the device details from the stored addon list. A "GALAXYFOREVER"
     * addon shows the gfe card with its info button and message, and each Buds or Watch addon adds
     * one wearable row.
     */
    public final void setupAddons() {

        final List<AddonDetails> addonDetails = deviceModel.deviceResponse().addonDetails();
        LinearLayout detailsSection = rootView.findViewById(R.id.device_details_section);
        // Walks backwards so that removing a child does not shift the indexes still to be visited.
        for (int i = detailsSection.getChildCount() - 1; i >= 0; i--) {
            // Only rows tagged with the wearable layout id are removed; the boxed comparison
            // matches the Integer tag set when each row is added.
            if (Integer.valueOf(R.layout.wearable_details_layout).equals(detailsSection.getChildAt(i).getTag())) {
                detailsSection.removeViewAt(i);
            }
        }
        if (addonDetails != null && !addonDetails.isEmpty()) {
            for (AddonDetails details : addonDetails) {
                if (TextUtils.equals(details.AddonType(), "GALAXYFOREVER")) {
                    gfeCard.setVisibility(View.VISIBLE);
                    knowButton = rootView.findViewById(R.id.knowbutton);
                    if (knowButton != null) {
                        knowButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = SurePreferences.getInstance().getGalaxyForeverUrl();
                                // An empty url leaves the button enabled and does nothing.
                                if (TextUtils.isEmpty(url))
                                    return;

                                // The button is disabled to block double taps while the browser
                                // launches. It is re-enabled on the offline path and on resume.
                                knowButton.setEnabled(false);
                                if (SamsungSureUtils.checkNetworkState() < 0) {
                                    showErrorDialog(new ErrorEvent(), false);
                                    knowButton.setEnabled(true);
                                    return;
                                }

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // The intent first targets one fixed browser package. If no
                                // activity handles it, the package is cleared and the default
                                // handler for the url is tried.
                                intent.setPackage("com.android.chrome");
                                try {
                                    startActivity(intent);

                                } catch (ActivityNotFoundException ex) {
                                    // Chrome browser presumably not installed
                                    Logger.debug(logTag, "Google Chrome is not installed in device");

                                    // Try with the default browser
                                    intent.setPackage(null);
                                    startActivity(intent);
                                }
                            }
                        });

                        gfeMessage = rootView.findViewById(R.id.gfemsg);
                        // With remainingDays of 9 or 10, the return-before text is shown.
                        // Otherwise, unless remainingDays is 11, the card is hidden while the
                        // buyback date still has non-negative validity time left. In the remaining
                        // cases, the return-after text is formatted with the EMI amount from the
                        // stored schedule.
                        if (remainingDays > 8 && remainingDays < 11) {
                            gfeMessage.setText(R.string.gfe_return_before);
                        } else if (remainingDays != 11 && /*difference between current and schedule*/
                                SamsungSureUtils.getValidityTime(deviceModel.headertime(), details.BuyBackDate()).remainingMillis >= 0) {
                            gfeCard.setVisibility(View.GONE);
                        } else {
                            gfeMessage.setText(String.format(Locale.getDefault(),
                                    activity.getResources().getString(R.string.gfe_return_after), SamsungSureUtils.getGfeEmiAmount(SurePreferences.getInstance().getEmiSchedule())));
                        }
                    }

                } else if (TextUtils.equals(details.AddonType(), "Buds") || TextUtils.equals(details.AddonType(), "Watch")) {
                    // One row is added per wearable add-on on each call. Because onCreateView
                    // reuses rootView, rows from an earlier call are removed before this loop.
                    RelativeLayout wearableLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.wearable_details_layout, container, false);
                    if (!TextUtils.isEmpty(details.Name()))
                        ((TextView) wearableLayout.findViewById(R.id.wearable_model_name_value)).setText(details.Name());
                    ((TextView) wearableLayout.findViewById(R.id.wearable_loan_amount_value)).setText(getString(R.string.pl_amount, details.loanAmount()));
                    ((TextView) wearableLayout.findViewById(R.id.wearable_price_value)).setText(getString(R.string.pl_amount, details.price()));
                    if (!TextUtils.isEmpty(details.url())) {
                        ImageView wearableImage = wearableLayout.findViewById(R.id.wearable_image);
                        ImageLoader imageLoader = new ImageLoader();
                        imageLoader.load(activity, wearableImage, details.url());
                    }
                    // This tag marks the row for removal on the next setupAddons call.
                    wearableLayout.setTag(R.layout.wearable_details_layout);
                    detailsSection.addView(wearableLayout);
                }
            }
        }
    }

    /**
     * Looks up every widget field once from rootView. It must run before any update method, since
     * they all dereference these fields, and after toolbar is set, since toolbarLayout is found
     * inside it.
     */
    public final void bindViews() {
        loanLabel = rootView.findViewById(R.id.tv_loan_label);

        simFoundLayout = rootView.findViewById(R.id.sim_found_layout);
        deviceImage = rootView.findViewById(R.id.deviceimage);
        modelText = rootView.findViewById(R.id.tv_model);

        // Kept hidden until updateSimFragment decides whether to show it.
        simFoundLayout.setVisibility(View.GONE);
        toolbarLayout = toolbar.findViewById(R.id.toolBarRelLayout);

        emandateCard = rootView.findViewById(R.id.emandate_registration_status_card);
        emandateConfirmButton = rootView.findViewById(R.id.emandate_register_confirm_button);
        emandateCancelButton = rootView.findViewById(R.id.emandate_cancel_button);

        gfeCard = rootView.findViewById(R.id.gfecardview);

        homeBanner = rootView.findViewById(R.id.home_banner);
        bannerLayout = rootView.findViewById(R.id.banner_layout);
        customerName = rootView.findViewById(R.id.customer_name);
        approvedAmount = rootView.findViewById(R.id.pl_approved_amt);
        plNotificationLayout = rootView.findViewById(R.id.pl_notification_id);
        getNowButton = rootView.findViewById(R.id.get_now);

        deviceLabel = rootView.findViewById(R.id.tv_device_label);
        deviceCard = rootView.findViewById(R.id.card_view1);
        ownerText = rootView.findViewById(R.id.tv_owner);
        purchasedText = rootView.findViewById(R.id.tv_purchased);
        priceText = rootView.findViewById(R.id.tv_price);

        offerCard = rootView.findViewById(R.id.pl_offer_cardview_id);
        purchaseProgressCard = rootView.findViewById(R.id.pl_purchase_progress_id);
        retryButton = rootView.findViewById(R.id.retry_button);
        retryButton.setEnabled(true);
        callSupportButton = rootView.findViewById(R.id.call_support);
        referenceNoLabel = rootView.findViewById(R.id.reference_no_label);

        dueCard = rootView.findViewById(R.id.due_cardview);
        overdueMsgLabel =rootView.findViewById(R.id.tv_overdue_msg_label);
        payDueButton =rootView.findViewById(R.id.paydue_btn);

        tabletSetupCard = rootView.findViewById(R.id.tablet_set_up_id);
        setupTabletButton = rootView.findViewById(R.id.setup_tablet_button);
        lockImage = rootView.findViewById(R.id.lock_img);
        overdueLoanType = rootView.findViewById(R.id.tv_overdue_loan_type);

        verifySlNoButton = rootView.findViewById(R.id.verifySlNoButton);
        serialNoScanCard = rootView.findViewById(R.id.serial_no_scan_id);
    }

    /**
     * Disabled first to block repeated taps. It is re-enabled on the offline path here, and
     * otherwise by updateEmandateCard on the next resume.
     */
    private void onEmandateConfirmClick(View view) {
        emandateConfirmButton.setEnabled(false);
        if(SamsungSureUtils.checkNetworkState() < 0) {
            showErrorDialog(new ErrorEvent(), false);
            emandateConfirmButton.setEnabled(true);
            return;
        }
        Intent intent = new Intent(activity, EMandateRegistrationActivity.class);
        // The loanid and dmiloanid extras carry the device loan id and its nbfcId.
        intent.putExtra("loanid", deviceModel.deviceResponse().loanid());
        intent.putExtra("dmiloanid", deviceModel.deviceResponse().nbfcId());
        intent.putExtra("type", "EMENDATE");
        startActivity(intent);
    }

    /**
     * Stores the dismissal, so updateEmandateCard keeps the card hidden on later resumes.
     */
    private void onEmandateCancelClick(View view) {
        SurePreferences.getInstance().setEMandateConfirmation(true);
        emandateCard.setVisibility(View.GONE);
    }

    /**
     * Runs two seconds after each resume through scheduleBannerCheck, and is skipped while locked.
     */
    private void onPurchaseLoaded(Boolean b) {
        if (!SurePreferences.getInstance().isLocked()) {
            this.purchaseModel = SurePreferences.getInstance().getPlRes();
            updatePurchaseStatus(findXSellPromotion());
        }
    }

    /**
     * Returns the first stored promotion whose ctype exactly equals "XSellPersonalLoan" and whose
     * campaign id, xid, password and username are all non-empty. Returns null when no promotion
     * qualifies or none are stored.
     */
    public final PromotionResponse findXSellPromotion() {
        PromotionModel model = SurePreferences.getInstance().getPromotionDetails();
        if (model != null && model.promotionDetails() != null && model.promotionDetails().size() > 0) {
            for (PromotionResponse resp : model.promotionDetails()) {
                if ((resp.ctype().contentEquals("XSellPersonalLoan")) &&
                        (!TextUtils.isEmpty(resp.extra().campaignID()) &&
                                !TextUtils.isEmpty(resp.extra().xid()) &&
                                !TextUtils.isEmpty(resp.extra().password()) &&
                                !TextUtils.isEmpty(resp.extra().username()))) {

                    return resp;
                }
            }
        }

        return null;
    }

    /**
     * With a known purchase state, the offer card is hidden and one of three things happens: the
     * progress views are updated, the given offer is shown, or, when there is no offer, the stored
     * purchase is replaced by one with an empty id and the field is cleared. Without a purchase
     * state, the offer card is hidden only when no offer is given, and the progress views are
     * updated.
     */
    public final void updatePurchaseStatus(PromotionResponse resp) {
        if (purchaseModel != null && purchaseModel.purchaseState() != null) {

            //For different cases that promotion API returns(Offer, no-offer, Error in response) we are hiding it.
            offerCard.setVisibility(View.GONE);
            plNotificationLayout.setVisibility(View.VISIBLE);
            if (isPurchaseInProgress(purchaseModel)) {
                updateLoanStatusViews();
            } else {
                if(resp != null) {
                    referenceNoLabel.setVisibility(View.GONE);
                    offerCard.setVisibility(View.VISIBLE);
                    purchaseProgressCard.setVisibility(View.GONE);
                    showOfferAmount(resp);
                } else {
                    // This local variable shadows the field; only the saved copy gets the empty
                    // id, and the field itself is set to null on the next line.
                    PurchaseModel purchaseModel = PurchaseModel.builder().purchaseId("").build();
                    SurePreferences.getInstance().savePurchase(purchaseModel);
                    this.purchaseModel = null;
                }
            }
        } else {
            if (resp == null) {
                offerCard.setVisibility(View.GONE);
            }
            updateLoanStatusViews();
        }
    }

    /**
     * Sets the purchase progress card from findPersonalLoanIndex and the purchase state level. The
     * index is 0 for an open personal loan held locally, 1 for one that is not held, and -1 for
     * none. For example, index 1 with a state below PURCHASE_COMMIT falls to the fourth branch:
     * the card shows, retry reads the emandate_register text, and the support button appears.
     */
    public final void updateLoanStatusViews() {

        int isDone = findPersonalLoanIndex();
        if (isDone == -1)
            personalLoanId = null;

        boolean emandate = false, pending = false;

        plNotificationLayout.setVisibility(View.VISIBLE);

        callSupportButton = rootView.findViewById(R.id.call_support);
        if(isDone == 0 && purchaseModel == null) { /*purchaseModel = null and loan available -> {1}*/
            purchaseProgressCard.setVisibility(View.GONE);
            retryButton.setText(R.string.try_again);
            pending = false;
        } else if (isDone == 0 && purchaseModel != null && purchaseModel.purchaseState() != null &&
                PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel() >= PurchaseState.PURCHASE_COMMIT.getLevel() &&
                PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel() < PurchaseState.PURCHASE_COMPLETED_DISB.getLevel()) { /*purchaseModel = pending but loan available -> {2}*/
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.try_again);
            emandate = true;
            pending = true;
        } else if (isDone == 1 && purchaseModel != null && purchaseModel.purchaseState() != null && PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel() >= PurchaseState.PURCHASE_COMMIT.getLevel()){
            purchaseProgressCard.setVisibility(View.VISIBLE);
            pending = true;
        } else if (isDone == 1) { /*purchaseModel = null or pending or failed but loan unavailable -> {3}*/
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.emandate_register);
            callSupportButton.setVisibility(View.VISIBLE);
            pending = true;
        } else if (isDone == -1 && purchaseModel != null && purchaseModel.purchaseState() != null && PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel() >= PurchaseState.PURCHASE_COMMIT.getLevel()){ /*purchaseModel = pending or failed but loan unavailable -> {4}*/
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.try_again);
            pending = true;
        } else {
            purchaseProgressCard.setVisibility(View.GONE);
        }

        // In the pending views, when emandate is set, the disbursal message and any stored bank
        // name and account id are shown. Otherwise the bank rows are hidden, and
        // personalLoanNbfcId is shown under the LOAN_ID label when it is known.
        if(pending){
            TextView model = rootView.findViewById(R.id.reference_no_view);
            TextView description = rootView.findViewById(R.id.pl_status_desc_view);
            TextView accNoLabel = rootView.findViewById(R.id.bank_ac_no_label);
            TextView accNoView = rootView.findViewById(R.id.bank_ac_no);
            TextView bankLabel = rootView.findViewById(R.id.bank_name_label);
            TextView bankView = rootView.findViewById(R.id.bank_name);
            TextView callSupportDesc = rootView.findViewById(R.id.call_support_suggestion);
            if(emandate) {
                callSupportDesc.setVisibility(View.VISIBLE);
                description.setText(R.string.you_will_receive_amount_in_24_hour);

                // Bank details come from the stored loan keyed by loanId; when that entry is
                // absent, the bank rows keep their earlier visibility.
                DeviceHeaderModel deviceHeaderModel = SurePreferences.getInstance().getUserLoans().get(loanId);
                if (deviceHeaderModel != null) {
                    if(!TextUtils.isEmpty(deviceHeaderModel.deviceResponse().bankDetails().name())) {
                        bankLabel.setVisibility(View.VISIBLE);
                        bankView.setVisibility(View.VISIBLE);
                        bankView.setText(deviceHeaderModel.deviceResponse().bankDetails().name());
                    }

                    if (!TextUtils.isEmpty(deviceHeaderModel.deviceResponse().bankDetails().accountId())) {
                        accNoLabel.setVisibility(View.VISIBLE);
                        accNoView.setVisibility(View.VISIBLE);
                        accNoView.setText(deviceHeaderModel.deviceResponse().bankDetails().accountId());
                    }
                }

                callSupportButton.setVisibility(View.VISIBLE);
            } else {
                accNoLabel.setVisibility(View.GONE);
                accNoView.setVisibility(View.GONE);
                bankLabel.setVisibility(View.GONE);
                bankView.setVisibility(View.GONE);

                description.setText(R.string.unable_to_get_your_details_please_try_again);
                if (!TextUtils.isEmpty(personalLoanNbfcId)) {
                    referenceNoLabel.setVisibility(View.VISIBLE);
                    model.setVisibility(View.VISIBLE);
                    referenceNoLabel.setText(R.string.LOAN_ID);
                    model.setText(personalLoanNbfcId);
                } else {
                    model.setVisibility(View.GONE);
                    referenceNoLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores the id and nbfcId of the first open loan whose ltype equals "Personal" ignoring case,
     * then returns 0 if that loan is held locally or 1 if it is not. Returns -1 when there is no
     * user data, no loans, or no open personal loan.
     */
    public int findPersonalLoanIndex() {
        userHeader = SurePreferences.getInstance().getUserRegInfo();
        if (userHeader != null && userHeader.userModel() != null && userHeader.userModel().loans().size() > 0) {
            List<Loans> loansList = userHeader.userModel().loans();
            for (int i = 0; i < loansList.size(); i++) {
                if (loansList.get(i).ltype().equalsIgnoreCase("Personal") && !loansList.get(i).closed()) {
                    personalLoanId = String.valueOf(loansList.get(i).id());
                    personalLoanNbfcId = loansList.get(i).nbfcId();
                    if (SurePreferences.getInstance().hasLoan(personalLoanId)) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The offered amount is parsed as a float and truncated toward zero, so "25000.75" shows
     * 25000. An unparsable value hides the whole notification layout.
     */
    public final void showOfferAmount(PromotionResponse resp) {
        customerName.setText(deviceModel.deviceResponse().userName());
        try {
            int amt = (int) Float.parseFloat(resp.extra().offeredloanamount());
            approvedAmount.setText(getString(R.string.pl_amount, amt));
        } catch (Exception e) {
            Logger.info(logTag, e.getMessage());
            plNotificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True when the state's level lies from PURCHASE_COMMIT to PURCHASE_COMPLETED_DISB inclusive.
     * A null state gives false; a name that valueOf cannot match throws, is logged, and also gives
     * false.
     */
    public final boolean isPurchaseInProgress(PurchaseModel purchaseModel) {
        try {
            if (purchaseModel.purchaseState() != null && PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel() >= PurchaseState.PURCHASE_COMMIT.getLevel() &&
                    PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel() <= PurchaseState.PURCHASE_COMPLETED_DISB.getLevel()) {
                return true;
            }
        } catch (Exception e) {
            Logger.info(logTag, e.getMessage());
        }
        return false;
    }

    /**
     * Emits one value after a two-second delay and calls onPurchaseLoaded on the main thread.
     */
    public final void scheduleBannerCheck() {
        disposable = RxObservable.fromCallable(() -> Boolean.TRUE)
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onPurchaseLoaded);
    }

    /**
     * Progress is shown while loading and cleared on success or error. On success, personal loans
     * are scanned in order and the scan stops at the first one not held locally; plAttached is
     * true only if a held personal loan came before that point. For example, a held loan 5
     * followed by an unheld loan 7 gives true, while an unheld first personal loan gives false and
     * the register error dialog.
     */
    private void onRegisterResult(LoanResult result) {
        switch (result.getStatus()) {
            case IN_PROGRESS:     //work in progress
                AnalyticsTracker2.setProgress(activity, true, R.string.urlload);
                break;
            case SUCCESS:        //got data success
                AnalyticsTracker2.setProgress(activity, false, R.string.urlload);
                boolean plAttached = false;
                userHeader = SurePreferences.getInstance().getUserRegInfo();
                if (userHeader != null && userHeader.userModel() != null && userHeader.userModel().loans().size() > 0) {
                    List<Loans> loansList = userHeader.userModel().loans();
                    int i = 0;
                    for (; i< loansList.size(); i++) {
                        if (loansList.get(i).ltype().equalsIgnoreCase("Personal")) {
                            if (!SurePreferences.getInstance().hasLoan(String.valueOf(loansList.get(i).id()))) {
                                break;
                            }
                            Logger.info(logTag, "PL Attach fail");
                            plAttached = true;
                        }
                    }
                }
                if (!plAttached) {
                    Logger.info(logTag, "Parse error");
                    retryButton.setEnabled(true);
                    showErrorDialog(new MessageScreen("Register error"), false);
                }
                break;
            case ERROR:   //got error response
                // Re-enables retry so the user can try again after the error dialog.
                retryButton.setEnabled(true);
                Logger.error(logTag, result.getMessage());
                AnalyticsTracker2.setProgress(activity, false, R.string.urlload);
                showErrorDialog(new MessageScreen("Register error"), false);
                break;

        }
    }

    /**
     * On success with promotions, the banner pager is filled and auto-scrolled. While unlocked,
     * every qualifying personal loan promotion updates the purchase status or shows its offer, so
     * with several qualifying promotions the last one's amount stays visible. An empty result
     * updates the purchase status only when a purchase state exists, and hides the banner. Errors
     * hide the banner, and other statuses change nothing.
     */
    private void onPromotionsResult(PromotionResult result) {
        switch (result.getStatus()) {
            case SUCCESS:
                List<PromotionResponse> list = result.getData();
                if (list != null && !list.isEmpty()) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    Logger.debug(logTag, "Promotions received! ");

                    bannerAdapter = new PromotionPagerAdapter(getChildFragmentManager(), list);
                    homeBanner.setAdapter(bannerAdapter);
                    homeBanner.startAutoScroll();

                    if(!SurePreferences.getInstance().isLocked()) {
                        for (PromotionResponse resp : list) {
                            if ((resp.ctype().contentEquals("XSellPersonalLoan")) &&
                                    (!TextUtils.isEmpty(resp.extra().campaignID()) &&
                                            !TextUtils.isEmpty(resp.extra().xid()) &&
                                            !TextUtils.isEmpty(resp.extra().password()) &&
                                            !TextUtils.isEmpty(resp.extra().username()))) {

                                plNotificationLayout.setVisibility(View.VISIBLE);

                                if (purchaseModel != null && purchaseModel.purchaseState() != null) {
                                    updatePurchaseStatus(resp);
                                } else {
                                    offerCard.setVisibility(View.VISIBLE);
                                    showOfferAmount(resp);
                                }
                            } else {
                                Logger.info(logTag, "No proper campaign data");
                            }
                        }
                    }
                } else {
                    if(!SurePreferences.getInstance().isLocked()) {
                        if (purchaseModel != null && purchaseModel.purchaseState() != null) {
                            updatePurchaseStatus(null);
                        }
                    }
                    bannerLayout.setVisibility(View.GONE);
                }
                break;

            case ERROR:
                Logger.debug(logTag, "Promotion retrieval error!! ");
                bannerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Under MainActivity, otherDeviceModel is paid when it is set, and the current device
     * otherwise. Under SureInfoActivity, the current device is routed with the same amount and
     * payment type.
     */
    private void onPayDueClick(View view) {
        if (activity instanceof MainActivity) {
            if (otherDeviceModel != null) {
                ((MainActivity) activity).openPaymentOrLoan(otherDeviceModel, overdueAmount, true, paymentType);
            } else {
                ((MainActivity) activity).openPaymentOrLoan(deviceModel, overdueAmount, true, paymentType);
            }
        } else if (activity instanceof SureInfoActivity) {
            if (deviceModel != null) {
                ((SureInfoActivity) activity).routeDeviceHeader(deviceModel, overdueAmount, true, paymentType);
            }
        }
    }

    private void callSupport(View view) {
        LicenseManager.getInstance(activity).callSupport();
    }

    /**
     * When offline, shows the error and leaves the button enabled; when online, disables the
     * button before continuing.
     */
    private void onRetryClick(View view) {
        if(SamsungSureUtils.checkNetworkState() < 0){
            showErrorDialog(new ErrorEvent(), false);
        } else {
            retryButton.setEnabled(false);
            continueToPersonalLoan();
        }
    }

    private void openPersonalLoan(View view) {
        startActivity(new Intent(activity, PersonalLoanActivity.class));
    }

    /**
     * Loads the url into the device image view through a new ImageLoader.
     */
    public final void loadDeviceImage(String url) {
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.load(activity, deviceImage, url);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Starts registration when there is no purchase or its state is at the PURCHASE_COMPLETED_DISB
     * level; any other purchase re-enables retry and opens the personal loan screen directly.
     */
    public final void continueToPersonalLoan() {
        if (purchaseModel == null || (purchaseModel.purchaseState() != null &&
                (PurchaseState.valueOf(purchaseModel.purchaseState()).getLevel() == PurchaseState.PURCHASE_COMPLETED_DISB.getLevel()))) {
            // A set KLM activation state registers with the "KG" loan type. Otherwise the
            // "Mobile" loan type is used.
            if (SurePreferences.getInstance().getKlmActivateState()) {
                startRegistration("KG");
            } else {
                startRegistration("Mobile");
            }
        }else {
            retryButton.setEnabled(true);
            startActivity(new Intent(activity, PersonalLoanActivity.class));
        }
    }
}
