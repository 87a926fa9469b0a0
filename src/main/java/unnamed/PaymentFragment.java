/*
 * Shows the payment screen for one loan and launches the web payment flow for the option the user
 * picks. onCreateView chooses the loan header from SurePreferences and derives pending charges,
 * due charges and due EMIs from it. bindPaymentOptions turns those values into up to four options,
 * stores them in paymentOptions and shows them as radio buttons with info texts. Tapping pay, or
 * paying from an option's detail dialog, sends that option's type, amount and month to
 * PayEmiWebViewActivity through startPayment. Buttons are disabled on tap and re-enabled after
 * errors, when the auto-debit warning closes, or in onResume, which also decides whether the
 * e-mandate registration card is shown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.presentation.view.Activity.CashPaymentLocActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.EMandateRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PayEmiWebViewActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PaymentFragment extends Fragment {

    /**
     * Loan id from the "loanId" argument; it is used only to pick a per-loan header when multiLoan
     * is true.
     */
    public String loanId;

    /**
     * Set from the "multi_loan" argument, and false when that key or the whole arguments bundle is
     * absent.
     */
    public boolean multiLoan;

    public static final String TAG = PaymentFragment.class.getSimpleName();

    public View rootView;

    /**
     * Host activity captured in onAttach and used for dialogs, intents, finish() and the
     * instanceof dispatch to MainActivity or SureInfoActivity.
     */
    public Activity activity;

    public TextView loanDetailsView;
    public RelativeLayout leftLayout;
    public Button paymentLocButton;
    public Button payButton;
    public RadioButton emiOption;
    public RadioButton chargesOption;
    public RadioButton chargesEmiOption;
    public RadioButton fullOption;
    public TextView emiInfoView;
    public TextView chargesInfoView;
    public TextView chargesEmiInfoView;
    public TextView totalEmiInfoView;
    public Toolbar toolbar;

    /**
     * Loan header chosen in onCreateView; while it is null, startPayment returns without launching
     * anything.
     */
    public DeviceHeaderModel deviceHeader;

    /**
     * Charges already due, with their total, as returned by filterDueCharges; when the list is
     * null or empty, bindPaymentOptions falls back to filterChargesAfter.
     */
    public Pair<List<ChargeSchedule>, Integer> chargeSchedulePair;

    /**
     * EMIs currently due according to getEmiSchedulesDue; when this is empty, only the first
     * scheduled EMI is offered.
     */
    public List<EmiSchedule> emiSchedules;

    /**
     * Sum of pending charges in the header's charge schedule; it is assigned only from a non-null
     * header and is added into the full-payment amount.
     */
    public int totalCharges;

    public RelativeLayout helpLogoLayout;

    public TextView cashMessageView;


    /**
     * Dismissed in onDestroy if it is still showing.
     */
    public AlertDialog warningDialog;

    public CardView emandateCard;

    public Button emandateRegisterButton;

    public CardView upperCard;

    /**
     * Parent passed to onCreateView, kept so that layouts inflated later for dialogs get their
     * layout params from it; inflating with attachToRoot false never adds them to it.
     */
    public ViewGroup container;

    /**
     * Options keyed by radio button: 1 EMI (emiOption), 2 charges (chargesOption), 3 charges plus
     * EMI (chargesEmiOption), 4 full (fullOption). A key is absent when bindPaymentOptions created
     * no such option, and get then returns null.
     */
    public SparseArray<PaymentOption> paymentOptions = new SparseArray<>();

    /**
     * One payable choice. amount is a decimal integer string built with String.valueOf, so the
     * detail handlers can read it back with Integer.parseInt; date holds a month label, not a full
     * date.
     */
    public static class PaymentOption {

        public String type;
        public String amount;
        public String date;
        /**
         * Charges covered by this option, with their total as an Integer; null for the EMI-only
         * option and for some full options.
         */
        public Pair<List<ChargeSchedule>, Integer> chargePair;
        /**
         * EMIs covered by this option; null for charge-only options.
         */
        public List<EmiSchedule> schedules;

        public PaymentOption(String type, String amount, String date, Pair<List<ChargeSchedule>, Integer> chargePair, List<EmiSchedule> schedules) {
            this.type = type;
            this.amount = amount;
            this.date = date;
            this.chargePair = chargePair;
            this.schedules = schedules;
        }

        public static String getType(PaymentOption p) {
            return p.type;
        }

        public static String getAmount(PaymentOption p) {
            return p.amount;
        }

        public static String getDate(PaymentOption p) {
            return p.date;
        }
    }

    @Override
    public void onAttach(Context context) {
        activity = getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, loanId stays null and multiLoan stays false, so the registered loan
        // header is used.
        if (getArguments() != null){
            loanId = getArguments().getString("loanId");
            multiLoan = getArguments().getBoolean("multi_loan",false);
        }
        // Any pending job for id 15 is cancelled before alarm 15 is created again with the
        // arguments 0L and 1.
        if (AlarmScheduler.hasPendingJob(SamsungSure.getAppContext(), 15)) {
            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 15);
        }
        AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 15, 0L, 1, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        toolbar = rootView.findViewById(R.id.toolbar_paymentFragment);
        leftLayout = (RelativeLayout) toolbar.findViewById(R.id.payFragLeftLayout);
        upperCard  = (CardView) rootView.findViewById(R.id.payment_upperCardView);
        helpLogoLayout = (RelativeLayout) toolbar.findViewById(R.id.helpLogoLayout);
        paymentLocButton = rootView.findViewById(R.id.btnPaymntLoc);
        cashMessageView = rootView.findViewById(R.id.tv_cash_msg);

        emiInfoView = (TextView) rootView.findViewById(R.id.emi_info_textview);
        chargesInfoView = rootView.findViewById(R.id.charges_info_textview);
        chargesEmiInfoView = (TextView) rootView.findViewById(R.id.charges_emi_info_textview);
        totalEmiInfoView = (TextView) rootView.findViewById(R.id.total_emi_info_textview);

        paymentLocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled on tap so that a second tap cannot start the activity twice; onResume
                // enables it again when the user returns.
                paymentLocButton.setEnabled(false);
                Intent intent = new Intent(getContext(), CashPaymentLocActivity.class);
                startActivity(intent);
            }
        });

        // bind loan detail button
        loanDetailsView = toolbar.findViewById(R.id.loanDetails);
        loanDetailsView.setOnClickListener(this::onLoanDetailsClick);
        leftLayout.setOnClickListener(this::onToolbarClick);
        helpLogoLayout.setOnClickListener(this::onHelpLogoClicked);

        // Kept for inflating the auto-debit warning and passing to the detail dialogs later.
        this.container = container;

        // A multi-loan screen uses the header stored for loanId and falls back to the registered
        // loan header when the map or the entry is missing; a single-loan screen uses the
        // registered header.
        if (multiLoan && loanId != null) {
            Map<String, DeviceHeaderModel> userLoans = SurePreferences.getInstance().getUserLoans();
            if (userLoans != null && userLoans.get(loanId) != null)
                deviceHeader = SurePreferences.getInstance().getUserLoans().get(loanId);
            else
                deviceHeader = SurePreferences.getInstance().getLoanRegInfo();
        }
        else {
            deviceHeader = SurePreferences.getInstance().getLoanRegInfo();
        }

        chargesOption = rootView.findViewById(R.id.charges_payment_option);
        emiOption = rootView.findViewById(R.id.Emi_1);
        fullOption = rootView.findViewById(R.id.Emi_3);
        chargesEmiOption = rootView.findViewById(R.id.charges_EMI_option);
        payButton = rootView.findViewById(R.id.payBtn);

        // These three values are derived once per view creation and then read by
        // bindPaymentOptions and the click handlers; they are not assigned when no header is
        // found.
        if (deviceHeader != null) {
            totalCharges = SamsungSureUtils.sumPendingCharges(deviceHeader.deviceResponse().chargeSchedule());
            chargeSchedulePair = SamsungSureUtils.filterDueCharges(deviceHeader.deviceResponse().chargeSchedule(), deviceHeader.headertime());
            emiSchedules = SamsungSureUtils.getEmiSchedulesDue(deviceHeader);
        }

        // && binds tighter than ||, so the card is shown for a header with an active EMI or
        // whenever totalCharges is positive; totalCharges is only assigned from a non-null header,
        // so deviceHeader is used without a null check inside.
        if (deviceHeader != null && SamsungSureUtils.hasActiveEmi(deviceHeader) || totalCharges > 0) {
            upperCard.setVisibility(View.VISIBLE);
            bindPaymentOptions(deviceHeader);
            payButton.setOnClickListener(this::onPayClicked);
            // Hides the EMI radio for loans with no EMI schedule; bindPaymentOptions hides it in
            // that case only when totalCharges is positive.
            if (deviceHeader.deviceResponse().emiSchedule() == null || deviceHeader.deviceResponse().emiSchedule().isEmpty()) {
                emiOption.setVisibility(View.GONE);
            }
        } else {
            upperCard.setVisibility(View.GONE);
        }

        // refreshEmandateCard, called from onResume, sets this card's visibility.
        emandateCard = rootView.findViewById(R.id.emandate_registration_card);
        emandateRegisterButton = rootView.findViewById(R.id.emandate_register_button);

        // Each info text opens a detail dialog for the option with the same key, so that option
        // must already be in paymentOptions when the text is tapped.
        bindClickListeners();

        return rootView;
    }

    /**
     * Stays disabled until onResume so that repeated taps cannot open help twice; with any other
     * host activity the tap does nothing.
     */
    private void onHelpLogoClicked(View view) {
        helpLogoLayout.setEnabled(false);
        if (activity instanceof MainActivity)
            ((MainActivity) activity).openHelp();
        else if (activity instanceof SureInfoActivity)
            ((SureInfoActivity) activity).openHelp();
    }

    /**
     * The loan-details text and the toolbar's left area both close the screen through goBack.
     */
    private void onLoanDetailsClick(View view) {
        goBack();
    }

    private void onToolbarClick(View view) {
        goBack();
    }

    /**
     * Disables the button first. It is re-enabled here on a network error, by the warning dialog's
     * buttons and dismissal, or in onResume after the payment screen returns. A missing option
     * reaches startPayment as null, launches nothing and leaves the button disabled until
     * onResume.
     */
    private void onPayClicked(View view) {
        payButton.setEnabled(false);
        // A negative network state is treated as offline, and the host activity decides how to
        // show the error.
        if (SamsungSureUtils.checkNetworkState() < 0) {
            if (activity instanceof MainActivity)
                ((MainActivity) activity).showErrorWithRetry(new ErrorEvent(), false);
            else if (activity instanceof SureInfoActivity)
                ((SureInfoActivity) activity).showErrorDialog(new ErrorEvent(), false);
            payButton.setEnabled(true);
            return;
        }

        if (emiOption.isChecked()){
            // The warning applies when nextEmiIn is between -5 and 0 inclusive: for -3 the
            // auto-debit warning is shown, while 2 or -6 go straight to paying option 1.
            long nextEmiIn = SamsungSureUtils.getDaysUntilNextEmi(deviceHeader);
            // EMI due within five days with a registered mandate: warn before paying
            if (nextEmiIn <=0L && Math.abs(nextEmiIn) <= 5L && TextUtils.equals(deviceHeader.deviceResponse().nachStatus(), "Registered"))
                showAutoDebitWarning();
            else
                startPayment(paymentOptions.get(1));
        }
        else if (fullOption.isChecked())
            startPayment(paymentOptions.get(4));
        else if (chargesOption.isChecked())
            startPayment(paymentOptions.get(2));
        else if (chargesEmiOption.isChecked())
            startPayment(paymentOptions.get(3));
    }

    /**
     * Callbacks handed to DialogHelper, so that a detail dialog pays the same option that was
     * checked before it opened.
     */
    private void payFull() {
        startPayment(paymentOptions.get(4));
    }

    private void payEmi() {
            startPayment(paymentOptions.get(1));
    }

    private void payCharges() {
            startPayment(paymentOptions.get(2));
    }

    private void payChargesEmi() {
            startPayment(paymentOptions.get(3));
    }

    /**
     * Hides the soft keyboard of the focused view, if there is one, before handing over to the
     * activity's back handling.
     */
    public final void goBack() {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && activity.getCurrentFocus() !=null)
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
        activity.onBackPressed();
    }

    /**
     * Each info text checks its radio button and opens the breakdown for the matching option.
     */
    public final void bindClickListeners() {
        emiInfoView.setOnClickListener(this::onEmiClicked);
        chargesInfoView.setOnClickListener(this::onChargesClicked);
        chargesEmiInfoView.setOnClickListener(this::onChargesEmiClicked);
        totalEmiInfoView.setOnClickListener(this::onFullPaymentClicked);
    }

    private void onFullPaymentClicked(View view) {
        // view details
        fullOption.setChecked(true);
        // Relies on option 4 being present in paymentOptions; its amount string is turned back
        // into an int for the dialog, and payFull is passed as the dialog's pay action.
        DialogHelper.showChargeDetailsDialog(emiInfoView, activity, container, deviceHeader, paymentOptions.get(4).chargePair, Integer.parseInt(PaymentOption.getAmount(paymentOptions.get(4))), PaymentOption.getDate(paymentOptions.get(4)), paymentOptions.get(4).schedules, 3, this::payFull);
    }

    private void onEmiClicked(View view) {
        // view details
        emiOption.setChecked(true);
        // Option 1 is stored only when the loan has EMIs and the EMI radio was not hidden because
        // charges were due.
        DialogHelper.showChargeDetailsDialog(emiInfoView, activity, container, deviceHeader, paymentOptions.get(1).chargePair, Integer.parseInt(PaymentOption.getAmount(paymentOptions.get(1))), PaymentOption.getDate(paymentOptions.get(1)), paymentOptions.get(1).schedules, 3, this::payEmi);
    }

    private void onChargesClicked(View view) {
        chargesOption.setChecked(true);
        // Option 2 exists only after addPaymentOption has received a non-empty charge list.
        DialogHelper.showChargeDetailsDialog(emiInfoView, activity, container, deviceHeader, paymentOptions.get(2).chargePair, Integer.parseInt(PaymentOption.getAmount(paymentOptions.get(2))), PaymentOption.getDate(paymentOptions.get(2)), paymentOptions.get(2).schedules, 3, this::payCharges);
    }

    private void onChargesEmiClicked(View view) {
        chargesEmiOption.setChecked(true);
        // Option 3 exists only when addPaymentOption was also given EMI schedules.
        DialogHelper.showChargeDetailsDialog(emiInfoView, activity, container, deviceHeader, paymentOptions.get(3).chargePair, Integer.parseInt(PaymentOption.getAmount(paymentOptions.get(3))), PaymentOption.getDate(paymentOptions.get(3)), paymentOptions.get(3).schedules, 3, this::payChargesEmi);
    }

    /**
     * Builds the warning from a layout, with the lender name formatted into both the message and
     * the call button's label. The dismiss and cancel listeners re-enable the screen's pay button,
     * so every way of closing the dialog restores it.
     */
    public final void showAutoDebitWarning() {
        View view = getLayoutInflater().inflate(R.layout.auto_debit_warning_layout, container, false);
        TextView warningMessage = view.findViewById(R.id.auto_debit_warning_message);
        String nbfc = deviceHeader.deviceResponse().nbfcName();
        warningMessage.setText(String.format(getString(R.string.auto_debit_warning_dialog_message), nbfc));
        TextView callNbfcButton = view.findViewById(R.id.call_nbfc_button);
        callNbfcButton.setText(String.format(getString(R.string.auto_debit_warning_dialog_call_nbfc_button), nbfc));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.setOnDismissListener(this::onDismissWarning);
        dialog.setOnCancelListener(this::onCancelWarningDialog);

        TextView cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(v -> onCancelWarning(dialog, v));
        callNbfcButton.setOnClickListener(v -> onCallNbfc(dialog, v));

        // This local button belongs to the dialog and shadows the payButton field; the handlers
        // below re-enable the field.
        TextView payButton = view.findViewById(R.id.pay_button);
        payButton.setOnClickListener(v -> onPayWarning(dialog, v));
    }

    /**
     * Closes the warning, re-enables the pay button and starts the support call through
     * LicenseManager instead of paying.
     */
    private void onCallNbfc(AlertDialog dialog, View v) {
        if (dialog.isShowing())
            dialog.dismiss();
        payButton.setEnabled(true);
        LicenseManager.getInstance(activity.getApplicationContext()).callSupport();
    }

    private void onCancelWarningDialog(DialogInterface dialog) {
        payButton.setEnabled(true);
    }

    private void onDismissWarning(DialogInterface dialog) {
        payButton.setEnabled(true);
    }

    /**
     * Pays the checked option after closing the warning; the warning is opened only from the EMI
     * branch of onPayClicked.
     */
    private void onPayWarning(AlertDialog dialog, View v) {
        if (dialog.isShowing())
            dialog.dismiss();
        payButton.setEnabled(true);
        if (emiOption.isChecked())
            startPayment(paymentOptions.get(1));
        else if (fullOption.isChecked())
            startPayment(paymentOptions.get(4));
    }

    private void onCancelWarning(AlertDialog dialog, View v) {
        if (dialog.isShowing())
            dialog.dismiss();
        payButton.setEnabled(true);
    }

    /**
     * A dialog still showing on a destroyed activity leaks its window, so warningDialog is
     * dismissed first when it is showing.
     */
    @Override
    public void onDestroy() {
        if(warningDialog != null && warningDialog.isShowing()) {
            warningDialog.dismiss();
            warningDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Re-enables the buttons that were disabled on tap, because the launched activities, help
     * screen and error dialogs return here, and rechecks whether the e-mandate card applies.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshEmandateCard();
        payButton.setEnabled(true);
        paymentLocButton.setEnabled(true);
        helpLogoLayout.setEnabled(true);
    }

    /**
     * The card is shown only when all of these hold: the header has EMIs, the device is not
     * locked, the header's nachStatus is null or "Failed", the lender is "DMI" or "PROTIUM", and
     * the stored registration info's nachStatus is null or "Failed". Any other case hides it; for
     * example, a nachStatus of "Registered" hides it.
     */
    public final void refreshEmandateCard() {
        if (null == deviceHeader || null == deviceHeader.deviceResponse().emiSchedule() || deviceHeader.deviceResponse().emiSchedule().isEmpty()) {
            emandateCard.setVisibility(View.GONE);
            return;
        }
        if (SurePreferences.getInstance().isLocked()) {
            emandateCard.setVisibility(View.GONE);
            return;
        }

        if (deviceHeader.deviceResponse().nachStatus() != null && !deviceHeader.deviceResponse().nachStatus().equals("Failed"))   {
            emandateCard.setVisibility(View.GONE);
            return;
        }

        // nbfcName() is dereferenced directly here, so a null name throws. Inside this branch the
        // stored registration info is read and its status is checked again.
        if (deviceHeader.deviceResponse().nbfcName().equals("DMI") || "PROTIUM".equals(deviceHeader.deviceResponse().nbfcName())) {
            DeviceHeaderModel regInfo = SurePreferences.getInstance().getLoanRegInfo();
            if (regInfo.deviceResponse().nachStatus() != null && !regInfo.deviceResponse().nachStatus().equals("Failed") ) {
                emandateCard.setVisibility(View.GONE);
                return;
            }
            emandateCard.setVisibility(View.VISIBLE);
            // Re-enabled here because onRegisterEmandate disables it on tap.
            emandateRegisterButton.setEnabled(true);
            emandateRegisterButton.setOnClickListener(this::onRegisterEmandate);
        } else {
            emandateCard.setVisibility(View.GONE);
        }
    }

    /**
     * Offline handling matches onPayClicked; once online, the button stays disabled until
     * refreshEmandateCard runs on the next resume.
     */
    private void onRegisterEmandate(View v) {
        emandateRegisterButton.setEnabled(false);
        if (SamsungSureUtils.checkNetworkState() < 0) {
            if (activity instanceof MainActivity)
                ((MainActivity) activity).showErrorWithRetry(new ErrorEvent(), false);
            else if (activity instanceof SureInfoActivity)
                ((SureInfoActivity) activity).showErrorDialog(new ErrorEvent(), false);
            emandateRegisterButton.setEnabled(true);
            return;
        }
        Intent intent = new Intent(activity, EMandateRegistrationActivity.class);
        // The registration screen receives the loan id, the nbfcId under the key "dmiloanid", and
        // the fixed type "EMENDATE".
        intent.putExtra("loanid", deviceHeader.deviceResponse().loanid());
        intent.putExtra("dmiloanid", deviceHeader.deviceResponse().nbfcId());
        intent.putExtra("type", "EMENDATE");
        startActivity(intent);
    }


    /**
     * Does nothing when there is no header or no option. The web payment screen receives the loan
     * ids and the option's type, amount string and month label; overdueStatus is true only when a
     * lock schedule exists and getLockRemainingTime returns 0 or less.
     */
    public final void startPayment(PaymentOption option) {
        if (deviceHeader == null || option == null)
            return;

        Intent intent = new Intent(activity, PayEmiWebViewActivity.class);
        intent.putExtra("loanid", deviceHeader.deviceResponse().loanid());
        intent.putExtra("dmiloanid", deviceHeader.deviceResponse().nbfcId());
        intent.putExtra("type", PaymentOption.getType(option));
        intent.putExtra("Amount", PaymentOption.getAmount(option));
        intent.putExtra("month", PaymentOption.getDate(option));
        boolean overdue = false;
        try {
            if (deviceHeader != null && deviceHeader.deviceResponse().lockSchedule() != null && SamsungSureUtils.getLockRemainingTime(deviceHeader) <= 0L) {
                overdue = true;
            }
        } catch (ScheduleParseException e) {
            // A schedule that cannot be parsed is logged, and the payment goes ahead with
            // overdueStatus false.
            Logger.logError(TAG, "Invalid emischedule");
        }
        intent.putExtra("overdueStatus", overdue);
        startActivity(intent);
    }

    /**
     * A missing header or lock schedule is treated as a closed loan: a toast is shown and the host
     * activity finishes. Loans with no EMIs left get only charge options; otherwise the EMI
     * option, an optional charges option and a combined option are bound, followed by the full
     * option.
     */
    public final void bindPaymentOptions(DeviceHeaderModel deviceHeaderModel) {
        if (deviceHeaderModel == null || deviceHeaderModel.deviceResponse().lockSchedule() == null) {
            Toast.makeText(SamsungSure.getAppContext(), R.string.loan_closed_message, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }

        // For loans with no EMI schedule, nothing is bound when totalCharges is 0, and the method
        // returns here either way, so the EMI and full-payment code below never runs for them.
        if (deviceHeaderModel.deviceResponse().emiSchedule() == null || deviceHeaderModel.deviceResponse().emiSchedule().isEmpty()) {
            if (totalCharges > 0) {
                // no EMIs left, only pending charges
                emiOption.setVisibility(View.GONE);
                emiInfoView.setVisibility(View.GONE);
                List<ChargeSchedule> chargeSchedules = deviceHeaderModel.deviceResponse().chargeSchedule();
                // The full option's month and year label come from the due date of the last charge
                // in the list.
                Date date = SamsungSureUtils.parseIsoDate(chargeSchedules.get(chargeSchedules.size() - 1).dueDate());
                String dueMonth = SamsungSureUtils.getMonthAbbrev(date).toUpperCase();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                fullOption.setText(String.format(activity.getString(R.string.charges_amount) , totalCharges));
                String chargeInfo = String.format(getString(R.string.total_pending_charge_info), dueMonth, calendar.get(Calendar.YEAR));
                totalEmiInfoView.setText(chargeInfo);
                // Here option 4 pays only the charges: its amount and its pair total are both
                // totalCharges, and its schedules are null.
                paymentOptions.put(4, new PaymentOption("FULL", String.valueOf(totalCharges), dueMonth, new Pair<>(deviceHeaderModel.deviceResponse().chargeSchedule(), Integer.valueOf(totalCharges)), null));
                String emiDate = SamsungSureUtils.getPendingDueDate(deviceHeaderModel.deviceResponse().chargeSchedule());
                Date emiAsDate = SamsungSureUtils.parseIsoDate(emiDate);
                String nextMonth = SamsungSureUtils.getMonthAbbrev(emiAsDate == null? Calendar.getInstance().getTime(): emiAsDate).toUpperCase();
                Pair<List<ChargeSchedule>, Integer> pair = SamsungSureUtils.filterDueCharges(deviceHeaderModel.deviceResponse().chargeSchedule(), deviceHeaderModel.headertime());
                // Charges already due are preferred; if there are none, charges after a cutoff
                // date are used. Both calls pass null schedules, so a loan with only charges never
                // gets option 3.
                if (pair != null && pair.first != null && pair.first.size() > 0)  {
                    addPaymentOption(pair, pair.second, nextMonth, null, null);
                } else {
                    EmiSchedule latestEmi = SamsungSureUtils.getFirstActiveEmi(SurePreferences.getInstance().getEmiScheduleForLoan(deviceHeaderModel.deviceResponse().loanid()));
                    Date latestEmiAsDate = null;
                    String latestEmiDay = null;
                    if (latestEmi != null) {
                        latestEmiAsDate = SamsungSureUtils.parseIsoDate(latestEmi.emiDay());
                        latestEmiDay = latestEmi.emiDay();
                    }
                    Date lockScheduleAsDate = SamsungSureUtils.parseIsoDate(deviceHeaderModel.deviceResponse().lockSchedule());
                    // The cutoff is the lock schedule when it parses and is later than the first
                    // active EMI's day; otherwise it is that EMI's day, which is null when there
                    // is no active EMI. For example, an EMI day in March and a lock schedule in
                    // April give the lock schedule.
                    String emiDayTobeUsed = latestEmiAsDate != null && lockScheduleAsDate != null && lockScheduleAsDate.after(latestEmiAsDate) ? deviceHeaderModel.deviceResponse().lockSchedule() : latestEmiDay;
                    // Reads the deviceHeader field rather than the parameter; onCreateView passes
                    // that same field in.
                    Pair<List<ChargeSchedule>, Integer> pair1 = SamsungSureUtils.filterChargesAfter(deviceHeader.deviceResponse().chargeSchedule(), emiDayTobeUsed, deviceHeader.headertime());
                    if (pair1 != null && pair1.first != null) {
                        addPaymentOption(pair1, pair1.second, nextMonth, null, null);
                    }
                }
            }
            return;
        }

        String nbfc = deviceHeaderModel.deviceResponse().nbfcName();
        if (null != nbfc) {
            // The cash-payment message names the lender only when nbfcName is non-null.
            cashMessageView.setText(getString(R.string.PAY_CASH_MSG, nbfc));
        }

        // The first EMI's amount is used for every EMI, and its month (0 to 11) is the base for
        // all the month labels below.
        int emiSize = deviceHeaderModel.deviceResponse().emiSchedule().size();
        Date firstEmiDate = SamsungSureUtils.parseIsoDate(deviceHeaderModel.deviceResponse().emiSchedule().get(0).emiDay());
        int emiAmount = deviceHeaderModel.deviceResponse().emiSchedule().get(0).amount();
        Calendar today = Calendar.getInstance();
        today.setTime(firstEmiDate);
        int firstEmiIndex = today.get(Calendar.MONTH);

        // Due EMIs are billed together: 3 due EMIs of 2000 with a first EMI in month index 2 give
        // 6000, labelled monthName(4).
        if (emiSchedules != null && !emiSchedules.isEmpty()) {
            emiOption.setText(String.format(activity.getString(R.string.charges_amount) , emiSchedules.size()*emiAmount));
            emiOption.setChecked(true);
            String emiInfo = String.format(getString(R.string.payment_pending_info), monthName(firstEmiIndex + emiSchedules.size() - 1));
            emiInfoView.setText(emiInfo);
            paymentOptions.put(1, new PaymentOption("EMI", String.valueOf(emiAmount*emiSchedules.size()), monthName(firstEmiIndex + emiSchedules.size() - 1), null, emiSchedules));
            // Due charges are combined with these EMIs under the "Pending" label; otherwise
            // charges after the first due EMI's day are offered, and the combined line reads
            // "Next".
            if (chargeSchedulePair != null && chargeSchedulePair.first != null && chargeSchedulePair.first.size() > 0)
                addPaymentOption(chargeSchedulePair, emiAmount*emiSchedules.size(), monthName(firstEmiIndex+emiSchedules.size()-1), "DUE", emiSchedules);
            else
                addPaymentOption(SamsungSureUtils.filterChargesAfter(deviceHeader.deviceResponse().chargeSchedule(), emiSchedules.get(0).emiDay(), deviceHeaderModel.headertime()), emiAmount*emiSchedules.size(), monthName(firstEmiIndex+emiSchedules.size()-1), "EMI", emiSchedules);
        }
        else {
            // This local list shadows the emiSchedules field and holds only the first scheduled
            // EMI.
            List<EmiSchedule> emiSchedules = new ArrayList<>();
            emiSchedules.add(deviceHeaderModel.deviceResponse().emiSchedule().get(0));
            // When charges are already due, the EMI radio is hidden and only the charges option is
            // added, with no combined option.
            if (chargeSchedulePair != null && chargeSchedulePair.first != null && chargeSchedulePair.first.size() > 0) {
                emiOption.setVisibility(View.GONE);
                emiInfoView.setVisibility(View.GONE);
                addPaymentOption(chargeSchedulePair, emiAmount, monthName(firstEmiIndex), "DUE", null);
            }
            else {
                // Otherwise the next single EMI is offered, and charges after its day are looked
                // up.
                emiOption.setText(String.format(activity.getString(R.string.charges_amount) , emiAmount));
                emiOption.setChecked(true);
                String emiInfo = String.format(getString(R.string.payment_next_emi_info), monthName(firstEmiIndex));
                emiInfoView.setText(emiInfo);

                paymentOptions.put(1, new PaymentOption("EMI", String.valueOf(emiAmount), monthName(firstEmiIndex), null, emiSchedules));
                Pair<List<ChargeSchedule>, Integer> pair = SamsungSureUtils.filterChargesAfter(deviceHeader.deviceResponse().chargeSchedule(), emiSchedules.get(0).emiDay(), deviceHeaderModel.headertime());
                // The combined option is added only when the first later charge falls due this
                // month or next month relative to headertime; a later charge still gets its own
                // charges option.
                if (pair != null && pair.first != null && pair.first.size() > 0 && SamsungSureUtils.isDueThisOrNextMonth(deviceHeaderModel.headertime(), pair.first.get(0).dueDate()))
                    addPaymentOption(pair, emiAmount, monthName(firstEmiIndex), "DUE", emiSchedules);
                else if (pair != null && pair.first != null && pair.first.size() > 0)
                    addPaymentOption(pair,emiAmount, monthName(firstEmiIndex), "DUE", null);
            }
        }

        // The full-payment year comes from the last EMI's date, or from the current year when that
        // date does not parse.
        Date lastDate = SamsungSureUtils.parseIsoDate(deviceHeaderModel.deviceResponse().emiSchedule().get(emiSize - 1).emiDay());
        Calendar lastMonth = Calendar.getInstance();
        if (lastDate != null) {
            lastMonth.setTime(lastDate);
        }
        // Full amount is totalCharges + emiSize * emiAmount, for example 500 + 6 * 2000 = 12500;
        // the label month is monthName(firstEmiIndex + emiSize - 1), so a first EMI in month 10
        // with 6 EMIs gives 15, which wraps to 3.
        fullOption.setText(String.format(activity.getString(R.string.charges_amount) , totalCharges + emiSize*emiAmount));
        String totalEmiInfo = String.format(getString(R.string.total_payment_pending_info), monthName(emiSize+firstEmiIndex-1), lastMonth.get(Calendar.YEAR));
        totalEmiInfoView.setText(totalEmiInfo);

        List<EmiSchedule> emiScheduleList = deviceHeaderModel.deviceResponse().emiSchedule();
        // Another local that shadows the field; option 4 carries every scheduled EMI, not only the
        // due ones.
        List<EmiSchedule> emiSchedules = new ArrayList<>();
        if (emiScheduleList != null && emiScheduleList.size() > 0)
            emiSchedules.addAll(emiScheduleList);
        List<ChargeSchedule> chargeSchedules = deviceHeaderModel.deviceResponse().chargeSchedule();
        if (chargeSchedules != null && chargeSchedules.size() > 0) {
            int powerTotal = SamsungSureUtils.sumPendingCharges(chargeSchedules);
            // The pair total is summed again from the charge list, while the amount string uses
            // totalCharges; option 4's date is the first EMI's month label, while the text built
            // above shows the last month.
            paymentOptions.put(4, new PaymentOption("FULL", String.valueOf(emiSize*emiAmount + totalCharges), monthName(firstEmiIndex), new Pair<>(deviceHeaderModel.deviceResponse().chargeSchedule(), powerTotal), emiSchedules));
        } else {
            paymentOptions.put(4, new PaymentOption("FULL", String.valueOf(emiSize*emiAmount + totalCharges), monthName(firstEmiIndex), null, emiSchedules));
        }
    }

    /**
     * Maps a month index to a Month constant: negative values become 0 and values above 11 wrap,
     * so 13 and 25 both give 1 because (25 - 12) % 12 = 1; the index used is always 0 to 11.
     */
    public final String monthName(int monthIndex) {
        if (monthIndex < 0 )
            monthIndex = 0;
        else if (monthIndex > 11)
            monthIndex = ((monthIndex - 12) % 12);
        return CreditRemainingFragment.Month.values()[monthIndex].toString();
    }

    /**
     * Adds option 2 for a non-empty charge list and, when schedules is non-null, option 3, which
     * adds emiAmount to the charges; a null or empty list adds nothing.
     */
    public final void addPaymentOption(Pair<List<ChargeSchedule>, Integer> pair, int emiAmount, String nextMonth, String type, List<EmiSchedule> schedules) {
        if (pair == null || pair.first == null || pair.first.size() <= 0)
            return;
        chargesOption.setVisibility(View.VISIBLE);
        chargesInfoView.setVisibility(View.VISIBLE);
        // The charge month is the list's pending due date, or the current month when that date
        // does not parse.
        Date emiDate1 = SamsungSureUtils.parseIsoDate(SamsungSureUtils.getPendingDueDate(pair.first));
        String nextMonth1 = SamsungSureUtils.getMonthAbbrev(emiDate1 == null? Calendar.getInstance().getTime(): emiDate1).toUpperCase();
        String chargeInfo = String.format(getString(R.string.charge_pending_info), nextMonth1);
        chargesOption.setText(String.format(activity.getString(R.string.charges_amount) , pair.second));
        chargesInfoView.setText(chargeInfo);
        // Makes charges the checked radio; callers have already checked the EMI radio before
        // calling this.
        chargesOption.setChecked(true);
        paymentOptions.put(2, new PaymentOption("CHARGE", String.valueOf(pair.second), nextMonth1, pair, null));
        if (schedules != null) {
            chargesEmiOption.setVisibility(View.VISIBLE);
            chargesEmiInfoView.setVisibility(View.VISIBLE);
            // The combined amount is emiAmount plus the charge total, for example 6000 + 350 =
            // 6350; callers pass emiAmount already multiplied by the number of due EMIs.
            chargesEmiOption.setText(String.format(activity.getString(R.string.charges_amount), emiAmount + pair.second));
            // Every caller that passes schedules also passes a non-null type: "DUE" labels the
            // line "Pending" and any other value labels it "Next", followed by the first charge's
            // details.
            String emiChargesInfo = type.contentEquals("DUE") ?
                    String.format(getString(R.string.emi_charge_pending_info_test), "Pending", nextMonth, pair.first.get(0).details()) :
                    String.format(getString(R.string.emi_charge_pending_info_test), "Next", nextMonth, pair.first.get(0).details());
            chargesEmiInfoView.setText(emiChargesInfo);
            // Option 3's type is "DUE" regardless of which label was chosen above.
            paymentOptions.put(3, new PaymentOption("DUE", String.valueOf(emiAmount + pair.second), nextMonth, pair, schedules));
        }
    }
}
