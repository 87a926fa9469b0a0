/*
 * Turns the saved user's loans into a scrolling list of cards, one per device header whose loan id
 * matches a loan, using a compact layout for closed loans and a detailed layout for active ones.
 * refreshLoans fills two lists, deviceHeaders and loanUis, that must stay index-aligned, because
 * getItemCount, getItemViewType and onBindViewHolder all read both by adapter position. An active
 * card shows due amounts, charges, addon status and an EMI timeline of month rows and stems built
 * from inflated views, which the holder caches and reuses while the row counts still match.
 * Tapping refresh marks the card as spinning and asks LoanViewModel to fetch through a LiveData.
 * handleLoanState then rebuilds both lists from preferences and redraws, or on a retryable error
 * falls back to RefreshViewModel through observeEmiRefresh.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.domain.model.AddonDetails;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;
import com.samsung.android.samsungsure.domain.model.MultiLoanUI;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.domain.model.UserModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SplashActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Navigation and error reporting check the host activity with instanceof against MainActivity and
 * SureInfoActivity; any other host gets no navigation and no error dialog from these handlers,
 * though toasts still show.
 */
public class LoanAdapter extends RecyclerView.Adapter {
    /**
     * Header for each card, kept at the same index as its MultiLoanUI in loanUis; refreshLoans is
     * the only place that adds to either list, and it adds to both together.
     */
    public List<DeviceHeaderModel> deviceHeaders = new ArrayList<>();
    /**
     * Per-card UI flags (closed, device loan, overdue, spinning) plus the two LiveData objects
     * used by the refresh flow; its size is the item count.
     */
    public List<MultiLoanUI> loanUis = new ArrayList<>();
    /**
     * Set by updateFlowerLayout to the frame of the last stem it inflated, so after a call it
     * points into whichever card was built most recently.
     */
    public FrameLayout flowerFrame;
    /**
     * Like flowerFrame, reassigned on every stem inflated in updateFlowerLayout and left pointing
     * at the last one.
     */
    public LinearLayout flowerContainer;
    public Activity activity;
    /**
     * Resource dimensions in pixels, read once in the constructor; styleEmiMonth truncates them to
     * int when sizing each month dash.
     */
    public float pendingDashWidth;
    public float defaultDashWidth;
    public float surroundingDashWidth;
    public float boundaryDashHeight;
    public float defaultDashHeight;
    /**
     * Height in dp of the last month row built by buildEmiFlower, starting at 1.0;
     * updateFlowerLayout multiplies it by the pending count to size stems. It is shared by the
     * whole adapter, so the card built last decides the value every later card uses.
     */
    public float emiScale;
    /**
     * Both view models come from ViewModelProviders scoped to the fragment, so adapters made for
     * the same fragment share the same instances and their LiveData.
     */
    public LoanViewModel loanViewModel;
    public RefreshViewModel refreshViewModel;
    /**
     * Lifecycle owner for every LiveData observer this adapter registers, and the key passed to
     * resetObservables on detach.
     */
    public Fragment fragment;

    /**
     * Builds the card lists before reading dimensions; refreshLoans needs only preferences, not
     * the activity, so this order works. The map's key set is ignored, and cards follow the map's
     * value iteration order.
     */
    public LoanAdapter(Activity activity, Fragment fragment, Map<String, DeviceHeaderModel> map) {
        this.refreshLoans(map.values());
        this.activity = activity;
        this.emiScale = 1.0F;
        this.pendingDashWidth = activity.getResources().getDimension(R.dimen.pending_emi_month_dash_width);
        this.surroundingDashWidth = activity.getResources().getDimension(R.dimen.surrounding_emi_month_dash_width);
        this.boundaryDashHeight = activity.getResources().getDimension(R.dimen.boundary_emi_dash_height);
        this.defaultDashWidth = activity.getResources().getDimension(R.dimen.default_emi_month_dash_width);
        this.defaultDashHeight = activity.getResources().getDimension(R.dimen.default_emi_dash_height);
        // Each call creates a new factory, but ViewModelProviders returns the instance already
        // stored for the fragment when one exists, so the factory only matters the first time.
        this.loanViewModel = ViewModelProviders.of(fragment, new ViewModelFactory()).get(LoanViewModel.class);
        this.refreshViewModel = ViewModelProviders.of(fragment, new ViewModelFactory()).get(RefreshViewModel.class);
        this.fragment = fragment;
    }

    /**
     * Clears both lists, then leaves them empty unless saved user info, a user model, a non-empty
     * header collection and a loan list all exist. For each header, in collection order, it scans
     * the loans and keeps the first whose id, turned into a string, equals the header's loan id
     * ignoring case. It then stops scanning, so each header gives at most one card. Example:
     * headers with loan ids "12" and "99" against loans 12 and 34 yield one card, for "12"; the
     * "99" header is dropped.
     */
    public final void refreshLoans(Collection<DeviceHeaderModel> deviceHeaders) {
        this.deviceHeaders.clear();
        this.loanUis.clear();
        UserHeaderModel userHeader = SurePreferences.getInstance().getUserRegInfo();
        if(userHeader != null && userHeader.userModel() != null) {
            if (deviceHeaders != null && deviceHeaders.size() > 0) {
                UserModel userModel = userHeader.userModel();
                if (userModel.loans() != null) {
                    Iterator headerIterator = deviceHeaders.iterator();

                    while (headerIterator.hasNext()) {
                        DeviceHeaderModel deviceHeader = (DeviceHeaderModel) headerIterator.next();
                        Iterator loanIterator = userModel.loans().iterator();

                        while (loanIterator.hasNext()) {
                            Loans loan = (Loans) loanIterator.next();
                            // The loan id is compared as text, so a numeric id 12 matches a header
                            // loan id "12" in any letter case.
                            if (deviceHeader.deviceResponse().loanid().equalsIgnoreCase(String.valueOf(loan.id()))) {
                                // New LiveData objects are made for every card on each rebuild, so
                                // observers attached to the previous objects stop receiving
                                // updates for the new cards.
                                MutableLiveData<DeviceLoanState> deviceLiveData = new MutableLiveData<>();
                                MutableLiveData<DeviceLoanState> resource = new MutableLiveData<>();
                                boolean closedLoan = loan.closed();
                                // A header without a lock schedule counts as closed even when the
                                // loan itself is not flagged closed, which sends it to the closed
                                // layout and skips all active-card binding.
                                if (deviceHeader.deviceResponse().lockSchedule() == null) {
                                    closedLoan = true;
                                }

                                // The device-loan flag is a case-insensitive match of the loan
                                // type against "Device"; any other type is shown as a personal
                                // loan.
                                this.loanUis.add(new MultiLoanUI(false, this.isLoanOverdue(deviceHeader), loan.ltype().equalsIgnoreCase("Device"), closedLoan, deviceLiveData, resource));
                                this.deviceHeaders.add(deviceHeader);
                                break;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType: 1 gets the active layout and any other value the closed
     * layout. Both holders keep the inflater and parent so later binds can inflate timeline pieces
     * into the card.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_loan_item, parent, false);
            return new ActiveLoanHolder(itemView, LayoutInflater.from(parent.getContext()), parent);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.closed_loan_item, parent, false);
            return new ClosedLoanHolder(itemView, LayoutInflater.from(parent.getContext()), parent);
        }
    }

    /**
     * Opens the loan detail screen for the card's loan id through whichever of the two host
     * activities is present; the clicked view is not used.
     */
    private void onLoanDetailsClick(DeviceHeaderModel devHeader, View view) {
        if (this.activity instanceof MainActivity) {
            ((MainActivity)this.activity).showMultiLoanFragment(devHeader.deviceResponse().loanid(), true);
        } else if (this.activity instanceof SureInfoActivity) {
            ((SureInfoActivity)this.activity).showLoanDetails(devHeader.deviceResponse().loanid(), true);
        }

    }

    /**
     * The holder's type was fixed by getItemViewType from the same isClosedLoan flag, so the casts
     * below match as long as loanUis has not changed between create and bind. Closed cards get
     * only labels and a details button. Active cards are bound in a fixed order: type and overdue
     * colours, the timeline when a cached schedule exists, amounts and dates, spinner, addons,
     * listeners, update time, and finally the refresh tag.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DeviceHeaderModel devHeader = (DeviceHeaderModel)this.deviceHeaders.get(position);
        List<EmiSchedule> emiSchedule;
        if (((MultiLoanUI)this.loanUis.get(position)).isClosedLoan()) {
            ClosedLoanHolder closedHolder = (ClosedLoanHolder)holder;
            // setOnClickListener replaces the listener on each bind, so a recycled holder always
            // opens details for the header it now shows.
            ClosedLoanHolder.getDetailsButton(closedHolder).setOnClickListener(view -> this.onLoanDetailsClick(devHeader, view));
            if (((MultiLoanUI)this.loanUis.get(position)).isDeviceLoan()) {
                ClosedLoanHolder.getLoanType(closedHolder).setText(R.string.device_loan);
                ClosedLoanHolder.getDeviceImage(closedHolder).setImageResource(R.drawable.deviceloan);
            } else {
                ClosedLoanHolder.getLoanType(closedHolder).setText(R.string.personal_loan);
                ClosedLoanHolder.getDeviceImage(closedHolder).setImageResource(R.drawable.personalloan);
            }

            this.bindClosedLoan(closedHolder, devHeader);
        } else {
            ActiveLoanHolder viewHolder = (ActiveLoanHolder)holder;
            // Stores the bound header on the holder for this position.
            viewHolder.deviceHeader = (DeviceHeaderModel)this.deviceHeaders.get(position);
            ActiveLoanHolder.getLoanId(viewHolder).setText(((DeviceHeaderModel)this.deviceHeaders.get(position)).deviceResponse().nbfcId());
            if (((MultiLoanUI)this.loanUis.get(position)).isDeviceLoan()) {
                ActiveLoanHolder.getLoanType(viewHolder).setText(R.string.device_loan);
                ActiveLoanHolder.getDeviceImage(viewHolder).setImageResource(R.drawable.deviceloan);
            } else {
                ActiveLoanHolder.getLoanType(viewHolder).setText(R.string.personal_loan);
                ActiveLoanHolder.getDeviceImage(viewHolder).setImageResource(R.drawable.personalloan);
            }

            // Overdue cards switch the currency text, pay button and details button to red styles;
            // the else branch resets them so a recycled holder does not keep red styling.
            if (this.loanUis.get(position).isOverdue()) {
                ActiveLoanHolder.getDueAmountCurrency(viewHolder).setTextColor(ContextCompat.getColor(this.activity, R.color.stem_color_red));
                ActiveLoanHolder.getPayButton(viewHolder).setBackgroundResource(R.drawable.round_shape_button_red);
                ActiveLoanHolder.getDetailsButton(viewHolder).setBackgroundResource(R.drawable.round_shape_button_red);
            } else {
                ActiveLoanHolder.getDueAmountCurrency(viewHolder).setTextColor(ContextCompat.getColor(this.activity, R.color.days_remaining_txt_color));
                ActiveLoanHolder.getPayButton(viewHolder).setBackgroundResource(R.drawable.round_shape_for_button);
                ActiveLoanHolder.getDetailsButton(viewHolder).setBackgroundResource(R.drawable.round_shape_for_button);
            }

            // The schedule comes from the per-loan cache in preferences, not from the header's own
            // emiSchedule list; only the cached one decides whether the timeline is drawn.
            emiSchedule = SurePreferences.getInstance().getEmiScheduleForLoan(((DeviceHeaderModel)this.deviceHeaders.get(position)).deviceResponse().loanid());
            TextView emptySchedule;
            if (emiSchedule != null && emiSchedule.size() > 0) {
                emptySchedule = ActiveLoanHolder.getEmptySchedule(viewHolder);
                emptySchedule.setVisibility(View.GONE);
                // Building the timeline before bindLoanDetails matters: bindLoanDetails then finds
                // the month row count already correct and takes its restyle path, which recolours
                // the rows using its own paid-month count.
                this.buildEmiFlower(viewHolder, position, (DeviceHeaderModel)this.deviceHeaders.get(position));
            } else {
                emptySchedule = ActiveLoanHolder.getEmptySchedule(viewHolder);
                // With no cached schedule the placeholder text is shown and no timeline is built,
                // but rows left from an earlier bind of this holder stay in the layout.
                emptySchedule.setVisibility(View.VISIBLE);
            }

            this.bindLoanDetails(viewHolder, (DeviceHeaderModel)this.deviceHeaders.get(position), position, emiSchedule);
            this.updateSpinner(viewHolder, position);
            this.bindBuyBackStatus(viewHolder, (DeviceHeaderModel)this.deviceHeaders.get(position));
            this.bindClickListeners(viewHolder, (DeviceHeaderModel)this.deviceHeaders.get(position));
            this.bindUpdatedTime(viewHolder, (DeviceHeaderModel)this.deviceHeaders.get(position));
            this.bindCarePlus(viewHolder, (DeviceHeaderModel)this.deviceHeaders.get(position));
            LinearLayout progressLayout = ActiveLoanHolder.getProgressLayout(viewHolder);
            // Tagging the refresh area with the position lets onRefreshClick read which card the
            // layout was last bound to.
            progressLayout.setTag(position);
            ActiveLoanHolder.getProgressLayout(viewHolder).setOnClickListener((view) -> this.onRefreshClick(viewHolder, position, view));
        }

    }

    /**
     * When checkNetworkState returns a negative value, it shows an error through the host activity
     * and fetches nothing. Otherwise it reads the card index from the refresh area's tag and
     * starts a refresh only if that card is not already spinning, so repeated taps during a fetch
     * do nothing.
     */
    private void onRefreshClick(ActiveLoanHolder holder, int position, View view) {
        if (SamsungSureUtils.checkNetworkState() < 0) {
            if (this.activity instanceof MainActivity) {
                ((MainActivity)this.activity).showErrorWithRetry(new ErrorEvent(), false);
            } else if (this.activity instanceof SureInfoActivity) {
                ((SureInfoActivity)this.activity).showErrorDialog(new ErrorEvent(), false);
            }
        } else {
            int index = (Integer)ActiveLoanHolder.getProgressLayout(holder).getTag();
            if (!((MultiLoanUI)this.loanUis.get(index)).isSpinning()) {
                ((MultiLoanUI)this.loanUis.get(index)).setSpinning(true);
                // Showing the spinner also makes the refresh area unclickable, a second guard
                // against starting two fetches.
                this.updateSpinner(holder, position);
                // The card's first LiveData carries the fetch result, and the second is the one
                // the refresh fallback will use if the fetch ends in a retryable error.
                this.observeLoanRefresh((DeviceHeaderModel)this.deviceHeaders.get(position), position, ((MultiLoanUI)this.loanUis.get(position)).getDeviceRegObservable(), ((MultiLoanUI)this.loanUis.get(position)).getAttachObservable());
            }

        }
    }

    /**
     * Switches the card between the refresh icon, clickable, and the progress spinner, not
     * clickable, according to the card's spinning flag.
     */
    public final void updateSpinner(ActiveLoanHolder holder, int position) {
        Logger.info("LoanRecyclerViewAdapter", "UpdateSpinner UI");
        if (((MultiLoanUI)this.loanUis.get(position)).isSpinning()) {
            holder.progressLayout.setClickable(false);
            holder.refreshImage.setVisibility(View.GONE);
            holder.refreshSpinner.setVisibility(View.VISIBLE);
        } else {
            holder.progressLayout.setClickable(true);
            holder.refreshImage.setVisibility(View.VISIBLE);
            holder.refreshSpinner.setVisibility(View.GONE);
        }

    }

    /**
     * With an empty LiveData it registers an observer for the fragment and then starts the fetch.
     * Registering before fetching means a result posted at once is still delivered. Once the
     * LiveData holds a value that is not IN_PROGRESS, it fetches again and relies on the observer
     * already attached. If the value is IN_PROGRESS, or the LiveData is null, it shows a toast and
     * does not fetch.
     */
    public final void observeLoanRefresh(DeviceHeaderModel currentAccount, int position, MutableLiveData<DeviceLoanState> regObservable, MutableLiveData<DeviceLoanState> attachObservable) {
        String loanId = currentAccount.deviceResponse().loanid();
        if (regObservable != null && regObservable.getValue() == null) {
            regObservable.observe(this.fragment, (result) -> {
                // The observer passes the second LiveData, not the one being observed, to
                // handleLoanState, which hands it to observeEmiRefresh on a retryable error.
                this.handleLoanState(loanId, attachObservable, result);
            });
            this.loanViewModel.fetchMultiLoanDetails(loanId, false, false, true, 10L, regObservable);
        } else if (regObservable != null && regObservable.getValue().getStatus() != Resource.Status.IN_PROGRESS) {
            this.loanViewModel.fetchMultiLoanDetails(loanId, false, false, true, 10L, regObservable);
        } else {
            Toast.makeText(SamsungSure.getAppContext(), "Restart the app", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * A loan is overdue only when it has a lock schedule and the remaining lock time is zero or
     * less. For example, a remaining time of 0 counts as overdue and 1 does not. An
     * InvalidScheduleException is logged and treated as not overdue.
     */
    public final boolean isLoanOverdue(DeviceHeaderModel devHeader) {
        try {
            return devHeader.deviceResponse().lockSchedule() != null && SamsungSureUtils.getLockRemainingTime(devHeader) <= 0L;
        } catch (InvalidScheduleException e) {
            Logger.error("LoanRecyclerViewAdapter", "Invalid emischedule");
            return false;
        }
    }

    /**
     * On SUCCESS it rebuilds every card from the saved loans sorted by loan id and redraws the
     * list. It may also clear an outgoing-call restriction. On ERROR it stops every card's
     * spinner, not just the refreshed one, and then picks a response by the error's type. Other
     * statuses, such as IN_PROGRESS, change nothing.
     */
    private void handleLoanState(String loanID, @NonNull MutableLiveData<DeviceLoanState> regObservable, @NonNull DeviceLoanState result) {
        switch(result.getStatus()) {
            case SUCCESS:
                DeviceHeaderModel header = result.getHeader();

                try {
                    // refreshLoans makes new MultiLoanUI entries, so after a successful rebuild
                    // each card's spinner state comes from those fresh entries rather than from
                    // setSpinning.
                    this.refreshLoans(SamsungSureUtils.sortByLoanId(SurePreferences.getInstance().getUserLoans()).values());
                    if (header != null) {
                        Logger.info("LoanRecyclerViewAdapter", "LoanId " + header.deviceResponse().loanid() + "Overdue status " + (header.deviceResponse().lockSchedule() != null && SamsungSureUtils.isTimeWrong(header.headertime())));
                    }
                } catch (Exception e) {
                    // If the rebuild or the log line throws, every spinner is cleared by hand and
                    // the host activity shows the result's error; the list is still redrawn after
                    // this block.
                    Iterator uiIterator = this.loanUis.iterator();

                    while(uiIterator.hasNext()) {
                        MultiLoanUI multiLoanUI = (MultiLoanUI)uiIterator.next();
                        multiLoanUI.setSpinning(false);
                    }

                    if (this.activity instanceof MainActivity) {
                        ((MainActivity)this.activity).showErrorWithRetry(result.getError(), false);
                    } else if (this.activity instanceof SureInfoActivity) {
                        ((SureInfoActivity)this.activity).showErrorDialog(result.getError(), false);
                    }
                }

                // Redraws every card, since the rebuild may have changed how many cards there are
                // and which layout each one uses.
                this.notifyDataSetChanged();
                // Runs only when the result has a header, the license manager reports an outgoing
                // restriction, and the header's loan is no longer overdue. It logs an analytics
                // event with the loan id and tries to clear the restriction, with a toast for each
                // outcome.
                if (header != null && LicenseManager.getInstance(this.activity).hasOutgoingRestriction() && !this.isLoanOverdue(header)) {
                    AnalyticsTracker.getInstance(SamsungSure.getAppContext()).logEvent("VoiceBlock", loanID);
                    if (LicenseManager.getInstance(this.activity).clearOutgoingRestrictions()) {
                        Toast.makeText(this.activity, "Call restrictions are removed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity, "Failed disable the voice block", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case ERROR:
                Iterator uiIterator = this.loanUis.iterator();

                while(uiIterator.hasNext()) {
                    MultiLoanUI multiLoanUI = (MultiLoanUI)uiIterator.next();
                    multiLoanUI.setSpinning(false);
                }

                this.notifyDataSetChanged();
                // The order of the checks matters: a RetryableError falls back to the status
                // refresh, an ApiException restarts at the splash screen, and any other error goes
                // to the host activity's error display.
                if (result.getError() instanceof RetryableError) {
                    this.observeEmiRefresh(loanID, regObservable);
                } else if (result.getError() instanceof ApiException) {
                    this.openSplash();
                } else if (this.activity instanceof MainActivity) {
                    ((MainActivity)this.activity).showErrorWithRetry(result.getError(), false);
                } else if (this.activity instanceof SureInfoActivity) {
                    ((SureInfoActivity)this.activity).showErrorDialog(result.getError(), false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts the splash activity and finishes the current one, so back navigation does not return
     * to this list.
     */
    public final void openSplash() {
        Intent intent = new Intent(SamsungSure.getAppContext(), SplashActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    /**
     * Same pattern as observeLoanRefresh, but driven by RefreshViewModel: with an empty LiveData
     * it observes and then refreshes, after a finished result it refreshes again, and while
     * IN_PROGRESS, or with a null LiveData, it does nothing and shows no message.
     */
    public final void observeEmiRefresh(String loanID, MutableLiveData<DeviceLoanState> refreshObservable) {
        if(refreshObservable != null && refreshObservable.getValue() == null) {
            refreshObservable.observe(this.fragment, result -> {
                this.handleRefreshState(result);
            });
            this.refreshViewModel.refreshLoanStatus(loanID, refreshObservable);
        } else if(refreshObservable != null && refreshObservable.getValue().getStatus() != Resource.Status.IN_PROGRESS) {
            this.refreshViewModel.refreshLoanStatus(loanID, refreshObservable);
        }

    }

    /**
     * Reports the status refresh to the user: toasts for success and for the in-progress state,
     * and the host activity's error display for an error.
     */
    private void handleRefreshState(@NonNull DeviceLoanState result) {
        switch(result.getStatus()) {
            case SUCCESS:
                Toast.makeText(SamsungSure.getAppContext(), "Refreshed", Toast.LENGTH_LONG).show();
                break;
            case ERROR:
                if (this.activity instanceof MainActivity) {
                    ((MainActivity)this.activity).showErrorWithRetry(result.getError(), false);
                } else if (this.activity instanceof SureInfoActivity) {
                    ((SureInfoActivity)this.activity).showErrorDialog(result.getError(), false);
                }
                break;
            case IN_PROGRESS:
                Toast.makeText(SamsungSure.getAppContext(), "Verifying loan", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }

    }

    /**
     * Wires four controls to handlers that capture this card's header; since every bind replaces
     * them, a recycled holder never acts on a previous card's loan.
     */
    public void bindClickListeners(ActiveLoanHolder holder, final DeviceHeaderModel devHeader) {
        ActiveLoanHolder.getPayButton(holder).setOnClickListener((view) -> {
            this.onEmiClick(devHeader, view);
        });
        ActiveLoanHolder.getDetailsButton(holder).setOnClickListener((view) -> {
            this.onPaymentDetailsClick(devHeader, view);
        });
        ActiveLoanHolder.getChargeInfoIcon(holder).setOnClickListener((view) -> {
            this.onScheduleClick(devHeader, holder, view);
        });
        ActiveLoanHolder.getChargesValue(holder).setOnClickListener((view) -> {
            this.onChargeClick(devHeader, holder, view);
        });
    }

    /**
     * A header without a lock schedule is treated as closed and only shows a toast; otherwise the
     * host activity is asked to route to payment with the fixed arguments shown.
     */
    private void onEmiClick(DeviceHeaderModel devHeader, View view) {
        if (devHeader.deviceResponse().lockSchedule() == null) {
            Toast.makeText(this.activity, R.string.loan_closed_message, Toast.LENGTH_SHORT).show();
        } else if (this.activity instanceof MainActivity) {
            ((MainActivity)this.activity).openPaymentOrLoan(devHeader, 0, true, "EMI");
        } else if (this.activity instanceof SureInfoActivity) {
            ((SureInfoActivity)this.activity).routeDeviceHeader(devHeader, 0, true, "EMI");
        }

    }

    /**
     * Opens the same loan detail screen as the closed-card details button, keyed by the header's
     * loan id.
     */
    private void onPaymentDetailsClick(DeviceHeaderModel devHeader, View view) {
        if (this.activity instanceof MainActivity) {
            ((MainActivity)this.activity).showMultiLoanFragment(devHeader.deviceResponse().loanid(), true);
        } else if (this.activity instanceof SureInfoActivity) {
            ((SureInfoActivity)this.activity).showLoanDetails(devHeader.deviceResponse().loanid(), true);
        }

    }

    /**
     * Parses the header's server time, formats it, and writes the label only when the result
     * splits on spaces into exactly three parts. For parts a, b and c it reads "Updated a b c". An
     * empty header time, an empty formatted string or any other part count leaves the label's
     * earlier text in place.
     */
    public final void bindUpdatedTime(ActiveLoanHolder holder, DeviceHeaderModel devHeader) {
        if (!TextUtils.isEmpty(devHeader.headertime())) {
            String updateTimeString = SamsungSureUtils.formatDayMonthTime(SamsungSureUtils.parseServerTimeMillis(devHeader.headertime()));
            if (!TextUtils.isEmpty(updateTimeString)) {
                String[] dateSplit = updateTimeString.split(" ");
                if (dateSplit.length == 3) {
                    ActiveLoanHolder.getLastUpdatedView(holder).setText(String.format("Updated %s %s %s", dateSplit[0], dateSplit[1], dateSplit[2]));
                }
            }
        }

    }

    /**
     * Drops the loan view model's observers for the fragment before the adapter leaves its
     * RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (this.loanViewModel != null) {
            this.loanViewModel.resetObservables(this.fragment);
        }

        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Closed loans get type 0 and active loans type 1, the values onCreateViewHolder branches on.
     */
    @Override
    public int getItemViewType(int position) {
        return ((MultiLoanUI)this.loanUis.get(position)).isClosedLoan() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.loanUis.size();
    }

    /**
     * Fills the closed card from the header and the cached schedule, all inside a try block. An
     * exception is logged and leaves any fields not yet set with their earlier text. A null header
     * skips everything.
     */
    public final void bindClosedLoan(ClosedLoanHolder holder, DeviceHeaderModel header) {
        if (header != null) {
            try {
                ClosedLoanHolder.getLoanId(holder).setText(header.deviceResponse().nbfcId());
                if (!TextUtils.isEmpty(header.deviceResponse().deviceName())) {
                    ClosedLoanHolder.getDeviceName(holder).setText(header.deviceResponse().deviceName());
                } else {
                    // An empty device name hides both the name and its label; neither is made
                    // visible again here, so a recycled holder that hid them keeps them hidden.
                    ClosedLoanHolder.getDeviceName(holder).setVisibility(View.GONE);
                    TextView deviceLabel = ClosedLoanHolder.getDeviceLabel(holder);
                    deviceLabel.setVisibility(View.GONE);
                }

                List<EmiSchedule> emiSchedule = SurePreferences.getInstance().getEmiScheduleForLoan(header.deviceResponse().loanid());
                ClosedLoanHolder.getAmount(holder).setText(this.activity.getString(R.string.rupee) + " " + header.deviceResponse().financeAmount());
                // Tenure is the total EMI count worked out from the cached schedule and the
                // header; a count of 12 shows as "12 months".
                int totalEmi = SamsungSureUtils.getTotalEmiCount(emiSchedule, header);
                ClosedLoanHolder.getTenure(holder).setText(String.format(Locale.getDefault(), "%s %s", totalEmi, "months"));
            } catch (Exception e) {
                Logger.error("LoanRecyclerViewAdapter", e.getMessage());
            }

        }
    }

    /**
     * Binds the active card's due amount, remaining-time figure and unit, next due date,
     * auto-debit status and, when a cached schedule exists, the timeline. Headers without a lock
     * schedule are skipped. Values start from the first entry of the header's EMI schedule and may
     * be replaced by the first charge when that charge comes due earlier. A single try block
     * covers all of it, so an exception part-way is logged and leaves later fields with whatever
     * they showed before.
     */
    public final void bindLoanDetails(ActiveLoanHolder holder, DeviceHeaderModel header, int position, List<EmiSchedule> emiSchedule) {
        if (header != null && header.deviceResponse().lockSchedule() != null) {
            // The pending charge total is kept for later, where it lowers the number of months
            // drawn as paid.
            int pendingCharges = SamsungSureUtils.sumPendingCharges(header.deviceResponse().chargeSchedule());
            this.bindCharges(holder, header);
            Calendar nextEmiCal = Calendar.getInstance();
            // nextEmiDay starts as the current time and stays so when there are no EMIs and no
            // charge replaces it.
            Date nextEmiDay = Calendar.getInstance().getTime();
            try {
                List<EmiSchedule> emiSchedules = header.deviceResponse().emiSchedule();
                int dueAmount;
                int emiPayableAmount;
                long timeRemaining;
                long daysRemain;
                int emisRemaining;
                // The first EMI in the header's schedule supplies both the due amount and the
                // per-EMI amount, and the list size counts the EMIs still remaining; an empty or
                // missing list makes all of these zero.
                if (emiSchedules != null && emiSchedules.size() > 0) {
                    dueAmount = ((EmiSchedule)emiSchedules.get(0)).amount();
                    emiPayableAmount = ((EmiSchedule)emiSchedules.get(0)).amount();
                    timeRemaining = SamsungSureUtils.getDaysUntilNextEmi(header);
                    daysRemain = SamsungSureUtils.getDaysUntilEmiDay(header.headertime(), ((EmiSchedule)emiSchedules.get(0)).emiDay());
                    nextEmiDay = SamsungSureUtils.parseIsoDate(((EmiSchedule)emiSchedules.get(0)).emiDay());
                    emisRemaining = emiSchedules.size();
                } else {
                    dueAmount = 0;
                    emiPayableAmount = 0;
                    emisRemaining = 0;
                    daysRemain = 0L;
                    timeRemaining = 0L;
                }

                int totalDues = SamsungSureUtils.getTotalDueAmount(header);
                // With outstanding dues, the card shows the total due. When due charges exist, it
                // moves the next date to the first due charge if that comes earlier and shows the
                // charge banner. timeRemaining is then forced to 0, so the days field reads 0.
                if (totalDues > 0) {
                    ActiveLoanHolder.getDaysLabel(holder).setText("Days \n Remaining");
                    ActiveLoanHolder.getDueAmount(holder).setText(String.valueOf(totalDues));
                    Pair charges = SamsungSureUtils.filterDueCharges(header.deviceResponse().chargeSchedule(), header.headertime());
                    if (charges != null && charges.first != null && ((List)charges.first).size() > 0) {
                        Date chargeDueDate = SamsungSureUtils.parseIsoDate(((ChargeSchedule)((List)charges.first).get(0)).dueDate());
                        if (chargeDueDate != null && chargeDueDate.before(nextEmiDay)) {
                            nextEmiDay = SamsungSureUtils.parseIsoDate(((ChargeSchedule)((List)charges.first).get(0)).dueDate());
                        }

                        RelativeLayout chargeLayout = ActiveLoanHolder.getChargeLayout(holder);
                        chargeLayout.setVisibility(View.VISIBLE);
                        // The pair returned by filterDueCharges holds the list of due charges
                        // first and their summed amount second; the banner shows that sum and the
                        // first charge's due date.
                        int sum = (Integer)charges.second;
                        String daysText = SamsungSureUtils.formatDateDdMmYy(((ChargeSchedule)((List)charges.first).get(0)).dueDate());
                        String chargeMessage = String.format(this.activity.getString(R.string.charges_indication_message), sum, daysText);
                        TextView chargeText = ActiveLoanHolder.getChargeText(holder);
                        chargeText.setText(chargeMessage);
                    }
                    timeRemaining = 0L;
                } else {
                    List<ChargeSchedule> chargeSchedules = header.deviceResponse().chargeSchedule();
                    if (chargeSchedules != null && chargeSchedules.size() > 0) {
                        Date chargeDate = SamsungSureUtils.parseIsoDate(((ChargeSchedule)chargeSchedules.get(0)).dueDate());
                        // && binds tighter than ||, so the first charge replaces the EMI figures
                        // either when its date parses and falls before nextEmiDay, or whenever
                        // there are no EMIs at all, whether or not its date parsed.
                        if (chargeDate != null && chargeDate.before(nextEmiDay) || emiSchedules == null || emiSchedules.size() == 0) {
                            dueAmount = ((ChargeSchedule)chargeSchedules.get(0)).amount();
                            daysRemain = SamsungSureUtils.getDaysUntilEmiDay(header.headertime(), ((ChargeSchedule)chargeSchedules.get(0)).dueDate());
                            timeRemaining = SamsungSureUtils.getDaysBetween(header.headertime(), ((ChargeSchedule)chargeSchedules.get(0)).dueDate());
                            nextEmiDay = SamsungSureUtils.parseIsoDate(((ChargeSchedule)chargeSchedules.get(0)).dueDate());
                        }
                    }

                    ActiveLoanHolder.getDueAmount(holder).setText(String.valueOf(dueAmount));
                    // When the day count is 0 but daysRemain is positive, the figure is shown in a
                    // smaller unit. For example, daysRemain 5,400,000 divided by 3,600,000 gives 1
                    // with the Hours label, while 1,800,000 gives 0, so it is divided by 60,000
                    // instead to show 30 with the Minutes label. If daysRemain is not positive,
                    // the label is left as it was.
                    if (daysRemain > 0L) {
                        if (timeRemaining == 0L) {
                            timeRemaining = daysRemain / 3600000L;
                            if (timeRemaining == 0L) {
                                timeRemaining = daysRemain / 60000L;
                                ActiveLoanHolder.getDaysLabel(holder).setText("Minutes \n Remaining");
                            } else {
                                ActiveLoanHolder.getDaysLabel(holder).setText("Hours \n Remaining");
                            }
                        } else {
                            ActiveLoanHolder.getDaysLabel(holder).setText("Days \n Remaining");
                        }
                    }
                }

                if (this.loanUis.get(position).isOverdue()) {
                    ActiveLoanHolder.getDaysRemaining(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.verify_fail));
                    ActiveLoanHolder.getDueAmount(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.verify_fail));
                } else {
                    ActiveLoanHolder.getDaysRemaining(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.days_remaining_txt_color));
                    ActiveLoanHolder.getDueAmount(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.days_remaining_txt_color));
                }

                // The number shown is timeRemaining as it ends up after the branches above, which
                // is 0 whenever total dues are positive.
                ActiveLoanHolder.getDaysRemaining(holder).setText(String.valueOf(timeRemaining));
                // nextEmiCal follows nextEmiDay as finally chosen, so an earlier charge date also
                // changes the date shown in the flower head below.
                nextEmiCal.setTime(nextEmiDay);
                ActiveLoanHolder.getTimeLabel(holder).setText(SamsungSureUtils.formatDateTimeShort(nextEmiDay));
                // Auto-debit text depends on the status string, ignoring case: "Failed" shows
                // disabled, "InProgress" or "NotApplicable" shows not enabled, and any other value
                // shows enabled.
                if (header.deviceResponse().nachStatus().equalsIgnoreCase("Failed")) {
                    ActiveLoanHolder.getAutoDebit(holder).setText(this.activity.getResources().getString(R.string.auto_debit_status_disbled));
                } else if (header.deviceResponse().nachStatus().equalsIgnoreCase("InProgress") || header.deviceResponse().nachStatus().equalsIgnoreCase("NotApplicable")) {
                    ActiveLoanHolder.getAutoDebit(holder).setText(this.activity.getResources().getString(R.string.auto_debit_status_notenabled));
                } else {
                    ActiveLoanHolder.getAutoDebit(holder).setText(this.activity.getResources().getString(R.string.auto_debit_status_enabled));
                }

                // The timeline part runs only when a cached schedule exists. The remaining amount
                // is the per-EMI amount times the EMIs left; for example, 2500 × 4 is formatted as
                // 10000 rupees.
                if (emiSchedule != null && emiSchedule.size() > 0) {
                    int paid = SamsungSureUtils.sumPaidEmiAmount(emiSchedule);
                    String currPayAmount = SamsungSureUtils.formatRupees(paid);
                    ActiveLoanHolder.getPaidView(holder).setText(currPayAmount);
                    ActiveLoanHolder.getLoanId(holder).setText(String.valueOf(header.deviceResponse().nbfcId()));
                    ActiveLoanHolder.getRemainingView(holder).setText(SamsungSureUtils.formatRupees(emiPayableAmount * emisRemaining));
                    int oldCount = ActiveLoanHolder.getMonthLayout(holder).getChildCount();
                    // Month rows cover the total EMI count plus one row per moratorium month in
                    // the cached schedule; for example, 12 EMIs with 2 moratorium months give 14
                    // rows.
                    int emiCount = SamsungSureUtils.getTotalEmiCount(emiSchedule, header);
                    HashMap<Integer, Integer> moratoriumMap = SurePreferences.getInstance().moratoriumMonthsFor(emiSchedule);
                    if (moratoriumMap != null) {
                        emiCount += moratoriumMap.size();
                    }

                    // Months drawn as past equal rows minus EMIs remaining; for example, 14 − 4 =
                    // 10. With pending charges, overdue months are taken off and the result is
                    // floored at 0; for example, 10 − 3 = 7.
                    int monthCount = emiCount - emisRemaining;
                    int emisPaidCount = monthCount;
                    if (pendingCharges > 0 && monthCount > 0) {
                        emisPaidCount = Math.max(0, monthCount - SamsungSureUtils.countOverdueMonths(header));
                    }

                    // The month layout holds one row per month plus two fixed children, so a child
                    // count of emiCount + 2 means the cached rows still fit and only need
                    // restyling; any other count rebuilds the timeline.
                    if (oldCount != emiCount + 2) {
                        this.buildEmiFlower(holder, position, header);
                    } else {
                        // The saved start date string is split on spaces. When it has three parts,
                        // the middle one is read as a 1-based month, so a middle part of 3 gives
                        // offset 2 for the first row. A missing entry for this loan id throws,
                        // which the outer catch logs.
                        String[] startDateParts = ((String)SurePreferences.getInstance().getStartDateMap().get(header.deviceResponse().loanid())).split(" ");
                        int monthOffset = 0;
                        if (startDateParts != null && startDateParts.length == 3) {
                            monthOffset = Integer.parseInt(startDateParts[1]) - 1;
                        }

                        // Restyles the cached row views in month order, advancing the month offset
                        // with the index so each row's name matches the build in buildEmiFlower.
                        for(int monthIndex = 0; monthIndex < emiCount; ++monthIndex) {
                            this.styleEmiMonth(holder, header, (TextView)ActiveLoanHolder.getMonthViews(holder).get(monthIndex), (View)ActiveLoanHolder.getDashViews(holder).get(monthIndex), emiCount, emisPaidCount, monthIndex, moratoriumMap != null && moratoriumMap.containsKey(monthIndex), monthOffset);
                            ++monthOffset;
                        }

                        // Passes the paid count computed here, which can be lower than the
                        // holder's monthCount, so the number of stems can change on rebind without
                        // the rows being rebuilt.
                        this.updateFlowerLayout(holder, emisPaidCount, position);
                    }

                    // The flower head and date are looked up from the card's root and brought to
                    // front so they draw over the stems; overdue cards get the red head and a
                    // different date colour.
                    ImageView flowerImage = (ImageView)holder.rootView.findViewById(R.id.emi_flower);
                    flowerImage.bringToFront();
                    TextView dateText = (TextView)holder.rootView.findViewById(R.id.emi_date);
                    if (this.loanUis.get(position).isOverdue()) {
                        flowerImage.setImageResource(R.drawable.ic_flower_head_red);
                        dateText.setTextColor(ContextCompat.getColor(this.activity, R.color.colorPrimary_less));
                    } else {
                        flowerImage.setImageResource(R.drawable.ic_flower_head_green);
                        dateText.setTextColor(ContextCompat.getColor(this.activity, R.color.payment_option_msg_color));
                    }

                    dateText.setText(String.valueOf(nextEmiCal.get(5)));
                    dateText.bringToFront();
                }
            } catch (Exception e) {
                Logger.error("LoanRecyclerViewAdapter", e.getMessage());
            }

        }
    }

    /**
     * Shows or hides the charges label, value and banner, and returns the summed amount of charges
     * due after a reference date, or 0. The reference date is the first EMI day in the header. If
     * there is none, it is the first active EMI in the cached schedule, replaced by the lock
     * schedule when the lock date is later. When the pending sum is not positive, the label and
     * value keep their earlier visibility.
     */
    public final int bindCharges(ActiveLoanHolder holder, DeviceHeaderModel header) {
        int chargeAmount = 0;
        List<ChargeSchedule> chargeSchedule = header.deviceResponse().chargeSchedule();
        if (chargeSchedule != null && !chargeSchedule.isEmpty()) {
            int sumCharges = SamsungSureUtils.sumPendingCharges(chargeSchedule);
            if (sumCharges > 0) {
                TextView remainingChargesLayout = ActiveLoanHolder.getChargesLabel(holder);
                remainingChargesLayout.setVisibility(View.VISIBLE);
                remainingChargesLayout = ActiveLoanHolder.getChargesValue(holder);
                remainingChargesLayout.setVisibility(View.VISIBLE);
                String chargeText = SamsungSureUtils.formatRupees(sumCharges);
                remainingChargesLayout = ActiveLoanHolder.getChargesValue(holder);
                remainingChargesLayout.setText(chargeText);
            }

            String dueDate = null;
            if (header.deviceResponse().emiSchedule() != null && !header.deviceResponse().emiSchedule().isEmpty()) {
                dueDate = ((EmiSchedule)header.deviceResponse().emiSchedule().get(0)).emiDay();
            }

            // Falls back to the cached schedule only when the header has no EMI entries; if the
            // lock date or the EMI date fails to parse, the EMI day stays the reference, and with
            // no active EMI it stays null.
            if (dueDate == null) {
                Date emiDate = null;
                EmiSchedule nextEmi = SamsungSureUtils.getFirstActiveEmi(SurePreferences.getInstance().getEmiScheduleForLoan(header.deviceResponse().loanid()));
                if (nextEmi != null) {
                    emiDate = SamsungSureUtils.parseIsoDate(nextEmi.emiDay());
                    dueDate = nextEmi.emiDay();
                }

                Date lockDate = SamsungSureUtils.parseIsoDate(header.deviceResponse().lockSchedule());
                // For example, an EMI day earlier than the lock date makes the lock schedule
                // string the reference, so only charges after the lock date are counted.
                if (emiDate != null && lockDate != null && lockDate.after(emiDate)) {
                    dueDate = header.deviceResponse().lockSchedule();
                }
            }

            Pair dueCharges = SamsungSureUtils.filterChargesAfter(chargeSchedule, dueDate, header.headertime());
            // A non-zero second element of the pair, the summed amount, shows the banner with the
            // first listed charge's due date; a null pair or a zero sum hides the banner and
            // returns 0.
            if (dueCharges != null && (Integer)dueCharges.second != 0) {
                RelativeLayout chargeLayout = ActiveLoanHolder.getChargeLayout(holder);
                chargeLayout.setVisibility(View.VISIBLE);
                chargeAmount = (Integer)dueCharges.second;
                String chargeDateStr = SamsungSureUtils.formatDateDdMmYy(((ChargeSchedule)((List)dueCharges.first).get(0)).dueDate());
                String msg = String.format(Locale.getDefault(), this.activity.getString(R.string.charges_indication_message), chargeAmount, chargeDateStr);
                TextView chargeText = ActiveLoanHolder.getChargeText(holder);
                chargeText.setText(msg);
            } else {
                RelativeLayout chargeLayout = ActiveLoanHolder.getChargeLayout(holder);
                chargeLayout.setVisibility(View.GONE);
                return 0;
            }
        } else {
            // With no charge schedule at all, the banner and both charge text views are hidden, so
            // a recycled holder drops any charges from the card it showed before.
            RelativeLayout chargeLayout = ActiveLoanHolder.getChargeLayout(holder);
            chargeLayout.setVisibility(View.GONE);
            TextView chargesView = ActiveLoanHolder.getChargesLabel(holder);
            chargesView.setVisibility(View.GONE);
            chargesView = ActiveLoanHolder.getChargesValue(holder);
            chargesView.setVisibility(View.GONE);
        }

        return chargeAmount;
    }

    /**
     * For each addon of the buy-back type, it shows the label and value and writes a status from
     * getValidityTime. A null result shows only the expired text, negative remaining time shows
     * expired plus the expiry date, and anything else shows validity plus the date. Every addon is
     * checked, so the last matching one sets the final text. Nothing here hides the views again.
     */
    public final void bindBuyBackStatus(ActiveLoanHolder holder, DeviceHeaderModel devHeader) {
        List<AddonDetails> addonDetails = devHeader.deviceResponse().addonDetails();
        if (addonDetails != null && !addonDetails.isEmpty()) {
            Iterator addonIterator = addonDetails.iterator();

            while(addonIterator.hasNext()) {
                AddonDetails addonDetail = (AddonDetails)addonIterator.next();
                if (TextUtils.equals(addonDetail.AddonType(), "GALAXYFOREVER")) {
                    TextView buyBackLabel = ActiveLoanHolder.getBuyBackLabel(holder);
                    buyBackLabel.setVisibility(View.VISIBLE);
                    buyBackLabel = ActiveLoanHolder.getBuyBackValue(holder);
                    buyBackLabel.setVisibility(View.VISIBLE);
                    SamsungSureUtils.ValidityTime validityTime = SamsungSureUtils.getValidityTime(devHeader.headertime(), addonDetail.BuyBackDate());
                    String buyBackDate;
                    if (validityTime == null) {
                        buyBackDate = this.activity.getString(R.string.galaxy_forever_buy_back_status_expired);
                    } else if (validityTime.remainingMillis < 0L) {
                        buyBackDate = this.activity.getString(R.string.galaxy_forever_buy_back_status_expired) + " " + validityTime.expiryDate;
                    } else {
                        buyBackDate = this.activity.getString(R.string.galaxy_forever_buy_back_status_validity) + " " + validityTime.expiryDate;
                    }

                    buyBackLabel = ActiveLoanHolder.getBuyBackValue(holder);
                    buyBackLabel.setText(buyBackDate);
                }
            }

        }
    }

    /**
     * Handles only the first addon of the insurance type and returns right after it. Making the
     * stub visible inflates its layout, after which the policy id, name and claim button can be
     * found by id from the card's root. A null policy id or an empty name leaves those texts as
     * the layout or an earlier bind set them.
     */
    public final void bindCarePlus(ActiveLoanHolder holder, DeviceHeaderModel devHeader) {
        List<AddonDetails> addonDetails = devHeader.deviceResponse().addonDetails();
        if (addonDetails != null && !addonDetails.isEmpty()) {
            Iterator addonIterator = addonDetails.iterator();

            while(addonIterator.hasNext()) {
                AddonDetails addonDetail = (AddonDetails)addonIterator.next();
                if (TextUtils.equals(addonDetail.AddonType(), "INSURANCE")) {
                    ViewStub stub = ActiveLoanHolder.getCarePlusStub(holder);
                    stub.setVisibility(View.VISIBLE);
                    TextView insuranceId = (TextView)holder.rootView.findViewById(R.id.care_plus_insurance_id_value);
                    if (addonDetail.PolicyId() != null) {
                        insuranceId.setText(addonDetail.PolicyId());
                    }

                    TextView insuranceDescription = (TextView)holder.rootView.findViewById(R.id.care_plus_insurance_description);
                    String description = addonDetail.Name();
                    if (!TextUtils.isEmpty(description)) {
                        insuranceDescription.setText(description);
                    }

                    Button claimButton = (Button)holder.rootView.findViewById(R.id.care_plus_insurance_claim_button);
                    // The claim button gets a handler only when the host is MainActivity and its
                    // getSimState returns true; in every other case the button is hidden.
                    if (this.activity instanceof MainActivity && ((MainActivity)this.activity).getSimState()) {
                        claimButton.setOnClickListener((view) -> {
                            this.openChromeLogin(claimButton, view);
                        });
                    } else {
                        claimButton.setVisibility(View.GONE);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Disables the claim button first so repeated taps cannot start several launches. When
     * checkNetworkState is negative, it reports an error through the host and enables the button
     * again. Otherwise it opens the login address with a VIEW intent pinned to one browser
     * package. If that package has no matching activity, it clears the package and launches again
     * so any handler for the address can open it. After a launch the button stays disabled.
     */
    private void openChromeLogin(Button claimButton, View view) {
        claimButton.setEnabled(false);
        int ret = SamsungSureUtils.checkNetworkState();
        if (ret < 0) {
            if (this.activity instanceof MainActivity) {
                ((MainActivity)this.activity).showErrorWithRetry(new ErrorEvent(), false);
            } else if (this.activity instanceof SureInfoActivity) {
                ((SureInfoActivity)this.activity).showErrorDialog(new ErrorEvent(), false);
            }

            claimButton.setEnabled(true);
        } else {
            String loginUrl = "https://insurance-claims.example/login";
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(loginUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");

            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.info("LoanRecyclerViewAdapter", "Google Chrome is not installed in device");
                intent.setPackage((String)null);
                this.activity.startActivity(intent);
            }
        }

    }

    /**
     * Draws the EMI timeline when the month row count has changed: month rows in the month layout,
     * a flower head, and stems through updateFlowerLayout. It returns false without a saved start
     * date for the loan, otherwise true. Rows are sized so they fill the outer layout's height.
     * The paddings, margins and label heights measured here are stored on the holder for
     * updateFlowerLayout's stem formula.
     */
    public final boolean buildEmiFlower(@NonNull ActiveLoanHolder holder, int position, DeviceHeaderModel devHeader) {
        String emiStartingDate = (String)SurePreferences.getInstance().getStartDateMap().get(devHeader.deviceResponse().loanid());
        if (emiStartingDate == null) {
            Logger.info("LoanRecyclerViewAdapter", "Null emistarting date");
            return false;
        } else {
            List<EmiSchedule> emiSchedule = SurePreferences.getInstance().getEmiScheduleForLoan(devHeader.deviceResponse().loanid());
            int total = SamsungSureUtils.getTotalEmiCount(emiSchedule, devHeader);
            HashMap<Integer, Integer> moratoriumMap = SurePreferences.getInstance().moratoriumMonthsFor(emiSchedule);
            int extraViews = 0;
            if (moratoriumMap != null) {
                extraViews = moratoriumMap.size();
            }

            total += extraViews;
            if (devHeader.deviceResponse().emiSchedule() != null) {
                // monthCount becomes rows minus the EMIs still listed in the header; for example,
                // 14 − 4 = 10. Without a header schedule it keeps its previous value.
                ActiveLoanHolder.setMonthCount(holder, total - devHeader.deviceResponse().emiSchedule().size());
            }

            int oldCount = ActiveLoanHolder.getMonthLayout(holder).getChildCount();
            FrameLayout flower = null;
            if (oldCount != total + 2) {
                // Removes the old month rows between the two fixed children, empties the cached
                // view lists, and removes every flower container child except the last one,
                // leaving the container ready for a full rebuild.
                if (oldCount > 2) {
                    ActiveLoanHolder.getMonthLayout(holder).removeViews(1, oldCount - 2);
                    ActiveLoanHolder.getMonthViews(holder).clear();
                    ActiveLoanHolder.getDashViews(holder).clear();
                    ActiveLoanHolder.getFlowerContainer(holder).removeViews(0, ActiveLoanHolder.getFlowerContainer(holder).getChildCount() - 1);
                }

                flower = this.loanUis.get(position).isOverdue() ? (FrameLayout)holder.inflater.inflate(R.layout.overdue_flower, holder.parent, false) : (FrameLayout)holder.inflater.inflate(R.layout.flower, holder.parent, false);
                LinearLayout.LayoutParams monthLayoutParams = (LinearLayout.LayoutParams)ActiveLoanHolder.getMonthLayout(holder).getLayoutParams();
                float outerHeight = SamsungSureUtils.pixelsToDip(ActiveLoanHolder.getOuterLayout(holder).getLayoutParams().height, this.activity);
                float monthLayoutPadding = SamsungSureUtils.pixelsToDip(ActiveLoanHolder.getMonthLayout(holder).getPaddingTop(), this.activity);
                float monthLayoutPaddingBottom = SamsungSureUtils.pixelsToDip(ActiveLoanHolder.getMonthLayout(holder).getPaddingBottom(), this.activity);
                float monthLayerMarginTop = SamsungSureUtils.pixelsToDip(monthLayoutParams.topMargin, this.activity);
                float monthLayerMarginBottom = SamsungSureUtils.pixelsToDip(monthLayoutParams.bottomMargin, this.activity);
                LinearLayout monthLayout = (LinearLayout)holder.inflater.inflate(R.layout.month_layout, holder.parent, false);
                View monthDash = monthLayout.findViewById(R.id.emi_month_dash);
                LinearLayout.LayoutParams monthDashParamas = (LinearLayout.LayoutParams)monthDash.getLayoutParams();
                float monthDashMargin = Math.round(SamsungSureUtils.pixelsToDip(monthDashParamas.bottomMargin, this.activity));
                TextView endYear = (TextView)holder.rootView.findViewById(R.id.emi_year_end);
                ActiveLoanHolder.setYearEnd(holder, endYear);
                LinearLayout.LayoutParams yearEndParams = (LinearLayout.LayoutParams)ActiveLoanHolder.getYearEnd(holder).getLayoutParams();
                float yearEndHeightP = SamsungSureUtils.pixelsToDip((float)yearEndParams.height, this.activity);
                TextView startYear = (TextView)holder.rootView.findViewById(R.id.emi_year_start);
                ActiveLoanHolder.setYearStart(holder, startYear);
                LinearLayout.LayoutParams yearStartParams = (LinearLayout.LayoutParams)ActiveLoanHolder.getYearStart(holder).getLayoutParams();
                float yearStartHeight = SamsungSureUtils.pixelsToDip(yearStartParams.height, this.activity);
                LinearLayout internalLayout = (LinearLayout)monthLayout.findViewById(R.id.month_container);
                float minternalLayoutLayersHeight = SamsungSureUtils.pixelsToDip((float)internalLayout.getLayoutParams().height, this.activity);
                // Available height in dp is the outer layout's height minus the month layout's
                // paddings and margins, one dash margin and both year labels.
                float availableHeight = outerHeight - (monthLayoutPadding + monthLayoutPaddingBottom + monthLayerMarginTop + monthLayerMarginBottom + monthDashMargin + yearStartHeight + yearEndHeightP);
                // extra height each month row gets so the rows fill the outer layout
                float diff = (availableHeight - (float)total * minternalLayoutLayersHeight) / (float)total;
                // For example, an available 300 dp, 12 rows and a 20 dp row gives (300 − 240) / 12
                // = 5 dp added to each row.
                String[] dateSplitter = emiStartingDate.split(" ");
                int monthOffset = 0;
                if (dateSplitter != null && dateSplitter.length == 3) {
                    monthOffset = Integer.parseInt(dateSplitter[1]) - 1;
                }

                for(int i = 0; i < total; ++i) {
                    LinearLayout monthLayoutCopy = (LinearLayout)holder.inflater.inflate(R.layout.month_layout, holder.parent, false);
                    LinearLayout monthLayoutFinal = (LinearLayout)monthLayoutCopy.findViewById(R.id.month_container);
                    ViewGroup.LayoutParams monthLayoutParamsCopy = monthLayoutFinal.getLayoutParams();
                    monthLayoutParamsCopy.height = Math.round(monthLayoutParamsCopy.height + SamsungSureUtils.dipToPixels(diff, this.activity));
                    // Holds the grown row height converted back to dp; every row gets the same
                    // height, so the value after the loop is the per-row height updateFlowerLayout
                    // uses.
                    this.emiScale = SamsungSureUtils.pixelsToDip((float)monthLayoutParamsCopy.height, this.activity);
                    monthLayoutFinal.setLayoutParams(monthLayoutParamsCopy);
                    TextView monthText = (TextView)monthLayoutCopy.findViewById(R.id.emi_month);
                    View monthDashCopy = monthLayoutCopy.findViewById(R.id.emi_month_dash);
                    boolean isMoratorium = false;
                    if (moratoriumMap != null && moratoriumMap.containsKey(i)) {
                        isMoratorium = true;
                    }

                    this.styleEmiMonth(holder, devHeader, monthText, monthDashCopy, total, ActiveLoanHolder.getMonthCount(holder), i, isMoratorium, monthOffset);
                    ActiveLoanHolder.getMonthViews(holder).add(monthText);
                    ActiveLoanHolder.getDashViews(holder).add(monthDashCopy);
                    // Each new row goes in at index 1, above the rows added before it, so the
                    // first month ends up just above the last fixed child and the final month sits
                    // at index 1. The cached lists stay in month order, starting with month 0.
                    ActiveLoanHolder.getMonthLayout(holder).addView(monthLayoutCopy, 1);
                    ++monthOffset;
                }

                // The child at index 1 is the final month's row; it is given the end-year label's
                // height.
                View firstMonth = ActiveLoanHolder.getMonthLayout(holder).getChildAt(1);
                LinearLayout.LayoutParams firstMonthParams = (LinearLayout.LayoutParams)firstMonth.getLayoutParams();
                firstMonthParams.height = yearEndParams.height;
                firstMonth.setLayoutParams(firstMonthParams);
                // The flower head's height, the date text's top margin and the date text's height,
                // all in dp, are kept as marginBottom, paddingTop and marginTop for the stem
                // height formula.
                ActiveLoanHolder.setMarginBottom(holder, SamsungSureUtils.pixelsToDip((float)flower.getLayoutParams().height, this.activity));
                TextView dateText = (TextView)flower.findViewById(R.id.emi_date);
                FrameLayout.LayoutParams dateTextParams = (FrameLayout.LayoutParams)dateText.getLayoutParams();
                ActiveLoanHolder.setPaddingTop(holder, SamsungSureUtils.pixelsToDip((float)dateTextParams.topMargin, this.activity));
                ActiveLoanHolder.setMarginTop(holder, SamsungSureUtils.pixelsToDip((float)dateTextParams.height, this.activity));
                View flowerBottom = holder.rootView.findViewById(R.id.flower_bottom);
                flowerBottom.setVisibility(View.VISIBLE);
                if (this.loanUis.get(position).isOverdue()) {
                    ((ImageView)flowerBottom).setImageResource(R.drawable.ic_flower_leaves_red);
                } else {
                    ((ImageView)flowerBottom).setImageResource(R.drawable.ic_flower_leaves_green);
                }

                LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams)flowerBottom.getLayoutParams();
                float flowerBottomHeight = SamsungSureUtils.pixelsToDip((float)parms.height, this.activity);
                // For example, a bottom padding of 8, leaves height of 40 and start-year height of
                // 20 give |8 − 40 + 20| = 12, stored as paddingBottom.
                ActiveLoanHolder.setPaddingBottom(holder, Math.round(Math.abs(monthLayoutPaddingBottom - flowerBottomHeight + yearStartHeight)));
            }

            // Checked before updateFlowerLayout adds stems: fewer than two children means the
            // container was just emptied. The new head is then put at index 0, above the stems.
            // When the count already matched, no head was inflated, so nothing is added.
            boolean isNewFlower = ActiveLoanHolder.getFlowerContainer(holder).getChildCount() < 2;
            this.updateFlowerLayout(holder, ActiveLoanHolder.getMonthCount(holder), position);
            if (isNewFlower && flower != null) {
                ActiveLoanHolder.getFlowerContainer(holder).addView(flower, 0);
            }

            return true;
        }
    }

    /**
     * Styles one month row in two passes. The first pass sets the dash size and text by position:
     * the first row, then the last row, then the current row, then its two neighbours, then all
     * others, which stay blank unless they are moratorium months. The second pass colours the row
     * as past, current or future relative to currentIndex. For example, with emiCount 12 and
     * currentIndex 5, rows 0, 5 and 11 get boundary dashes, rows 4 and 6 get surrounding dashes,
     * and the rest get default dashes.
     */
    public final void styleEmiMonth(ActiveLoanHolder holder, DeviceHeaderModel header, TextView monthText, View monthDash, int emiCount, int currentIndex, int idx, boolean isMoratorium, int monthOffset) {
        LinearLayout.LayoutParams dashParams = (LinearLayout.LayoutParams)monthDash.getLayoutParams();
        if (idx == 0) {
            dashParams.width = (int)this.pendingDashWidth;
            dashParams.height = (int)this.boundaryDashHeight;
            monthDash.setLayoutParams(dashParams);
            monthText.setText(this.monthName(monthOffset));
            String[] dateArray = ((String)SurePreferences.getInstance().getStartDateMap().get(header.deviceResponse().loanid())).split(" ");
            // The start-year label uses the third part of the saved start date when it splits into
            // three parts, and otherwise a field read from the current Calendar.
            String finalDate = dateArray != null && dateArray.length == 3 ? dateArray[2] : String.valueOf(Calendar.getInstance().get(1));

            ActiveLoanHolder.getYearStart(holder).setTypeface(Typeface.create(ActiveLoanHolder.getYearStart(holder).getTypeface(), 0));
            ActiveLoanHolder.getYearStart(holder).setText(finalDate);
        } else if (idx == emiCount - 1) {
            dashParams.width = (int)this.pendingDashWidth;
            dashParams.height = (int)this.boundaryDashHeight;
            monthDash.setLayoutParams(dashParams);
            Calendar cal = Calendar.getInstance();
            Date date = Calendar.getInstance().getTime();
            // The last row shows the year taken from the final EMI date in the header's schedule,
            // or from now when that schedule is empty, while the end-year label next to it shows
            // the month name.
            cal.setTime(header.deviceResponse().emiSchedule() != null && !header.deviceResponse().emiSchedule().isEmpty() ? SamsungSureUtils.parseIsoDate(((EmiSchedule)header.deviceResponse().emiSchedule().get(header.deviceResponse().emiSchedule().size() - 1)).emiDay()) : date);
            TextView snapshot = ActiveLoanHolder.getYearEnd(holder);
            snapshot.setTypeface(Typeface.create(ActiveLoanHolder.getYearEnd(holder).getTypeface(), 0));
            snapshot = ActiveLoanHolder.getYearEnd(holder);
            snapshot.setText(this.monthName(monthOffset));
            monthText.setText(String.valueOf(cal.get(1)));
        } else if (idx == currentIndex) {
            dashParams.width = (int)this.pendingDashWidth;
            dashParams.height = (int)this.boundaryDashHeight;
            monthDash.setLayoutParams(dashParams);
            monthText.setText(this.monthName(monthOffset));
        } else if (idx == currentIndex + 1 && idx < emiCount - 1) {
            dashParams.width = (int)this.surroundingDashWidth;
            dashParams.height = (int)this.defaultDashHeight;
            monthDash.setLayoutParams(dashParams);
            monthText.setText(this.monthName(monthOffset));
        } else if (idx == currentIndex - 1 && idx > 0) {
            dashParams.width = (int)this.surroundingDashWidth;
            dashParams.height = (int)this.defaultDashHeight;
            monthDash.setLayoutParams(dashParams);
            monthText.setText(this.monthName(monthOffset));
        } else {
            dashParams.width = (int)this.defaultDashWidth;
            dashParams.height = (int)this.defaultDashHeight;
            monthDash.setLayoutParams(dashParams);
            if (isMoratorium) {
                monthText.setText(this.monthName(monthOffset));
            } else {
                monthText.setText("");
            }
        }

        // Earlier rows are past months: moratorium months get the deferred colour with a
        // future-coloured dash, and others get the paid colour; row 0 also recolours the
        // start-year label to match.
        if (idx < currentIndex) {
            if (isMoratorium) {
                // "| 16" sets bit 16 of the paint flags for past moratorium months, and "& -17"
                // below clears the same bit for other past months, since -17 is the bitwise
                // complement of 16.
                monthText.setPaintFlags(monthText.getPaintFlags() | 16);
                monthText.setTextColor(ContextCompat.getColor(this.activity, R.color.deferred_emi_month_color));
                monthDash.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.future_emi_dash_color));
                if (idx == 0) {
                    ActiveLoanHolder.getYearStart(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.future_emi_dash_color));
                }
            } else {
                monthText.setPaintFlags(monthText.getPaintFlags() & -17);
                monthDash.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.paid_emi_dash_color));
                monthText.setTextColor(ContextCompat.getColor(this.activity, R.color.paid_emi_dash_color));
                if (idx == 0) {
                    ActiveLoanHolder.getYearStart(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.paid_emi_dash_color));
                }
            }

            monthText.setTypeface(Typeface.create(monthText.getTypeface(), 0));
        } else if (idx == currentIndex) {
            monthText.setTextColor(ContextCompat.getColor(this.activity, R.color.pending_emi_dash_color));
            monthText.setTypeface(Typeface.create(monthText.getTypeface(), 1));
            monthDash.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.pending_emi_dash_color));
            if (idx == 0) {
                ActiveLoanHolder.getYearStart(holder).setTypeface(ActiveLoanHolder.getYearStart(holder).getTypeface(), 1);
                ActiveLoanHolder.getYearStart(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.pending_emi_dash_color));
            } else if (idx == emiCount - 1) {
                ActiveLoanHolder.getYearEnd(holder).setTypeface(ActiveLoanHolder.getYearEnd(holder).getTypeface(), 1);
                ActiveLoanHolder.getYearEnd(holder).setTextColor(ContextCompat.getColor(this.activity, R.color.pending_emi_dash_color));
            }
        } else {
            monthDash.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.future_emi_dash_color));
            monthText.setTypeface(Typeface.create(monthText.getTypeface(), 0));
            monthText.setTextColor(ContextCompat.getColor(this.activity, R.color.future_emi_dash_color));
        }

    }

    /**
     * Turns a month offset into a name from the Month enum. Values 0 to 11 are used as they are,
     * and larger ones are reduced first; for example, 13 − 12 = 1 and 1 % 12 = 1.
     */
    public final String monthName(int i) {
        if (i > 11) {
            i -= 12;
            i %= 12;
        }

        return CreditRemainingFragment.Month.values()[i].toString();
    }

    /**
     * Keeps the flower container at emiPending stems plus two fixed children. A matching count
     * returns at once, and extra stems are removed starting at index 1. When adding, a container
     * with more than one child gets only the missing stems at index 1. A container with one child
     * or none gets emiPending stems at index 0. Every stem added in one call gets the same height.
     */
    public final void updateFlowerLayout(@NonNull ActiveLoanHolder holder, int emiPending, int position) {
        int oldCount = ActiveLoanHolder.getFlowerContainer(holder).getChildCount();
        int expectedCount = emiPending + 2;
        if (oldCount == expectedCount) {
            return;
        }
        int insertIndex = 1;
        if (oldCount > expectedCount) {
            ActiveLoanHolder.getFlowerContainer(holder).removeViews(1, oldCount - expectedCount);
        } else {
            int count;
            if (oldCount > 1) {
                count = expectedCount - oldCount;
            } else {
                count = emiPending;
                insertIndex = 0;
            }

            // Stem height in dp uses emiScale × emiPending − marginBottom + marginTop + paddingTop
            // + paddingBottom, shared equally among the stems. For example, 25 × 6 − 40 + 20 + 10
            // + 12 = 152, so each stem is about 25.3 dp.
            float stemLayoutParamsheight = this.emiScale * (float)emiPending - ActiveLoanHolder.getMarginBottom(holder) + ActiveLoanHolder.getMarginTop(holder) + ActiveLoanHolder.getPaddingTop(holder) + ActiveLoanHolder.getPaddingBottom(holder);
            ActiveLoanHolder.setFlowerHeight(holder, stemLayoutParamsheight / (float)emiPending);

            for(int i = 0; i < count; ++i) {
                ActiveLoanHolder.setFlowerLayout(holder, (LinearLayout)holder.inflater.inflate(R.layout.flower_layout, holder.parent, false));
                this.flowerContainer = (LinearLayout)ActiveLoanHolder.getFlowerLayout(holder).findViewById(R.id.flower_container);
                ViewGroup.MarginLayoutParams flowerlayoutParams = (RecyclerView.LayoutParams)this.flowerContainer.getLayoutParams();
                // The container, frame and stem of each inflated stem all get the same height,
                // converted from dp to whole pixels.
                flowerlayoutParams.height = Math.round(SamsungSureUtils.dipToPixels(ActiveLoanHolder.getFlowerHeight(holder), this.activity));
                this.flowerContainer.setLayoutParams(flowerlayoutParams);
                this.flowerFrame = (FrameLayout)ActiveLoanHolder.getFlowerLayout(holder).findViewById(R.id.flower_frame);
                LinearLayout.LayoutParams flowerframeParams = (LinearLayout.LayoutParams)this.flowerFrame.getLayoutParams();
                flowerframeParams.height = Math.round(SamsungSureUtils.dipToPixels(ActiveLoanHolder.getFlowerHeight(holder), this.activity));
                this.flowerFrame.setLayoutParams(flowerframeParams);
                View stemLayout = ActiveLoanHolder.getFlowerLayout(holder).findViewById(R.id.emi_stem);
                FrameLayout.LayoutParams stemLayoutParams = (FrameLayout.LayoutParams)stemLayout.getLayoutParams();
                stemLayoutParams.height = Math.round(SamsungSureUtils.dipToPixels(ActiveLoanHolder.getFlowerHeight(holder), this.activity));
                stemLayout.setLayoutParams(stemLayoutParams);
                // Stems take the red stem colour on overdue cards and the normal stem colour
                // otherwise; stems already in the container keep the colour they had.
                if (this.loanUis.get(position).isOverdue()) {
                    stemLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.stem_color_red));
                } else {
                    stemLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.stem_color));
                }

                ActiveLoanHolder.getFlowerContainer(holder).addView(ActiveLoanHolder.getFlowerLayout(holder), insertIndex);
            }
        }

    }

    /**
     * Does nothing when the pending charges sum to 0. Otherwise it opens the charge dialog
     * anchored to the charges value, passing the header's charge schedule paired with that total
     * and the fixed arguments shown.
     */
    private void onChargeClick(DeviceHeaderModel header, ActiveLoanHolder holder, View view) {
        int totalAmount = SamsungSureUtils.sumPendingCharges(header.deviceResponse().chargeSchedule());
        if (totalAmount == 0) {
            return;
        }
        DialogHelper.showChargeDetailsDialog(ActiveLoanHolder.getChargesValue(holder), this.activity, holder.parent, header, new Pair<>(header.deviceResponse().chargeSchedule(), totalAmount), 0, null, null, 4, () -> onChargeDialogClosed());
    }

    /**
     * Uses the first due EMI's amount and day when there are due EMIs. If filterDueCharges returns
     * null, it chooses a reference date the same way bindCharges does: the next active cached EMI,
     * replaced by the lock schedule when the lock date is later. It then takes the charges after
     * that date. The dialog gets those charges together with the due EMI list.
     */
    private void onScheduleClick(DeviceHeaderModel devHeader, ActiveLoanHolder holder, View view) {
        List<EmiSchedule> dueEmi = SamsungSureUtils.getEmiSchedulesDue(devHeader);
        Date emiRefDate = null;
        String emiDueDate;
        int firstEmi;
        if (dueEmi != null && !dueEmi.isEmpty()) {
            firstEmi = ((EmiSchedule)dueEmi.get(0)).amount();
            emiDueDate = ((EmiSchedule)dueEmi.get(0)).emiDay();
        } else {
            firstEmi = 0;
            emiDueDate = null;
        }

        Pair charges = SamsungSureUtils.filterDueCharges(devHeader.deviceResponse().chargeSchedule(), devHeader.headertime());
        if (charges == null) {
            EmiSchedule nextActiveEmi = SamsungSureUtils.getFirstActiveEmi(SurePreferences.getInstance().getEmiScheduleForLoan(devHeader.deviceResponse().loanid()));
            if (nextActiveEmi != null) {
                emiRefDate = SamsungSureUtils.parseIsoDate(nextActiveEmi.emiDay());
                emiDueDate = nextActiveEmi.emiDay();
            }

            Date lockDate = SamsungSureUtils.parseIsoDate(devHeader.deviceResponse().lockSchedule());
            String chargeRefDate = emiRefDate != null && lockDate != null && lockDate.after(emiRefDate) ? devHeader.deviceResponse().lockSchedule() : emiDueDate;
            charges = SamsungSureUtils.filterChargesAfter(devHeader.deviceResponse().chargeSchedule(), chargeRefDate, devHeader.headertime());
        }

        DialogHelper.showChargeDetailsDialog(ActiveLoanHolder.getChargeInfoIcon(holder), this.activity, holder.parent, devHeader, charges, firstEmi, null, dueEmi, 1, () -> onScheduleDialogClosed());
    }

    /**
     * Empty close callbacks for the two dialogs, so closing either one changes nothing on the
     * card.
     */
    public static void onScheduleDialogClosed() {}

    public static void onChargeDialogClosed() {}

    /**
     * Looks up each closed-card view once in the constructor; the static getters read these cached
     * references so binding does no view lookups.
     */
    public static class ClosedLoanHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final LayoutInflater inflater;
        public final ViewGroup parent;
        public final TextView loanTypeView;
        public final TextView loanIdView;
        public final TextView amountView;
        public final TextView deviceView;
        public final TextView deviceLabelView;
        public final TextView tenureView;
        public final ImageView deviceImage;
        public final Button detailsButton;

        public static Button getDetailsButton(ClosedLoanHolder holder) {
            return holder.detailsButton;
        }

        public static TextView getLoanType(ClosedLoanHolder holder) {
            return holder.loanTypeView;
        }

        public static ImageView getDeviceImage(ClosedLoanHolder holder) {
            return holder.deviceImage;
        }

        public static TextView getLoanId(ClosedLoanHolder holder) {
            return holder.loanIdView;
        }

        public static TextView getDeviceName(ClosedLoanHolder holder) {
            return holder.deviceView;
        }

        public static TextView getDeviceLabel(ClosedLoanHolder holder) {
            return holder.deviceLabelView;
        }

        public static TextView getAmount(ClosedLoanHolder holder) {
            return holder.amountView;
        }

        public static TextView getTenure(ClosedLoanHolder holder) {
            return holder.tenureView;
        }

        public ClosedLoanHolder(@NonNull View itemView, LayoutInflater inflater, ViewGroup parent) {
            super(itemView);
            this.rootView = itemView;
            this.inflater = inflater;
            this.parent = parent;
            this.loanTypeView = (TextView)itemView.findViewById(R.id.loan_type);
            this.loanIdView = (TextView)itemView.findViewById(R.id.tv_loan_id);
            this.amountView = (TextView)itemView.findViewById(R.id.tv_amount);
            this.deviceView = (TextView)itemView.findViewById(R.id.tv_device);
            this.deviceLabelView = (TextView)itemView.findViewById(R.id.tv_device_label);
            this.tenureView = (TextView)itemView.findViewById(R.id.tv_tenure);
            this.deviceImage = (ImageView)itemView.findViewById(R.id.deviceimage);
            this.detailsButton = (Button)itemView.findViewById(R.id.details_button);
        }
    }

    /**
     * Besides cached view references, it holds the timeline state built by buildEmiFlower:
     * monthViews and dashViews are parallel lists in month order, monthCount is the past-month
     * count, and the dp measurements are read by updateFlowerLayout.
     */
    public static class ActiveLoanHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final LayoutInflater inflater;
        public final ViewGroup parent;
        public final TextView loanType;
        public final TextView loanId;
        public final TextView remainingView;
        public final Button payButton;
        public final TextView dueAmountCurrency;
        public final TextView dueAmount;
        public final Button detailsButton;
        public final TextView daysRemainingLabel;
        public final TextView daysRemaining;
        public final TextView timeRemainingLabel;
        public final TextView paidView;
        public final RelativeLayout chargeIndicatorLayout;
        public final TextView chargeIndicatorText;
        public final ImageView chargeInfoIcon;
        public final TextView autoDebitView;
        public final LinearLayout monthLayout;
        public final LinearLayout flowerContainer;
        public final LinearLayout outerLayout;
        /**
         * Not final because buildEmiFlower looks both year labels up again from the root and
         * stores them.
         */
        public TextView yearEnd;
        public TextView yearStart;
        public final TextView chargesLabel;
        public final TextView chargesValue;
        public final TextView buyBackLabel;
        public final TextView buyBackValue;
        public final ViewStub carePlusStub;
        public final TextView lastUpdatedView;
        public final ImageView refreshImage;
        public final ProgressBar refreshSpinner;
        public final LinearLayout progressLayout;
        public final ImageView deviceImage;
        public final TextView emptySchedule;
        /**
         * Set by onBindViewHolder to the header bound at this holder's position.
         */
        public DeviceHeaderModel deviceHeader;
        public LinearLayout flowerLayout;
        /**
         * Indexed by month number, from 0 for the first month, even though the matching rows sit
         * in reverse order inside the month layout.
         */
        public final ArrayList monthViews;
        public final ArrayList dashViews;
        public float flowerHeight;
        public float marginBottom;
        public float paddingTop;
        public float marginTop;
        /**
         * Months drawn as past at the last full build, starting at 0; updateFlowerLayout gets this
         * value as its stem count when buildEmiFlower runs.
         */
        public int monthCount;
        public float paddingBottom;

        public static float getFlowerHeight(ActiveLoanHolder holder) {
            return holder.flowerHeight;
        }

        /**
         * Each setter stores the value and returns it, so a call can also be used as an
         * expression.
         */
        public static float setFlowerHeight(ActiveLoanHolder holder, float flowerHeight) {
            holder.flowerHeight = flowerHeight;
            return flowerHeight;
        }

        public static TextView getLoanId(ActiveLoanHolder holder) {
            return holder.loanId;
        }

        public static LinearLayout getFlowerLayout(ActiveLoanHolder holder) {
            return holder.flowerLayout;
        }

        public static LinearLayout setFlowerLayout(ActiveLoanHolder holder, LinearLayout flowerLayout) {
            holder.flowerLayout = flowerLayout;
            return flowerLayout;
        }

        public static ArrayList getMonthViews(ActiveLoanHolder holder) {
            return holder.monthViews;
        }

        public static ArrayList getDashViews(ActiveLoanHolder holder) {
            return holder.dashViews;
        }

        public static TextView getDaysLabel(ActiveLoanHolder holder) {
            return holder.daysRemainingLabel;
        }

        public static TextView getDueAmount(ActiveLoanHolder holder) {
            return holder.dueAmount;
        }

        public static RelativeLayout getChargeLayout(ActiveLoanHolder holder) {
            return holder.chargeIndicatorLayout;
        }

        public static TextView getChargeText(ActiveLoanHolder holder) {
            return holder.chargeIndicatorText;
        }

        public static TextView getDaysRemaining(ActiveLoanHolder holder) {
            return holder.daysRemaining;
        }

        public static TextView getTimeLabel(ActiveLoanHolder holder) {
            return holder.timeRemainingLabel;
        }

        public static TextView getAutoDebit(ActiveLoanHolder holder) {
            return holder.autoDebitView;
        }

        public static TextView getPaidView(ActiveLoanHolder holder) {
            return holder.paidView;
        }

        public static TextView getRemainingView(ActiveLoanHolder holder) {
            return holder.remainingView;
        }

        public static TextView getLoanType(ActiveLoanHolder holder) {
            return holder.loanType;
        }

        public static TextView getChargesLabel(ActiveLoanHolder holder) {
            return holder.chargesLabel;
        }

        public static TextView getLastUpdatedView(ActiveLoanHolder holder) {
            return holder.lastUpdatedView;
        }

        public static ViewStub getCarePlusStub(ActiveLoanHolder holder) {
            return holder.carePlusStub;
        }

        public static ImageView getDeviceImage(ActiveLoanHolder holder) {
            return holder.deviceImage;
        }

        public static TextView getDueAmountCurrency(ActiveLoanHolder holder) {
            return holder.dueAmountCurrency;
        }

        public static Button getPayButton(ActiveLoanHolder holder) {
            return holder.payButton;
        }

        public static Button getDetailsButton(ActiveLoanHolder holder) {
            return holder.detailsButton;
        }

        public static TextView getEmptySchedule(ActiveLoanHolder holder) {
            return holder.emptySchedule;
        }

        public static LinearLayout getProgressLayout(ActiveLoanHolder holder) {
            return holder.progressLayout;
        }

        public static ImageView getChargeInfoIcon(ActiveLoanHolder holder) {
            return holder.chargeInfoIcon;
        }

        public static TextView getChargesValue(ActiveLoanHolder holder) {
            return holder.chargesValue;
        }

        public static ImageView getRefreshImage(ActiveLoanHolder holder) {
            return holder.refreshImage;
        }

        public static ProgressBar getRefreshSpinner(ActiveLoanHolder holder) {
            return holder.refreshSpinner;
        }

        public static TextView getBuyBackLabel(ActiveLoanHolder holder) {
            return holder.buyBackLabel;
        }

        public static TextView getBuyBackValue(ActiveLoanHolder holder) {
            return holder.buyBackValue;
        }

        public static int getMonthCount(ActiveLoanHolder holder) {
            return holder.monthCount;
        }

        public static int setMonthCount(ActiveLoanHolder holder, int monthCount) {
            holder.monthCount = monthCount;
            return monthCount;
        }

        public static LinearLayout getMonthLayout(ActiveLoanHolder holder) {
            return holder.monthLayout;
        }

        public static LinearLayout getFlowerContainer(ActiveLoanHolder holder) {
            return holder.flowerContainer;
        }

        public static LinearLayout getOuterLayout(ActiveLoanHolder holder) {
            return holder.outerLayout;
        }

        public static TextView getYearEnd(ActiveLoanHolder holder) {
            return holder.yearEnd;
        }

        public static TextView setYearEnd(ActiveLoanHolder holder, TextView yearEnd) {
            holder.yearEnd = yearEnd;
            return yearEnd;
        }

        public static TextView getYearStart(ActiveLoanHolder holder) {
            return holder.yearStart;
        }

        public static TextView setYearStart(ActiveLoanHolder holder, TextView yearStart) {
            holder.yearStart = yearStart;
            return yearStart;
        }

        public static float getMarginBottom(ActiveLoanHolder holder) {
            return holder.marginBottom;
        }

        public static float setMarginBottom(ActiveLoanHolder holder, float marginBottom) {
            holder.marginBottom = marginBottom;
            return marginBottom;
        }

        public static float getPaddingTop(ActiveLoanHolder holder) {
            return holder.paddingTop;
        }

        public static float setPaddingTop(ActiveLoanHolder holder, float paddingTop) {
            holder.paddingTop = paddingTop;
            return paddingTop;
        }

        public static float getMarginTop(ActiveLoanHolder holder) {
            return holder.marginTop;
        }

        public static float setMarginTop(ActiveLoanHolder holder, float marginTop) {
            holder.marginTop = marginTop;
            return marginTop;
        }

        public static float getPaddingBottom(ActiveLoanHolder holder) {
            return holder.paddingBottom;
        }

        public static float setPaddingBottom(ActiveLoanHolder holder, float paddingBottom) {
            holder.paddingBottom = paddingBottom;
            return paddingBottom;
        }

        /**
         * Starts with empty month and dash lists and a month count of 0, then looks up every view
         * of the active layout once by id.
         */
        public ActiveLoanHolder(View itemView, LayoutInflater inflater, ViewGroup parent) {
            super(itemView);
            this.monthViews = new ArrayList<>();
            this.dashViews = new ArrayList<>();
            this.monthCount = 0;
            this.rootView = itemView;
            this.inflater = inflater;
            this.parent = parent;
            this.loanType = (TextView)itemView.findViewById(R.id.loan_type);
            this.loanId = (TextView)itemView.findViewById(R.id.tv_loan_id);
            this.remainingView = (TextView)itemView.findViewById(R.id.tv_remaining);
            this.payButton = (Button)itemView.findViewById(R.id.paybutton);
            this.dueAmountCurrency = (TextView)itemView.findViewById(R.id.tv_due_amount_rs);
            this.dueAmount = (TextView)itemView.findViewById(R.id.tv_due_amount);
            this.detailsButton = (Button)itemView.findViewById(R.id.detailsbutton);
            this.daysRemainingLabel = (TextView)itemView.findViewById(R.id.tv_days_remaining_label);
            this.daysRemaining = (TextView)itemView.findViewById(R.id.tv_days_remaining);
            this.timeRemainingLabel = (TextView)itemView.findViewById(R.id.tv_time_remaining_label);
            this.paidView = (TextView)itemView.findViewById(R.id.tv_paid);
            this.chargeIndicatorLayout = (RelativeLayout)itemView.findViewById(R.id.charge_indicator_layout);
            this.chargeIndicatorText = (TextView)itemView.findViewById(R.id.charge_indicator_text);
            this.chargeInfoIcon = (ImageView)itemView.findViewById(R.id.charge_indicator_info_icon);
            this.autoDebitView = (TextView)itemView.findViewById(R.id.tv_auto_debit);
            this.monthLayout = (LinearLayout)itemView.findViewById(R.id.inner_month_layout);
            this.flowerContainer = (LinearLayout)itemView.findViewById(R.id.inner_flower_layout);
            this.outerLayout = (LinearLayout)itemView.findViewById(R.id.outer_layout);
            this.yearEnd = (TextView)itemView.findViewById(R.id.emi_year_end);
            this.yearStart = (TextView)itemView.findViewById(R.id.emi_year_start);
            this.chargesLabel = (TextView)itemView.findViewById(R.id.remaining_charges_label);
            this.chargesValue = (TextView)itemView.findViewById(R.id.remaining_charges_value);
            this.buyBackLabel = (TextView)itemView.findViewById(R.id.galaxy_for_ever_buy_back_status_label);
            this.buyBackValue = (TextView)itemView.findViewById(R.id.galaxy_for_ever_buy_back_status_value);
            this.carePlusStub = (ViewStub)itemView.findViewById(R.id.care_plus_card_view);
            this.lastUpdatedView = (TextView)itemView.findViewById(R.id.lastUpdatedTimeView);
            this.refreshImage = (ImageView)itemView.findViewById(R.id.refresh_image);
            this.refreshSpinner = (ProgressBar)itemView.findViewById(R.id.refresh_spinner);
            this.progressLayout = (LinearLayout)itemView.findViewById(R.id.progress_spin_layout);
            this.deviceImage = (ImageView)itemView.findViewById(R.id.deviceimage);
            this.emptySchedule = (TextView)itemView.findViewById(R.id.empty_schedule);
        }
    }
}
