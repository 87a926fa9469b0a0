/*
 * Supplies a RecyclerView with a single header row summarising a financing plan, followed by
 * transaction rows. The constructor builds the header once: createHeaderData reads the EMI
 * schedule from the preferences singleton (per loan id in loan mode, the single stored schedule
 * otherwise), derives amounts, dates, tenure and payment-mode text from the device response into a
 * HeaderData, and fillAddonDetails adds add-on validity. addTransactions later appends transaction
 * rows. Position 0 maps to view type 0 and every other position to 1, and onBindViewHolder copies
 * the stored strings into the matching holder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.AddonDetails;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.TransListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceLoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ap0";
    public Context context;
    public ItemActionListener listener;
    /**
     * Stays -1 until addTransactions runs; the header shows the transactions title only when this
     * is above zero, so both -1 and 0 show the empty-transactions text.
     */
    public int transactionCount = -1;
    /**
     * Overwritten on every transaction bind, so it only holds the date of the most recently bound
     * row.
     */
    public Date transactDate = null;
    public DeviceHeaderModel deviceHeader;
    public HeaderData headerData;
    public String transactionStatus;
    public String modeLabel;
    /**
     * Selects the per-loan schedule and start-date map over the single stored schedule, and turns
     * on balance and add-on binding from deviceHeader.
     */
    public boolean loanMode;
    /**
     * Index 0 is the header row and transaction rows follow, which is what getItemViewType and
     * isHeaderPosition assume.
     */
    public List<RowItem> rows = new ArrayList<>();

    /**
     * Fields are assigned before addHeader because createHeaderData reads context, loanMode and
     * deviceHeader.
     */
    public DeviceLoanAdapter(Context context, DeviceHeaderModel deviceHeaderModel, boolean loanMode) {
        this.context = context;
        this.loanMode = loanMode;
        this.deviceHeader = deviceHeaderModel;
        addHeader(deviceHeaderModel);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Appends rather than replaces, and only position 0 is typed as a header, so the header has to
     * be the first row added, as the constructor does.
     */
    public final void addHeader(DeviceHeaderModel deviceHeaderModel) {
        headerData = createHeaderData(deviceHeaderModel);
        rows.add(new RowItem(headerData));
    }

    /**
     * The outer catch logs any failure and still returns the HeaderData, so fields set before the
     * failing step keep their values and later ones stay unset; the start date has its own catch
     * so a missing or unparsable date does not stop the rest.
     */
    public final HeaderData createHeaderData(DeviceHeaderModel headDeviceModel) {
        HeaderData headerData = new HeaderData();
        try {
            // noofEmis is the total instalment count from the chosen schedule; it only feeds
            // leftInstallments, which is only logged.
            int noofEmis;
            List<EmiSchedule> emiList = null;
            if (loanMode) {
                // Keyed by deviceHeader's loan id; the constructor sets deviceHeader to the same
                // model before calling this, so it matches headDeviceModel there.
                emiList = SurePreferences.getInstance().getEmiScheduleForLoan(deviceHeader.deviceResponse().loanid());
                noofEmis = SamsungSureUtils.getTotalEmiCount(emiList, headDeviceModel);
            } else {
                emiList = SurePreferences.getInstance().getEmiSchedule();
                noofEmis = SamsungSureUtils.getTotalEmiCount(SurePreferences.getInstance().getEmiSchedule(), headDeviceModel);
            }
            Date startDate = null;
            try {
                if (loanMode) {
                    // A missing map entry leaves startDate null; formatting null then throws into
                    // the inner catch, so no start date is set.
                    String dateString = SurePreferences.getInstance().getStartDateMap().get(headDeviceModel.deviceResponse().loanid());
                    if (dateString != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy", Locale.getDefault());
                        startDate = sdf.parse(dateString);
                    }
                } else {
                    startDate = SamsungSureUtils.parseIsoDate(headDeviceModel.deviceResponse().startDate());
                }
                String strDate = new SimpleDateFormat("dd MMM yyyy").format(startDate);
                Logger.debug(TAG, "dateString: " + strDate);
                headerData.setStartDate(strDate);
            } catch (Exception e) {
                Logger.debug(TAG, e.getMessage());
            }
            Date chargeduedate = null;
            int emiAmount = 0;
            int paidInstallments = 0;
            int leftInstallments;
            // With an EMI schedule in the response, its first entry supplies the monthly amount
            // and the due date, and its size counts as paid instalments; e.g. 3 entries of 1500
            // with noofEmis 12 give paid 3, left 9. Without one, the due date comes from the first
            // charge-schedule entry and paid stays 0.
            if (headDeviceModel.deviceResponse().emiSchedule() != null && headDeviceModel.deviceResponse().emiSchedule().size() > 0) {

                emiAmount = headDeviceModel.deviceResponse().emiSchedule().get(0).amount();
                paidInstallments = headDeviceModel.deviceResponse().emiSchedule().size();
                leftInstallments = noofEmis - paidInstallments;
                if (headDeviceModel.deviceResponse().emiSchedule().size() > 0) {
                    chargeduedate = SamsungSureUtils.parseIsoDate(headDeviceModel.deviceResponse().emiSchedule().get(0).emiDay());
                    emiAmount = headDeviceModel.deviceResponse().emiSchedule().get(0).amount();
                }


            } else {

                if (headDeviceModel.deviceResponse().chargeSchedule() != null && headDeviceModel.deviceResponse().chargeSchedule().size() > 0) {
                    chargeduedate = SamsungSureUtils.parseIsoDate(headDeviceModel.deviceResponse().chargeSchedule().get(0).dueDate());
                }
                leftInstallments = noofEmis - paidInstallments;

            }

            Logger.debug(TAG, "noEmispaid: " + headDeviceModel.deviceResponse().totalEMI() + " " + paidInstallments + " " + leftInstallments);

            headerData.setUserName(headDeviceModel.deviceResponse().userName());
            headerData.setNbfcId(headDeviceModel.deviceResponse().nbfcId());
            headerData.setNbfcName(headDeviceModel.deviceResponse().nbfcName());


            int amount;
            // Paid amount is summed from emiList, the preference schedule, not from the response's
            // schedule.
            amount = SamsungSureUtils.sumPaidEmiAmount(emiList);
            headerData.setPaidAmount("\u20b9 " + SamsungSureUtils.formatInt(amount));
            // For a loan id the helper treats as a device loan, the loan amount is the active EMI
            // sum; otherwise a present finance amount is parsed as a float and shown, and the
            // balance is the active sum minus it, e.g. 12000 - 10000 = 2000. A non-numeric finance
            // amount throws into the outer catch; in neither case are loan and balance set.
            if (loanMode) {
                if (SamsungSureUtils.isDeviceLoanId(headDeviceModel.deviceResponse().loanid())) {
                    headerData.setLoanAmount("\u20b9 " + SamsungSureUtils.formatInt(SamsungSureUtils.sumActiveEmiAmount(emiList)));
                } else if (headDeviceModel.deviceResponse().financeAmount() != null) {
                    float financed = Float.parseFloat(headDeviceModel.deviceResponse().financeAmount());
                    headerData.setLoanAmount("\u20b9 " + SamsungSureUtils.formatFloat(financed));
                    float unpaid = SamsungSureUtils.sumActiveEmiAmount(emiList) - financed;
                    headerData.setBalanceAmount("\u20b9 " + SamsungSureUtils.formatFloat(unpaid));
                }

            } else {
                headerData.setLoanAmount("\u20b9 " + SamsungSureUtils.formatInt(SamsungSureUtils.sumActiveEmiAmount(emiList)));
            }
            // Tenure text is the total count from emiList, a space and the months resource, e.g.
            // 12 followed by that label.
            int totalEmi = SamsungSureUtils.getTotalEmiCount(emiList, headDeviceModel);
            headerData.setTenure(totalEmi + " " + context.getString(R.string.months_label));

            // Outstanding is paid instalments times the first EMI amount plus the helper's
            // pending-charge sum over the charge schedule, e.g. 3 x 1500 + 200 = 4700.
            amount = paidInstallments * emiAmount + SamsungSureUtils.sumPendingCharges(headDeviceModel.deviceResponse().chargeSchedule());
            headerData.setOutstandingAmount("\u20b9 " + SamsungSureUtils.formatInt(amount));

            headerData.setMonthlyEmi("\u20b9 " + SamsungSureUtils.formatInt(emiAmount) + " per month");
            String m = "";
            int unitsDigit;
            if (chargeduedate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(chargeduedate);
                String dayofMonth = SamsungSureUtils.formatTimeAndDay(chargeduedate);
                // The formatted due date is split on commas and its second part parsed as the day
                // number; text without a comma or with a non-numeric second part throws into the
                // outer catch, skipping every field set after this.
                String[] day = dayofMonth.split(",");
                // Pick the ordinal suffix from the last digit of the day
                unitsDigit = unitsDigit(Integer.parseInt(day[1].trim()));
                // Examples: day 21 gives 1 and the first suffix string, 23 gives 3 and the third,
                // 17 gives 7 and the plain text.
                if (unitsDigit == 1) {
                    m = context.getString(R.string.Payby_date_time_first);
                } else if (unitsDigit == 2) {
                    m = context.getString(R.string.Payby_date_time_second);
                } else if (unitsDigit == 3) {
                    m = context.getString(R.string.Payby_date_time_third);
                } else {
                    m = context.getString(R.string.Payby_date_time_txt);
                }

                // The suffix is appended to the same formatted text; when no due date was found
                // dueDate stays null and the header bind hides that field.
                headerData.setDueDate(SamsungSureUtils.formatTimeAndDay(chargeduedate) + m);
            }

            // Joins payment modes with a slash between entries, replacing any mode that contains
            // the NACH resource text by the auto-debit text; e.g. two modes where only the first
            // contains it give the auto-debit text, a slash, then the second. The joined text is
            // used only in the last branch below.
            int size = headDeviceModel.deviceResponse().paymentModes().size();
            StringBuilder str1 = new StringBuilder();
            for (int i = 0; i < size; i++) {
                if (headDeviceModel.deviceResponse().paymentModes().get(i).contains(context.getResources().getString(R.string.nach_txt))) {
                    str1.append(context.getResources().getString(R.string.auto_debit_txt));
                } else {
                    str1.append(headDeviceModel.deviceResponse().paymentModes().get(i));
                }
                if (size > 1 && i < size - 1) {
                    str1.append("/");
                }

            }


            // Compared ignoring case: InProgress or NotApplicable shows the not-enabled status and
            // Failed the disabled one, both with the fixed online/cash mode text; any other status
            // leaves the auto-debit status null, which makes the header bind hide it, and uses the
            // joined modes. A null status throws into the outer catch.
            if (headDeviceModel.deviceResponse().nachStatus().equalsIgnoreCase("InProgress") ||
                    headDeviceModel.deviceResponse().nachStatus().equalsIgnoreCase("NotApplicable")) {

                headerData.setAutoDebitStatus(context.getResources().getString(R.string.auto_debit_status_notenabled));
                headerData.setPaymentMode("Online\\CASH");


            } else if (headDeviceModel.deviceResponse().nachStatus().equalsIgnoreCase("Failed")) {
                headerData.setAutoDebitStatus(context.getResources().getString(R.string.auto_debit_status_disbled));
                headerData.setPaymentMode("Online\\CASH");

            } else {
                headerData.setAutoDebitStatus(null);
                headerData.setPaymentMode(str1.toString());
            }

            // Bank name and account id are copied only when non-null, while the address is copied
            // as is.
            if (headDeviceModel.deviceResponse().bankDetails().name() != null) {
                headerData.setBankName(headDeviceModel.deviceResponse().bankDetails().name());
            }
            headerData.setUserAddress(headDeviceModel.deviceResponse().userAddress());
            if (headDeviceModel.deviceResponse().bankDetails().accountId() != null) {
                headerData.setAccountId(headDeviceModel.deviceResponse().bankDetails().accountId());
            }
            // Runs last, so any earlier exception in this method skips the add-on fields as well.
            fillAddonDetails(headerData, headDeviceModel);

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return headerData;
    }


    /**
     * For each add-on whose type equals the fixed add-on type string, builds validity text from
     * the header time and buy-back date: no validity result reads as expired, a negative remaining
     * time as expired plus the expiry date, anything else as valid plus the date. It also stores
     * the policy id and the add-on EMI amount from the same schedule source createHeaderData uses;
     * with several matching add-ons the last one's values remain.
     */
    public final void fillAddonDetails(HeaderData headerData, DeviceHeaderModel headerModle) {
        List<AddonDetails> gfAddddonDetails = headerModle.deviceResponse().addonDetails();
        if (gfAddddonDetails != null && !gfAddddonDetails.isEmpty()) {
            for (AddonDetails addonDetails : gfAddddonDetails) {
                if (TextUtils.equals(addonDetails.AddonType(), "GALAXYFOREVER")) {
                    SamsungSureUtils.ValidityTime validityTime = SamsungSureUtils.getValidityTime(headerModle.headertime(), addonDetails.BuyBackDate());
                    String gfValidity;
                    if (validityTime == null) {
                        gfValidity = context.getString(R.string.galaxy_forever_buy_back_status_expired);
                    } else {
                        if (validityTime.remainingMillis < 0) {
                            // buyback date is passed , then service is invalid now
                            gfValidity = context.getString(R.string.galaxy_forever_buy_back_status_expired) + " " + validityTime.expiryDate;
                        } else {
                            gfValidity = context.getString(R.string.galaxy_forever_buy_back_status_validity) + " " + validityTime.expiryDate;
                        }
                    }
                    headerData.setPolicyId(addonDetails.PolicyId());
                    headerData.setBuyBackValidity(gfValidity);
                    String emiAmmount;
                    if (loanMode) {
                        emiAmmount = Integer.toString(SamsungSureUtils.getGfeEmiAmount(SurePreferences.getInstance().getEmiScheduleForLoan(deviceHeader.deviceResponse().loanid())));
                    } else {
                        emiAmmount = Integer.toString(SamsungSureUtils.getGfeEmiAmount(SurePreferences.getInstance().getEmiSchedule()));
                    }
                    headerData.setAddonEmiAmount(emiAmmount);
                }
            }
        }
    }

    /**
     * Shows and fills the add-on views for each matching add-on and hides them for a null or empty
     * list; a non-empty list with no matching add-on changes nothing, so a recycled holder keeps
     * its earlier state. Each holder view is null-checked before use.
     */
    public final void bindAddonDetails(RecyclerView.ViewHolder viewholder, RowItem rowItem, DeviceHeaderModel headerModel) {
        List<AddonDetails> gfeAddonsdetails = headerModel.deviceResponse().addonDetails();
        if (gfeAddonsdetails != null && !gfeAddonsdetails.isEmpty()) {
            for (AddonDetails addonDetails : gfeAddonsdetails) {
                if (TextUtils.equals(addonDetails.AddonType(), "GALAXYFOREVER")) {
                    HeaderViewHolder holder = ((HeaderViewHolder) viewholder);
                    if (holder.getAddonLayout() != null) {
                        holder.getAddonLayout().setVisibility(View.VISIBLE);
                    }
                    if (holder.getAddonTitleView() != null) {
                        holder.getAddonTitleView().setVisibility(View.VISIBLE);
                    }
                    if (holder.getPolicyIdView() != null) {
                        holder.getPolicyIdView().setText(rowItem.getHeader().getPolicyId());
                    }

                    if (holder.getBuyBackValidityView() != null) {
                        String gfVal = rowItem.getHeader().getBuyBackValidity();
                        // Expired values are recognised by containing the expired resource text,
                        // which fillAddonDetails puts at their start, and get the failure colour.
                        if (gfVal != null && gfVal.contains(context.getString(R.string.galaxy_forever_buy_back_status_expired))) {
                            holder.getBuyBackValidityView().setTextColor(ContextCompat.getColor(context, R.color.failed_auto_text_color));
                        }
                        holder.getBuyBackValidityView().setText(gfVal);


                    }

                    if (holder.getAddonEmiView() != null) {
                        holder.getAddonEmiView().setText("\n" + context.getString(R.string.rupee) + " " + rowItem.getHeader().getAddonEmiAmount());
                    }

                }
            }
        } else {
            HeaderViewHolder holder = ((HeaderViewHolder) viewholder);
            if (holder.getAddonLayout() != null) {
                holder.getAddonLayout().setVisibility(View.GONE);
            }
            if (holder.getAddonTitleView() != null) {
                holder.getAddonTitleView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 0 inflates the header layout and type 1 the transaction item; getItemViewType only
     * returns these two, and any other type throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_layout, parent, false);
                viewHolder = new HeaderViewHolder(v1, context);
                break;

            case 1:
                viewHolder = new TransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false));
                break;

            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
        return viewHolder;

    }


    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Dispatches on the holder's class; header binding sits in a try block whose catch logs and
     * hides the details, summary and transaction title.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        RowItem rowItem = rows.get(position);
        if (viewholder instanceof HeaderViewHolder) {
            try {
                ((HeaderViewHolder) viewholder).getUserNameView().setText(rowItem.getHeader().getUserName());
                ((HeaderViewHolder) viewholder).getNbfcIdView().setText(rowItem.getHeader().getNbfcId());
                ((HeaderViewHolder) viewholder).getNbfcNameView().setText(rowItem.getHeader().getNbfcName());
                ((HeaderViewHolder) viewholder).getPaidAmountView().setText(rowItem.getHeader().getPaidAmount());
                ((HeaderViewHolder) viewholder).getStartDateView().setText(rowItem.getHeader().getStartDate());
                ((HeaderViewHolder) viewholder).getLoanAmountView().setText(rowItem.getHeader().getLoanAmount());
                ((HeaderViewHolder) viewholder).getTenureView().setText(rowItem.getHeader().getTenure());
                ((HeaderViewHolder) viewholder).getOutstandingAmountView().setText(rowItem.getHeader().getOutstandingAmount());
                ((HeaderViewHolder) viewholder).getMonthlyEmiView().setText(rowItem.getHeader().getMonthlyEmi());
                // A null due date hides both the value and its label.
                if (rowItem.getHeader().getDueDate() == null) {
                    ((HeaderViewHolder) viewholder).getDueDateView().setVisibility(View.GONE);
                    ((HeaderViewHolder) viewholder).getDueDateLabel().setVisibility(View.GONE);
                } else

                    ((HeaderViewHolder) viewholder).getDueDateView().setText(rowItem.getHeader().getDueDate());


                ((HeaderViewHolder) viewholder).getPaymentModeView().setText(rowItem.getHeader().getPaymentMode());
                ((HeaderViewHolder) viewholder).getBankNameView().setText(rowItem.getHeader().getBankName());
                ((HeaderViewHolder) viewholder).getUserAddressView().setText(rowItem.getHeader().getUserAddress());
                ((HeaderViewHolder) viewholder).getAccountIdView().setText(rowItem.getHeader().getAccountId());
                // The status is null for any nach status other than the three named ones, and then
                // both the value and its label are hidden.
                if (rowItem.getHeader().getAutoDebitStatus() != null) {
                    ((HeaderViewHolder) viewholder).getAutoDebitStatusLabel().setVisibility(View.VISIBLE);
                    ((HeaderViewHolder) viewholder).getAutoDebitStatusView().setText(rowItem.getHeader().getAutoDebitStatus());
                } else {
                    ((HeaderViewHolder) viewholder).getAutoDebitStatusView().setVisibility(View.GONE);
                    ((HeaderViewHolder) viewholder).getAutoDebitStatusLabel().setVisibility(View.GONE);
                }


                // Loan mode binds add-ons from deviceHeader and shows the balance only for loan
                // ids the helper does not treat as device loans, the same case in which
                // createHeaderData may set one; otherwise add-ons come from the registration info
                // held in preferences.
                if (loanMode) {
                    bindAddonDetails(viewholder, rowItem, deviceHeader);
                    if (!SamsungSureUtils.isDeviceLoanId(deviceHeader.deviceResponse().loanid())) {
                        ((HeaderViewHolder) viewholder).getBalanceAmountView().setVisibility(View.VISIBLE);
                        ((HeaderViewHolder) viewholder).getBalanceAmountLabel().setVisibility(View.VISIBLE);
                        ((HeaderViewHolder) viewholder).getBalanceAmountView().setText(rowItem.getHeader().getBalanceAmount());
                    } else {
                        ((HeaderViewHolder) viewholder).getBalanceAmountView().setVisibility(View.GONE);
                        ((HeaderViewHolder) viewholder).getBalanceAmountLabel().setVisibility(View.GONE);
                    }
                } else {
                    bindAddonDetails(viewholder, rowItem, SurePreferences.getInstance().getLoanRegInfo());
                }
                if (transactionCount > 0) {
                    ((HeaderViewHolder) viewholder).getTransactionTitleView().setText(context.getResources().getString(R.string.TRANSACTION_TXT));
                } else {
                    ((HeaderViewHolder) viewholder).getTransactionTitleView().setText(context.getResources().getString(R.string.EMPTY_TRANSACTIONS));
                }


            } catch (Exception e) {
                Logger.error(TAG, "OnBind " + e.getMessage());
                ((HeaderViewHolder) viewholder).getDetailsLayout().setVisibility(View.GONE);
                ((HeaderViewHolder) viewholder).getSummaryLayout().setVisibility(View.GONE);
                ((HeaderViewHolder) viewholder).getTransactionTitleView().setVisibility(View.GONE);

            }
        } else if (viewholder instanceof TransactionViewHolder) {
            // Modes containing ACH show the auto-debit text, containing Gateway the online text,
            // anything else verbatim; e.g. status Success with an ACH mode renders as Success
            // followed by the auto-debit text in brackets.
            transactionStatus = rowItem.getTransaction().transactionStatus();
            if (rowItem.getTransaction().transactMode().contains("ACH")) {
                modeLabel = context.getResources().getString(R.string.auto_debit_txt);
            } else if (rowItem.getTransaction().transactMode().contains("Gateway")) {
                modeLabel = context.getResources().getString(R.string.online_txt);
            } else {
                modeLabel = rowItem.getTransaction().transactMode();
            }
            ((TransactionViewHolder) viewholder).setListener(listener);
            ((TransactionViewHolder) viewholder).getStatusView().setText(transactionStatus + " (" + modeLabel + ")");
            // Substring checks: Success uses both success colours, Initiated the initiated status
            // colour with the success amount colour, and anything else the failure colour for
            // both.
            if (transactionStatus.contains("Success")) {
                ((TransactionViewHolder) viewholder).getStatusView().setTextColor(ContextCompat.getColor(context, R.color.verify_success));
                ((TransactionViewHolder) viewholder).getAmountView().setTextColor(ContextCompat.getColor(context, R.color.verify_success_rupee));
            } else if (transactionStatus.contains("Initiated")) {
                ((TransactionViewHolder) viewholder).getStatusView().setTextColor(ContextCompat.getColor(context, R.color.verify_initiated));
                ((TransactionViewHolder) viewholder).getAmountView().setTextColor(ContextCompat.getColor(context, R.color.verify_success_rupee));
            } else {
                ((TransactionViewHolder) viewholder).getStatusView().setTextColor(ContextCompat.getColor(context, R.color.verify_fail));
                ((TransactionViewHolder) viewholder).getAmountView().setTextColor(ContextCompat.getColor(context, R.color.verify_fail));
            }

            // Parsed by the helper from the transaction's date string, then shown upper-cased in
            // the helper's date-with-year format.
            transactDate = SamsungSureUtils.parseIsoDate(rowItem.getTransaction().transactDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(transactDate);
            ((TransactionViewHolder) viewholder).getDateView().setText("" + SamsungSureUtils.formatDateWithYear(transactDate).toUpperCase());

            ((TransactionViewHolder) viewholder).getAmountView().setText("\u20b9 " + SamsungSureUtils.formatInt(rowItem.getTransaction().transactAmount()));

        }
    }

    public final boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Last decimal digit, e.g. 23 gives 3; Java's remainder keeps the sign, so a negative number
     * gives zero or a negative digit.
     */
    public int unitsDigit(int number) {
        return number % 10;
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Appends transactions in reverse list order, e.g. [a, b, c] become rows c, b, a after the
     * header, and sets transactionCount to this list's size; another call appends more rows and
     * replaces the count. No adapter notification is made here, so callers must send it.
     */
    public void addTransactions(TransListModel transListModel) {
        transactionCount = transListModel.transactions().size();
        for (int i = transactionCount - 1; i >= 0 && i < transactionCount; i--)
            rows.add(new RowItem(transListModel.transactions().get(i)));
    }
}
