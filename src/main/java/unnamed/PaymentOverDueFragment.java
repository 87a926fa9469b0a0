/*
 * Drives the overdue-loan screen. It shows the due amount, the time left, a month-by-month EMI
 * timeline with a column of flower views, charge notices, add-on cards, promotion banners and a
 * SIM registration child fragment. The loan record is held in deviceHeader: onCreate and onResume
 * read it from SurePreferences, and onLoanResult replaces it after a refresh. onCreateView finds
 * the views, wires the clicks, builds the timeline through bindViews and buildMonthViews, and only
 * then calls bindAddons, which reads the unpaidCount that buildMonthViews has just computed. A
 * refresh tap runs startRefresh, fetchLoan, onLoanResult and then bindLoanDetails, which restyles
 * the existing timeline or rebuilds it when the month count has changed. It hands control to
 * MainActivity.routeByDeviceState when preferences say the device is not locked.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.domain.model.AddonDetails;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.PromotionModel;
import com.samsung.android.samsungsure.presentation.imageloader.AutoScrollViewPager;
import com.samsung.android.samsungsure.presentation.view.Activity.DialogActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Every view reference below is a public field. These fields are assigned in onCreateView,
 * bindViews, buildMonthViews or bindAddons, and the other methods read them, so they are null
 * until those methods have run.
 */
public class PaymentOverDueFragment extends Fragment
{
    /**
     * Tag passed to every Logger call in this class.
     */
    public String logTag = "PaymentOverDueFragment";
    /**
     * Layout inflated in onCreateView. Each later findViewById in bindViews, buildMonthViews,
     * bindAddons and bindLoanDetails goes through it.
     */
    public View rootView;
    /**
     * Set in onAttach and cast back to MainActivity at every navigation, error or state call.
     */
    public Activity activity;
    public Toolbar toolbar;
    public TextView timeRemainingText;
    public TextView daysRemainingText;
    public TextView remainingLabel;
    public TextView paidAmountText;
    public TextView dueAmountText;
    public TextView remainingAmountText;
    public TextView loanIdText;
    public TextView ownerText;
    public TextView modelText;
    public TextView purchasedText;
    public TextView priceText;
    public TextView autoDebitStatus;
    public TextView lastUpdatedText;

    public LinearLayout progressLayout;
    public ScrollView scrollView;
    public LinearLayout flowerLayout;
    public LinearLayout monthLayout;
    public LinearLayout outerLayout;
    public LinearLayout flowerView;
    public LinearLayout flowerContainer;
    public FrameLayout flowerFrame;

    public TextView insuranceIdText;
    public ViewStub carePlusStub;

    public RelativeLayout simFoundLayout;
    public AutoScrollViewPager bannerPager;
    public PagerAdapter bannerAdapter;
    public View bannerLayout;
    public ImageView deviceImage;
    public CardView galaxyForeverCard;
    public Button payButton;
    public Button payDetailsButton;
    public Button secondPayButton;
    public Button knowButton;
    public TextView galaxyForeverStatusLabel;
    public TextView galaxyForeverStatusValue;
    public RelativeLayout chargeIndicatorLayout;
    public TextView chargeIndicatorText;
    public ImageView chargeInfoIcon;
    public TextView remainingChargesLabel;
    public TextView remainingChargesValue;
    /**
     * Index of the month styled as overdue on the timeline. Lower indexes get the paid or deferred
     * colours, and updateFlowers draws this many flowers. buildMonthViews and bindLoanDetails set
     * it, and bindAddons uses it to pick the buy-back message.
     */
    public int unpaidCount = 0;
    public TextView galaxyForeverMessage;
    public CardView overdueCard;
    public TextView overdueMessageText;
    /**
     * Height in dp of one stretched month container, written by the buildMonthViews loop.
     * updateFlowers multiplies it by the unpaid count, so it stays 0 until months have been
     * inflated at least once.
     */
    public float monthHeightScale;
    /**
     * Amount that onPayClick forwards to openPaymentOrLoan. bindLoanDetails sets it to the total
     * due amount when that amount is positive; otherwise it keeps its earlier value, which starts
     * at 0.
     */
    public int remainingDays = 0;
    public String loanId;
    /**
     * Latest charge-details dialog. onDestroyView dismisses it if it is still showing.
     */
    public AlertDialog dialog;
    public DeviceHeaderModel deviceHeader;
    public ImageView refreshImage;
    public RelativeLayout toolbarLayout;
    public ProgressBar refreshSpinner;
    /**
     * The five dash sizes are pixel dimensions read from resources in buildMonthViews before its
     * loop. styleMonthDash truncates them to int, and the restyle path in bindLoanDetails relies
     * on values loaded by an earlier build.
     */
    public float defaultDashWidth;
    public float surroundingDashWidth;
    public float pendingDashWidth;
    public float boundaryDashHeight;
    public float defaultDashHeight;
    public AccountViewModel viewModel;
    /**
     * Holds the fragment itself. fetchLoan uses it as the LifecycleOwner for the loan observer,
     * and onDetach passes it to resetObservables.
     */
    public PaymentOverDueFragment emptyAction;
    /**
     * Defaults to "EMI". bindLoanDetails switches it to "DUE" when a charge is already payable,
     * and onPayClick sends it with the payment request.
     */
    public String paymentType = "EMI";
    /**
     * True when MainActivity.getSimState() returns false. updateSimFragment uses it to decide
     * whether to show or remove the SIM child.
     */
    public boolean showSimFragment;
    /**
     * Parent from onCreateView, kept so later inflations and dialogs get matching layout params
     * without attaching to it.
     */
    public ViewGroup container;
    /**
     * flowerHeight is derived per build in updateFlowers. The other four are dp measurements taken
     * in buildMonthViews from the overdue flower and the surrounding layout.
     */
    public float flowerHeight;
    public float flowerStemHeight;
    public float dateHeight;
    public float dateTopMargin;
    public float flowerBottomOffset;
    /**
     * Year labels at the two ends of the timeline. They are found in buildMonthViews before the
     * month loop, so styleMonthDash can write to them for the first and last month.
     */
    public TextView yearStartText;
    public TextView yearEndText;
    /**
     * Parallel lists, in timeline order, of each month's label and dash. bindLoanDetails restyles
     * through them by index when the layout already holds the right number of months, so they are
     * cleared whenever month views are removed.
     */
    public ArrayList monthTextViews = new ArrayList();
    public ArrayList monthDashViews = new ArrayList();

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public PaymentOverDueFragment()
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must be MainActivity; any other Context throws ClassCastException at this cast.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        emptyAction = this;
        // ViewModel scoped to this fragment and built by ViewModelFactory. fetchLoan and onDetach
        // rely on this instance.
        viewModel = ViewModelProviders.of(this,
                new ViewModelFactory()).get(AccountViewModel.class);
        // deviceHeader and loanId have to be set here, because onCreateView uses them to build the
        // timeline, load the device image and bind add-ons before onResume runs.
        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();
        loanId = deviceHeader.deviceResponse().loanid();

        AnalyticsTracker2.track(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Passing false leaves attaching to the framework, which adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_payment_over_due,
                container,
                false);
        toolbar = rootView.findViewById(R.id.toolbar_main);
        payButton = rootView.findViewById(R.id.paydue_btn);
        secondPayButton = rootView.findViewById(R.id.paydue_btn2);
        payDetailsButton = rootView.findViewById(R.id.paydetailsbutton);
        simFoundLayout = rootView.findViewById(R.id.sim_found_layout);
        // The SIM area starts hidden; updateSimFragment in onResume decides whether it shows.
        simFoundLayout.setVisibility(View.GONE);
        deviceImage = rootView.findViewById(R.id.deviceimage);
        modelText = rootView.findViewById(R.id.tv_model_due_layout);
        toolbarLayout = toolbar.findViewById(R.id.toolBarRelLayout);
        lastUpdatedText = rootView.findViewById(R.id.lastUpdatedTimeView);
        refreshImage = rootView.findViewById(R.id.refresh_image);
        refreshSpinner = rootView.findViewById(R.id.refresh_spinner);
        progressLayout = rootView.findViewById(R.id.progress_spin_layout);
        scrollView = rootView.findViewById(R.id.scrolldue);
        carePlusStub = rootView.findViewById(R.id.care_plus_card_view);
        bannerPager = rootView.findViewById(R.id.home_banner);
        bannerLayout = rootView.findViewById(R.id.banner_layout);
        galaxyForeverCard = rootView.findViewById(R.id.gfecardview);
        galaxyForeverStatusLabel = rootView.findViewById(R.id.galaxy_for_ever_buy_back_status_label);
        galaxyForeverStatusValue = rootView.findViewById(R.id.galaxy_for_ever_buy_back_status_value);
        chargeIndicatorLayout = rootView.findViewById(R.id.charge_indicator_layout);
        chargeIndicatorText = rootView.findViewById(R.id.charge_indicator_text);
        chargeInfoIcon = rootView.findViewById(R.id.charge_indicator_info_icon);
        remainingChargesLabel = rootView.findViewById(R.id.remaining_charges_label);
        remainingChargesValue = rootView.findViewById(R.id.remaining_charges_value);
        overdueCard = rootView.findViewById(R.id.card_view1_due_layout);
        overdueMessageText = rootView.findViewById(R.id.tv_overdue_msg_label);

        this.container = container;

        // The listeners attach to views found just above, so this call has to follow the lookups.
        // onResume calls it again, which replaces each listener with an identical one.
        setClickListeners();

        // bindViews leads to buildMonthViews, which sets unpaidCount, so it must run before
        // bindAddons reads that count.
        bindViews(inflater, container);

        loadDeviceImage(deviceHeader.deviceResponse().deviceImage());

        bindAddons();

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        AnalyticsTracker2.track(activity);

        // Closes a dialog still open when the view goes away and clears the reference, so a later
        // destroy does not dismiss it a second time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        // Skipped when onCreate never created a ViewModel. It passes the same owner that fetchLoan
        // used for observing.
        if(viewModel!=null)viewModel.resetObservables(emptyAction);

        super.onDetach();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.error(logTag, "onResume: ");
        // Banners are refreshed on every resume from whatever promotion details preferences now
        // hold.
        updatePromotions();

        // Reloads the loan record on each resume, so a record fetched earlier by onLoanResult is
        // replaced by the stored one before binding.
        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();
        loanId = deviceHeader.deviceResponse().loanid();
        setClickListeners();
        // Turns the add-on link button back on after its click disabled it while the link opened.
        if (knowButton != null) knowButton.setEnabled(true);
        bindLoanDetails(deviceHeader);

        // Inverted SIM state: when MainActivity reports false, the SIM registration child is
        // shown.
        showSimFragment = !((MainActivity) activity).getSimState();
        updateSimFragment();
        if (scrollView != null) {
            // Posting defers the scroll until after the layout pass triggered by the binding
            // above, so fullScroll measures the new content and lands at the top.
            scrollView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }
    }

    /**
     * Puts one of two SIM registration fragments into sim_found_layout, or removes it.
     * SimRegistrationFragment is used outside the enroll flow when the API level is 28 or lower,
     * or when the stored uuid is non-null and shorter than 20 characters. For example, API 30 with
     * a 36-character uuid takes the second branch and SimRegistrationFragment2. When shown, a
     * child of the same kind is kept while a pending SIM value is stored. Otherwise the pending
     * value is set to empty and a new child carrying loanId replaces it.
     */
    public final void updateSimFragment()
    {
        String pendingTransborderNetWorkId = SurePreferences.getInstance().getUuid();

        if (!SurePreferences.getInstance().isEnrollFlow() && (Build.VERSION.SDK_INT <= 28 || (pendingTransborderNetWorkId != null && pendingTransborderNetWorkId.length() < 20))) {
            if (showSimFragment) {
                simFoundLayout.setFocusable(true);
                simFoundLayout.setVisibility(View.VISIBLE);
                Fragment oldfragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                // A non-empty pending SIM value returns early and keeps the current child. An
                // empty value falls through, is reset, and the child is replaced by a fresh one.
                if (oldfragment != null && oldfragment instanceof SimRegistrationFragment) {
                    if(SurePreferences.getInstance().getPendingSim().isEmpty()){
                    } else {
                        return;
                    }
                    SurePreferences.getInstance().setPendingSim("");
                }

                Fragment fragment = new SimRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("loanId", loanId);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // replace swaps out whatever sits in the container, including a child of the other
                // kind.
                transaction.replace(R.id.sim_found_layout, fragment);
                transaction.commit();
            } else {
                simFoundLayout.setFocusable(false);
                simFoundLayout.setVisibility(View.GONE);
                Fragment oldfragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                // Only a child of this branch's kind is removed; a child of the other kind stays
                // inside the hidden container.
                if (oldfragment != null && oldfragment instanceof SimRegistrationFragment) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(oldfragment);
                    transaction.commit();
                }
            }
        } else {
            if (showSimFragment) {
                simFoundLayout.setFocusable(true);
                simFoundLayout.setVisibility(View.VISIBLE);
                Fragment oldfragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                // Same keep-or-replace rule as the first branch, applied to
                // SimRegistrationFragment2.
                if (oldfragment != null && oldfragment instanceof SimRegistrationFragment2) {
                    if(SurePreferences.getInstance().getPendingSim().isEmpty()){
                    } else {
                        return;
                    }
                    SurePreferences.getInstance().setPendingSim("");
                }

                Fragment fragment = new SimRegistrationFragment2();
                Bundle bundle = new Bundle();
                bundle.putString("loanId", loanId);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.sim_found_layout, fragment);
                transaction.commit();
            } else {
                simFoundLayout.setFocusable(false);
                simFoundLayout.setVisibility(View.GONE);
                Fragment oldfragment = getChildFragmentManager().findFragmentById(R.id.sim_found_layout);

                // Removal again matches only the fragment kind of this branch.
                if (oldfragment != null && oldfragment instanceof SimRegistrationFragment2) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(oldfragment);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Shows the banner only when at least one promotion exists. Nothing here hides it otherwise,
     * so it keeps its layout or earlier visibility. Each call builds a new adapter and restarts
     * auto-scroll.
     */
    public final void updatePromotions()
    {
        PromotionModel promotionModel = SurePreferences.getInstance().getPromotionDetails();

        if (promotionModel != null && promotionModel.promotionDetails().size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerAdapter = new PromotionPagerAdapter(getChildFragmentManager(), promotionModel.promotionDetails());
            bannerPager.setAdapter((PromotionPagerAdapter) bannerAdapter);
            bannerPager.startAutoScroll();
        }
    }

    /**
     * Wires the click handlers for the pay, details, help, refresh and charge views. Every one of
     * these views must already be found, so it only works after onCreateView's lookups.
     */
    public final void setClickListeners()
    {
        payButton.setOnClickListener(v -> onPayClick(v));
        secondPayButton.setOnClickListener(v -> onPayEmiClick(v));
        payDetailsButton.setOnClickListener(v -> onLoanClick(v));
        toolbarLayout.setOnClickListener(v -> onDetailsClick(v));
        progressLayout.setOnClickListener(v -> onRefreshClick(v));
        chargeInfoIcon.setOnClickListener(v -> onChargeIndicatorClick(v));
        remainingChargesValue.setOnClickListener(v -> onRemainingChargesClick(v));
    }


    private void onRefreshClick(View view)
    {
        // Blocks repeated refresh taps. startRefresh's offline path and hideLoading make the view
        // clickable again.
        progressLayout.setClickable(false);
        startRefresh();
    }

    /**
     * Collects the due charges and the total EMI due, then opens the charge-details dialog
     * anchored on the info icon. The first due EMI schedule supplies the EMI amount and target
     * date, which stay 0 and null when nothing is due.
     */
    private void onChargeIndicatorClick(View view)
    {
        List<EmiSchedule> emiSchedules = SamsungSureUtils.getEmiSchedulesDue(deviceHeader);

        int emiDue = 0;
        String emiTargetDate = null;
        if (emiSchedules != null && !emiSchedules.isEmpty()) {
            emiDue = emiSchedules.get(0).amount();
            emiTargetDate = emiSchedules.get(0).emiDay();
        }

        // Fetch due charges
        Pair<List<ChargeSchedule>, Integer> dueCharges = SamsungSureUtils.filterDueCharges(deviceHeader.deviceResponse().chargeSchedule(), deviceHeader.headertime());

        // filterDueCharges returning null means no charge is currently due. In that case the
        // dialog lists charges after a chosen cut-off date instead.
        if (dueCharges == null) {
            // No due charges: take the charges after the active EMI date,
            // or after the lock date when that is later.
            Date emiScheduleObject = null;
            EmiSchedule activeEmiSchedule = SamsungSureUtils.getActiveEmiSchedule();

            if (activeEmiSchedule != null) {
                emiScheduleObject = SamsungSureUtils.parseIsoDate(activeEmiSchedule.emiDay());
                emiTargetDate = activeEmiSchedule.emiDay();
            }

            Date lockDate =
                    SamsungSureUtils.parseIsoDate(deviceHeader.deviceResponse().lockSchedule());

            // The cut-off is the lock schedule only when both dates parse and the lock date is
            // later. For example, an active EMI date before the lock date picks the lock string; a
            // missing or earlier lock date keeps the EMI date string, which may still be null.
            String lockDatestr = emiTargetDate;
            if (emiScheduleObject != null && lockDate != null && lockDate.after(emiScheduleObject)) {
                lockDatestr = deviceHeader.deviceResponse().lockSchedule();
            }

            dueCharges = SamsungSureUtils.filterChargesAfter(deviceHeader.deviceResponse().chargeSchedule(), lockDatestr, deviceHeader.headertime());
        }

        // Fetch total Due EMI amount
        int totalDueEmiAmount = SamsungSureUtils.sumDueEmiAmount(
                deviceHeader.deviceResponse().emiSchedule(),
                deviceHeader.headertime(),
                emiDue
        );


        // Show Dialog
        dialog = DialogHelper.showChargeDetailsDialog(chargeInfoIcon,
                activity,
                container,
                deviceHeader,
                dueCharges,
                totalDueEmiAmount,
                null,
                SamsungSureUtils.getEmiSchedulesDue(deviceHeader),
                2,
                PaymentOverDueFragment::onNoAction);
    }

    /**
     * Shows every charge with the pending total. A zero total opens nothing, so the tap has no
     * effect.
     */
    private void onRemainingChargesClick(View view)
    {
        int remainingAmount = SamsungSureUtils.sumPendingCharges(deviceHeader.deviceResponse().chargeSchedule());
        if (remainingAmount == 0)
            return;
        dialog = DialogHelper.showChargeDetailsDialog(remainingChargesValue,
                activity,
                container,
                deviceHeader,
                new Pair<List<ChargeSchedule>, Integer>(deviceHeader.deviceResponse().chargeSchedule(),
                        remainingAmount),
                0,
                null,
                null,
                4,
                PaymentOverDueFragment::onNoChargeAction);
    }

    private void onPayClick(View view)
    {
        // A negative network state shows the retry error instead of opening payment.
        if (SamsungSureUtils.checkNetworkState() < 0) {
            ErrorEvent errorEvent = new ErrorEvent();
            ((MainActivity) activity).showErrorWithRetry(errorEvent, false);
            return;
        }
        ((MainActivity) activity).openPaymentOrLoan(deviceHeader, remainingDays, false, paymentType);
    }

    /**
     * The second pay button always asks for an EMI payment with an amount of 0, whatever charges
     * are due.
     */
    private void onPayEmiClick(View view)
    {
        ((MainActivity) activity).openPaymentOrLoan(deviceHeader, 0, false, "EMI");
    }

    /**
     * Tapping the toolbar area opens help through the activity.
     */
    private void onDetailsClick(View view)
    {
        ((MainActivity) activity).openHelp();
    }

    /**
     * Opens the multi-loan screen for the current loan id.
     */
    private void onLoanClick(View view)
    {
        ((MainActivity) activity).showMultiLoanFragment(deviceHeader.deviceResponse().loanid(), false);
    }

    /**
     * Empty callback given to the due-charges dialog, so closing it triggers no further work.
     */
    public static void onNoAction()
    {
    }

    /**
     * Empty callback for the remaining-charges dialog, likewise with no follow-up.
     */
    public static void onNoChargeAction()
    {
    }

    /**
     * Shows the pending-charges total and the next-charges notice, and returns that notice's
     * amount. With no charges at all it hides the indicator, label and value and returns 0 before
     * any date work. The cut-off date is the first EMI schedule's day. Without one, it uses the
     * active EMI day, or the lock schedule when both parse and the lock date is later.
     * filterChargesAfter then supplies the charges past that date and their sum.
     */
    public final int bindChargeIndicator()
    {
        List<ChargeSchedule> charges = deviceHeader.deviceResponse().chargeSchedule();
        if (charges == null || charges.isEmpty()) {
            chargeIndicatorLayout.setVisibility(View.GONE);
            remainingChargesLabel.setVisibility(View.GONE);
            remainingChargesValue.setVisibility(View.GONE);
            return 0;
        } else {
            int remainingAmount = SamsungSureUtils.sumPendingCharges(charges);
            if (remainingAmount > 0) {
                remainingChargesLabel.setVisibility(View.VISIBLE);
                remainingChargesValue.setVisibility(View.VISIBLE);
                // Rupee sign, a space, then the formatted integer.
                String rsVal = "\u20B9" + " " + SamsungSureUtils.formatInt(remainingAmount);
                remainingChargesValue.setText(rsVal);
            } else {
                remainingChargesLabel.setVisibility(View.GONE);
                remainingChargesValue.setVisibility(View.GONE);
            }
        }
        String emiDay = null;

        if (deviceHeader.deviceResponse().emiSchedule() != null && !deviceHeader.deviceResponse().emiSchedule().isEmpty()) {
            emiDay = deviceHeader.deviceResponse().emiSchedule().get(0).emiDay();
        }
        // Same fallback as onChargeIndicatorClick, with the two candidates tested the other way
        // round. The result is null when no schedule, no active EMI and no usable lock date exist.
        if (emiDay == null) {
            Date emiScheduleObject = null;
            EmiSchedule activeEmiSchedule = SamsungSureUtils.getActiveEmiSchedule();
            if (activeEmiSchedule != null) {
                emiScheduleObject = SamsungSureUtils.parseIsoDate(activeEmiSchedule.emiDay());
                emiDay = activeEmiSchedule.emiDay();
            }

            Date lockDate =
                    SamsungSureUtils.parseIsoDate(deviceHeader.deviceResponse().lockSchedule());

            String lockDatestr = deviceHeader.deviceResponse().lockSchedule();

            if (emiScheduleObject == null || lockDate == null || !lockDate.after(emiScheduleObject)) {
                lockDatestr = emiDay;
            }

            emiDay = lockDatestr;
        }
        Pair<List<ChargeSchedule>, Integer> futureCharges =
                SamsungSureUtils.filterChargesAfter(charges, emiDay, deviceHeader.headertime());

        int nextAmount = 0;
        // A zero sum hides the notice. A non-zero sum expects at least one charge in first, whose
        // due date is shown.
        if (futureCharges != null && futureCharges.second != 0) {
            chargeIndicatorLayout.setVisibility(View.VISIBLE);
            nextAmount = futureCharges.second;

            String dateFormatted =
                    SamsungSureUtils.formatDateDdMmYy(futureCharges.first.get(0)
                            .dueDate());
            // The message gets the amount and the first charge's date formatted as day, month and
            // year.
            String indicationMsg =
                    String.format(getString(R.string.charges_indication_message),
                            nextAmount,
                            dateFormatted);
            chargeIndicatorText.setText(indicationMsg);
        } else {
            chargeIndicatorLayout.setVisibility(View.GONE);
        }
        return nextAmount;
    }

    public final void startRefresh()
    {
        // When offline, refresh stops before the spinner shows, and the refresh area is made
        // clickable again because onRefreshClick disabled it.
        if (SamsungSureUtils.checkNetworkState() < 0) {

            ErrorEvent errorEvent = new ErrorEvent();
            ((MainActivity) activity).showErrorWithRetry(errorEvent, false);
            progressLayout.setClickable(true);
            return;
        }
        // Swaps the refresh icon for the spinner; hideLoading reverses this when a result arrives.
        refreshImage.setVisibility(View.GONE);
        refreshSpinner.setVisibility(View.VISIBLE);

        fetchLoan();
    }

    /**
     * Binds each add-on by exact type string. GALAXYFOREVER fills the buy-back card, INSURANCE
     * reveals the policy card, and Buds or Watch append a wearable row. Any other type is skipped.
     * It runs only from onCreateView, after buildMonthViews has set unpaidCount.
     */
    public final void bindAddons()
    {
        List<AddonDetails> addonList = deviceHeader.deviceResponse().addonDetails();
        if (addonList == null || addonList.isEmpty()) {
            return;
        }

        for (int i = 0; i < addonList.size(); i++) {
            if (TextUtils.equals(addonList.get(i).AddonType(), "GALAXYFOREVER")) {
                galaxyForeverCard.setVisibility(View.VISIBLE);
                knowButton = rootView.findViewById(R.id.knowbutton);
                galaxyForeverMessage = rootView.findViewById(R.id.gfemsg);

                // unpaidCount of 9 or 10 shows the return-before text. A count of 11 skips the
                // validity check and shows the return-after text. Any other count hides the card
                // while the buy-back validity has time left (remainingMillis of 0 or more), and
                // otherwise shows return-after with the EMI amount.
                if (unpaidCount > 8 && unpaidCount < 11) {
                    galaxyForeverMessage.setText(R.string.gfe_return_before);
                } else {
                    SamsungSureUtils.ValidityTime buyBackTime = unpaidCount != 11
                            ? SamsungSureUtils.getValidityTime(deviceHeader.headertime(), addonList.get(i).BuyBackDate())
                            : null;
                    if (buyBackTime != null && buyBackTime.remainingMillis >= 0) {
                        galaxyForeverCard.setVisibility(View.GONE);
                    } else {
                        galaxyForeverMessage.setText(String.format(Locale.getDefault(), activity.getResources().getString(R.string.gfe_return_after), SamsungSureUtils.getGfeEmiAmount(SurePreferences.getInstance().getEmiSchedule())));
                    }
                }

                // knowButton is found only inside this branch, so without this add-on it stays
                // null and onResume skips re-enabling it.
                if (knowButton != null) {
                    knowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            String url = SurePreferences.getInstance().getGalaxyForeverUrl();
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            // The button is disabled to block repeat taps while the link opens. It
                            // is turned back on in the offline path and when the screen resumes.
                            knowButton.setEnabled(false);
                            if (SamsungSureUtils.checkNetworkState() < 0) {
                                ErrorEvent errorEvent = new ErrorEvent();
                                ((MainActivity) activity).showErrorWithRetry(errorEvent, false);
                                knowButton.setEnabled(true);
                                return;
                            }
                            // Opens the link in the browser package named here as a new task. If
                            // that package has no activity, the package is cleared and the intent
                            // is sent again for any handler.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ane) {
                                Logger.debug(logTag, "Google Chrome is not installed in device");
                                intent.setPackage(null);
                                startActivity(intent);
                            }
                        }
                    });
                }
                // The status label and value are shown even when the card above was hidden.
                galaxyForeverStatusLabel.setVisibility(View.VISIBLE);
                galaxyForeverStatusValue.setVisibility(View.VISIBLE);

                SamsungSureUtils.ValidityTime timeObj = SamsungSureUtils.getValidityTime(deviceHeader.headertime(), addonList.get(i).BuyBackDate());
                String displayMsg;
                // A null validity shows plain expired text, negative remaining time shows expired
                // with the date, and anything else shows validity with the date.
                if (timeObj == null) {
                    displayMsg = getString(R.string.galaxy_forever_buy_back_status_expired);
                } else if (timeObj.remainingMillis < 0) {
                    displayMsg = getString(R.string.galaxy_forever_buy_back_status_expired)
                            + " " + timeObj.expiryDate;
                } else {
                    displayMsg = getString(R.string.galaxy_forever_buy_back_status_validity)
                            + " " + timeObj.expiryDate;
                }

                galaxyForeverStatusValue.setText(displayMsg);

            } else if (TextUtils.equals(addonList.get(i).AddonType(), "INSURANCE")) {
                // Making a ViewStub visible inflates its layout, so the policy id view can only be
                // found after this line.
                carePlusStub.setVisibility(View.VISIBLE);
                insuranceIdText = rootView.findViewById(R.id.care_plus_insurance_id_value);
                if (addonList.get(i).PolicyId() != null) {
                    insuranceIdText.setText(addonList.get(i).PolicyId());
                }
                // The claim button inside the inflated card is always hidden on this screen.
                rootView.findViewById(R.id.care_plus_insurance_claim_button)
                        .setVisibility(View.GONE);
            } else if (TextUtils.equals(addonList.get(i).AddonType(), "Buds") || TextUtils.equals(addonList.get(i).AddonType(), "Watch")) {
                // Each wearable row is inflated with the container's layout params and appended to
                // device_details_section, one row per matching add-on.
                RelativeLayout wearableDetailsView =
                        (RelativeLayout) getLayoutInflater().inflate(R.layout.wearable_details_layout,
                                container,
                                false);

                // An empty name leaves the layout's default text in place.
                if (!TextUtils.isEmpty(addonList.get(i).Name())) {
                    ((TextView) wearableDetailsView.findViewById(R.id.wearable_model_name_value))
                            .setText(addonList.get(i).Name());
                }
                ((TextView) wearableDetailsView.findViewById(R.id.wearable_loan_amount_value))
                        .setText("\u20B9 " + SamsungSureUtils.formatInt(addonList.get(i).loanAmount()));
                ((TextView) wearableDetailsView.findViewById(R.id.wearable_price_value)).setText(
                        "\u20B9 " + SamsungSureUtils.formatInt(addonList.get(i).price()));

                if (!TextUtils.isEmpty(addonList.get(i).url())) {
                    ImageView wearableImage = wearableDetailsView.findViewById(R.id.wearable_image);
                    ImageLoader imageLoader = new ImageLoader();
                    imageLoader.load(activity,
                            wearableImage,
                            addonList.get(i).url());
                }

                ((LinearLayout) rootView.findViewById(R.id.device_details_section)).addView(
                        wearableDetailsView);
            }

        }

    }

    /**
     * Loads the device picture into deviceImage using the activity as context.
     */
    public final void loadDeviceImage(String imageUrl)
    {
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.load(activity, deviceImage, imageUrl);
    }


    public final void fetchLoan()
    {
        DeviceLoanState loanState = viewModel.getLoanState(loanId).getValue();
        // A new fetch starts only when none is in progress; the observer is then attached only
        // when none is.
        if (loanState == null || loanState.getStatus() != BaseResult.Status.IN_PROGRESS) {
            // The arguments false, false, true and 10L are passed to the ViewModel unchanged.
            viewModel.fetchLoanDetails(loanId, false, false,true, 10L);
        }
        if (!viewModel.getLoanState(loanId).hasObservers()) {
            // The fragment is the lifecycle owner, so LiveData delivers updates only while it is
            // started and drops the observer when it is destroyed.
            viewModel.getLoanState(loanId).observe(emptyAction, result -> onLoanResult(result));
        }
    }

    /**
     * Handles one loan-state update; statuses other than SUCCESS and ERROR are ignored. On success
     * the new record replaces deviceHeader and is shared with MainActivity.
     */
    private void onLoanResult(DeviceLoanState loanState)
    {
        switch (loanState.getStatus()) {
            case SUCCESS:
                // A failure while hiding the spinner is logged, and the success path continues.
                try {
                    hideLoading();
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
                deviceHeader = loanState.getData();
                ((MainActivity) activity).setDeviceModel(deviceHeader);

                // Routes away without binding when the lock schedule or EMI schedule is missing,
                // or when preferences say the device is not locked.
                if (deviceHeader.deviceResponse().lockSchedule() == null || deviceHeader.deviceResponse().emiSchedule() == null || !SurePreferences.getInstance().isLocked()) {
                    ((MainActivity) activity).routeByDeviceState();
                    return;
                }
                bindLoanDetails(loanState.getData());
                break;
            case ERROR:
                // On error the spinner is reset before the retry error shows.
                hideLoading();
                ((MainActivity) activity).showErrorWithRetry(loanState.getError(), false);
                break;
        }
    }

    /**
     * Restores the refresh control after a result arrives: clickable again, icon shown, spinner
     * hidden.
     */
    public final void hideLoading()
    {
        progressLayout.setClickable(true);
        refreshImage.setVisibility(View.VISIBLE);
        refreshSpinner.setVisibility(View.GONE);
    }

    public final void bindViews(LayoutInflater inflater, ViewGroup container)
    {
        // Drops label and dash views from any earlier view hierarchy, so they are never restyled
        // after a new layout is inflated.
        monthTextViews.clear();
        monthDashViews.clear();
        timeRemainingText = rootView.findViewById(R.id.tv_time_remaining_label_due);
        remainingLabel = rootView.findViewById(R.id.tv_days_remaining_label_due_layout);
        // Starts with the overdue label; bindLoanDetails may replace it with Days, Hours or
        // Minutes Remaining.
        remainingLabel.setText(getResources().getString(R.string.LOAN_overdue));
        daysRemainingText = rootView.findViewById(R.id.tv_days_remaining_due_layout);
        remainingAmountText = rootView.findViewById(R.id.tv_remaining_due_layout);
        paidAmountText = rootView.findViewById(R.id.tv_paid_due_layout);
        dueAmountText = rootView.findViewById(R.id.tv_due_amount_due_layout);
        loanIdText = rootView.findViewById(R.id.tv_loan_id_due_layout);
        ownerText = rootView.findViewById(R.id.tv_owner_due_layout);
        purchasedText = rootView.findViewById(R.id.tv_purchased_due_layout);
        priceText = rootView.findViewById(R.id.tv_price_due_layout);
        autoDebitStatus = rootView.findViewById(R.id.tv_auto_debit_due_layout);

        monthLayout = rootView.findViewById(R.id.inner_month_layout);
        flowerLayout = rootView.findViewById(R.id.inner_flower_layout);
        outerLayout = rootView.findViewById(R.id.outer_layout_due_layout);
        // Builds the month timeline and sets unpaidCount.
        buildMonthViews(inflater, container);
    }

    /**
     * Builds the timeline months and the flower column. It needs deviceHeader, the month layouts
     * and year labels found by bindViews, and the stored EMI start date.
     */
    public final void buildMonthViews(LayoutInflater inflater, ViewGroup container)
    {
        int month;
        TextView monthNumbersTextView;
        View monthDashView;
        FrameLayout overdueFlower = null;

        List<EmiSchedule> emiScheduleList = SurePreferences.getInstance().getEmiSchedule();

        int totalEmis = SamsungSureUtils.getTotalEmiCount(emiScheduleList, deviceHeader);

        HashMap<Integer, Integer> missedMonths = SurePreferences.getInstance()
                .getMoratoriumMonthEmis();
        // Months on the timeline are total EMIs plus moratorium months. For example, 12 EMIs with
        // 2 moratorium months gives 14, and 10 schedule entries then make unpaidCount 4.
        int monthCount = totalEmis;
        if (missedMonths != null) {
            monthCount += missedMonths.size();
        }
        unpaidCount = monthCount - (deviceHeader.deviceResponse().emiSchedule() != null
                ? deviceHeader.deviceResponse().emiSchedule().size()
                : 0);

        // Subtract overdue months when charges are pending
        int totalDuesAmount = SamsungSureUtils.sumPendingCharges(deviceHeader.deviceResponse().chargeSchedule());
        // With pending charges, overdue months are subtracted, and Math.max keeps the result at 0
        // or above. For example, 4 minus 1 overdue month gives 3.
        if (totalDuesAmount > 0 && unpaidCount > 0) {
            int overdueMonthCount = SamsungSureUtils.countOverdueMonths(deviceHeader);
            unpaidCount = Math.max(0, unpaidCount - overdueMonthCount);
        }

        // We add months in the layout based on the total
        if (monthLayout.getChildCount() != monthCount + 2) {
            // clear existing layout !
            if (monthLayout.getChildCount() > 2) {
                // Keeps the first and last fixed children of the month layout and only the last
                // child of the flower layout, and clears the lists that pointed at the removed
                // views.
                monthLayout.removeViews(1, monthLayout.getChildCount() - 2);
                monthTextViews.clear();
                monthDashViews.clear();
                flowerLayout.removeViews(0, flowerLayout.getChildCount() - 1);
            }

            overdueFlower = (FrameLayout) inflater.inflate(R.layout.overdue_flower, container, false);

            LinearLayout.LayoutParams monthParams = (LinearLayout.LayoutParams) monthLayout.getLayoutParams();

            // Every measurement is converted to dp, so the heights below can be added together.
            float tempHeight =
                    SamsungSureUtils.pixelsToDip(outerLayout.getLayoutParams().height, getContext());
            float topPadding =
                    SamsungSureUtils.pixelsToDip(monthLayout.getPaddingTop(), getContext());
            float bottomPadding =
                    SamsungSureUtils.pixelsToDip(monthLayout.getPaddingBottom(), getContext());
            float topMargin =
                    SamsungSureUtils.pixelsToDip(monthParams.topMargin, getContext());
            float bottomMargin =
                    SamsungSureUtils.pixelsToDip(monthParams.bottomMargin, getContext());

            // This month view is inflated only to read its dash margin and container height; it is
            // never added.
            LinearLayout monthView = (LinearLayout) inflater.inflate(R.layout.month_layout, container, false);
            LinearLayout monthContainerDummy = monthView.findViewById(R.id.month_container);


            float yearStartBottomMarginDummy =
                    Math.round(SamsungSureUtils.pixelsToDip(((LinearLayout.LayoutParams) monthView.findViewById(R.id.emi_month_dash)
                            .getLayoutParams()).bottomMargin, getContext()));

            yearEndText = rootView.findViewById(R.id.emi_year_end);
            LinearLayout.LayoutParams yearEndParams = (LinearLayout.LayoutParams) yearEndText.getLayoutParams();
            float yearEndheightDummy = SamsungSureUtils.pixelsToDip(yearEndParams.height,
                    getContext());
            yearStartText = rootView.findViewById(R.id.emi_year_start);
            float yearStartHeight =
                    SamsungSureUtils.pixelsToDip(((LinearLayout.LayoutParams) yearStartText.getLayoutParams()).height,
                            getContext());
            float monthContainerHeight =
                    SamsungSureUtils.pixelsToDip(((RelativeLayout.LayoutParams) monthContainerDummy.getLayoutParams()).height,
                            getContext());

            // Spreads the space left over after the fixed parts evenly across the months. For
            // example, outer 400 dp, fixed parts 100 dp and 12 months of 20 dp give (400 - 100 -
            // 240) / 12 = 5 dp extra per month.
            float extraHeightPerMonth =
                    (tempHeight
                            - (topPadding + bottomPadding + topMargin + bottomMargin + yearStartBottomMarginDummy + yearStartHeight + yearEndheightDummy) - monthCount * monthContainerHeight) / monthCount;

            monthHeightScale = 1.0f;

            pendingDashWidth = getResources().getDimension(R.dimen.pending_emi_month_dash_width);
            surroundingDashWidth = getResources().getDimension(R.dimen.surrounding_emi_month_dash_width);
            boundaryDashHeight = getResources().getDimension(R.dimen.boundary_emi_dash_height);
            defaultDashWidth = getResources().getDimension(R.dimen.default_emi_month_dash_width);
            defaultDashHeight = getResources().getDimension(R.dimen.default_emi_dash_height);

            // The start date is split on spaces. With exactly three tokens, the second is taken as
            // a 1-based month, so 3 gives monthNumber 2 and the first label reads MAR. Any other
            // shape starts at JAN. A non-numeric second token throws NumberFormatException.
            String emiStartingDate = SurePreferences.getInstance().getEmiStartingDate();
            String[] splitProfileDate = emiStartingDate.split(" ");
            int monthNumber;
            if (splitProfileDate != null && splitProfileDate.length == 3) {
                monthNumber = Integer.parseInt(splitProfileDate[1]) - 1;
            } else {
                monthNumber = 0;
            }

            // Each month view goes in at index 1, after the first fixed child, so every new month
            // sits before the earlier ones and the last month ends up at index 1. The lists still
            // keep timeline order.
            for (month = 0; month < monthCount; month++) {
                monthView = (LinearLayout) inflater.inflate(R.layout.month_layout,
                        container,
                        false);

                monthContainerDummy = monthView.findViewById(R.id.month_container);

                RelativeLayout.LayoutParams monthContainerLayoutParams =
                        (RelativeLayout.LayoutParams) monthContainerDummy.getLayoutParams();

                // The extra dp is converted to pixels and added to the inflated container height,
                // then rounded.
                monthContainerLayoutParams.height =
                        Math.round(monthContainerLayoutParams.height + SamsungSureUtils.dipToPixels(
                                extraHeightPerMonth, getContext()));

                // All months are stretched by the same amount, so after the loop this holds the
                // per-month height that updateFlowers needs.
                monthHeightScale = SamsungSureUtils.pixelsToDip(monthContainerLayoutParams.height,
                        getContext());
                monthContainerDummy.setLayoutParams(monthContainerLayoutParams);

                monthNumbersTextView = monthView.findViewById(R.id.emi_month);
                monthDashView = monthView.findViewById(R.id.emi_month_dash);

                // Moratorium keys are timeline indexes starting at 0, not calendar months.
                boolean isMoraTorium =
                        missedMonths != null && missedMonths.containsKey(month);
                styleMonthDash(monthNumbersTextView,
                        monthDashView,
                        monthCount,
                        unpaidCount,
                        month,
                        isMoraTorium,
                        monthNumber);
                monthTextViews.add(monthNumbersTextView);
                monthDashViews.add(monthDashView);
                monthLayout.addView(monthView, 1);

                // monthNumber can pass 11; monthName wraps it back into the year.
                monthNumber++;
            }

            // The view now at index 1, the last month inserted, takes the year-end label's height.
            View yearStartFillerView = monthLayout.getChildAt(1);
            LinearLayout.LayoutParams yearStartParams =
                    (LinearLayout.LayoutParams) yearStartFillerView.getLayoutParams();
            yearStartParams.height = yearEndParams.height;
            yearStartFillerView.setLayoutParams(yearStartParams);


            RelativeLayout.LayoutParams flowerParams =
                    (RelativeLayout.LayoutParams) overdueFlower.getLayoutParams();

            // Stem height, date margin and date height come from the overdue flower inflated
            // above, before it is added.
            flowerStemHeight = SamsungSureUtils.pixelsToDip(flowerParams.height, getContext());

            TextView emiDate = overdueFlower.findViewById(R.id.emi_date);
            FrameLayout.LayoutParams flowerDateLayoutParams =
                    (FrameLayout.LayoutParams) emiDate.getLayoutParams();
            dateTopMargin =
                    SamsungSureUtils.pixelsToDip(flowerDateLayoutParams.topMargin, getContext());
            dateHeight =
                    SamsungSureUtils.pixelsToDip(flowerDateLayoutParams.height, getContext());

            float flowerBottomHeight =
                    SamsungSureUtils.pixelsToDip(((LinearLayout.LayoutParams) rootView.findViewById(R.id.flower_bottom)
                            .getLayoutParams()).height, getContext());

            // Offset used by updateFlowers, for example |10 - 20 + 30| = 20 dp.
            flowerBottomOffset = Math.round(Math.abs(bottomPadding - flowerBottomHeight + yearStartHeight));
        }
        // Checked before updateFlowers adds views, so the overdue flower is added only on a first
        // build, at index 0 ahead of the unpaid flowers.
        int inflatedFlowerLayouts = flowerLayout.getChildCount()<2?1:0;
        updateFlowers(inflater, container, unpaidCount);
        if(inflatedFlowerLayouts==1 && overdueFlower !=null) flowerLayout.addView(overdueFlower, 0);
    }

    /**
     * Keeps the flower layout at unpaid + 2 children: one flower per unpaid month, the overdue
     * flower and the trailing child. Too many children are removed from index 1; too few are
     * filled with new flowers. All new flowers share one height.
     */
    public final void updateFlowers(LayoutInflater inflater, ViewGroup container, int unpaid)
    {
        LinearLayout.LayoutParams flowerParamsInner;
        RelativeLayout.LayoutParams flowerParamsOuter;
        FrameLayout.LayoutParams stemLayoutParams;
        View componentDummy;

        int childCount = flowerLayout.getChildCount();
        int expectedCount = unpaid + 2;

        if (childCount == expectedCount) {
            return;
        }
        int insertIndex = 1;
        // For example, 7 children with 3 unpaid months (5 expected) removes 2 views starting at
        // index 1.
        if (childCount > expectedCount) {
            // we have got some EMIs paid from backend, drop their flowers
            flowerLayout.removeViews(1, childCount - expectedCount);
        } else {
            int addDue;
            // With only the trailing child present, which is the first build, all unpaid flowers
            // go at index 0. buildMonthViews then puts the overdue flower ahead of them. Later
            // additions go at index 1, just after that flower.
            if (childCount > 1) {
                addDue = expectedCount - childCount;
            } else {
                addDue = unpaid;
                insertIndex = 0;
            }
            int monthsDue = unpaid;
            // For example, monthHeightScale 30, 4 unpaid, stem 40, date 20, margin 5 and offset 15
            // give (120 - 40 + 20 + 5 + 15) / 4 = 30 dp per flower.
            flowerHeight = (monthHeightScale * monthsDue  - flowerStemHeight + dateHeight + dateTopMargin + flowerBottomOffset) / monthsDue;

            for (int i = 0; i < addDue; i++) {
                // The outer container, inner frame and stem of each new flower get the same pixel
                // height, and the stem is coloured red.
                flowerView = (LinearLayout) inflater.inflate(R.layout.flower_layout, container, false);

                flowerContainer = flowerView.findViewById(R.id.flower_container);
                flowerParamsOuter = (RelativeLayout.LayoutParams) flowerContainer.getLayoutParams();
                flowerParamsOuter.height =
                        Math.round(SamsungSureUtils.dipToPixels(flowerHeight, getContext()));
                flowerContainer.setLayoutParams(flowerParamsOuter);

                flowerFrame = flowerView.findViewById(R.id.flower_frame);
                flowerParamsInner = (LinearLayout.LayoutParams) flowerFrame.getLayoutParams();
                flowerParamsInner.height =
                        Math.round(SamsungSureUtils.dipToPixels(flowerHeight, getContext()));
                flowerFrame.setLayoutParams(flowerParamsInner);

                componentDummy = flowerView.findViewById(R.id.emi_stem);
                stemLayoutParams = (FrameLayout.LayoutParams) componentDummy.getLayoutParams();
                stemLayoutParams.height =  Math.round(SamsungSureUtils.dipToPixels(flowerHeight, getContext()));
                componentDummy.setLayoutParams(stemLayoutParams);
                componentDummy.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.stem_color_red));

                flowerLayout.addView(flowerView, insertIndex);
            }
        }
    }

    /**
     * Sizes, labels and colours one month of the timeline. The first and last months and the month
     * at pendingEmis get the pending width with the boundary height. The months next to
     * pendingEmis, excluding the first and last, get the surrounding width. All others get the
     * default size and show a label only for moratorium months. Colour is set separately: indexes
     * below pendingEmis are paid or deferred, pendingEmis itself is overdue, and higher indexes
     * are future.
     */
    public final void styleMonthDash(TextView monthNumbersTextView,
                                View monthDashView,
                                int monthCount,
                                int pendingEmis,
                                int month,
                                boolean isMoraTorium,
                                int monthNumber)
    {
        LinearLayout.LayoutParams monthDashLayoutParams =
                (LinearLayout.LayoutParams) monthDashView.getLayoutParams();
        if (month == 0) {
            monthDashLayoutParams.width = (int) pendingDashWidth;
            monthDashLayoutParams.height = (int) boundaryDashHeight;
            monthDashView.setLayoutParams(monthDashLayoutParams);

            // The first month is labelled with its name, and the start year goes to the year-start
            // label.
            monthNumbersTextView.setText(monthName(monthNumber));
            String emiStartDate =
                    SurePreferences.getInstance().getEmiStartingDate();
            String[] splitDate = emiStartDate.split(" ");

            String startYear;

            // Without a three-token start date, the current calendar year is shown.
            if (splitDate == null || splitDate.length != 3) {
                startYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            } else {
                startYear = splitDate[2];
            }

            yearStartText.setTypeface(Typeface.create(yearStartText.getTypeface(),
                    Typeface.NORMAL));
            yearStartText.setText(startYear);
        } else if (month == monthCount - 1) {
            monthDashLayoutParams.width = (int) pendingDashWidth;
            monthDashLayoutParams.height = (int) boundaryDashHeight;
            monthDashView.setLayoutParams(monthDashLayoutParams);
            Calendar calendar = Calendar.getInstance();
            Date date = Calendar.getInstance().getTime();
            // The year comes from the last schedule entry's day, or from the active EMI schedule
            // when there are no entries, and otherwise from today.
            if(deviceHeader.deviceResponse().emiSchedule() != null && !deviceHeader.deviceResponse().emiSchedule().isEmpty()) {
                date = SamsungSureUtils.parseIsoDate(deviceHeader.deviceResponse()
                        .emiSchedule()
                        .get(deviceHeader.deviceResponse().emiSchedule().size() - 1)
                        .emiDay());
            } else {
                // When emiSchedule is empty, fall back to the active EMI schedule
                EmiSchedule activeEmiSchedule = SamsungSureUtils.getActiveEmiSchedule();
                if (activeEmiSchedule != null) {
                    date = SamsungSureUtils.parseIsoDate(activeEmiSchedule.emiDay());
                }
            }


            // parseIsoDate may return null. In that case the calendar keeps the current date.
            if (date != null) calendar.setTime(date);
            yearEndText.setTypeface(Typeface.create(yearEndText.getTypeface(),
                    Typeface.NORMAL));
            yearEndText.setText(monthName(monthNumber));
            monthNumbersTextView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        } else if (month == pendingEmis) {
            monthDashLayoutParams.width = (int) pendingDashWidth;
            monthDashLayoutParams.height = (int) boundaryDashHeight;
            monthDashView.setLayoutParams(monthDashLayoutParams);
            monthNumbersTextView.setText(monthName(monthNumber));
        } else if (month == pendingEmis + 1 && month < monthCount - 1) {
            monthDashLayoutParams.width = (int) surroundingDashWidth;
            monthDashLayoutParams.height = (int) defaultDashHeight;
            monthDashView.setLayoutParams(monthDashLayoutParams);
            monthNumbersTextView.setText(monthName(monthNumber));
        } else if (month == pendingEmis - 1 && month > 0) {
            monthDashLayoutParams.width = (int) surroundingDashWidth;
            monthDashLayoutParams.height = (int) defaultDashHeight;
            monthDashView.setLayoutParams(monthDashLayoutParams);
            monthNumbersTextView.setText(monthName(monthNumber));
        } else {
            monthDashLayoutParams.width = (int) defaultDashWidth;
            monthDashLayoutParams.height = (int) defaultDashHeight;
            monthDashView.setLayoutParams(monthDashLayoutParams);
            // Default months show a name only when they are moratorium months.
            if (isMoraTorium) {
                monthNumbersTextView.setText(monthName(monthNumber));
            } else {
                monthNumbersTextView.setText("");
            }
        }

        if (month < pendingEmis) {// EMIs already paid

            // Moratorium months below the overdue index are struck through in the deferred colour
            // with a future-coloured dash. Other months there clear the strike-through and use the
            // paid colour.
            if (isMoraTorium) {
                monthNumbersTextView.setPaintFlags(monthNumbersTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                monthNumbersTextView.setTextColor(ContextCompat.getColor(activity,
                        R.color.deferred_emi_month_color));
                monthDashView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.future_emi_dash_color));
                if (month == 0) {
                    yearStartText.setTextColor(ContextCompat.getColor(activity,
                            R.color.future_emi_dash_color));
                }
            } else {
                monthNumbersTextView.setPaintFlags(monthNumbersTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                monthDashView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.paid_emi_dash_color));
                monthNumbersTextView.setTextColor(ContextCompat.getColor(activity,
                        R.color.paid_emi_dash_color));
                if (month == 0) {
                    yearStartText.setTextColor(ContextCompat.getColor(activity,
                            R.color.paid_emi_dash_color));
                }
            }
            monthNumbersTextView.setTypeface(Typeface.create(monthNumbersTextView.getTypeface(),
                    Typeface.NORMAL));
        } else if (month == pendingEmis) {// Over Due

            // The overdue month is bold in the pending colour, and so is the year label when it
            // falls at either end.
            monthNumbersTextView.setTextColor(ContextCompat.getColor(activity,
                    R.color.pending_emi_dash_color));
            monthNumbersTextView.setTypeface(Typeface.create(monthNumbersTextView.getTypeface(),
                    Typeface.BOLD));
            monthDashView.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.pending_emi_dash_color));
            if (month == 0) {
                yearStartText.setTypeface(yearStartText.getTypeface(),
                        Typeface.BOLD);
                yearStartText.setTextColor(ContextCompat.getColor(activity,
                        R.color.pending_emi_dash_color));
            } else if (month == monthCount - 1) {
                yearEndText.setTypeface(yearEndText.getTypeface(), Typeface.BOLD);
                yearEndText.setTextColor(ContextCompat.getColor(activity,
                        R.color.pending_emi_dash_color));
            }
        } else {
            // Months after the overdue one use the future colour in normal weight.
            monthDashView.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.future_emi_dash_color));
            monthNumbersTextView.setTypeface(Typeface.create(monthNumbersTextView.getTypeface(),
                    Typeface.NORMAL));
            monthNumbersTextView.setTextColor(ContextCompat.getColor(activity,
                    R.color.future_emi_dash_color));

        }

    }

    /**
     * Maps a month index to its Month constant, wrapping values above 11. For example, 14 becomes
     * 2, which is MAR, and 25 becomes 13 and then 1, which is FEB.
     */
    public final String monthName(int month)
    {
        if (month > 11) {
            month -= 12;
            month = month % 12;
        }

        // toString of an enum constant is its name, so labels read "JAN" to "DEC".
        return Month.values()[month].toString();
    }

    /**
     * Fills the amount, date and loan fields and restyles or rebuilds the timeline. When not
     * locked it routes away and binds nothing. It also does nothing when the header or its lock
     * schedule is null.
     */
    public final void bindLoanDetails(DeviceHeaderModel deviceHeader)
    {

        if (!SurePreferences.getInstance().isLocked()) {
            Logger.error(logTag, "Loan Refreshed");
            ((MainActivity) activity).routeByDeviceState();
            return;
        } else if (deviceHeader != null && deviceHeader.deviceResponse().lockSchedule() != null) {
            int totalDuesAmount =
                    SamsungSureUtils.sumPendingCharges(deviceHeader.deviceResponse().chargeSchedule());
            // Shows the charge notice first; the due-charge branch below may overwrite its text.
            bindChargeIndicator();
            Calendar calendar = Calendar.getInstance();
            Date remainingDate = Calendar.getInstance().getTime();
            int emisPaid;
            int total;
            // emiAmount is parsed as a float and truncated, so "1999.75" gives 1999; the first
            // schedule amount replaces it when present. A non-numeric value throws here, outside
            // the try block.
            int emiRemainingAmount = (int) Float.parseFloat(deviceHeader.deviceResponse()
                    .emiAmount());
            int dueAmount = 0;
            int totalDueAmount = SamsungSureUtils.getTotalDueAmount(deviceHeader);

            try {
                List<EmiSchedule> emiSchedules = deviceHeader.deviceResponse().emiSchedule();
                long daysUntilNextDue = 0;
                long daysUntilEmiDay = 0;

                if (emiSchedules != null && emiSchedules.size() > 0) {
                    dueAmount = emiSchedules.get(0).amount();
                    emiRemainingAmount = emiSchedules.get(0).amount();
                    daysUntilNextDue = SamsungSureUtils.getDaysUntilNextEmi(deviceHeader);
                    daysUntilEmiDay =
                            SamsungSureUtils.getDaysUntilEmiDay(deviceHeader.headertime(),
                                    emiSchedules.get(0).emiDay());
                    remainingDate = SamsungSureUtils.parseIsoDate(emiSchedules.get(0).emiDay());
                    // emisPaid is the number of schedule entries; with none it stays 0.
                    emisPaid = emiSchedules.size();
                } else {
                    emisPaid = 0;
                }
                paymentType = "EMI";
                // A positive total due shows that total, puts it on the pay button and keeps it in
                // remainingDays for onPayClick.
                if (totalDueAmount > 0) {
                    remainingLabel.setText("Days \n Remaining");
                    dueAmountText.setText(String.valueOf(totalDueAmount));
                    remainingDays = totalDueAmount;
                    String remainingAmound =
                            getResources().getString(R.string.Pay_rs) + " " + SamsungSureUtils.formatInt(remainingDays);
                    payButton.setText(remainingAmound);
                    Pair<List<ChargeSchedule>, Integer> payableCharges =
                            SamsungSureUtils.filterDueCharges(deviceHeader.deviceResponse().chargeSchedule(), this.deviceHeader.headertime());
                    // Only when a charge is already payable does Pay become a charge payment. That
                    // charge's date replaces remainingDate when it is earlier, and the notice
                    // shows the payable sum.
                    if (payableCharges != null && payableCharges.first != null && payableCharges.first.size() > 0) {
                        // Pay is routed as a charge payment only when a charge is already due.
                        // Otherwise paymentType stays "EMI".
                        paymentType = "DUE";
                        overdueMessageText.setText(R.string.charges_overdue_msg);
                        Date firstDueDate =
                                SamsungSureUtils.parseIsoDate(payableCharges.first.get(0)
                                        .dueDate());
                        if (firstDueDate != null && firstDueDate.before(remainingDate)) {
                            remainingDate =
                                    SamsungSureUtils.parseIsoDate(payableCharges.first.get(0)
                                            .dueDate());
                        }
                        chargeIndicatorLayout.setVisibility(View.VISIBLE);
                        int nextAmount = payableCharges.second;
                        String dueDateFormatted =
                                SamsungSureUtils.formatDateDdMmYy(payableCharges.first.get(0)
                                        .dueDate());
                        String indicationMsg =
                                String.format(getString(R.string.charges_indication_message),
                                        nextAmount, dueDateFormatted);
                        chargeIndicatorText.setText(indicationMsg);
                    }
                    // The days counter is forced to 0 while an amount is due.
                    daysUntilNextDue = 0;
                } else {
                    // With nothing due, the overdue card is hidden, and the first charge can take
                    // over the amount and dates.
                    overdueCard.setVisibility(View.GONE);
                    List<ChargeSchedule> dueCharges = deviceHeader.deviceResponse().chargeSchedule();
                    if (dueCharges != null && dueCharges.size() > 0) {
                        Date firstDueDate =
                                SamsungSureUtils.parseIsoDate(dueCharges.get(0).dueDate());
                        // && binds tighter than ||, so the charge wins when its date is before
                        // remainingDate, or whenever there are no EMI schedule entries.
                        if (firstDueDate != null && firstDueDate.before(remainingDate) ||
                                (emiSchedules == null || emiSchedules.size() == 0)) {
                            dueAmount = dueCharges.get(0).amount();
                            daysUntilEmiDay =
                                    SamsungSureUtils.getDaysUntilEmiDay(deviceHeader.headertime(),
                                            dueCharges.get(0).dueDate());
                            daysUntilNextDue =
                                    SamsungSureUtils.getDaysBetween(deviceHeader.headertime(),
                                            dueCharges.get(0).dueDate());
                            remainingDate =
                                    SamsungSureUtils.parseIsoDate(dueCharges.get(0).dueDate());
                        }
                    }
                    dueAmountText.setText(String.valueOf(dueAmount));
                    // When a positive time remains but the day count is 0, it is treated as
                    // milliseconds. For example, 5,400,000 / 3,600,000 gives 1 hour, and 1,800,000
                    // gives 0 hours, so 1,800,000 / 60,000 shows 30 minutes.
                    if (daysUntilEmiDay > 0) {
                        if (daysUntilNextDue == 0) {
                            daysUntilNextDue =
                                    daysUntilEmiDay / (1000 * 60 * 60);
                            if (daysUntilNextDue == 0) {
                                daysUntilNextDue =
                                        daysUntilEmiDay / (1000 * 60);
                                remainingLabel.setText("Minutes \n Remaining");
                            } else {
                                remainingLabel.setText("Hours \n Remaining");
                            }
                        } else {
                            remainingLabel.setText("Days \n Remaining");
                        }
                    }
                }
                daysRemainingText.setText(String.valueOf(daysUntilNextDue));
                int emiDue = 0;
                // Counts schedule entries whose day has come or passed; with none,
                // collectLogsIfDue is called.
                for (int i = 0; i < emisPaid; i++) {
                    if (SamsungSureUtils.getDaysUntilEmiDay(deviceHeader.headertime(),
                            deviceHeader.deviceResponse()
                                    .emiSchedule()
                                    .get(i)
                                    .emiDay()) <= 0) {
                        emiDue++;
                    }
                }
                if (emiDue <= 0) {
                    DialogActivity.newInstance().collectLogsIfDue();
                }
                // A null remainingDate throws at setTime, and the catch at the end logs it and
                // skips the rest of the binding.
                calendar.setTime(remainingDate);
                timeRemainingText.setText(SamsungSureUtils.formatDateTimeShort(remainingDate));

                List<EmiSchedule> emiScheduleList =
                        SurePreferences.getInstance().getEmiSchedule();
                total = SamsungSureUtils.getTotalEmiCount(emiScheduleList, deviceHeader);

                // This value reaches only the log line; it is recomputed below with moratorium
                // months and overdue charges.
                unpaidCount = total - emisPaid;
                Logger.debug(logTag, "noEmispaid: " + deviceHeader.deviceResponse().totalEMI() + " " + emisPaid + " " + unpaidCount);
                paidAmountText.setText("\u20B9 " + SamsungSureUtils.formatInt(
                        SamsungSureUtils.sumPaidEmiAmount(emiScheduleList)));
                loanIdText.setText("" + deviceHeader.deviceResponse().nbfcId());

                // The remaining total is the per-EMI amount times the entry count, for example
                // 2,000 × 3 = 6,000.
                remainingAmountText.setText("\u20B9 " + SamsungSureUtils.formatInt(
                        emiRemainingAmount * emisPaid));
                // Exactly "Failed" shows disabled. "InProgress" or "NotApplicable", in any case,
                // shows not enabled. Any other status shows enabled.
                if (deviceHeader.deviceResponse().nachStatus().equals("Failed")) {
                    autoDebitStatus.setText(getResources().getString(R.string.auto_debit_status_disbled));
                } else if (deviceHeader.deviceResponse().nachStatus().equalsIgnoreCase("InProgress") || deviceHeader.deviceResponse().nachStatus().equalsIgnoreCase("NotApplicable")) {
                    autoDebitStatus.setText(getResources().getString(R.string.auto_debit_status_notenabled));
                } else {
                    autoDebitStatus.setText(getResources().getString(R.string.auto_debit_status_enabled));
                }

                ownerText.setText("" + deviceHeader.deviceResponse().userName());
                modelText.setText("" + deviceHeader.deviceResponse().deviceName());
                String dateTime = deviceHeader.deviceResponse().startDate();

                Date date = SamsungSureUtils.parseIsoDate(dateTime);
                // The purchase date is formatted as day, short month name and year in the default
                // locale.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");
                String dateString = dateFormatter.format(date);
                Logger.debug(logTag, "dateString: " + dateString);
                purchasedText.setText(dateString);
                priceText.setText("\u20B9 " + SamsungSureUtils.formatFloat(Float.parseFloat(
                        deviceHeader.deviceResponse().financeAmount())));
                int childCount = monthLayout.getChildCount();
                int totalEmis = SamsungSureUtils.getTotalEmiCount(emiScheduleList, this.deviceHeader);
                HashMap<Integer, Integer> missedMonths = SurePreferences.getInstance()
                        .getMoratoriumMonthEmis();
                int monthCount = totalEmis;
                if (missedMonths != null) {
                    monthCount += missedMonths.size();
                }
                // Same count as buildMonthViews: months including moratorium, minus entries, minus
                // overdue months while charges are pending.
                unpaidCount = monthCount - emisPaid;

                // Only subtract overdue months when charges are pending
                if (totalDuesAmount > 0 && unpaidCount > 0) {
                    int overdueMonths = SamsungSureUtils.countOverdueMonths(this.deviceHeader);
                    unpaidCount = Math.max(0, unpaidCount - overdueMonths);
                }

                // A different month count rebuilds the timeline. Otherwise each existing month is
                // restyled through the stored lists from the same start month, and the flowers are
                // adjusted.
                if (childCount != monthCount + 2) {
                    buildMonthViews(getLayoutInflater(), container);
                } else {
                    String emiStartingDate = SurePreferences.getInstance().getEmiStartingDate();
                    String[] splitProfileDate = emiStartingDate.split(" ");
                    int month;
                    if (splitProfileDate != null && splitProfileDate.length == 3) {
                        month = Integer.parseInt(splitProfileDate[1]) - 1;
                    } else {
                        month = 0;
                    }
                    for (int monthIndex = 0; monthIndex < monthCount; monthIndex++) {
                        TextView monthTextView = (TextView) monthTextViews.get(monthIndex);
                        View monthViewDash = (View) monthDashViews.get(monthIndex);
                        boolean isMoraTorium =
                                missedMonths != null && missedMonths.containsKey(monthIndex);

                        styleMonthDash(monthTextView,
                                monthViewDash,
                                monthCount,
                                unpaidCount,
                                monthIndex,
                                isMoraTorium,
                                month);

                        month++;
                    }
                    updateFlowers(getLayoutInflater(), container, unpaidCount);
                }

                // The flower image and date label are brought to the front. The date shows the day
                // of month of remainingDate.
                ImageView flowerImageDummy = rootView.findViewById(R.id.emi_flower);
                flowerImageDummy.bringToFront();
                TextView flowerDate = rootView.findViewById(R.id.emi_date);
                flowerDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                flowerDate.bringToFront();

                updateLastUpdated();

            } catch (Exception e) {
                // Any exception ends the binding with a log line; fields already set before it
                // keep their new values.
                Logger.error(logTag, e.getMessage());
            }
        }
    }

    /**
     * Shows "Updated" followed by the formatted header time. Nothing changes unless the header
     * time is non-empty and the formatted text splits into exactly three space-separated parts.
     */
    public final void updateLastUpdated()
    {
        if (!TextUtils.isEmpty(deviceHeader.headertime())) {
            String updatedText = SamsungSureUtils.formatDayMonthTime(SamsungSureUtils.parseServerTimeMillis(deviceHeader.headertime()));
            if (!TextUtils.isEmpty(updatedText)) {
                String[] arr = updatedText.split(" ");
                if (arr.length == 3) {
                    lastUpdatedText.setText(String.format("Updated %s %s %s", arr[0], arr[1], arr[2]));
                }
            }
        }
    }

    /**
     * Constant order gives ordinal 0 for JAN through 11 for DEC, which monthName uses as an index.
     */
    public enum Month
    {JAN, FEB, MAR, APR, MAY, JUN, JUL, AUG, SEP, OCT, NOV, DEC}
}
