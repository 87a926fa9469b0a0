/*
 * Shows a loan's details (payments, bank, device) together with a promotion banner and a
 * personal-loan area that shows either an offer card or a purchase-progress card. onCreate gets
 * the view model and the stored device header model, and onCreateView inflates the layout, finds
 * the views and wires the click handlers. Each onResume reads the loan id, schedules a delayed
 * purchase refresh, starts and observes the promotions fetch, binds the loan details and loads the
 * device image. The refresh and each promotion result both go through updatePurchaseStatus, which
 * picks between the offer card and updateStatusViews. These methods share state through fields
 * such as purchaseModel, selectedLoanId, nbfcId and userHeader, so their order of calls changes
 * what is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.presentation.imageloader.AutoScrollViewPager;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PersonalLoanActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Most fields are filled in stages: views in onCreateView or bindViews, models in onCreate and
 * onResume, and loan ids by findPersonalLoanIndex, so methods that read them must run after those
 * steps.
 */
public class LoanCompletedFragment extends Fragment {
    public static final String TAG = LoanCompletedFragment.class.getSimpleName();
    /**
     * Host activity, set in onAttach and used for starting intents, showing progress and routing
     * error screens.
     */
    public Activity activity;
    public View rootView;
    /**
     * Obtained in onCreate; it exposes the promotions and user LiveData observed in
     * observePromotions and requestRegistration.
     */
    public AccountViewModel viewModel;
    public TextView nameView, loanIdView, lenderView, paidView, startDateView, amountView, durationView, remainingView, emiView,
            paymentModeView, statusView, bankView, addressView, accountView, ownerView, purchasedView, priceView, modelView;

    public UserHeaderModel userHeader;
    public Toolbar myToolbar;
    public Button transactionBtn, getNowButton, retryButton, callSupportButton;
    public TextView helpTxt;
    /**
     * Banner pager; it gets a new PromotionPagerAdapter each time a non-empty promotion list
     * arrives.
     */
    public AutoScrollViewPager mPager;
    /**
     * Same object as this, set in onCreate and passed as the lifecycle owner when observing
     * LiveData.
     */
    public LoanCompletedFragment fragment;
    public PagerAdapter mPagerAdapter;
    public View bannerLayout;
    /**
     * Handle to the delayed refresh started in scheduleRefresh, disposed in onDestroy.
     */
    public RxSubscription pcSubscription;
    /**
     * Stays null until onPurchaseRefresh reads it from preferences; many branches in
     * updatePurchaseStatus and updateStatusViews depend on whether it and its purchase state are
     * null.
     */
    public PurchaseModel purchaseModel;
    /**
     * Loaded in onCreate; onResume and onTransactionClick dereference it, so it must be non-null
     * by then.
     */
    public DeviceHeaderModel deviceModel;
    /**
     * Both are set as a side effect of findPersonalLoanIndex; nbfcId is shown as the loan id in
     * the error view of updateStatusViews.
     */
    public String selectedLoanId = null;
    public String nbfcId = null;
    public CardView offerCard, purchaseProgressCard;
    public TextView referenceNoLabel, customerNameView, approvedAmountView;
    /**
     * Set in onResume from deviceModel; used as the promotions fetch key and as the key into the
     * stored user loans map in updateStatusViews.
     */
    public String loanId;
    public ImageView helpLogo, loanCompleteImage;
    public FrameLayout plBanner;

    /**
     * Bound to the "get now" button; opens the personal loan flow.
     */
    private void openPersonalLoan(View v) {
        startActivity(new Intent(activity, PersonalLoanActivity.class));
    }

    /**
     * A negative network state routes to the error screen; otherwise the retry button is disabled
     * so repeated taps do not start more requests, and later paths in retryRegistration,
     * requestRegistration and onRegisterResult re-enable it.
     */
    private void onRetryClick(View v) {
        if (SamsungSureUtils.checkNetworkState() < 0) {
            navigateTo(new ErrorEvent(), false);
        } else {
            retryButton.setEnabled(false);
            retryRegistration();
        }
    }

    /**
     * Delegates the support call to the license manager created for the host activity.
     */
    private void onCallSupportClick(View v) {
        LicenseManager.getInstance(activity).callSupport();
    }

    /**
     * Runs on the main thread about two seconds after scheduleRefresh; the emitted value is
     * ignored. Nothing is refreshed while preferences report a locked state.
     */
    private void onPurchaseRefresh(Boolean result) {

        if (!SurePreferences.getInstance().isLocked()) {
            purchaseModel = SurePreferences.getInstance().getPlRes();
            // May be null, which updatePurchaseStatus treats as no available offer.
            PromotionResponse promotion = findXSellPromotion();
            updatePurchaseStatus(promotion);
        }
    }

    /**
     * Observer for the promotions LiveData; IN_PROGRESS and any other status reach the default
     * branch and change nothing.
     */
    private void onPromotionsResult(PromotionResult result) {
        switch (result.getStatus()) {
            case ERROR:
                Logger.debug(TAG, "Promotion retrieval error!! ");
                // A failed fetch hides the whole banner area.
                bannerLayout.setVisibility(View.GONE);
                break;
            case SUCCESS:
                List<PromotionResponse> promotions = result.getResponses();
                if (promotions != null && !promotions.isEmpty()) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    Logger.debug(TAG, "Promotions received! ");
                    mPagerAdapter = new PromotionPagerAdapter(getChildFragmentManager(), promotions);
                    mPager.setAdapter(mPagerAdapter);
                    mPager.startAutoScroll();

                    // A promotion qualifies only when its ctype is "XSellPersonalLoan" and its
                    // campaign id, xid, password and username are all non-empty; every qualifying
                    // one in the list is applied in turn, so the last one decides what the offer
                    // views end up showing.
                    if (!SurePreferences.getInstance().isLocked()) {
                        for (PromotionResponse promotion : promotions) {
                            if (promotion.ctype().contentEquals("XSellPersonalLoan")
                                    && !TextUtils.isEmpty(promotion.extra().campaignID())
                                    && !TextUtils.isEmpty(promotion.extra().xid())
                                    && !TextUtils.isEmpty(promotion.extra().password())
                                    && !TextUtils.isEmpty(promotion.extra().username())) {

                                plBanner.setVisibility(View.VISIBLE);
                                // With a known purchase state, updatePurchaseStatus picks the
                                // card; without one the offer card is shown directly.
                                if (purchaseModel != null && purchaseModel.purchaseState() != null) {
                                    updatePurchaseStatus(promotion);
                                } else {
                                    offerCard.setVisibility(View.VISIBLE);
                                    showPersonalLoanOffer(promotion);
                                }
                            } else {
                                Logger.warn(TAG, "No proper campaign data");
                            }
                        }
                    }
                } else {
                    // An empty or null list still refreshes the purchase status, with no
                    // promotion, before hiding the banner.
                    if (!SurePreferences.getInstance().isLocked()) {
                        if (purchaseModel != null && purchaseModel.purchaseState() != null) {
                            updatePurchaseStatus(null);
                        }
                    }
                    bannerLayout.setVisibility(View.GONE);
                }
                break;
            default:
                //Nothing to be done
                break;
        }
    }

    /**
     * loanCompleteImage is assigned only in bindViews, which runs only from bindLoanDetails with a
     * non-null model; before that the image load is skipped.
     */
    public final void loadDeviceImage(String deviceImage) {
        if (loanCompleteImage != null) {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.load(activity, loanCompleteImage, deviceImage);
        }
    }

    public final void bindClickListeners() {
        retryButton.setOnClickListener(this::onRetryClick);
        callSupportButton.setOnClickListener(this::onCallSupportClick);
    }

    /**
     * SureInfoActivity hosts get an error dialog; any other host is cast to MainActivity and shows
     * an error with retry.
     */
    public void navigateTo(ScreenEvent screenEvent, boolean isCreditScreen) {
        if (activity instanceof SureInfoActivity) {
            ((SureInfoActivity) activity).showErrorDialog(screenEvent, isCreditScreen);
        } else {
            ((MainActivity) activity).showErrorWithRetry(screenEvent, isCreditScreen);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The context is cast to MainActivity, so attaching to any other host throws
        // ClassCastException before super.onAttach runs.
        activity = (MainActivity) context;
        super.onAttach(context);
    }


    /**
     * The offered amount is parsed as a float and truncated to int, so "50000.75" becomes 50000 in
     * the pl_amount string. A missing or unparsable amount throws, is logged, and hides the
     * personal-loan banner.
     */
    public final void showPersonalLoanOffer(PromotionResponse promotion) {
        customerNameView.setText(deviceModel.deviceResponse().userName());

        try {
            String approvedAmount = getString(R.string.pl_amount,
                    (int) Float.parseFloat(promotion.extra().offeredloanamount()));
            approvedAmountView.setText(approvedAmount);
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage());
            plBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Emits true once after a two-second delay scheduled off the main thread and delivers it on
     * the main thread; each call replaces the stored subscription handle.
     */
    public final void scheduleRefresh() {
        pcSubscription = RxObservable.fromCallable(() -> true).delay(2L, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onPurchaseRefresh);
    }

    /**
     * With a purchase state, the offer card is hidden first and then either status views
     * (committed) or the offer (not committed, promotion given) are shown. Without a purchase
     * state, the offer card is hidden only when no promotion is given before the status views are
     * refreshed.
     */
    public final void updatePurchaseStatus(PromotionResponse promotion) {

        if (purchaseModel != null && purchaseModel.purchaseState() != null) {
            offerCard.setVisibility(View.GONE);
            plBanner.setVisibility(View.VISIBLE);

            // Committed means a state code from PURCHASE_COMMIT to PURCHASE_COMPLETED_DISB
            // inclusive, per isPurchaseCommitted.
            if (isPurchaseCommitted(purchaseModel)) {
                updateStatusViews();
            } else {
                if (promotion != null) {
                    referenceNoLabel.setVisibility(View.GONE);
                    offerCard.setVisibility(View.VISIBLE);
                    purchaseProgressCard.setVisibility(View.GONE);
                    showPersonalLoanOffer(promotion);
                } else {
                    // An uncommitted purchase with no offer is overwritten in preferences by one
                    // with an empty purchase id, and the field is cleared so later calls treat it
                    // as no purchase.
                    PurchaseModel tempPurchase = PurchaseModel.builder().purchaseId("").build();
                    SurePreferences.getInstance().savePurchase(tempPurchase);
                    purchaseModel = null;
                }
            }
        } else {
            if (promotion == null) {
                offerCard.setVisibility(View.GONE);
            }
            updateStatusViews();
        }
    }

    /**
     * findPersonalLoanIndex returns 0 for an open personal loan already stored locally, 1 for one
     * not stored, and -1 when none is found; that value and the purchase state choose which
     * progress view, retry text and flags apply.
     */
    public final void updateStatusViews() {

        int val;
        boolean isError = false;
        boolean isSuccess = false;
        val = findPersonalLoanIndex();
        if (val == -1)
            selectedLoanId = null;

        plBanner.setVisibility(View.VISIBLE);

        // Stored loan but no purchase record: the progress card is hidden.
        if (val == 0 && purchaseModel == null) {
            purchaseProgressCard.setVisibility(View.GONE);
            retryButton.setText(R.string.try_again);
        } else if (val == 0 && purchaseModel != null && purchaseModel.purchaseState() != null
                && PurchaseState.valueOf(purchaseModel.purchaseState()).getCode() >= PurchaseState.PURCHASE_COMMIT.getCode()
                && PurchaseState.valueOf(purchaseModel.purchaseState()).getCode() < PurchaseState.PURCHASE_COMPLETED_DISB.getCode()) {
            // Stored loan with a state code from PURCHASE_COMMIT up to but excluding
            // PURCHASE_COMPLETED_DISB counts as success; for example a state whose code equals
            // PURCHASE_COMMIT's lands here, while the disbursed state falls through to the last
            // branch and hides the card.
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.try_again);
            isSuccess = true;
        } else if (val == 1 && purchaseModel != null && purchaseModel.purchaseState() != null
                && PurchaseState.valueOf(purchaseModel.purchaseState()).getCode() >= PurchaseState.PURCHASE_COMMIT.getCode()) {
            // Loan not stored locally but purchase committed: error view, retry text left as it
            // was.
            purchaseProgressCard.setVisibility(View.VISIBLE);
            isError = true;
        } else if (val == 1) {
            // Loan not stored and no committed purchase: the retry button is relabelled for
            // mandate registration and call support is shown.
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.emandate_register);
            isError = true;
            callSupportButton.setVisibility(View.VISIBLE);
        } else {
            // No open personal loan but a committed purchase still shows the error view with the
            // try-again label.
            if (val == -1 && purchaseModel != null && purchaseModel.purchaseState() != null
                    && PurchaseState.valueOf(purchaseModel.purchaseState()).getCode() >= PurchaseState.PURCHASE_COMMIT.getCode()) {
                purchaseProgressCard.setVisibility(View.VISIBLE);
                retryButton.setText(R.string.try_again);
                isError = true;
            } else {
                purchaseProgressCard.setVisibility(View.GONE);
            }
        }

        // These views are looked up from rootView on each call rather than cached in fields.
        if (isError || isSuccess) {

            TextView nachReferenceNoView = rootView.findViewById(R.id.reference_no_view);
            TextView status = rootView.findViewById(R.id.pl_status_desc_view);
            TextView accountId = rootView.findViewById(R.id.bank_ac_no_label);
            TextView accountIdView = rootView.findViewById(R.id.bank_ac_no);
            TextView bankName = rootView.findViewById(R.id.bank_name_label);
            TextView bankNameView = rootView.findViewById(R.id.bank_name);
            TextView callSupportTxt = rootView.findViewById(R.id.call_support_suggestion);

            if (isSuccess) {
                callSupportTxt.setVisibility(View.VISIBLE);
                status.setText(R.string.you_will_receive_amount_in_24_hour);
                // The stored loans map is keyed by the loanId read in onResume; when it has no
                // entry the bank fields keep their previous visibility.
                DeviceHeaderModel loanDetails = SurePreferences.getInstance().getUserLoans().get(loanId);
                if (loanDetails != null) {
                    if (!TextUtils.isEmpty(loanDetails.deviceResponse().bankDetails().name())) {
                        bankName.setVisibility(View.VISIBLE);
                        bankNameView.setVisibility(View.VISIBLE);
                        bankNameView.setText(loanDetails.deviceResponse().bankDetails().name());
                    }
                    if (!TextUtils.isEmpty(loanDetails.deviceResponse().bankDetails().accountId())) {
                        accountId.setVisibility(View.VISIBLE);
                        accountIdView.setVisibility(View.VISIBLE);
                        accountIdView.setText(loanDetails.deviceResponse().bankDetails().accountId());
                    }
                }
                callSupportButton.setVisibility(View.VISIBLE);
            } else {
                // The error view hides the bank fields and shows nbfcId as the loan id only when
                // findPersonalLoanIndex recorded a non-empty one.
                accountId.setVisibility(View.GONE);
                accountIdView.setVisibility(View.GONE);
                bankName.setVisibility(View.GONE);
                bankNameView.setVisibility(View.GONE);

                status.setText(R.string.unable_to_get_your_details_please_try_again);
                if (!TextUtils.isEmpty(nbfcId)) {
                    referenceNoLabel.setVisibility(View.VISIBLE);
                    nachReferenceNoView.setVisibility(View.VISIBLE);
                    referenceNoLabel.setText(R.string.LOAN_ID);
                    nachReferenceNoView.setText(nbfcId);
                } else {
                    nachReferenceNoView.setVisibility(View.GONE);
                    referenceNoLabel.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        // The view model is scoped to this fragment and built through ViewModelFactory.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);

        // Must be non-null for onResume, which dereferences it.
        deviceModel = SurePreferences.getInstance().getLoanRegInfo();
    }

    /**
     * Does nothing for a null model; any exception while binding is logged and leaves the
     * remaining views with their earlier text.
     */
    public final void bindLoanDetails(DeviceHeaderModel deviceHeaderModel) {
        if (deviceHeaderModel != null) {
            try {
                // Views are looked up here because this runs from onResume, after onCreateView has
                // created the view.
                bindViews();

                nameView.setText(deviceHeaderModel.deviceResponse().userName());
                loanIdView.setText(deviceHeaderModel.deviceResponse().nbfcId());
                lenderView.setText(deviceHeaderModel.deviceResponse().nbfcName());
                Date wDate = SamsungSureUtils.parseIsoDate(deviceHeaderModel.deviceResponse().startDate());
                String dateString = new SimpleDateFormat("dd MMM yyyy").format(wDate);
                Logger.debug(TAG, "dateString: " + dateString);
                startDateView.setText(dateString);
                List<EmiSchedule> emiSchedule = SurePreferences.getInstance().getEmiSchedule();
                int noEmispaid = 0;
                int paidAmt = 0;
                // Paid count is total minus the entries left in the model's own schedule; for
                // example 12 total and 4 remaining gives 8, which is only logged.
                int totalemi = SamsungSureUtils.getTotalEmiCount(emiSchedule, deviceHeaderModel);
                int remEmi = deviceHeaderModel.deviceResponse().emiSchedule() != null ? deviceHeaderModel.deviceResponse().emiSchedule().size() : 0;
                noEmispaid = totalemi - remEmi;
                int emiAmt = 0;
                if (emiSchedule != null && !emiSchedule.isEmpty()) {
                    // The displayed EMI amount comes from the last entry of the schedule stored in
                    // preferences, or 0 when it is empty or null.
                    emiAmt = emiSchedule.get(emiSchedule.size() - 1).amount();
                }
                Logger.debug(TAG, "noEmispaid: " + deviceHeaderModel.deviceResponse().totalEMI() + " " + deviceHeaderModel.deviceResponse().remainingEMI() + " " + noEmispaid);
                paidAmt = SamsungSureUtils.sumPaidEmiAmount(emiSchedule);
                int totalAmount;
                // With no paid sum, the paid amount is estimated as EMI times total count, e.g.
                // 1500 × 12 = 18000.
                if (paidAmt == 0) {
                    totalAmount = emiAmt * totalemi;
                    paidAmt = totalAmount;
                }
                paidView.setText("₹ " + SamsungSureUtils.formatInt(paidAmt));
                // The amount shown is the sum of active EMIs, falling back to the paid amount when
                // that sum is 0.
                int remainingAmount = SamsungSureUtils.sumActiveEmiAmount(emiSchedule);
                if (remainingAmount != 0) {
                    totalAmount = remainingAmount;
                } else {
                    totalAmount = paidAmt;
                }
                amountView.setText("₹ " + SamsungSureUtils.formatInt(totalAmount));
                durationView.setText(totalemi + "");
                remainingView.setText(remEmi + "");
                emiView.setText("₹ " + SamsungSureUtils.formatInt(emiAmt));


                // Modes are joined with "/" and any mode containing the nach_txt text is shown as
                // the auto_debit_txt text, so two modes where only the first matches give
                // auto-debit text, "/", then the second mode.
                int paymentModes = deviceHeaderModel.deviceResponse().paymentModes().size();
                StringBuilder modes = new StringBuilder();
                for (int i = 0; i < paymentModes; i++) {
                    if (deviceHeaderModel.deviceResponse().paymentModes().get(i).contains(activity.getResources().getString(R.string.nach_txt))) {
                        modes.append(activity.getResources().getString(R.string.auto_debit_txt));
                    } else
                        modes.append(deviceHeaderModel.deviceResponse().paymentModes().get(i));
                    if (paymentModes > 1 && i < (paymentModes - 1)) {
                        modes.append("/");
                    }

                }
                paymentModeView.setText(modes.toString());
                statusView.setText(deviceHeaderModel.deviceResponse().nachStatus());
                // Bank name and account id are set only when non-null, otherwise the views keep
                // their previous text.
                if (deviceHeaderModel.deviceResponse().bankDetails().name() != null) {
                    bankView.setText(deviceHeaderModel.deviceResponse().bankDetails().name());
                }
                addressView.setText(deviceHeaderModel.deviceResponse().userAddress());
                if (deviceHeaderModel.deviceResponse().bankDetails().accountId() != null) {
                    accountView.setText(deviceHeaderModel.deviceResponse().bankDetails().accountId());
                }
                ownerView.setText("" + deviceHeaderModel.deviceResponse().userName());
                Date parsedDate = SamsungSureUtils.parseIsoDate(deviceHeaderModel.deviceResponse().startDate());
                String finalDateString = new SimpleDateFormat("dd MMM yyyy").format(parsedDate);
                Logger.debug(TAG, "dateString: " + finalDateString);
                purchasedView.setText(finalDateString);
                // The finance amount string is parsed as a float; a parse failure jumps to the
                // catch and skips the model name.
                priceView.setText("₹ " + SamsungSureUtils.formatFloat(Float.parseFloat(deviceHeaderModel.deviceResponse().financeAmount())));
                modelView.setText(deviceHeaderModel.deviceResponse().deviceName());

            } catch (Exception e) {
                Logger.warn(TAG, e.getMessage());
            }
        }

    }

    /**
     * Requires getView() to be non-null, so it can only run after onCreateView.
     */
    public final void bindViews() {
        nameView = getView().findViewById(R.id.tv_name);
        loanIdView = getView().findViewById(R.id.tv_loan_id);
        lenderView = getView().findViewById(R.id.tv_lender);
        paidView = getView().findViewById(R.id.tv_paid);
        startDateView = getView().findViewById(R.id.tv_start_date);
        amountView = getView().findViewById(R.id.tv_amount);
        durationView = getView().findViewById(R.id.tv_duration);
        remainingView = getView().findViewById(R.id.tv_remaining);
        emiView = getView().findViewById(R.id.tv_emi);
        paymentModeView = getView().findViewById(R.id.tv_payment_mode);
        statusView = getView().findViewById(R.id.tv_status);
        bankView = getView().findViewById(R.id.tv_bank);
        addressView = getView().findViewById(R.id.tv_address);
        accountView = getView().findViewById(R.id.tv_account);
        ownerView = getView().findViewById(R.id.tv_owner);
        purchasedView = getView().findViewById(R.id.tv_purchased);
        priceView = getView().findViewById(R.id.tv_price);
        loanCompleteImage = getView().findViewById(R.id.loancompletemodel);
        modelView = getView().findViewById(R.id.tv_model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds it.
        View view = inflater.inflate(R.layout.fragment_loan_completed, container, false);
        rootView = view;

        myToolbar = view.findViewById(R.id.toolbar_main);
        helpTxt = myToolbar.findViewById(R.id.helpTxt);
        helpLogo = myToolbar.findViewById(R.id.helpLogo);

        mPager = view.findViewById(R.id.home_banner);
        bannerLayout = view.findViewById(R.id.banner_layout);

        plBanner = view.findViewById(R.id.pl_notification_id);
        getNowButton = view.findViewById(R.id.get_now);
        offerCard = view.findViewById(R.id.pl_offer_cardview_id);
        customerNameView = view.findViewById(R.id.customer_name);
        approvedAmountView = view.findViewById(R.id.pl_approved_amt);

        helpLogo.setOnClickListener(this::onLogoClick);
        helpTxt.setOnClickListener(this::onHelpClick);

        transactionBtn = view.findViewById(R.id.transactionBtn);
        transactionBtn.setOnClickListener(this::onTransactionClick);
        getNowButton.setOnClickListener(this::openPersonalLoan);

        offerCard = view.findViewById(R.id.pl_offer_cardview_id);
        purchaseProgressCard = view.findViewById(R.id.pl_purchase_progress_id);
        retryButton = view.findViewById(R.id.retry_button);
        // The retry button is enabled on each view creation so a newly created view starts usable.
        retryButton.setEnabled(true);
        callSupportButton = view.findViewById(R.id.call_support);
        referenceNoLabel = view.findViewById(R.id.reference_no_label);

        // Must come after retryButton and callSupportButton are found, since it sets their
        // listeners.
        bindClickListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        // Null when onResume never ran.
        if (pcSubscription != null) {
            pcSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // loanId has to be set before observePromotions, which fetches with it; the loan details
        // are bound before the device image is loaded, because binding is what looks up the image
        // view.
        loanId = deviceModel.deviceResponse().loanid();
        scheduleRefresh();
        observePromotions();
        bindLoanDetails(deviceModel);
        loadDeviceImage(deviceModel.deviceResponse().deviceImage());
        super.onResume();
    }


    /**
     * A purchase that exists and is not yet disbursed, or has no state, reopens the personal loan
     * flow; otherwise registration is requested as "KG" when an enroll value is stored, else as
     * "Mobile".
     */
    public final void retryRegistration() {
        if (purchaseModel != null && (purchaseModel.purchaseState() == null || PurchaseState.valueOf(purchaseModel.purchaseState()).getCode() != PurchaseState.PURCHASE_COMPLETED_DISB.getCode())) {
            retryButton.setEnabled(true);
            startActivity(new Intent(activity, PersonalLoanActivity.class));
        } else {
            if (!TextUtils.isEmpty(SurePreferences.getInstance().getEnrollVal())) {
                requestRegistration("KG");
            } else {
                requestRegistration("Mobile");
            }
        }
    }

    /**
     * A fetch starts unless one is in progress; the observer is then registered only while the
     * LiveData has none, so it is not added twice.
     */
    public final void observePromotions() {
        PromotionResult promotionResult = viewModel.getPromotions().getValue();
        if (promotionResult == null || promotionResult.getStatus() != Resource.Status.IN_PROGRESS) {
            viewModel.fetchPromotions(loanId, false);
        }
        if (!viewModel.getPromotions().hasObservers()) {
            // Observing with the fragment as lifecycle owner ties delivery to its lifecycle, and
            // LiveData drops the observer when the fragment is destroyed.
            viewModel.getPromotions().observe(fragment, this::onPromotionsResult);
        }
    }

    /**
     * Offline, the retry button is re-enabled and the error screen is shown instead of fetching.
     */
    public void requestRegistration(String type) {
        if (SamsungSureUtils.checkNetworkState() < 0) {
            retryButton.setEnabled(true);
            navigateTo(new ErrorEvent(), false);
        } else {
            // Same pattern as observePromotions: fetch unless a request is already running, then
            // observe if nothing observes.
            LoanResult result = viewModel.getUser().getValue();
            if (result == null || result.getStatus() != Resource.Status.IN_PROGRESS) {
                viewModel.fetchUserDetails(type);
            }
            if (!viewModel.getUser().hasObservers()) {
                viewModel.getUser().observe(fragment, this::onRegisterResult);
            }
        }
    }

    /**
     * SUCCESS scans the registered loans: a personal loan already stored locally sets plLoan,
     * while the first personal loan not stored stops the scan. For example, stored id 5 followed
     * by unstored id 7 sets plLoan and shows no error, but a lone unstored personal loan stops at
     * once and the register error is shown.
     */
    private void onRegisterResult(LoanResult result) {
        boolean plLoan = false;
        switch (result.getStatus()) {
            case IN_PROGRESS:
                // Progress stays visible until an ERROR or SUCCESS result arrives.
                AnalyticsTracker2.showProgress(activity, true, R.string.urlload);
                break;

            case ERROR:
                retryButton.setEnabled(true);
                Logger.error(TAG, result.getError());
                AnalyticsTracker2.showProgress(activity, false, R.string.urlload);
                navigateTo(new MessageScreen("Register error"), false);
                break;

            case SUCCESS:
                AnalyticsTracker2.showProgress(activity, false, R.string.urlload);
                userHeader = SurePreferences.getInstance().getUserRegInfo();
                if (userHeader != null && userHeader.userModel() != null && userHeader.userModel().loans().size() > 0) {
                    List<Loans> localLoans = userHeader.userModel().loans();
                    int i = 0;
                    for (i = 0; i < localLoans.size(); i++) {
                        if (localLoans.get(i).ltype().equalsIgnoreCase("Personal")) {
                            if (!SurePreferences.getInstance().hasLoan(String.valueOf(localLoans.get(i).id()))) {
                                break;
                            } else {
                                Logger.warn(TAG, "PL Attach fail");
                                plLoan = true;
                            }
                        }
                    }
                }
                if (!plLoan) {
                    Logger.warn(TAG, "Parse error");
                    retryButton.setEnabled(true);
                    navigateTo(new MessageScreen("Register error"), false);
                }
                break;
        }
    }

    /**
     * Refreshes userHeader and takes the first personal loan that is not closed and whose id is
     * not in the fixed exclusion list, recording its id and nbfcId. It returns 0 (index never
     * changes) when that loan is stored locally, 1 when not, and -1 when no such loan exists or
     * there are no loans.
     */
    public int findPersonalLoanIndex() {
        int index = 0;
        userHeader = SurePreferences.getInstance().getUserRegInfo();
        if (userHeader != null && userHeader.userModel() != null && userHeader.userModel().loans().size() > 0) {
            List<Loans> localLoans = userHeader.userModel().loans();
            for (int i = 0; i < localLoans.size(); i++) {
                int id = localLoans.get(i).id();
                if (id != 1796 && id != 1891 && id != 1800 && id != 1799
                        && id != 1798 && id != 1797) {
                    if (localLoans.get(i).ltype().equalsIgnoreCase("Personal") && !localLoans.get(i).closed()) {
                        if (localLoans.get(i).id() != 1796) {
                            selectedLoanId = String.valueOf(localLoans.get(i).id());
                            nbfcId = localLoans.get(i).nbfcId();
                            if (SurePreferences.getInstance().hasLoan(selectedLoanId)) {
                                return index;
                            } else {
                                return 1;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Reads the stored promotion details, not the live LiveData value, and returns the first
     * promotion meeting the same XSellPersonalLoan checks used in onPromotionsResult, or null.
     */
    public final PromotionResponse findXSellPromotion() {
        PromotionModel promotionModel = SurePreferences.getInstance().getPromotionDetails();
        if (promotionModel != null && promotionModel.promotionDetails() != null && promotionModel.promotionDetails().size() > 0) {
            for (PromotionResponse response : promotionModel.promotionDetails()) {
                if (response.ctype().contentEquals("XSellPersonalLoan")
                        && !TextUtils.isEmpty(response.extra().campaignID())
                        && !TextUtils.isEmpty(response.extra().xid())
                        && !TextUtils.isEmpty(response.extra().password())
                        && !TextUtils.isEmpty(response.extra().username())) {
                    return response;
                }
            }
        }
        return null;
    }

    /**
     * Both bounds are inclusive, so the disbursed state counts as committed here though
     * updateStatusViews excludes it from its success range. Any exception while reading or
     * converting the state is logged and yields false.
     */
    public final boolean isPurchaseCommitted(PurchaseModel pm) {
        try {
            return pm.purchaseState() != null &&
                    PurchaseState.valueOf(pm.purchaseState()).getCode() >= PurchaseState.PURCHASE_COMMIT.getCode() &&
                    PurchaseState.valueOf(pm.purchaseState()).getCode() <= PurchaseState.PURCHASE_COMPLETED_DISB.getCode();
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Logo icon click
     *
     * @param view clicked view
     */
    private void onLogoClick(View view) {
        ((MainActivity) activity).openHelp();
    }

    /**
     * Help text click
     *
     * @param view clicked view
     */
    private void onHelpClick(View view) {
        ((MainActivity) activity).openHelp();
    }

    /**
     * Transaction button click
     */
    private void onTransactionClick(View view) {
        ((MainActivity) activity).showMultiLoanFragment(deviceModel.deviceResponse().loanid(), false);
    }
}
