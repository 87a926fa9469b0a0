/*
 * Shows the account screen for a financed device: a payment summary, a month-by-month EMI timeline
 * with a stacked "flower" column beside it, charge notices, an e-mandate prompt, addon cards,
 * promotion banners and personal-loan offer and status cards. Stored values from SurePreferences
 * are drawn right away, and AccountViewModel fetches (loan details, promotions, user details)
 * report back through observers registered on this fragment. onCreateView binds views and builds
 * the timeline from the stored schedule; onResume then re-reads the stored loan header, starts
 * fetches and a delayed promotion refresh, and redraws the details. buildEmiLayout, styleMonth and
 * updateFlowerLayout share dash sizes, a month height and a pending count held in fields, so the
 * timeline must be built before it is restyled or its flowers are resized.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import com.samsung.android.samsungsure.domain.model.AddonDetails;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.presentation.imageloader.AutoScrollViewPager;
import com.samsung.android.samsungsure.presentation.view.Activity.EMandateRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PersonalLoanActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * View references and computed layout sizes are public fields. Most are assigned in onCreateView,
 * bindViews or buildEmiLayout, so the methods that read them assume the view already exists.
 */
public class CreditRemainingFragment extends Fragment {
    public String TAG = "CreditRemainingFragment";

    /**
     * Ordinals 0 to 11 are used by monthName as zero-based month numbers, so the constants must
     * stay in calendar order.
     */
    public enum Month {
        JAN,FEB,MAR,APR,MAY,JUN,JUL,AUG,SEP,OCT,NOV,DEC
    }

    /**
     * Set in onAttach and used as the context for colours, toasts and intents, and as the target
     * of MainActivity casts.
     */
    public Activity activity;
    /**
     * Created in onCreate; its loan-detail, promotion and user observables feed onDeviceResult,
     * onPromotionsResult and onUserLoansResult.
     */
    public AccountViewModel viewModel;
    /**
     * Always this fragment. It is passed as the lifecycle owner when observers are registered and
     * to resetObservables in onDetach.
     */
    public CreditRemainingFragment owner;
    /**
     * Current loan header. It is replaced from preferences in onResume and by each successful
     * loan-detail fetch, and the rendering and click handlers read its deviceResponse.
     */
    public DeviceHeaderModel deviceHeader;
    public UserHeaderModel userHeader;
    /**
     * Stored purchase record. Null means there is no purchase; its purchaseState string is parsed
     * with PurchaseState.valueOf in several checks.
     */
    public PurchaseModel purchase;
    /**
     * Set in onResume to the negation of MainActivity.getSimState(); decides whether
     * updateSimFoundFragment shows a SIM registration child fragment.
     */
    public boolean simFoundEnabled;
    public ScrollView scrollView = null;
    public AutoScrollViewPager bannerPager;
    public PagerAdapter bannerAdapter;


    public Toolbar toolbar;
    public RelativeLayout simFoundLayout;
    public ImageView deviceImage;
    public Button payButton, detailsButton, retryButton, callSupportButton;
    public TextView referenceNoLabel;
    public View rootView;
    public LinearLayout innerMonthLayout;
    public LinearLayout outerLayout,innerFlowerLayout;
    /**
     * Pixel sizes read from dimension resources in buildEmiLayout and applied by styleMonth. They
     * stay 0 until the timeline has been built once.
     */
    public float defaultEmiMonthDashWidth;
    public float defaultEmiDashHeight;
    public float boundaryEmiDashHeight;
    public float pendingEmiMonthDashWidth;
    public float surroundingEmiMonthDashWidth;
    /**
     * Height in dp of the most recently built month container. updateFlowerLayout multiplies it by
     * the pending count to size the flower column.
     */
    public float monthHeightBase;
    /**
     * Raw lists kept in step: entry i is the label and dash of schedule month i, in schedule order
     * even though the month views are inserted in reverse. They are cleared in bindViews and on
     * every timeline rebuild, and the in-place update path indexes them by month.
     */
    public ArrayList monthTextViews = new ArrayList();
    public ArrayList monthDashViews = new ArrayList();

    /**
     * Year labels at the two ends of the timeline, found in buildEmiLayout on a rebuild and
     * restyled by styleMonth for the first, last and due months.
     */
    public TextView emiYearStartText,emiYearEndText;
    public RelativeLayout toolbarLayout;
    public CardView offerCard,purchaseProgressCard,tabletSetupCard;

    /**
     * Handle of the delayed refresh started in startDeviceRefresh; each call replaces it, and
     * onDestroy disposes the current one.
     */
    public RxSubscription refreshSubscription;
    /**
     * Due-month index computed by buildEmiLayout: total months minus EMIs still scheduled, minus
     * overdue months when charges are outstanding. populateAddons reads it to choose the GFE
     * message, so it stays 0 when no timeline was built.
     */
    public int pendingEmiCount = 0;

    /**
     * Filled by findPersonalLoanIndex from the first open loan of type Personal;
     * personalLoanNbfcId is later shown as the reference number.
     */
    public String personalLoanId, personalLoanNbfcId, loanId;

    public TextView daysRemainingText, timeRemainingLabel, paidText, daysLabel;
    public TextView loanIdText, remainingText, ownerText, purchasedText;
    public TextView priceText, autoDebitText, dueAmountText, buyBackLabel;
    public TextView versionName;

    public CardView emandateStatusCard;
    public Button emandateConfirmButton, emandateCancelButton;
    public LinearLayout flowerLayout, flowerContainer;
    public FrameLayout flowerFrame;
    /**
     * Sizes in dp measured in buildEmiLayout; updateFlowerLayout combines them with
     * monthHeightBase to size each flower container.
     */
    public float emiDateTopMargin;
    public float emiDateHeight, flowerLayoutHeight, flowerHeight, flowerBottomOffset;

    public RelativeLayout chargeIndicatorLayout;
    public TextView chargeIndicatorText, remainingChargesLabel, remainingChargesValue;
    public ImageView chargeInfoIcon;
    /**
     * Last charge-details dialog opened from the info icon or the remaining-charges value;
     * onDestroy dismisses it if it is still showing.
     */
    public AlertDialog infoDialog;
    /**
     * The container given to onCreateView. It is used as the parent when inflating child layouts
     * so their layout params resolve, and the inflated views are never attached to it.
     */
    public ViewGroup rootGroup;

    /**
     * Inflated by setting it visible when an INSURANCE addon is present; its claim views are
     * looked up in rootView afterwards.
     */
    public ViewStub carePlusStub;
    public TextView carePlusInsuranceId;
    public Button carePlusClaimButton;

    public TextView gfeMessageText, buyBackValue;
    public LinearLayout progressSpinLayout;
    public ImageView refreshImage;
    public ProgressBar refreshSpinner;
    public Button knowButton,getNowButton;

    public TextView customerNameText, plApprovedAmountText;
    public FrameLayout plNotificationLayout;
    public CardView gfeCard;
    public View bannerLayout;

    @Override
    public void onAttach(Context context)
    {
        // The cast fails unless the host is MainActivity, which the many later casts of activity
        // also require. It is assigned before super.onAttach so the field is set before any other
        // callback runs.
        activity = (MainActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so lambdas and observer registrations can pass this fragment as the
        // lifecycle owner.
        owner = this;
        // Without a stored registration the screen cannot render: help is opened when the host
        // allows it, the activity finishes, and onCreateView and onResume both return early on the
        // null header.
        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();

        if(deviceHeader == null)
        {
            if(activity instanceof MainActivity)
                ((MainActivity) activity).openHelp();
            activity.finish();
            return;
        }

        // This is read immediately after the null branch above, which returns after finish().
        loanId = deviceHeader.deviceResponse().loanid();

        ViewModelFactory factory = new ViewModelFactory();
        // The view model is scoped to this fragment, so its observable results persist for the
        // fragment's lifetime and are shared by every fetch method here.
        viewModel = ViewModelProviders.of(this, factory).get(AccountViewModel.class);
        AnalyticsTracker2.reset(activity);

        // getArguments() must be non-null here; an absent "contract" key reads as false. When
        // true, leftover files are cleaned up and the activity's contract-signed flag is cleared.
        boolean fromContract = getArguments().getBoolean("contract");
        Logger.debug(TAG, fromContract + " contract");
        if(fromContract)
        {
            SamsungSureUtils.cleanupFiles(true);
            ((MainActivity)activity).setContractSigned(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a registration onCreate has already finished the activity: no view is made.
        if (deviceHeader == null) return null;

        // Every view is looked up before bindClickListeners runs, because it dereferences each
        // button and layout it wires, setupTabletButton included.
        rootView = inflater.inflate(R.layout.fragment_credit_remaining, container, false);
        toolbar = rootView.findViewById(R.id.toolbar_main);
        scrollView = (ScrollView)rootView.findViewById(R.id.credit_scrollView);
        payButton = rootView.findViewById(R.id.paybutton);
        detailsButton = rootView.findViewById(R.id.detailsbutton);
        simFoundLayout = rootView.findViewById(R.id.sim_found_layout);
        deviceImage = rootView.findViewById(R.id.deviceimage);
        versionName = rootView.findViewById(R.id.tv_model);

        lastUpdatedTimeView = rootView.findViewById(R.id.lastUpdatedTimeView);
        refreshImage = rootView.findViewById(R.id.refresh_image);
        refreshSpinner = rootView.findViewById(R.id.refresh_spinner);

        progressSpinLayout = rootView.findViewById(R.id.progress_spin_layout);

        // Hidden until updateSimFoundFragment decides in onResume whether a SIM registration
        // fragment belongs there.
        simFoundLayout.setVisibility(View.GONE);

        toolbarLayout = toolbar.findViewById(R.id.toolBarRelLayout);

        emandateStatusCard = rootView.findViewById(R.id.emandate_registration_status_card);
        emandateConfirmButton = rootView.findViewById(R.id.emandate_register_confirm_button);
        emandateCancelButton = rootView.findViewById(R.id.emandate_cancel_button);

        carePlusStub = rootView.findViewById(R.id.care_plus_card_view);

        gfeCard = rootView.findViewById(R.id.gfecardview);

        bannerPager = rootView.findViewById(R.id.home_banner);
        bannerLayout = rootView.findViewById(R.id.banner_layout);

        buyBackLabel = rootView.findViewById(R.id.galaxy_for_ever_buy_back_status_label);
        buyBackValue = rootView.findViewById(R.id.galaxy_for_ever_buy_back_status_value);
        chargeIndicatorLayout = rootView.findViewById(R.id.charge_indicator_layout);
        chargeIndicatorText = rootView.findViewById(R.id.charge_indicator_text);
        chargeInfoIcon = rootView.findViewById(R.id.charge_indicator_info_icon);
        remainingChargesLabel = rootView.findViewById(R.id.remaining_charges_label);
        remainingChargesValue = rootView.findViewById(R.id.remaining_charges_value);
        customerNameText = rootView.findViewById(R.id.customer_name);
        plApprovedAmountText = rootView.findViewById(R.id.pl_approved_amt);
        plNotificationLayout = rootView.findViewById(R.id.pl_notification_id);
        getNowButton = rootView.findViewById(R.id.get_now);

        offerCard = rootView.findViewById(R.id.pl_offer_cardview_id);
        purchaseProgressCard = rootView.findViewById(R.id.pl_purchase_progress_id);
        retryButton = rootView.findViewById(R.id.retry_button);
        // onRetryClick disables this button, so a freshly created view starts with it enabled
        // again.
        retryButton.setEnabled(true);
        callSupportButton = rootView.findViewById(R.id.call_support);
        referenceNoLabel = rootView.findViewById(R.id.reference_no_label);

        emptyScheduleText = rootView.findViewById(R.id.empty_schedule);

        tabletSetupCard = rootView.findViewById(R.id.tablet_set_up_id);
        setupTabletButton = rootView.findViewById(R.id.setup_tablet_button);

        dueAmountText = rootView.findViewById(R.id.tv_due_amount);

        // Stored so later inflations (wearable cards, month and flower layouts) can use the same
        // parent for layout params.
        rootGroup = container;

        bindClickListeners();

        // Builds the EMI timeline from the stored schedule and sets the pendingEmiCount field as a
        // side effect.
        bindViews(inflater, container);

        // The image is loaded from the URL in the stored loan header.
        loadDeviceImage(deviceHeader.deviceResponse().deviceImage());

        // Runs after bindViews because the GFE message depends on pendingEmiCount. Each call
        // appends one wearable card per wearable addon, so it runs once per created view.
        populateAddons();

        return rootView;
    }

    public TextView emptyScheduleText;

    /**
     * Re-finds the summary text views and timeline containers, then draws the timeline or shows
     * the empty-schedule text. Clearing both lists first keeps them aligned with the month views
     * about to be built.
     */
    public final void bindViews(LayoutInflater inflater, ViewGroup container){
        monthTextViews.clear();
        monthDashViews.clear();
        daysLabel = rootView.findViewById(R.id.tv_days_remaining_label);
        daysRemainingText = rootView.findViewById(R.id.tv_days_remaining);
        timeRemainingLabel = rootView.findViewById(R.id.tv_time_remaining_label);
        paidText = rootView.findViewById(R.id.tv_paid);
        loanIdText = rootView.findViewById(R.id.tv_loan_id);
        remainingText = rootView.findViewById(R.id.tv_remaining);
        ownerText = rootView.findViewById(R.id.tv_owner);
        purchasedText = rootView.findViewById(R.id.tv_purchased);
        priceText = rootView.findViewById(R.id.tv_price);
        autoDebitText = rootView.findViewById(R.id.tv_auto_debit);
        innerMonthLayout = rootView.findViewById(R.id.inner_month_layout);
        innerFlowerLayout = rootView.findViewById(R.id.inner_flower_layout);
        outerLayout = rootView.findViewById(R.id.outer_layout);

        // The stored schedule, not the one inside deviceHeader, decides whether a timeline is
        // drawn; a null or empty list shows emptyScheduleText instead.
        List<EmiSchedule> emiSchedule =  SurePreferences.getInstance().getEmiSchedule();
        if(emiSchedule != null && emiSchedule.size() > 0)
        {
            // buildEmiLayout also fills the month lists, the dash sizes and pendingEmiCount that
            // later updates depend on.
            emptyScheduleText.setVisibility(View.GONE);
            // Build EMI Month layout
            buildEmiLayout(inflater, container, emiSchedule);
        }
        else
            emptyScheduleText.setVisibility(View.VISIBLE);
    }
    /**
     * Walks the addons in the stored loan header and, by addon type, fills the GFE card, the
     * insurance card or a new wearable card. Types that match none of the branches are ignored.
     */
    public final void populateAddons() {
        List<AddonDetails> addons = deviceHeader.deviceResponse().addonDetails();

        if(addons != null && !addons.isEmpty())
        {
            for(int i=0;i<addons.size(); i++)
            {
                // The GFE card is shown first and may be hidden again below, depending on how far
                // the schedule has progressed.
                if(TextUtils.equals(addons.get(i).AddonType(), "GALAXYFOREVER")) {

                    gfeCard.setVisibility(View.VISIBLE);

                    knowButton = rootView.findViewById(R.id.knowbutton);

                    gfeMessageText = rootView.findViewById(R.id.gfemsg);

                    // The message follows the due-month index: 9 or 10 shows the return-before
                    // text. 11, or a buy-back date already passed, shows the return-after text
                    // with an EMI amount. Any other value hides the card, for example 5 with a
                    // future buy-back date.
                    if(pendingEmiCount > 8 && pendingEmiCount < 11) {
                        gfeMessageText.setText(R.string.gfe_return_before);
                    }
                    else if (pendingEmiCount == 11 || SamsungSureUtils.getValidityTime(deviceHeader.headertime(), addons.get(i).BuyBackDate()).remainingMillis < 0) {
                        // The amount placed in the message is computed from the stored EMI
                        // schedule by getGfeEmiAmount and formatted with the default locale.
                        gfeMessageText.setText(String.format(Locale.getDefault(), activity.getResources().getString(R.string.gfe_return_after), SamsungSureUtils.getGfeEmiAmount(SurePreferences.getInstance().getEmiSchedule())));
                    }
                    else
                        gfeCard.setVisibility(View.GONE);

                    // The listener is attached even when the card was hidden just above.
                    if(knowButton != null) {
                        knowButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty or missing link makes the tap do nothing, and the
                                // button stays enabled.
                                String galaxyAIUrl = SurePreferences.getInstance().getGalaxyForeverUrl();
                                if (TextUtils.isEmpty(galaxyAIUrl))
                                    return;

                                // The button is disabled while the link is handled and re-enabled
                                // on the offline path and again in onResume.
                                knowButton.setEnabled(false);
                                // A negative network state counts as offline: the error screen is
                                // shown and the button is re-enabled so the user can tap again.
                                if (SamsungSureUtils.checkNetworkState() < 0) {
                                    ((MainActivity) activity).showErrorWithRetry(new ErrorEvent(), false);
                                    knowButton.setEnabled(true);
                                    return;
                                }

                                // The link opens in a fixed browser package first; if that package
                                // has no matching activity, the same intent is sent again with no
                                // package so any installed handler can take it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((galaxyAIUrl)));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setPackage("com.android.chrome");
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    Logger.debug(TAG, "Google Chrome is not installed in device");
                                    intent.setPackage(null);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    // The buy-back status is shown for every GFE addon, even when the card above
                    // was hidden.
                    buyBackLabel.setVisibility(View.VISIBLE);
                    buyBackValue.setVisibility(View.VISIBLE);

                    SamsungSureUtils.ValidityTime validityTime = SamsungSureUtils.getValidityTime(deviceHeader.headertime(), addons.get(i).BuyBackDate());

                    // A null validity or a negative remainder gives the expired text, with the
                    // expiry date appended only in the negative case; otherwise the validity text
                    // is followed by the expiry date.
                    String expiryMessage = (validityTime == null) ? getString(R.string.galaxy_forever_buy_back_status_expired) :
                            (validityTime.remainingMillis < 0 ? getString(R.string.galaxy_forever_buy_back_status_expired) + " " + validityTime.expiryDate :
                                    getString(R.string.galaxy_forever_buy_back_status_validity) + " " + validityTime.expiryDate);

                    buyBackValue.setText(expiryMessage);
                }
                else if(TextUtils.equals(addons.get(i).AddonType(), "INSURANCE"))
                {
                    // Making the ViewStub visible inflates its layout, so the policy id and claim
                    // button can only be found in rootView after this call.
                    carePlusStub.setVisibility(View.VISIBLE);

                    carePlusInsuranceId = rootView.findViewById(R.id.care_plus_insurance_id_value);
                    // The policy id is written only when present, so the layout's default text
                    // stays otherwise.
                    if(addons.get(i).PolicyId() != null)
                        carePlusInsuranceId.setText(addons.get(i).PolicyId());
                    carePlusClaimButton = rootView.findViewById(R.id.care_plus_insurance_claim_button);
                    // The claim button works only when MainActivity reports a SIM state; otherwise
                    // it is removed from the layout.
                    if(((MainActivity)activity).getSimState())
                        carePlusClaimButton.setOnClickListener(view -> openLoginPage(view));
                    else
                        carePlusClaimButton.setVisibility(View.GONE);
                }
                else if (TextUtils.equals(addons.get(i).AddonType(), "Buds") || TextUtils.equals(addons.get(i).AddonType(), "Watch")) {

                    // Each wearable addon gets its own inflated card, filled from that addon and
                    // appended to the device details section.
                    RelativeLayout wearableDetailsView = (RelativeLayout) getLayoutInflater().inflate(R.layout.wearable_details_layout, rootGroup, false);

                    // The name is set only when non-empty; loan amount and price are always
                    // written, formatted and prefixed with the rupee sign.
                    if (!TextUtils.isEmpty(addons.get(i).Name()))
                        ((TextView) wearableDetailsView.findViewById(R.id.wearable_model_name_value)).setText(addons.get(i).Name());

                    ((TextView) wearableDetailsView.findViewById(R.id.wearable_loan_amount_value)).setText("₹ " + SamsungSureUtils.formatInt(addons.get(i).loanAmount()));

                    ((TextView) wearableDetailsView.findViewById(R.id.wearable_price_value)).setText("₹ " + SamsungSureUtils.formatInt(addons.get(i).price()));

                    // An image is loaded only when the addon has a URL; otherwise the layout's
                    // default image stays.
                    if (!TextUtils.isEmpty(addons.get(i).url())) {
                        ImageView wearableImage = wearableDetailsView.findViewById(R.id.wearable_image);
                        ImageLoader imageLoader = new ImageLoader();
                        imageLoader.load(activity, wearableImage, addons.get(i).url());
                    }

                    // Appended at the end of the section, so cards appear in the order the addons
                    // are listed.
                    LinearLayout deviceAndAddonLayout = rootView.findViewById(R.id.device_details_section);
                    deviceAndAddonLayout.addView(wearableDetailsView);
                }

            }
        }
    }

    /**
     * Handler for the insurance claim button. It disables the button while the login page opens;
     * onResume re-enables it when the user returns.
     */
    private void openLoginPage(View view) {
        carePlusClaimButton.setEnabled(false);

        // Offline is signalled by a negative network state; the error is shown and the button
        // enabled again so the tap can be retried.
        if (SamsungSureUtils.checkNetworkState() < 0) {
            ((MainActivity)activity).showErrorWithRetry(new ErrorEvent(), false);
            carePlusClaimButton.setEnabled(true);
            return;
        }

        // Same browser-first launch as the GFE link: a fixed package is tried, then any handler if
        // that package has no activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(("https://samsung.servify.tech/login")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Logger.debug(TAG, "Google Chrome is not installed in device");
            intent.setPackage(null);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        // Cleanup on destroy: the tracker is reset, the delayed refresh is disposed so
        // onPromotionRefresh cannot run on a destroyed fragment, and an open charge dialog is
        // dismissed and dropped.
        AnalyticsTracker2.reset(activity);

        if(refreshSubscription != null)
            refreshSubscription.dispose();

        if(infoDialog != null && infoDialog.isShowing())
        {
            infoDialog.dismiss();
            infoDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {

        // viewModel is null when onCreate finished the activity early; otherwise the observables
        // registered with this fragment as owner are reset.
        if(viewModel != null)
            viewModel.resetObservables(owner);

        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public TextView lastUpdatedTimeView;
    @Override
    public void onResume() {
        Logger.info(TAG, "onResume: ");

        super.onResume();

        // The loan header is re-read on resume because other screens may have replaced it in
        // preferences while this one was paused. Without one there is nothing to show or refresh.
        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();
        // Returning here also skips the fetches and redraws below.
        if (deviceHeader == null) return;

        // Started on every resume; about two seconds later it re-evaluates the purchase and
        // cross-sell state.
        startDeviceRefresh();

        loanId = deviceHeader.deviceResponse().loanid();

        // simFoundEnabled must be set before updateSimFoundFragment reads it a few lines below.
        simFoundEnabled = !((MainActivity)activity).getSimState();
        // The purchase record is re-read so observePromotions results and updatePurchaseState use
        // the latest stored state.
        purchase = SurePreferences.getInstance().getPlRes();

        observePromotions();

        // Redraws the summary and timeline from the stored header before any fetch result arrives.
        updateDeviceDetails(deviceHeader);
        updateSimFoundFragment();

        // Listeners are bound again on each resume; setting a listener replaces the previous one,
        // so they never stack.
        bindClickListeners();

        // Buttons disabled when a link or screen was opened are enabled again on return.
        if(carePlusClaimButton != null)
            carePlusClaimButton.setEnabled(true);

        if(knowButton != null)
            knowButton.setEnabled(true);

        // Posted so the scroll runs after pending layout passes; scrolling before layout would not
        // reach the top of newly sized content.
        if(scrollView != null)
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
    }

    /**
     * Emits one true value after two seconds, works on the IO scheduler and delivers on the main
     * thread to onPromotionRefresh.
     */
    public final void startDeviceRefresh() {
        refreshSubscription = AsyncRunner.fromCallable(() -> {
            return true;
        }).delay(2L, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe((refresh) -> onPromotionRefresh(refresh));
    }

    /**
     * Decides between the personal-loan status card and the cross-sell offer. Without a purchase
     * state, the offer card is hidden only when no promotion was given, then loan status is drawn.
     * With a state, an in-progress purchase shows status; a finished one shows the offer if a
     * promotion exists, or else clears the stored purchase.
     */
    public final void updatePurchaseState(PromotionResponse xsellPromo){
        if(purchase == null || purchase.purchaseState() == null) {
            if (xsellPromo == null)
                offerCard.setVisibility(View.GONE);

            updatePersonalLoanStatus();
        }
        else
        {
            Logger.info(TAG, "Purchase state " + purchase.purchaseState());
            // Any purchase state hides the offer card first; the branches below may show it again.
            offerCard.setVisibility(View.GONE);
            plNotificationLayout.setVisibility(View.VISIBLE);
            // States between commit and completed disbursal are treated as still running and show
            // the loan status card.
            if (isPurchaseInProgress(purchase)) {
                updatePersonalLoanStatus();
            } else {
                if(xsellPromo != null)
                {
                    referenceNoLabel.setVisibility(View.GONE);

                    offerCard.setVisibility(View.VISIBLE);
                    purchaseProgressCard.setVisibility(View.GONE);

                    showXSellOffer(xsellPromo);
                }
                else
                {
                    // With no offer to show, a purchase with an empty id is saved and the field
                    // cleared, so later checks take the no-purchase branches.
                    PurchaseModel model = PurchaseModel.builder().purchaseId("").build();
                    SurePreferences.getInstance().savePurchase(model);
                    purchase = null;
                }
            }
        }
    }

    /**
     * True only when the state name parses to a PurchaseState whose code lies between
     * PURCHASE_COMMIT and PURCHASE_COMPLETED_DISB, both ends included. An unknown name makes
     * valueOf throw; the exception is logged and false is returned, as it is for a null state.
     */
    public final boolean isPurchaseInProgress(PurchaseModel purchase){
        try {
            if (purchase.purchaseState() != null &&
                    PurchaseState.valueOf(purchase.purchaseState()).code() >= PurchaseState.PURCHASE_COMMIT.code() &&
                    PurchaseState.valueOf(purchase.purchaseState()).code() <= PurchaseState.PURCHASE_COMPLETED_DISB.code()) {
                return true;
            }
        }
        catch (Exception e){
            Logger.info(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Returns the first stored promotion of ctype "XSellPersonalLoan" whose extra carries a
     * non-empty campaign id, xid, password and username, or null when the list is missing, empty
     * or has no such entry.
     */
    public final PromotionResponse findXSellPromotion(){

        PromotionModel plPromotion = SurePreferences.getInstance().getPromotionDetails();

        if(plPromotion != null && plPromotion.promotionDetails() != null && plPromotion.promotionDetails().size() > 0)
            for ( PromotionResponse promo : plPromotion.promotionDetails()) {
                // All four extra fields must be non-empty; a promotion missing any of them is
                // skipped and the search continues.
                if(promo.ctype().contentEquals("XSellPersonalLoan")
                        && ! TextUtils.isEmpty(promo.extra().campaignID())
                        && ! TextUtils.isEmpty(promo.extra().xid())
                        && ! TextUtils.isEmpty(promo.extra().password())
                        && ! TextUtils.isEmpty(promo.extra().username()))
                    return promo;
            }
        return null;
    }

    /**
     * Draws the personal-loan progress card from findPersonalLoanIndex and the purchase state.
     * showDetails makes the detail rows be filled, and bankInfo chooses bank rows over the
     * reference-number rows.
     */
    public final void updatePersonalLoanStatus() {
        boolean showDetails = false;
        boolean bankInfo = false;

        // 1 means an open personal loan not yet stored locally, 0 means one already stored, and -1
        // means none.
        int loan = findPersonalLoanIndex();

        if(loan == -1)
            personalLoanId = null;

        plNotificationLayout.setVisibility(View.VISIBLE);
        callSupportButton = rootView.findViewById(R.id.call_support);

        // A stored loan with no purchase hides the progress card and only resets the retry text.
        if(loan == 0 && purchase == null) {

            purchaseProgressCard.setVisibility(View.GONE);
            retryButton.setText(R.string.try_again);
        }
        else if(loan == 0 && (purchase != null && purchase.purchaseState() != null &&
                PurchaseState.valueOf(purchase.purchaseState()).code() >= PurchaseState.PURCHASE_COMMIT.code() &&
                PurchaseState.valueOf(purchase.purchaseState()).code() < PurchaseState.PURCHASE_COMPLETED_DISB.code())) {

            // A stored loan whose purchase is between commit and completed disbursal, the end
            // excluded, shows the bank details and the 24-hour message.
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.try_again);
            showDetails = true;
            bankInfo = true;
        }
        else if(loan == 1 && (purchase != null && purchase.purchaseState() != null &&
                PurchaseState.valueOf(purchase.purchaseState()).code() >= PurchaseState.PURCHASE_COMMIT.code())) {

            // An unstored loan with a committed or later purchase shows the card with reference
            // details, keeping the retry text as it is.
            purchaseProgressCard.setVisibility(View.VISIBLE);
            showDetails = true;
        }
        else if(loan == 1) {

            // An unstored loan without such a purchase turns the retry button into the e-mandate
            // register action and shows call support.
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.emandate_register);

            callSupportButton.setVisibility(View.VISIBLE);

            showDetails = true;
        }
        else if(loan == -1 && purchase != null && purchase.purchaseState() != null &&
                PurchaseState.valueOf(purchase.purchaseState()).code() >= PurchaseState.PURCHASE_COMMIT.code()) {

            // Even without an open loan, a committed or later purchase still shows the card with
            // reference details.
            purchaseProgressCard.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.try_again);
            showDetails = true;
        }
        else {
            // All remaining combinations hide the card, for example loan 0 with a purchase in a
            // state below commit.
            purchaseProgressCard.setVisibility(View.GONE);
        }

        if(showDetails)
        {
            TextView referenceNoView = rootView.findViewById(R.id.reference_no_view);
            TextView purchaseStatusView = rootView.findViewById(R.id.pl_status_desc_view);

            TextView accountNoLabel = rootView.findViewById(R.id.bank_ac_no_label);
            TextView bankAccountNoView = rootView.findViewById(R.id.bank_ac_no);

            TextView bankNameLabel = rootView.findViewById(R.id.bank_name_label);
            TextView bankNameView = rootView.findViewById(R.id.bank_name);
            TextView callSupportSuggestion = rootView.findViewById(R.id.call_support_suggestion);

            // The bank branch reads the stored loan for loanId from the user-loans map and shows
            // bank name and account rows only when those values are non-empty.
            if(bankInfo)
            {
                callSupportSuggestion.setVisibility(View.VISIBLE);
                purchaseStatusView.setText(R.string.you_will_receive_amount_in_24_hour);

                // The map lookup uses the device loan id, not personalLoanId.
                DeviceHeaderModel deviceData = (DeviceHeaderModel) SurePreferences.getInstance().getUserLoans().get(loanId);

                if(deviceData != null) {

                    if (!TextUtils.isEmpty(deviceData.deviceResponse().bankDetails().name())) {
                        bankNameLabel.setVisibility(View.VISIBLE);
                        bankNameView.setVisibility(View.VISIBLE);

                        bankNameView.setText(deviceData.deviceResponse().bankDetails().name());
                    }

                    if (!TextUtils.isEmpty(deviceData.deviceResponse().bankDetails().accountId())) {
                        accountNoLabel.setVisibility(View.VISIBLE);
                        bankAccountNoView.setVisibility(View.VISIBLE);

                        bankAccountNoView.setText(deviceData.deviceResponse().bankDetails().accountId());
                    }
                }
                callSupportButton.setVisibility(View.VISIBLE);
            }
            else
            {
                accountNoLabel.setVisibility(View.GONE);
                bankAccountNoView.setVisibility(View.GONE);

                bankNameLabel.setVisibility(View.GONE);
                bankNameView.setVisibility(View.GONE);

                purchaseStatusView.setText(R.string.unable_to_get_your_details_please_try_again);

                // The reference rows appear only when a reference id was found; otherwise both the
                // label and its value are hidden.
                if(!TextUtils.isEmpty(personalLoanNbfcId))
                {
                    referenceNoLabel.setVisibility(View.VISIBLE);
                    referenceNoView.setVisibility(View.VISIBLE);

                    referenceNoLabel.setText(R.string.LOAN_ID);
                    referenceNoView.setText(personalLoanNbfcId);
                }
                else {
                    referenceNoView.setVisibility(View.GONE);
                    referenceNoLabel.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Scans the stored user's loans for the first open loan of type Personal, compared
     * case-insensitively, and records its ids in personalLoanId and personalLoanNbfcId as a side
     * effect. Later open personal loans are never reached.
     */
    public int findPersonalLoanIndex(){

        userHeader = SurePreferences.getInstance().getUserRegInfo();

        // A missing user, model or empty loan list gives -1 without touching the id fields.
        if(userHeader != null && userHeader.userModel() != null && userHeader.userModel().loans().size() >  0)
        {
            List<Loans> loans = userHeader.userModel().loans();

            for( int i=0; i<loans.size(); i++)
            {
                if(loans.get(i).ltype().equalsIgnoreCase("Personal") && !loans.get(i).closed()) {
                    personalLoanId = String.valueOf(loans.get(i).id());
                    personalLoanNbfcId = loans.get(i).nbfcId();
                    // hasLoan tells whether the loan is already stored locally: not stored returns
                    // 1, stored returns 0.
                    if(!SurePreferences.getInstance().hasLoan(personalLoanId))
                        return 1;
                    else
                        return 0;
                }
            }
        }
        return -1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void refreshData(){
        // Offline: the error is shown and the refresh control made clickable again, since
        // onRefreshClick disabled it before calling here.
        if(SamsungSureUtils.checkNetworkState() < 0) {
            ((MainActivity)activity).showErrorWithRetry(new ErrorEvent(), false);
            progressSpinLayout.setClickable(true);
            return;
        }
        // The refresh icon is swapped for the spinner; hideRefreshSpinner swaps them back when
        // onDeviceResult gets a success or an error.
        refreshImage.setVisibility(View.GONE);
        refreshSpinner.setVisibility(View.VISIBLE);
        refreshDeviceData();
    }

    public final void refreshDeviceData() {
        // The observer is attached after the fetch whenever none is attached. A request already
        // in progress is not repeated.
        DeviceLoanState resource = viewModel.getLoanDetailsFor(loanId).getValue();

        if(resource == null || resource.status() != Resource.Status.IN_PROGRESS) {
            viewModel.fetchLoanDetails(loanId, false, false, true, 10L);
        }
        if(!viewModel.getLoanDetailsFor(loanId).hasObservers())
            viewModel.getLoanDetailsFor(loanId).observe(owner, res -> onDeviceResult(res));
    }

    /**
     * Ends a manual refresh: the control is clickable again and the icon replaces the spinner.
     */
    public final void hideRefreshSpinner()
    {
        progressSpinLayout.setClickable(true);
        refreshImage.setVisibility(View.VISIBLE);
        refreshSpinner.setVisibility(View.GONE);
    }

    /**
     * Handles the loan-detail observable. States other than SUCCESS and ERROR, such as
     * in-progress, change nothing.
     */
    private void onDeviceResult(DeviceLoanState deviceLoanState) {

        switch (deviceLoanState.status()) {
            case SUCCESS:
                // The fetched header replaces the field and is handed to MainActivity so both hold
                // the same model.
                deviceHeader = deviceLoanState.deviceHeader();
                ((MainActivity)activity).setDeviceModel(deviceHeader);

                hideRefreshSpinner();

                // A missing lock schedule or EMI schedule, or a locked device, hands control to
                // MainActivity's routing instead of redrawing this screen.
                if(deviceHeader.deviceResponse().lockSchedule() == null || deviceHeader.deviceResponse().emiSchedule() == null || SurePreferences.getInstance().isLocked())
                {
                    Logger.debug(TAG, "OverDue");
                    ((MainActivity) activity).routeByDeviceState();
                    return;
                }

                updateDeviceDetails(deviceHeader);

                // When an outgoing restriction is active after a successful refresh, it is logged
                // for analytics and removed, and a toast reports whether the removal succeeded.
                if(LicenseManager.getInstance(activity).hasOutgoingRestriction()) {

                    AnalyticsTracker.getInstance(SamsungSure.getAppContext()).log("VoiceBlock", loanId);

                    if(LicenseManager.getInstance(activity).clearOutgoingRestrictions())
                        Toast.makeText(activity, "Call restrictions are removed", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(activity, "Failed disable the voice block", Toast.LENGTH_SHORT).show();
                }
                break;
            case ERROR:

                hideRefreshSpinner();

                ((MainActivity)activity).showErrorWithRetry(deviceLoanState.error(), false);
                break;
        }
    }

    public final void updateDeviceDetails(DeviceHeaderModel deviceInfo){

        // Works only with a header that has a lock schedule; otherwise nothing on screen changes.
        if(deviceInfo != null && deviceInfo.deviceResponse().lockSchedule() != null) {

            // Total of pending charges, used below to pull the due-month index back by the number
            // of overdue months.
            int outStandingPayments = SamsungSureUtils.sumPendingCharges(deviceInfo.deviceResponse().chargeSchedule());

            // Also shows or hides the charge indicator and remaining-charges rows for the current
            // header.
            int totalCharges = updateChargeIndicator();

            Calendar calendar = Calendar.getInstance();
            Date emiDueDate = Calendar.getInstance().getTime();

            // Starts from the header's EMI amount and is replaced by the first scheduled EMI when
            // one exists; a non-numeric string throws before the try block and ends the update.
            int totalEMI = deviceInfo.deviceResponse().emiAmount() != null ? (int) Float.parseFloat(deviceInfo.deviceResponse().emiAmount()) : 0;

            int totalDueAmount = SamsungSureUtils.getTotalDueAmount(deviceInfo);

            try {
                List<EmiSchedule> emiSchedules = deviceInfo.deviceResponse().emiSchedule();
                int noEmisRemaining = 0;
                long daysToNextEmiDue = 0;
                long daysTillNextEmi = 0;
                int nextDueAmount = 0;
                // The first schedule entry is the next EMI: it gives the amount, the day counts
                // and the due date, and the list size is the number of EMIs still to pay.
                if (emiSchedules != null && emiSchedules.size() > 0) {

                    nextDueAmount = emiSchedules.get(0).amount();
                    totalEMI = emiSchedules.get(0).amount();
                    daysTillNextEmi = SamsungSureUtils.getDaysUntilNextEmi(deviceInfo);
                    // This value is divided as milliseconds further down, where it is converted to
                    // hours or minutes.
                    daysToNextEmiDue = SamsungSureUtils.getDaysUntilEmiDay(deviceInfo.headertime(), emiSchedules.get(0).emiDay());

                    emiDueDate = SamsungSureUtils.parseIsoDate(emiSchedules.get(0).emiDay());
                    noEmisRemaining = emiSchedules.size();
                }

                // With money overdue, the due amount is the total owed and the day counter is
                // forced to 0.
                if (totalDueAmount > 0) {
                    daysLabel.setText("Days \n Remaining");
                    dueAmountText.setText(String.valueOf(totalDueAmount));
                    // When missed charges exist, the earliest one moves the displayed due date
                    // earlier if it falls before the EMI date, and the indicator shows the count
                    // and date of those charges.
                    Pair<List<ChargeSchedule>, Integer> missedCharges = SamsungSureUtils.filterDueCharges(deviceInfo.deviceResponse().chargeSchedule(), deviceHeader.headertime());

                    if (missedCharges != null && missedCharges.first != null && missedCharges.first.size() > 0) {
                        Date date = SamsungSureUtils.parseIsoDate(missedCharges.first.get(0).dueDate());
                        if (date != null && date.before(emiDueDate))
                            emiDueDate = SamsungSureUtils.parseIsoDate(missedCharges.first.get(0).dueDate());
                        chargeIndicatorLayout.setVisibility(View.VISIBLE);
                        int intValue = missedCharges.second;
                        String dateTime = SamsungSureUtils.formatDateDdMmYy(missedCharges.first.get(0).dueDate());

                        String textChargeIndicator = String.format(getString(R.string.charges_indication_message), intValue, dateTime);
                        chargeIndicatorText.setText(textChargeIndicator);
                    }

                    daysTillNextEmi = 0;
                } else {
                    // Nothing overdue: the first charge becomes the next payment when it is due
                    // before the next EMI, or when there is no EMI schedule at all.
                    List<ChargeSchedule> chargeSchedules = deviceInfo.deviceResponse().chargeSchedule();

                    if (chargeSchedules != null && chargeSchedules.size() > 0) {
                        Date date = SamsungSureUtils.parseIsoDate(chargeSchedules.get(0).dueDate());
                        if ((date != null && date.before(emiDueDate)) || emiSchedules == null || emiSchedules.size() == 0) {
                            nextDueAmount = chargeSchedules.get(0).amount();
                            daysToNextEmiDue = SamsungSureUtils.getDaysUntilEmiDay(deviceInfo.headertime(), chargeSchedules.get(0).dueDate());
                            daysTillNextEmi = SamsungSureUtils.getDaysBetween(deviceInfo.headertime(), chargeSchedules.get(0).dueDate());
                            emiDueDate = SamsungSureUtils.parseIsoDate(chargeSchedules.get(0).dueDate());
                        }
                    }
                    dueAmountText.setText(String.valueOf(nextDueAmount));
                    // The label shows days when a day count exists; otherwise the remainder is
                    // shown in hours, or in minutes when under an hour. Example: 5,400,000 ms
                    // gives 1, labelled hours; 1,800,000 ms gives 0 hours, so 30 minutes is shown.
                    if (daysToNextEmiDue > 0) {
                        if (daysTillNextEmi == 0) {
                            daysTillNextEmi = daysToNextEmiDue / (60 * 60 * 1000);
                            if (daysTillNextEmi == 0) {
                                daysTillNextEmi = daysToNextEmiDue / (60 * 1000);
                                daysLabel.setText("Minutes \n Remaining");
                            } else
                                daysLabel.setText("Hours \n Remaining");
                        } else
                            daysLabel.setText("Days \n Remaining");
                    }
                }
                // Shows 0 when nothing is due or the remainder is not positive, since the counter
                // is only replaced in the branches above.
                daysRemainingText.setText(daysTillNextEmi + "");

                // The calendar carries the chosen due date so its day of month can be drawn inside
                // the flower below.
                calendar.setTime(emiDueDate);
                timeRemainingLabel.setText(SamsungSureUtils.formatDateTimeShort(emiDueDate));

                updateEmandateCard();

                ownerText.setText("" + deviceInfo.deviceResponse().userName());
                versionName.setText("" + deviceInfo.deviceResponse().deviceName());
                loanIdText.setText("" + deviceInfo.deviceResponse().nbfcId());
                Date purchaseDate = SamsungSureUtils.parseIsoDate(deviceInfo.deviceResponse().startDate());

                // Formatted with the device's default locale, so the month abbreviation follows
                // the system language; a start date that fails to parse throws and ends the
                // update.
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");
                String strDate = sdf2.format(purchaseDate);
                Logger.debug(TAG, "dateString: " + strDate);
                purchasedText.setText(strDate);
                // financeAmount must parse as a float; a missing or non-numeric value throws and
                // skips the rest of the update.
                priceText.setText("₹ " + SamsungSureUtils.formatFloat(Float.parseFloat(deviceInfo.deviceResponse().financeAmount())));

                // Matched case-insensitively: "Failed" shows disabled, "InProgress" or
                // "NotApplicable" shows not enabled, and any other value shows enabled. A null
                // status throws and ends the update.
                if (deviceInfo.deviceResponse().nachStatus().equalsIgnoreCase("Failed")) {
                    autoDebitText.setText(getResources().getString(R.string.auto_debit_status_disbled));
                } else if (deviceInfo.deviceResponse().nachStatus().equalsIgnoreCase("InProgress") || deviceInfo.deviceResponse().nachStatus().equalsIgnoreCase("NotApplicable")) {
                    autoDebitText.setText(getResources().getString(R.string.auto_debit_status_notenabled));
                } else {
                    autoDebitText.setText(getResources().getString(R.string.auto_debit_status_enabled));
                }

                // The stored schedule decides whether the paid and remaining amounts and the
                // timeline are updated, matching the check in bindViews.
                List<EmiSchedule> schedules = SurePreferences.getInstance().getEmiSchedule();

                if (schedules != null && schedules.size() > 0) {
                    // Paid count is total scheduled months minus those still pending; it is only
                    // logged.
                    int noOfPaidEmis = SamsungSureUtils.getTotalEmiCount(schedules, deviceHeader) - noEmisRemaining;
                    Logger.debug(TAG, "noEmispaid: " + deviceInfo.deviceResponse().totalEMI() + " " + noEmisRemaining + " " + noOfPaidEmis);
                    paidText.setText("₹ " + SamsungSureUtils.formatInt(SamsungSureUtils.sumPaidEmiAmount(schedules)));

                    Logger.debug(TAG, "totalCharges = " + totalCharges);

                    // Remaining is the current EMI times the EMIs left; for example 2000 with 4
                    // left shows 8,000.
                    remainingText.setText("₹ " + SamsungSureUtils.formatInt(totalEMI * noEmisRemaining));

                    // Also update the EMI Month layout
                    int monthLayoutCount = innerMonthLayout.getChildCount();
                    // The month count adds one month for each moratorium entry, as buildEmiLayout
                    // does, so both paths agree on the number of month views.
                    int monthCount = SamsungSureUtils.getTotalEmiCount(schedules, deviceHeader);

                    HashMap<Integer, Integer> morMonths = SurePreferences.getInstance().getMoratoriumMonthEmis();

                    if (morMonths != null)
                        monthCount += morMonths.size();
                    // Shadows the field. Example: 12 months with 7 still scheduled gives 5; with
                    // charges outstanding and 1 overdue month it becomes 4, never below 0.
                    int pendingEmiCount = monthCount - noEmisRemaining;
                    if ((outStandingPayments > 0) && (pendingEmiCount > 0))
                        pendingEmiCount = Math.max((pendingEmiCount - SamsungSureUtils.countOverdueMonths(deviceHeader)), 0);

                    // innerMonthLayout holds two fixed children besides one view per month; a
                    // different child count means the schedule length changed and the whole
                    // timeline is rebuilt.
                    if (monthLayoutCount != monthCount + 2) {
                        // Rebuild the EMI Month layout based on the number of EMIs
                        buildEmiLayout(getLayoutInflater(), rootGroup, schedules);
                    } else {
                        // Simply update the layout
                        String emiStartingDate = SurePreferences.getInstance().getEmiStartingDate();
                        String[] parts = emiStartingDate.split(" ");
                        // The starting date must have three space-separated parts, the middle
                        // being a 1-based month number; "3" becomes index 2 (MAR). Any other shape
                        // starts at JAN.
                        int month = (parts != null && parts.length == 3) ? (Integer.parseInt(parts[1]) - 1) : 0;

                        // Restyles the existing month views in place through the lists; month
                        // keeps counting past 11 and monthName wraps it.
                        for (int i = 0; i < monthCount; i++) {
                            TextView monthText = (TextView) monthTextViews.get(i);
                            View monthDashLine = (View) monthDashViews.get(i);
                            // A month is deferred when its schedule index is a key in the
                            // moratorium map.
                            boolean emiDeferred = (morMonths != null && morMonths.containsKey(i));
                            styleMonth(monthText, monthDashLine, monthCount, pendingEmiCount, i, emiDeferred, month);
                            month++;
                        }
                        // Update Flower layout based on the number of pending EMIs
                        updateFlowerLayout(getLayoutInflater(), rootGroup, pendingEmiCount);
                    }
                    // Bring the flower to the front
                    ImageView flowerView = (ImageView) (rootView.findViewById(R.id.emi_flower));
                    // Raised above the flower containers so it is drawn on top of them.
                    flowerView.bringToFront();

                    // Update the due date and also bring it to the front
                    TextView emiDateText = rootView.findViewById(R.id.emi_date);
                    // The day of month of the chosen due date appears inside the flower; the year
                    // and month are not shown here.
                    emiDateText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    emiDateText.bringToFront();
                }
                // Runs only when nothing above threw, since it sits inside the same try block.
                updateLastUpdated();

            } catch (Exception e) {
                Logger.info(TAG, e.getMessage());
            }
        }
    }

    public final void updateEmandateCard() {
        // A locked device or a header with no EMI schedule never shows the e-mandate card.
        if(SurePreferences.getInstance().isLocked() || deviceHeader.deviceResponse().emiSchedule() == null || deviceHeader.deviceResponse().emiSchedule().isEmpty())
        {
            emandateStatusCard.setVisibility(View.GONE);
            return;
        }

        // Shown only when the user has not dismissed it, the auto-debit status is null or
        // "Failed", and nbfcName equals one of the two fixed values; any other case hides it.
        if(!SurePreferences.getInstance().isEMandateConfirmation() && (deviceHeader.deviceResponse().nachStatus() == null || deviceHeader.deviceResponse().nachStatus().equalsIgnoreCase("Failed")) && (TextUtils.equals(deviceHeader.deviceResponse().nbfcName(), "DMI") || TextUtils.equals(deviceHeader.deviceResponse().nbfcName(), "PROTIUM"))) {
            emandateStatusCard.setVisibility(View.VISIBLE);
            emandateConfirmButton.setEnabled(true);
            emandateConfirmButton.setOnClickListener(view -> onRegisterEmandate(view));
            emandateCancelButton.setOnClickListener(view -> onHideEmandateCard(view));
        }
        else
           emandateStatusCard.setVisibility(View.GONE);
    }

    /**
     * Opens e-mandate registration with the loan id, the nbfcId and a type extra. The confirm
     * button is disabled while opening and enabled again only offline here, or the next time
     * updateEmandateCard runs.
     */
    private void onRegisterEmandate(View view)
    {
        emandateConfirmButton.setEnabled(false);
        if(SamsungSureUtils.checkNetworkState() < 0) {
            ((MainActivity)activity).showErrorWithRetry(new ErrorEvent(), false);
            emandateConfirmButton.setEnabled(true);
            return;
        }

        Intent intent = new Intent(activity, EMandateRegistrationActivity.class);
        intent.putExtra("loanid", deviceHeader.deviceResponse().loanid());
        intent.putExtra("dmiloanid", deviceHeader.deviceResponse().nbfcId());
        intent.putExtra("type", "EMENDATE");
        startActivity(intent);
    }

    private void onHideEmandateCard(View view)
    {
        // The dismissal is saved in preferences, so updateEmandateCard keeps the card hidden on
        // later resumes.
        SurePreferences.getInstance().setEMandateConfirmation(true);
        emandateStatusCard.setVisibility(View.GONE);
    }

    public final void updateLastUpdated(){
        // The header time is converted to millis and formatted; the label changes only when the
        // formatted text splits into exactly three space-separated parts.
        if(! TextUtils.isEmpty(deviceHeader.headertime())){
            String emiUpdatedAt = SamsungSureUtils.formatDayMonthTime(SamsungSureUtils.parseServerTimeMillis(deviceHeader.headertime()));
            if(!TextUtils.isEmpty(emiUpdatedAt)) {
                String[] parts = emiUpdatedAt.split(" ");
                if(parts.length == 3)
                    lastUpdatedTimeView.setText(String.format("Updated %s %s %s", parts[0], parts[1], parts[2]));
            }
        }
    }

    public final int updateChargeIndicator(){
        // Shows the remaining-charges total and the charge indicator, and returns the count of
        // charges after the reference date, or 0 when none qualify or the header has no charges.
        List<ChargeSchedule> chargeSchedules = deviceHeader.deviceResponse().chargeSchedule();

        int outStandingPayments = 0;
        int charges = 0;

        if (chargeSchedules != null && !chargeSchedules.isEmpty()) {

            // The remaining-charges rows are shown only for a positive pending total.
            if((outStandingPayments = SamsungSureUtils.sumPendingCharges(chargeSchedules)) > 0) {

                remainingChargesLabel.setVisibility(View.VISIBLE);
                remainingChargesValue.setVisibility(View.VISIBLE);

                String formattedAmount = "₹ " + SamsungSureUtils.formatInt(outStandingPayments);

                remainingChargesValue.setText(formattedAmount);
            }

            // The reference date is the first scheduled EMI day. Without one, the active
            // schedule's EMI day is used, replaced by the lock schedule when the lock date is
            // later than that EMI date.
            String emiDay = null;
            List<EmiSchedule> emiSchedules = deviceHeader.deviceResponse().emiSchedule();
            if(emiSchedules != null && !deviceHeader.deviceResponse().emiSchedule().isEmpty())
                emiDay = deviceHeader.deviceResponse().emiSchedule().get(0).emiDay();

            if(emiDay == null)
            {
                EmiSchedule emiSchedule = SamsungSureUtils.getActiveEmiSchedule();
                Date nextEmiDate = null;
                if (emiSchedule != null) {
                    nextEmiDate = SamsungSureUtils.parseIsoDate(emiSchedule.emiDay());
                    emiDay = emiSchedule.emiDay();
                }
                Date lockSchedule = SamsungSureUtils.parseIsoDate(deviceHeader.deviceResponse().lockSchedule());

                if(nextEmiDate != null && lockSchedule != null && lockSchedule.after(nextEmiDate))
                    emiDay = deviceHeader.deviceResponse().lockSchedule();
            }

            // filterChargesAfter returns the charges after the reference date and their count; a
            // positive count shows the indicator with that count and the first charge's due date.
            Pair<List<ChargeSchedule>, Integer> data = SamsungSureUtils.filterChargesAfter(chargeSchedules, emiDay, deviceHeader.headertime());

            if (data != null && data.second != 0) {

                chargeIndicatorLayout.setVisibility(View.VISIBLE);

                int intValue = data.second;
                charges = intValue;
                String dateTime = SamsungSureUtils.formatDateDdMmYy(data.first.get(0).dueDate());

                String textChargeIndicator = String.format(getString(R.string.charges_indication_message), intValue, dateTime);
                chargeIndicatorText.setText(textChargeIndicator);
            }
            else {
                chargeIndicatorLayout.setVisibility(View.GONE);
                // Returns early; the remaining-charges rows keep whatever state the block above
                // set.
                return 0;
            }
        }
        else {
            // With no charge schedule every charge view is hidden and 0 is returned.
            chargeIndicatorLayout.setVisibility(View.GONE);
            remainingChargesLabel.setVisibility(View.GONE);
            remainingChargesValue.setVisibility(View.GONE);
        }

        return charges;
    }

    public final void styleMonth(TextView monthText, View monthDashLine, int monthCount, int pendingEmiCount, int index, boolean emiDeferred, int month){
        // Sets the size, label and colour of one month's dash and label. Example with 12 months
        // and index 4 due: index 0 and 11 are boundaries, 4 is the tall due dash, 3 and 5 get the
        // surrounding width, and the rest are default dashes with blank labels unless deferred.
        LinearLayout.LayoutParams dashLineLayoutParams = (LinearLayout.LayoutParams) monthDashLine.getLayoutParams();
        // The first month shows its month name and sets the shared start-year label from the
        // starting date, or the current year when that date does not have three parts.
        if (index == 0) {
            // The first month of the schedule is indicated using the starting width and height
            dashLineLayoutParams.width = (int) pendingEmiMonthDashWidth;
            dashLineLayoutParams.height = (int) boundaryEmiDashHeight;
            monthDashLine.setLayoutParams(dashLineLayoutParams);
            // Update the month string
            monthText.setText(monthName(month));
            // Update the starting year string
            String emiStartingDate = SurePreferences.getInstance().getEmiStartingDate();
            String[] parts = emiStartingDate.split(" ");
            String strYear = (parts != null && parts.length == 3) ? parts[2] : String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            emiYearStartText.setTypeface(Typeface.create(emiYearStartText.getTypeface(), Typeface.NORMAL));
            emiYearStartText.setText(strYear);

        } else if (index == monthCount - 1) {
            // The last month of the schedule is indicated using the starting width and height
            dashLineLayoutParams.width = (int) pendingEmiMonthDashWidth;
            // For the last month the shared end label receives the month name while this month's
            // own label receives the year of the last scheduled EMI date, or of the active
            // schedule, falling back to now.
            dashLineLayoutParams.height = (int) boundaryEmiDashHeight;
            monthDashLine.setLayoutParams(dashLineLayoutParams);
            // Update the ending year and maturity month strings
            Calendar schedule = Calendar.getInstance();
            Date nextEmiDate = Calendar.getInstance().getTime();
            if(deviceHeader.deviceResponse().emiSchedule() != null && !deviceHeader.deviceResponse().emiSchedule().isEmpty())
                nextEmiDate = SamsungSureUtils.parseIsoDate(deviceHeader.deviceResponse().emiSchedule().get(deviceHeader.deviceResponse().emiSchedule().size() - 1).emiDay());
            else
            {
                EmiSchedule emiSchedule = SamsungSureUtils.getActiveEmiSchedule();
                if(emiSchedule != null)
                    nextEmiDate = SamsungSureUtils.parseIsoDate(emiSchedule.emiDay());
            }
            schedule.setTime(nextEmiDate);

            emiYearEndText.setTypeface(Typeface.create(emiYearEndText.getTypeface(), Typeface.NORMAL));
            emiYearEndText.setText(monthName(month));
            monthText.setText(String.valueOf(schedule.get(Calendar.YEAR)));
        } else if (index == pendingEmiCount) {
            // Reached only when the due index is neither the first nor the last month; it gets the
            // boundary size and a month name.
            dashLineLayoutParams.width = (int) pendingEmiMonthDashWidth;
            dashLineLayoutParams.height = (int) boundaryEmiDashHeight;
            monthDashLine.setLayoutParams(dashLineLayoutParams);
            // Update the month string
            monthText.setText(monthName(month));
        } else if (index == pendingEmiCount + 1 && index < monthCount - 1) {
            // The months just after and just before the due month get the surrounding width,
            // except where they are themselves first or last.
            dashLineLayoutParams.width = (int) surroundingEmiMonthDashWidth;
            dashLineLayoutParams.height = (int) defaultEmiDashHeight;
            monthDashLine.setLayoutParams(dashLineLayoutParams);
            monthText.setText(monthName(month));
        } else if (index == pendingEmiCount - 1 && index > 0) {
            dashLineLayoutParams.width = (int) surroundingEmiMonthDashWidth;
            dashLineLayoutParams.height = (int) defaultEmiDashHeight;
            monthDashLine.setLayoutParams(dashLineLayoutParams);
            monthText.setText(monthName(month));
        } else {
            // Ordinary months get default dashes and blank labels; deferred months keep their name
            // so the strike-through below is visible.
            dashLineLayoutParams.width = (int) defaultEmiMonthDashWidth;
            dashLineLayoutParams.height = (int) defaultEmiDashHeight;
            monthDashLine.setLayoutParams(dashLineLayoutParams);
            if (emiDeferred)
                monthText.setText(monthName(month));
            else
                monthText.setText("");
        }

        // Months before the due index count as paid. Deferred ones are struck through and coloured
        // as deferred and future, the others drawn in the paid colour with the strike-through
        // cleared.
        if (index < pendingEmiCount) {     // EMI paid
            if (emiDeferred) {
                monthText.setPaintFlags(monthText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                monthText.setTextColor(ContextCompat.getColor(activity, R.color.deferred_emi_month_color));
                monthDashLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.future_emi_dash_color));
                if (index == 0)
                    emiYearStartText.setTextColor(ContextCompat.getColor(activity, R.color.future_emi_dash_color));
            } else {
                monthText.setPaintFlags(monthText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                monthDashLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.paid_emi_dash_color));
                monthText.setTextColor(ContextCompat.getColor(activity, R.color.paid_emi_dash_color));
                if (index == 0)
                    emiYearStartText.setTextColor(ContextCompat.getColor(activity, R.color.paid_emi_dash_color));
            }
            monthText.setTypeface(Typeface.create(monthText.getTypeface(), Typeface.NORMAL));
        } else if (index == pendingEmiCount) {
            // Due EMI
            monthText.setTextColor(ContextCompat.getColor(activity, R.color.pending_emi_dash_color));
            // The due month is drawn bold in the pending colour, and so is the shared year label
            // when it is the first or last month.
            monthText.setTypeface(Typeface.create(monthText.getTypeface(), Typeface.BOLD));
            monthDashLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.pending_emi_dash_color));
            if (index == 0) {
                emiYearStartText.setTypeface(emiYearStartText.getTypeface(), Typeface.BOLD);
                emiYearStartText.setTextColor(ContextCompat.getColor(activity, R.color.pending_emi_dash_color));
            } else if (index == monthCount - 1) {
                emiYearEndText.setTypeface(emiYearEndText.getTypeface(), Typeface.BOLD);
                emiYearEndText.setTextColor(ContextCompat.getColor(activity, R.color.pending_emi_dash_color));
            }
        } else {
            // Future EMI
            monthDashLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.future_emi_dash_color));
            // Months after the due index use the future colour with normal weight.
            monthText.setTypeface(Typeface.create(monthText.getTypeface(), Typeface.NORMAL));
            monthText.setTextColor(ContextCompat.getColor(activity, R.color.future_emi_dash_color));
        }
    }

    public final void buildEmiLayout(LayoutInflater layoutInflater, ViewGroup parent, List<EmiSchedule> emiSchedules){

        // Rebuilds the month views when the month count changed, recomputing dash sizes and flower
        // dimensions, then adjusts the flower column for the current due index.
        int noOfEmis = SamsungSureUtils.getTotalEmiCount(emiSchedules, deviceHeader);

        // Check if there are any deferred EMIs and update the EMI count
        HashMap<Integer, Integer> morMonths = SurePreferences.getInstance().getMoratoriumMonthEmis();

        // Each moratorium entry adds one month view, so deferred months appear in the timeline
        // alongside scheduled ones.
        if(morMonths != null)
            noOfEmis = noOfEmis + morMonths.size();

        // Due index equals total months minus EMIs still in the header's schedule, for example 12
        // minus 7 gives 5.
        pendingEmiCount = noOfEmis - (deviceHeader.deviceResponse().emiSchedule() != null ? deviceHeader.deviceResponse().emiSchedule().size() : 0);

        FrameLayout flowerLayout = null;

        int outStandingPayments = SamsungSureUtils.sumPendingCharges(deviceHeader.deviceResponse().chargeSchedule());

        // With charges outstanding the index moves back by the number of overdue months, never
        // below 0.
        if (outStandingPayments>0 && (pendingEmiCount >0))
            pendingEmiCount = Math.max((pendingEmiCount - SamsungSureUtils.countOverdueMonths(deviceHeader)),0);

        // A matching count of month views plus two fixed children means only the flower column
        // needs adjusting.
        int nChildCount = innerMonthLayout.getChildCount();

        if (nChildCount != noOfEmis + 2) {
            // Month count changed, so rebuild the month layout

            if (nChildCount > 2) {

                // Removes every month view but keeps the first and last children; the lists are
                // cleared to match.
                innerMonthLayout.removeViews(1, nChildCount - 2);
                monthTextViews.clear();
                monthDashViews.clear();


                // All flower containers and the flower are removed, keeping only the last child of
                // the flower column.
                innerFlowerLayout.removeViews(0, innerFlowerLayout.getChildCount() - 1);
            }

            // The flower is inflated only on a rebuild and added at the top after the containers
            // below are created.
            flowerLayout = (FrameLayout) layoutInflater.inflate(R.layout.flower, parent, false);

            LinearLayout.LayoutParams outerLinearLayoutParams = (LinearLayout.LayoutParams) innerMonthLayout.getLayoutParams();

            // All measurements are converted to dp so the height share per month can be computed
            // in one unit.
            float boundaryHeight = SamsungSureUtils.pixelsToDip(outerLayout.getLayoutParams().height, getContext());
            float boundaryTopMargin = SamsungSureUtils.pixelsToDip(innerMonthLayout.getPaddingTop(), getContext());
            float boundaryBottomMargin = SamsungSureUtils.pixelsToDip(innerMonthLayout.getPaddingBottom(), getContext());
            float flowerTopMargin = SamsungSureUtils.pixelsToDip(outerLinearLayoutParams.topMargin, getContext());
            float flowerBottomMargin = SamsungSureUtils.pixelsToDip(outerLinearLayoutParams.bottomMargin, getContext());

            View monthLayout = layoutInflater.inflate(R.layout.month_layout, parent, false);
            View monthDashLayout = monthLayout.findViewById(R.id.emi_month_dash);

            LinearLayout.LayoutParams monthDashLayoutParams = (LinearLayout.LayoutParams) monthDashLayout.getLayoutParams();
            float monthDashBottomMargin = SamsungSureUtils.pixelsToDip(monthDashLayoutParams.bottomMargin, getContext());
            // The dash margin is rounded so small rounding differences do not change the share per
            // month.
            monthDashBottomMargin = Math.round(monthDashBottomMargin);

            emiYearEndText = (TextView) rootView.findViewById(R.id.emi_year_end);
            LinearLayout.LayoutParams emiYearEndLayoutParams = (LinearLayout.LayoutParams) (emiYearEndText).getLayoutParams();
            float lastYearHeight = SamsungSureUtils.pixelsToDip(emiYearEndLayoutParams.height, getContext());

            emiYearStartText = (TextView) rootView.findViewById(R.id.emi_year_start);
            LinearLayout.LayoutParams emiYearStartLayoutParams = (LinearLayout.LayoutParams) (emiYearStartText).getLayoutParams();
            float firstYearHeight = SamsungSureUtils.pixelsToDip(emiYearStartLayoutParams.height, getContext());

            LinearLayout monthContainer = (LinearLayout) monthLayout.findViewById(R.id.month_container);
            RelativeLayout.LayoutParams monthContainerLayoutParams = (RelativeLayout.LayoutParams) monthContainer.getLayoutParams();
            float monthContainerHeight = SamsungSureUtils.pixelsToDip(monthContainerLayoutParams.height, getContext());

            // The free height is split evenly across months. Example: 400 dp outer height, 100 dp
            // of margins and year labels, 12 months of 10 dp gives (400 - 100 - 120) / 12 = 15 dp
            // added to each month.
            float monthHeightIncrements = (boundaryHeight - (boundaryTopMargin + boundaryBottomMargin + flowerTopMargin + flowerBottomMargin + monthDashBottomMargin + firstYearHeight + lastYearHeight) - (monthContainerHeight * noOfEmis)) / noOfEmis;

            // Reset before the loop; each iteration overwrites it with the enlarged month height,
            // so it ends as the height of the last month built.
            monthHeightBase = 1;
            // Update the dash layouts
            pendingEmiMonthDashWidth = getResources().getDimension(R.dimen.pending_emi_month_dash_width);
            // Dash sizes are read in pixels and used as pixel layout params in styleMonth.
            surroundingEmiMonthDashWidth = getResources().getDimension(R.dimen.surrounding_emi_month_dash_width);
            boundaryEmiDashHeight = getResources().getDimension(R.dimen.boundary_emi_dash_height);
            defaultEmiMonthDashWidth = getResources().getDimension(R.dimen.default_emi_month_dash_width);
            defaultEmiDashHeight = getResources().getDimension(R.dimen.default_emi_dash_height);

            // Fetch the starting month
            String emiStartingDate = SurePreferences.getInstance().getEmiStartingDate();
            String[] parts = emiStartingDate.split(" ");
            int month = (parts != null && parts.length == 3) ? (Integer.parseInt(parts[1]) - 1) : 0;

            // Each month is styled as it is created, stored in the lists in schedule order, and
            // inserted at index 1, so later months appear above earlier ones.
            for (int i = 0; i < noOfEmis; i++) {
                View monthLayoutCurr = layoutInflater.inflate(R.layout.month_layout, parent, false);

                LinearLayout monthContainerCurr = (LinearLayout) monthLayoutCurr.findViewById(R.id.month_container);
                RelativeLayout.LayoutParams monthContainerCurrLayoutParams = (RelativeLayout.LayoutParams) monthContainerCurr.getLayoutParams();

                // The dp increment is converted back to pixels and added to the layout's own
                // container height, rounded to whole pixels.
                monthContainerCurrLayoutParams.height = Math.round(monthContainerCurrLayoutParams.height + SamsungSureUtils.dipToPixels(monthHeightIncrements, getContext()));

                monthHeightBase = SamsungSureUtils.pixelsToDip(monthContainerCurrLayoutParams.height, getContext());
                monthContainerCurr.setLayoutParams(monthContainerCurrLayoutParams);

                // Retrieve the month and the dash views
                TextView monthText = (TextView) monthLayoutCurr.findViewById(R.id.emi_month);
                View monthDashLinear = monthLayoutCurr.findViewById(R.id.emi_month_dash);
                boolean emiDeferred = (morMonths != null && morMonths.containsKey(i));
                styleMonth(monthText, monthDashLinear, noOfEmis, pendingEmiCount, i, emiDeferred, month);

                monthTextViews.add(monthText);
                monthDashViews.add(monthDashLinear);
                innerMonthLayout.addView(monthLayoutCurr, 1);
                month++;
            }

            // The child at index 1 is the view of the last month inserted; its height is set to
            // the end-year label's height.
            View yearHeader = innerMonthLayout.getChildAt(1);
            LinearLayout.LayoutParams firstMonthLinearLayoutParams = (LinearLayout.LayoutParams) yearHeader.getLayoutParams();
            firstMonthLinearLayoutParams.height = emiYearEndLayoutParams.height;
            yearHeader.setLayoutParams(firstMonthLinearLayoutParams);

            //layout the flower
            RelativeLayout.LayoutParams flowerLayoutParams = (RelativeLayout.LayoutParams) flowerLayout.getLayoutParams();
            // Flower layout height, date position and the bottom offset are stored in dp for
            // updateFlowerLayout.
            flowerLayoutHeight = SamsungSureUtils.pixelsToDip(flowerLayoutParams.height, getContext()); //Store the flower layout height in density independent pixels
            TextView emiDate = flowerLayout.findViewById(R.id.emi_date);
            FrameLayout.LayoutParams emiDateLayoutParams = (FrameLayout.LayoutParams) (emiDate).getLayoutParams();
            emiDateTopMargin = SamsungSureUtils.pixelsToDip(emiDateLayoutParams.topMargin, getContext());
            emiDateHeight = SamsungSureUtils.pixelsToDip(emiDateLayoutParams.height, getContext());
            View flowerBottom = rootView.findViewById(R.id.flower_bottom);
            flowerBottom.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams flowerBottomLayoutParams = (LinearLayout.LayoutParams) flowerBottom.getLayoutParams();
            float dashLineHeight = SamsungSureUtils.pixelsToDip(flowerBottomLayoutParams.height, getContext());
            // The offset is the absolute value of bottom padding minus the bottom dash height plus
            // the start-year label height, rounded.
            flowerBottomOffset = Math.round(Math.abs((boundaryBottomMargin - dashLineHeight) + firstYearHeight));
        }

        // Fewer than two children means the flower was removed or never added, so the newly
        // inflated flower must be added after the containers are adjusted; without a rebuild no
        // flower was inflated and none is added.
        boolean newFlowerRequired = (innerFlowerLayout.getChildCount() < 2);

        // Update the flower layout for the pending EMI count
        updateFlowerLayout(layoutInflater, parent, pendingEmiCount);
        // Add the flower at the top
        if (newFlowerRequired && flowerLayout != null)
            innerFlowerLayout.addView(flowerLayout, 0);
    }

    /**
     * Converts a month counter to a constant name, wrapping values past 11: 13 gives 1 (FEB) and
     * 25 gives 13 % 12 = 1 (FEB).
     */
    public final String monthName(int month) {
        if(month > 11) {
            month = month - 12;
            month = month % 12;
        }

        return Month.values()[month].toString();
    }

    public final void updateFlowerLayout(LayoutInflater layoutInflater, ViewGroup parent, int pendingEmiCount){
        // The column holds the flower, one container per due-index step and one kept last child,
        // so the target is due index plus two.
        int numOfFlowers = innerFlowerLayout.getChildCount();
        int z = pendingEmiCount + 2;
        if (numOfFlowers == z) {
            // Same flower containers, so no change
            return;
        } else if (numOfFlowers > z) {
            // Extra containers are removed from just below the flower; the heights of the
            // remaining ones are left unchanged.
            innerFlowerLayout.removeViews(1, numOfFlowers - z);
        } else {
            // Add missing flower containers
            int flowerIndex;
            int flowerCount = 0;
            // With the flower already present, only the missing containers are added, at index 1
            // below it. Example: 6 children with due index 6 gives a target of 8, so 2 are added.
            if (numOfFlowers > 1) {
                flowerCount = z - numOfFlowers;
                flowerIndex = 1;
            } else {
                // With only the kept child, as after a rebuild, one container per due-index step
                // is added at the top and the flower is added above them later.
                flowerCount = pendingEmiCount;
                flowerIndex = 0;
            }
            // Every container gets the same height in dp. Example: month height 25, due index 4,
            // flower 60, date 20, date margin 5 and offset 15 gives (100 - 60 + 20 + 5 + 15) / 4 =
            // 20 dp.
            float heightAdjust = (monthHeightBase * pendingEmiCount - flowerLayoutHeight + emiDateHeight + emiDateTopMargin + flowerBottomOffset) / (pendingEmiCount);
            flowerHeight = heightAdjust;
            for (int i = 0; i < flowerCount; i++) {
                // Create the flower layout

                flowerLayout = (LinearLayout) layoutInflater.inflate(R.layout.flower_layout, parent, false);
                // Adjust the height of the flower container
                flowerContainer = (LinearLayout) flowerLayout.findViewById(R.id.flower_container);
                // The container, the frame inside it and the stem all receive the same pixel
                // height so the stem fills the whole step.
                RelativeLayout.LayoutParams flowerContainerLayoutParams = (RelativeLayout.LayoutParams) (flowerContainer).getLayoutParams();
                flowerContainerLayoutParams.height = Math.round(SamsungSureUtils.dipToPixels(flowerHeight, getContext()));
                flowerContainer.setLayoutParams(flowerContainerLayoutParams);

                // Adjust the height of the frame layout containing the actual flower
                flowerFrame = (FrameLayout) flowerLayout.findViewById(R.id.flower_frame);
                LinearLayout.LayoutParams flowerFrameLayoutParams = (LinearLayout.LayoutParams) (flowerFrame).getLayoutParams();
                flowerFrameLayoutParams.height = Math.round(SamsungSureUtils.dipToPixels(flowerHeight, getContext()));
                flowerFrame.setLayoutParams(flowerFrameLayoutParams);

                View emiStem = flowerLayout.findViewById(R.id.emi_stem);
                FrameLayout.LayoutParams emiStemLayoutParams = (FrameLayout.LayoutParams) emiStem.getLayoutParams();
                emiStemLayoutParams.height = Math.round(SamsungSureUtils.dipToPixels(flowerHeight, getContext()));
                emiStem.setLayoutParams(emiStemLayoutParams);

                // The flowerLayout and flowerContainer fields end up holding the last container
                // inflated.
                innerFlowerLayout.addView(flowerLayout, flowerIndex);
            }
        }
    }

    /**
     * Fills the offer card with the customer's name and the offered amount, parsed as a float and
     * truncated: "150000.75" shows 150000. Any failure, such as a missing or non-numeric amount,
     * hides the whole notification layout.
     */
    public final void showXSellOffer(PromotionResponse xsellPromo) {
        customerNameText.setText(deviceHeader.deviceResponse().userName());
        try {
            int offeredLoanAmount = (int) Float.parseFloat(xsellPromo.extra().offeredloanamount());
            String glanceText = getString(R.string.pl_amount, offeredLoanAmount);
            plApprovedAmountText.setText(glanceText);
        }  catch (Exception e){
            Logger.info(TAG, e.getMessage());
            plNotificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from the delayed refresh; on a locked device nothing is updated. Otherwise the stored
     * purchase is re-read and the purchase state redrawn with the stored cross-sell promotion, if
     * any.
     */
    private void onPromotionRefresh(Boolean refresh) {

        if(!SurePreferences.getInstance().isLocked()) {
            purchase = SurePreferences.getInstance().getPlRes();

            updatePurchaseState(findXSellPromotion());
        }
    }


    public final void observePromotions()
    {
        // Registers onPromotionsResult as the observer of the promotion results.
        PromotionResult resource = viewModel.getPromotions().getValue();

        // A fetch already in progress is not restarted. The result observer is registered after
        // the fetch, only when none is attached.
        if(resource == null || resource.status() != Resource.Status.IN_PROGRESS)
            viewModel.fetchPromotions(loanId, false);
        if(!viewModel.getPromotions().hasObservers())
            viewModel.getPromotions().observe(owner, result -> onPromotionsResult(result));
    }


    public final void updateSimFoundFragment(){

        // The legacy SIM fragment is used outside the enroll flow on API 28 or lower, or when the
        // stored id is shorter than 20 characters; the second fragment is used otherwise.
        String uid = SurePreferences.getInstance().getUuid();

        if(!SurePreferences.getInstance().isEnrollFlow() && (Build.VERSION.SDK_INT <=28 || (uid != null && uid.length() < 20)))
        {
            // When SIM registration is needed the layout is shown and a fresh fragment with the
            // loan id replaces whatever sits in the container.
            if(simFoundEnabled) {
                simFoundLayout.setFocusable(true);
                simFoundLayout.setVisibility(View.VISIBLE);
                Fragment simFragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                if(simFragment != null && simFragment instanceof SimRegistrationFragment){
                    // An existing fragment of the same class is kept while a pending SIM value is
                    // stored; with none stored it is replaced.
                    if(!SurePreferences.getInstance().getPendingSim().isEmpty())
                        return;
                    else
                        SurePreferences.getInstance().setPendingSim("");
                }

                SimRegistrationFragment fragment = new SimRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("loanId", loanId);

                fragment.setArguments(bundle);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.sim_found_layout, fragment);
                // Committed allowing state loss, so the swap still happens if it runs after the
                // host saved its state.
                transaction.commitAllowingStateLoss();

            } else {
                // When not needed the layout is hidden and a fragment of this class is removed; a
                // fragment of the other class is left in place.
                simFoundLayout.setFocusable(false);
                simFoundLayout.setVisibility(View.GONE);
                Fragment simFragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                if(simFragment != null && simFragment instanceof SimRegistrationFragment){
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(simFragment);
                    transaction.commit();
                }
            }
        }
        else {
            // Same show, keep or replace and hide or remove rules as the branch above, applied to
            // SimRegistrationFragment2.
            if(simFoundEnabled) {
                simFoundLayout.setFocusable(true);
                simFoundLayout.setVisibility(View.VISIBLE);
                Fragment simFragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                if(simFragment != null && simFragment instanceof SimRegistrationFragment2) {
                    if (!SurePreferences.getInstance().getPendingSim().isEmpty())
                        return;
                    else
                        SurePreferences.getInstance().setPendingSim("");
                }

                SimRegistrationFragment2 fragment = new SimRegistrationFragment2();
                Bundle bundle = new Bundle();
                bundle.putString("loanId", loanId);

                fragment.setArguments(bundle);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.sim_found_layout, fragment);
                transaction.commitAllowingStateLoss();
            }
            else {
                simFoundLayout.setFocusable(false);
                simFoundLayout.setVisibility(View.GONE);
                Fragment simFragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                if(simFragment != null && simFragment instanceof SimRegistrationFragment2){
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(simFragment);
                    transaction.commit();
                }
            }
        }
    }


    /**
     * Wires every clickable on the screen; all these views must have been found in onCreateView
     * before this runs.
     */
    public final void bindClickListeners(){
        payButton.setOnClickListener(view ->  onEmiClick(view));
        retryButton.setOnClickListener(view -> onRetryClick(view));
        callSupportButton.setOnClickListener(view -> clearVoiceBlock(view));
        detailsButton.setOnClickListener(view -> onDetailsClick(view));
        toolbarLayout.setOnClickListener(view -> onToolbarClick(view));
        progressSpinLayout.setOnClickListener(view -> onRefreshClick(view));
        chargeInfoIcon.setOnClickListener(view -> onChargeInfoClick(view));
        remainingChargesValue.setOnClickListener(view -> onRemainingChargesClick(view));
        getNowButton.setOnClickListener(view -> openPersonalLoan(view));
        // The tablet set-up button is given a handler that does nothing.
        setupTabletButton.setOnClickListener(CreditRemainingFragment::noOpClick);
    }

    /**
     * Empty handler used for the tablet set-up button.
     */
    public static void noOpClick(View view)
    {

    }

    /**
     * Opens the personal loan screen; also used by startPurchaseFlow when a purchase is already
     * under way.
     */
    private void openPersonalLoan(View view)
    {
        Intent intent = new Intent(activity, PersonalLoanActivity.class);
        startActivity(intent);
    }

    private void onToolbarClick(View view) {
        ((MainActivity) activity).openHelp();
    }

    /**
     * Bound to the call support button; it only calls LicenseManager.callSupport().
     */
    private void clearVoiceBlock(View view) {
        LicenseManager.getInstance(activity).callSupport();
    }

    /**
     * Shows MainActivity's multi-loan view for the current loan id.
     */
    private void onDetailsClick(View view) {
        ((MainActivity) activity).showMultiLoanFragment(deviceHeader.deviceResponse().loanid(), false);
    }

    private void onEmiClick(View view) {
        // A header with no lock schedule counts as a closed loan and only shows a toast.
        if(deviceHeader.deviceResponse().lockSchedule() == null)
        {
            Toast.makeText(activity, R.string.loan_closed_message, Toast.LENGTH_SHORT).show();
            return;
        }

        ((MainActivity) activity).openPaymentOrLoan(deviceHeader, 0, false, "EMI");
    }

    /**
     * The refresh control is made unclickable first so repeated taps cannot start overlapping
     * refreshes; refreshData or hideRefreshSpinner makes it clickable again.
     */
    private void onRefreshClick(View view) {
        progressSpinLayout.setClickable(false);
        refreshData();
    }

    /**
     * Opens the charge-details dialog, using the first due EMI's amount and day when one exists.
     */
    private void onChargeInfoClick(View view) {
        int emiAmount = 0;
        String nextEmiDate = null;
        List<EmiSchedule> emiSchedule = SamsungSureUtils.getEmiSchedulesDue(deviceHeader);
        if(emiSchedule != null && ! emiSchedule.isEmpty()) {
            emiAmount = emiSchedule.get(0).amount();
            nextEmiDate = emiSchedule.get(0).emiDay();
        }
        Pair<List<ChargeSchedule>, Integer> chargeSchedules = SamsungSureUtils.filterDueCharges(deviceHeader.deviceResponse().chargeSchedule(), deviceHeader.headertime());
        // Without due charges, charges after a reference date are shown instead, with the same
        // date rule as updateChargeIndicator: the active schedule's EMI day, or the lock schedule
        // when that is later.
        if(chargeSchedules == null)
        {
            Date nextEmiDate2 = null;
            EmiSchedule emiSchedule2 = SamsungSureUtils.getActiveEmiSchedule();
            if (emiSchedule2 != null) {
                nextEmiDate2 = SamsungSureUtils.parseIsoDate(emiSchedule2.emiDay());
                nextEmiDate = emiSchedule2.emiDay();
            }
            Date lockSchedule = SamsungSureUtils.parseIsoDate(deviceHeader.deviceResponse().lockSchedule());

            if(nextEmiDate2 != null && lockSchedule != null && lockSchedule.after(nextEmiDate2))
                nextEmiDate = deviceHeader.deviceResponse().lockSchedule();

            chargeSchedules = SamsungSureUtils.filterChargesAfter(deviceHeader.deviceResponse().chargeSchedule(), nextEmiDate, deviceHeader.headertime());
        }
        // Kept in infoDialog so onDestroy can dismiss it; the callback does nothing.
        infoDialog = DialogHelper.showChargeDetailsDialog(chargeInfoIcon, activity, rootGroup, deviceHeader, chargeSchedules, emiAmount, null, emiSchedule, 1, ()->doNothing());
    }

    private void onRemainingChargesClick(View view) {
        int remainingCharges = SamsungSureUtils.sumPendingCharges(deviceHeader.deviceResponse().chargeSchedule());
        // With nothing pending a tap does nothing; otherwise the dialog lists the full charge
        // schedule with the pending total.
        if(remainingCharges == 0)
            return;
        Pair<List<ChargeSchedule>, Integer> pendingCharges = new Pair<List<ChargeSchedule>, Integer>(deviceHeader.deviceResponse().chargeSchedule(), remainingCharges);
        infoDialog = DialogHelper.showChargeDetailsDialog(remainingChargesValue, activity, rootGroup, deviceHeader, pendingCharges, 0, null, null, 4, ()->doNothingAlt());
    }

    /**
     * Empty callbacks handed to the charge dialogs.
     */
    public static void doNothing()
    {

    }

    public static void doNothingAlt()
    {

    }

    private void onRetryClick(View view) {

        // Offline shows the error and leaves the button enabled for another try.
        if(SamsungSureUtils.checkNetworkState() < 0) {
            ((MainActivity)activity).showErrorWithRetry(new ErrorEvent(), false);
            return;
        }
        // Disabled until startPurchaseFlow reopens the loan screen or a user-details result comes
        // back.
        retryButton.setEnabled(false);
        startPurchaseFlow();
    }

    public final void startPurchaseFlow(){

        // No purchase, or a purchase whose state is completed disbursal, starts a user-details
        // fetch: "KG" when an enroll value is stored, "Mobile" otherwise. Any other purchase
        // reopens the loan screen with the button enabled again.
        if(purchase == null || (purchase.purchaseState() !=null && PurchaseState.valueOf(purchase.purchaseState()).code() == PurchaseState.PURCHASE_COMPLETED_DISB.code())) {
            if(! TextUtils.isEmpty(SurePreferences.getInstance().getEnrollVal()))
                startRegistration("KG");
            else
                startRegistration("Mobile");
        }
        else
        {
            retryButton.setEnabled(true);
            openPersonalLoan(rootView);
        }
    }

    /**
     * Handles the user-details fetch started by the retry flow and decides whether a stored
     * personal loan exists.
     */
    private void onUserLoansResult(LoanResult loanResult) {
        boolean isPlOpen = false;
        switch (loanResult.status()) {
            // The progress indicator is shown while the fetch runs and hidden on success or error.
            case IN_PROGRESS:
                AnalyticsTracker2.showProgress(activity, true, R.string.urlload);
                break;
            case SUCCESS:
                AnalyticsTracker2.showProgress(activity, false, R.string.urlload);
                userHeader = SurePreferences.getInstance().getUserRegInfo();
                // The scan stops at the first personal loan not stored locally; each stored
                // personal loan met before that marks isPlOpen.
                if(userHeader != null && userHeader.userModel() != null && userHeader.userModel().loans().size() >  0)
                {
                    List<Loans> loanList = userHeader.userModel().loans();

                    for( int i=0; i<loanList.size(); i++)
                    {
                        if(loanList.get(i).ltype().equalsIgnoreCase("Personal")){
                            if(!SurePreferences.getInstance().hasLoan(String.valueOf(loanList.get(i).id())))
                                break;
                            Logger.info(TAG, "PL Attach fail");
                            isPlOpen = true;
                        }
                    }
                }

                // With no stored personal loan found, the retry button is enabled again and a
                // register error is shown; when one is found the button stays disabled.
                if(!isPlOpen)
                {
                    Logger.info(TAG, "Parse error");
                    retryButton.setEnabled(true);
                    ((MainActivity)activity).showErrorWithRetry(new MessageScreen("Register error"), false);
                }

                break;
            // A failed fetch re-enables the button, logs the error and shows the register error
            // screen.
            case ERROR:
                retryButton.setEnabled(true);
                Logger.error(TAG, loanResult.error());
                AnalyticsTracker2.showProgress(activity, false, R.string.urlload);
                ((MainActivity)activity).showErrorWithRetry(new MessageScreen("Register error"), false);
                break;
        }
    }

    /**
     * Handles promotion results: fills the banner pager and shows the cross-sell offer or purchase
     * state for each qualifying promotion.
     */
    private void onPromotionsResult(PromotionResult promoResult) {

        switch (promoResult.status()) {
            case SUCCESS:
                List<PromotionResponse> promos = promoResult.promotions();
                // An empty result still redraws the purchase state, with no promotion, when a
                // stored purchase has a state, and hides the banner.
                if(promos == null || promos.isEmpty())
                {
                    purchase = SurePreferences.getInstance().getPlRes();

                    if(purchase != null && purchase.purchaseState() != null)
                        updatePurchaseState(null);
                    bannerLayout.setVisibility(View.GONE);
                }
                else {
                    bannerLayout.setVisibility(View.VISIBLE);
                    Logger.debug(TAG, "Promotions received! " + promoResult);

                    // A new adapter is created for each result, replacing any previous one on the
                    // pager, and auto-scroll starts.
                    bannerAdapter = new PromotionPagerAdapter(getChildFragmentManager(), promos);
                    bannerPager.setAdapter(bannerAdapter);
                    bannerPager.startAutoScroll();

                    // Uses the same four-field test as findXSellPromotion, but every qualifying
                    // promotion is applied, so the last one decides what the offer card shows.
                    for (PromotionResponse promo : promos) {
                        if (promo.ctype().contentEquals("XSellPersonalLoan")
                                && !TextUtils.isEmpty(promo.extra().campaignID())
                                && !TextUtils.isEmpty(promo.extra().xid())
                                && !TextUtils.isEmpty(promo.extra().password())
                                && !TextUtils.isEmpty(promo.extra().username())) {
                            plNotificationLayout.setVisibility(View.VISIBLE);

                            // With a purchase state, updatePurchaseState decides the cards;
                            // without one, the offer card is shown directly.
                            if( purchase != null && purchase.purchaseState() != null)
                                updatePurchaseState(promo);
                            else {
                                offerCard.setVisibility(View.VISIBLE);
                                showXSellOffer(promo);
                            }
                        }
                        else {
                            Logger.info(TAG, "No proper campaign data");
                        }
                    }
                }
                break;
            // A failed fetch only hides the banner; offer and status cards keep their current
            // state.
            case ERROR:
                Logger.debug(TAG, "Promotion retrieval error!! ");
                bannerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Found in onCreateView before bindClickListeners gives it a handler that does nothing.
     */
    public Button setupTabletButton;

    public void startRegistration(String type){
        // Offline re-enables the retry button, which onRetryClick disabled, and shows the error.
        if(SamsungSureUtils.checkNetworkState() < 0) {
            retryButton.setEnabled(true);
            ((MainActivity)activity).showErrorWithRetry(new ErrorEvent(), false);
            return;
        }
        // As in observePromotions, a fetch in progress is not repeated and the observer is
        // attached after the fetch when none is.
        LoanResult resource = viewModel.getUser().getValue();

        if(resource == null || resource.status() != Resource.Status.IN_PROGRESS)
            viewModel.fetchUserDetails(type);
        if(!viewModel.getUser().hasObservers())
            viewModel.getUser().observe(owner, result -> onUserLoansResult(result));
    }


    /**
     * A new ImageLoader is created for each load.
     */
    public final void loadDeviceImage(String url){
        ImageLoader imageLoader = new ImageLoader();

        imageLoader.load(activity, deviceImage, url);
    }
}
