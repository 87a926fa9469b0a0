/*
 * Finds cash payment locations for a six-digit pincode by SMS. After a confirmation dialog, it
 * texts the pincode to a number stored in preferences and waits for the system's sent-result
 * broadcast. Eight seconds after a successful send, it scans the SMS store once for a reply and
 * lists the reply's lines. A main-looper Handler joins the steps: message 1 runs readSms, and
 * message 2 builds the filtered list. lastSmsTime is shared: submit resets it, a successful send
 * stamps it, and only replies newer than it count. SMS permissions are requested one at a time at
 * creation, and a failure shows an error layout with retry.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.PaymentLocationAdapter;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

public class CashPaymentLocActivity extends AppCompatActivity {
    public EditText pincodeInput;
    public Button submitButton;
    public Button retryButton;
    public CardView pincodeCard;
    public LinearLayout fetchingLayout;
    public CardView locListCard;
    public ListView paymentLocList;
    public LinearLayout errorLayout;
    public RelativeLayout locSelectLayout;
    public Activity activity = null;
    public ImageView helpBack;
    public TextView helpText;
    /**
     * Registered just before each send and unregistered on its first result, so each send pairs
     * with one registration. Any result other than OK or CANCELED, including unknown codes, falls
     * through to the default error branch.
     */
    public BroadcastReceiver smsSentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(logTag, "Sending Receiver " + getResultCode());
            unregisterSmsReceiver();
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    Toast.makeText(activity, "SMS sent", Toast.LENGTH_SHORT).show();
                    pincodeCard.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    // The send time is stamped here, not at submit, so readSms accepts only
                    // messages dated after the send was confirmed.
                    lastSmsTime = System.currentTimeMillis();
                    // Schedules a single inbox read 8000 ms later to give the reply time to
                    // arrive; nothing else posts message 1, so the store is not polled again.
                    handler.sendEmptyMessageDelayed(1, 8000);
                    fetchingLayout.setVisibility(View.VISIBLE);
                    break;
                case Activity.RESULT_CANCELED:
                    showError();
                    Toast.makeText(activity, "SMS sending failed", Toast.LENGTH_SHORT).show();
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                case SmsManager.RESULT_ERROR_NULL_PDU:
                default:
                    showError();
                    Toast.makeText(activity, "SMS not delivered error", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    public PaymentLocationAdapter adapter;
    /**
     * Filled by readSms and read by handler message 2 to build the list.
     */
    public String messages[];
    public String logTag = CashPaymentLocActivity.class.getSimpleName();

    /**
     * The array order sets the request order: READ_SMS is asked before SEND_SMS.
     */
    public String[] permissions = {"android.permission.READ_SMS", "android.permission.SEND_SMS"};
    public int permissionRequestCode = 111;

    /**
     * -1 means no send has been recorded yet; with -1, every SMS date passes readSms's
     * greater-than check.
     */
    public long lastSmsTime = -1;

    /**
     * Bound to the main looper so the list and visibility changes in message 2 run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                readSms(activity);
            } else if (msg.what == 2) {
                fetchingLayout.setVisibility(View.GONE);
                adapter = new PaymentLocationAdapter(activity, 1, SamsungSureUtils.toHelpItems(messages));
                // The list starts filtered by the pincode still in the input field.
                adapter.filter(pincodeInput.getText().toString());
                paymentLocList.setAdapter(adapter);
                locListCard.setVisibility(View.VISIBLE);
            }
        }
    };

    public void sendSms(String phoneNumber, String message) {
        try {
            // The receiver is registered before sending so the sent-result broadcast cannot arrive
            // with nobody listening.
            registerSmsReceiver();
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SamsungSureUtils.getSubscriptionIdForSlot(false));
            PendingIntent sentIntentCard = null;
            // From Android 12 on, a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
            // passed there; older versions take no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sentIntentCard = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            } else {
                sentIntentCard = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"), 0);
            }
            // A null delivery intent means only the sent result is reported, not delivery to the
            // recipient.
            smsManager.sendTextMessage(phoneNumber, null, message, sentIntentCard, null);
        } catch (Exception ex) {
            Toast.makeText(SamsungSure.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the receiver, handler, dialog and keyboard code all use this field as
        // their context.
        activity = this;
        setContentView(R.layout.activity_get_cashpayment_locations);
        setShowWhenLocked(true);

        helpBack = findViewById(R.id.helpback);
        helpBack.setOnClickListener(view -> onBackClick(view));
        helpText = findViewById(R.id.helpTxt);
        helpText.setOnClickListener(view -> onHelpClick(view));
        setTitle(getResources().getString(R.string.HELP_LABEL_CAPS));

        pincodeCard = findViewById(R.id.pincodeRel);
        fetchingLayout = findViewById(R.id.fetching_loaction_layout);
        locListCard = findViewById(R.id.loc_list_cardview);
        errorLayout = findViewById(R.id.error_layout);
        pincodeInput = findViewById(R.id.pincode);

        locSelectLayout = findViewById(R.id.loc_sel_rel_lay);
        locSelectLayout.setOnClickListener(view -> onLocSelectClick(view));
        pincodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint is cleared while the user types and restored in afterTextChanged once
                // the field is empty.
                pincodeInput.setHint("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() < 1) {
                    pincodeInput.setHint(getResources().getString(R.string.enter_pincode_hint));
                }
            }
        });
        submitButton = findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(activity);
                // Resets the timestamp before the new request; the successful send sets it again.
                lastSmsTime = -1L;

                if (isValidPincode(pincodeInput.getText().toString())) {
                    sendSmsWithConfirmation();
                } else {
                    Toast.makeText(activity, R.string.validPincode, Toast.LENGTH_SHORT).show();
                }
            }
        });

        pincodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (isValidPincode(pincodeInput.getText().toString())) {
                        sendSmsWithConfirmation();
                    } else {
                        Toast.makeText(activity, R.string.validPincode, Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the event to the default editor handling; actions other
                // than send are ignored.
                return false;
            }
        });
        requestSmsPermissions();
        paymentLocList = findViewById(R.id.paymentloclist);
        paymentLocList.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));

        retryButton = findViewById(R.id.retry);
        retryButton.setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public void onDestroy() {
        // Drops any pending read or list update so neither runs after the views are gone.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        super.onDestroy();
    }

    /**
     * Resends the current input without revalidating it.
     */
    private void onRetryClick(View view) {
        errorLayout.setVisibility(View.GONE);
        fetchingLayout.setVisibility(View.VISIBLE);
        sendSmsWithConfirmation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            // A denied permission for this request code ends the requests; after a grant the next
            // missing permission is asked for.
            if (requestCode == permissionRequestCode && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // After all grants, asks for the next missing permission. An empty grantResults, which the
        // platform gives for an interrupted request, stops the chain. requestSmsPermissions does
        // nothing once both are granted, which ends the loop.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            requestSmsPermissions();
        }
    }

    /**
     * Requests only the first missing permission per call, so each dialog covers one permission.
     * onRequestPermissionsResult drives the next one.
     */
    public final void requestSmsPermissions() {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                String[] requiredPermission = new String[]{permissions[i]};
                ActivityCompat.requestPermissions(this, requiredPermission, permissionRequestCode);
                break;
            }
        }
    }

    /**
     * Queries the whole SMS store with no selection and uses rows of type 1, which are received
     * messages, dated after lastSmsTime from a sender whose address contains the fixed marker.
     * After each row, a match posts message 2 and stops the scan. A row without a match calls
     * showError, so the error layout can appear before a later row matches. A null cursor gives a
     * toast, and an empty store changes nothing on screen.
     */
    public void readSms(Context context) {
        // Reset to a one-slot array so a reply without the pincode can fill slot 0.
        messages = new String[1];
        List<String> msgList = new ArrayList<String>();
        Uri uri = Telephony.Sms.CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor smsInboxCursor = contentResolver.query(uri, null, null, null, null);

        if (smsInboxCursor != null) {
            int totalCount = smsInboxCursor.getCount();
            String messageBody;
            String sender;
            String smsDate;
            boolean found = false;
            if (smsInboxCursor.moveToFirst()) {
                for (int i = 0; i < totalCount; i++) {
                    int msgType = Integer.parseInt(smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("type")));
                    if (msgType == 1) {
                        smsDate = smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("date"));
                        sender = smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("address"));
                        messageBody = smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("body"));
                        // Only replies from the location service received after the request was sent
                        if (Long.parseLong(smsDate) > lastSmsTime && sender.contains("DIGITL")) {
                            found = true;
                            if (messageBody.contains(pincodeInput.getText().toString())) {
                                // Example: with pincode 560001, the body "Centre A\n  \nCentre B
                                // 560001" gives the two entries "Centre A" and "Centre B 560001",
                                // because blank lines are dropped after trimming.
                                String[] messageArray = messageBody.split("\n");
                                for (int j = 0; j < messageArray.length; j++) {
                                    if (!TextUtils.isEmpty(messageArray[j].trim()))
                                        msgList.add(messageArray[j].trim());
                                }
                                // Passing String[].class gives a typed String array, not the
                                // Object array that toArray() returns.
                                messages = Arrays.copyOf(msgList.toArray(), msgList.size(), String[].class);
                            } else {
                                // A reply that lacks the pincode is shown whole as a single entry.
                                messages[0] = messageBody;
                            }
                        }
                    }
                    smsInboxCursor.moveToNext();
                    if (found) {
                        handler.sendEmptyMessage(2);
                        break;
                    } else
                        showError();
                }
            }
            smsInboxCursor.close();
        } else {
            Toast.makeText(this, "No message to show!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the submit button's window token to close the soft keyboard; does nothing if the button
     * is not bound yet.
     */
    public void hideKeyboard(Activity activity) {
        if (submitButton != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
        }
    }

    /**
     * Replaces both the input and the progress view with the error layout, whose retry button
     * calls onRetryClick.
     */
    public final void showError() {
        pincodeCard.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        fetchingLayout.setVisibility(View.GONE);
    }

    private void onHelpClick(View view) {
        onBackPressed();
    }

    public void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("SMS_SENT");
        activity.registerReceiver(smsSentReceiver, filter);
    }

    public void unregisterSmsReceiver() {
        activity.unregisterReceiver(smsSentReceiver);
    }

    /**
     * Requires exactly six digits with a nonzero first digit: "560001" passes, while "060001" and
     * "56001" fail. The input must not be null.
     */
    public static boolean isValidPincode(String input) {
        return input.matches("^[1-9][0-9]{5}$");
    }

    /**
     * Back, help text and location selection all just trigger onBackPressed.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onLocSelectClick(View view) {
        onBackPressed();
    }

    /**
     * The SMS is sent only from the dialog's dismiss callback; confirm and cancel do nothing, so
     * no request is made on those paths.
     */
    public final void sendSmsWithConfirmation() {
        DialogHelper.showRetryAlertDialog(activity, 8, new DialogHelper.DialogCallback() {
            @Override
            public void onDismissAction() {
                try {
                    // The destination is the cash payment number stored in preferences, and the
                    // message body is the raw pincode text.
                    sendSms(SurePreferences.getInstance().getCashPayment(), pincodeInput.getText().toString());
                    Log.i("Finished sending SMS...", "");
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(CashPaymentLocActivity.this, "SMS failed, please try again later.", Toast.LENGTH_SHORT).show();
                    showError();
                }
            }

            @Override
            public void onConfirmAction() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
