/*
 * Builds and shows the app's modal dialogs through static helpers, and routes each button press,
 * back-key cancel or dismiss to a callback the caller supplies. The error dialogs turn a Throwable
 * into a title and message through ErrorMapper. The two type-switched builders pick strings and
 * handlers from an integer alert type, and the promo-code and charge-details builders inflate
 * custom layouts. Each button lambda forwards to a small public static handler, which dismisses
 * the dialog and then reports onConfirmAction, onDismissAction or onCancel; an error dialog with
 * no callback finishes the activity instead. The charge-details dialog disables the view that
 * opened it, and its confirm, cancel, dismiss and cancel paths each enable that view again.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.EmiSchedule;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Keeps no fields, so a shown dialog is tied only to the activity, view and callback references
 * its lambdas capture.
 */
public class DialogHelper {

    /**
     * Three outcomes, and the handler picks which one fires. Retry, resume and confirm buttons
     * call onConfirmAction, OK-style buttons call onDismissAction, and back-key cancels plus some
     * negative buttons (customer support, the type 9 negative) call onCancel.
     */
    public interface DialogCallback {
        void onConfirmAction();
        void onDismissAction();
        void onCancel();
    }

    /**
     * Single-outcome callback for dialogs that have one meaningful action: the permission/info
     * alerts, the promo code dialog and the charge confirmation.
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * Returns null and shows nothing when the activity is unusable, so callers must null-check the
     * result. Otherwise it shows the dialog at once and returns it already visible, with one
     * positive button whose click behaviour depends only on showRetry and dialogCallback.
     */
    public static AlertDialog createErrorDialog(Activity activity, Throwable throwable,
                                                boolean showRetry, boolean isCancelable,
                                                DialogCallback dialogCallback) {

        Logger.debug("ErrorDialogHelper", "createAlertDialog : ");
        // The check stops a dialog from being shown against a window that is closing or gone. All
        // four builders that return AlertDialog share this check.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.warn("ErrorDialogHelper", "activity is null or already destroyed or finishing");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The result is dereferenced without a check, so getErrorInfo must return a non-null
        // ErrorInfo for every throwable, including null.
        ErrorInfo errorInfo = ErrorMapper.getErrorInfo(throwable);

        String message = errorInfo.getMessage();
        String title = errorInfo.getTitle();

        // A null or empty title or message is passed on as "", so the builder always gets a
        // non-null CharSequence.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        } else {
            builder.setTitle("");
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        } else {
            builder.setMessage("");
        }

        String buttonText = showRetry ? activity.getResources().getString(R.string.retry_action) : activity.getResources().getString(R.string.okay_action);

        // Only the label changes for an ApiException. The click still goes through
        // onErrorPositiveClick, so with showRetry true a "Login" press calls onConfirmAction, and
        // with showRetry false it calls onDismissAction.
        if(throwable instanceof ApiException){
            buttonText = "Login";
        }

        builder.setPositiveButton(buttonText, (dialogInterface, i) ->
                onErrorPositiveClick(dialogCallback, showRetry, activity, dialogInterface, i));
        // The cancel listener fires only when the dialog is cancelled. Outside touches are
        // disabled below, so in practice that means the back key when isCancelable is true.
        builder.setOnCancelListener(dialogInterface ->
                onErrorCancel(isCancelable, dialogCallback, activity, dialogInterface));
        final AlertDialog alertDialog = builder.create();
        // Touching outside never closes the dialog, whatever isCancelable says.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(isCancelable);
        // The dialog is shown before the button lookup because AlertDialog creates its button
        // views only when it is shown.
        alertDialog.show();
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setAllCaps(false);
        button.setTextColor(ContextCompat.getColor(activity, R.color.navy_blue));

        return alertDialog;
    }

    /**
     * A variant with one fixed "retry" label that can never be cancelled. Back and outside touches
     * are both off, so the retry button, through onRetryClick, is the only way out.
     */
    public static AlertDialog createRetryErrorDialog(Activity activity, Throwable throwable,
                                                     DialogCallback dialogCallback) {
        Logger.debug("ErrorDialogHelper", "createAlertDialog : ");
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.warn("ErrorDialogHelper", "activity is null or already destroyed or finishing");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ErrorInfo errorInfo = ErrorMapper.getErrorInfo(throwable);

        String message = errorInfo.getMessage();
        String title = errorInfo.getTitle();

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        } else {
            builder.setTitle("");
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        } else {
            builder.setMessage("");
        }
        builder.setPositiveButton(activity.getResources().getString(R.string.retry), (dialogInterface, i) ->
                onRetryClick(dialogCallback, activity, dialogInterface, i));

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();

        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setAllCaps(false);
        button.setTextColor(ContextCompat.getColor(activity, R.color.navy_blue));
        return alertDialog;
    }

    /**
     * The dialog is dismissed first, then the outcome is reported. Example: showRetry true with a
     * callback calls onConfirmAction, and showRetry false calls onDismissAction. With a null
     * callback the activity is finished whatever showRetry is, so leaving out a callback turns the
     * error into a screen exit.
     */
    public static void onErrorPositiveClick(DialogCallback dialogCallback,
                                            boolean showRetry, Activity activity,
                                            DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();
        if (dialogCallback != null) {
            if (showRetry) {
                dialogCallback.onConfirmAction();
            } else {
                dialogCallback.onDismissAction();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * The dialog is dismissed only when it was built cancelable. Either way, the callback's
     * onCancel runs, or the activity finishes when there is no callback.
     */
    public static void onErrorCancel(boolean isCancelable, DialogCallback dialogCallback,
                                     Activity activity, DialogInterface dialogInterface) {

        if (isCancelable) {
            dialogInterface.dismiss();
        }
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        } else {
            activity.finish();
        }
    }

    /**
     * Behaves like onErrorPositiveClick with showRetry fixed to true: onConfirmAction with a
     * callback, finish without one.
     */
    public static void onRetryClick(DialogCallback dialogCallback,
                                    Activity activity, DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onConfirmAction();
        } else {
            activity.finish();
        }
    }

    /**
     * This handler and the ones after it share one pattern: dismiss, then call one DialogCallback
     * method if a callback was given. Unlike the error handlers, a null callback here just closes
     * the dialog and never finishes the activity.
     */
    public static void onSmsWarningConfirm(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onConfirmAction();
        }
    }

    /**
     * Back-key cancel for type 5 reports onCancel, so the caller can tell declining the SMS
     * warning apart from confirming it.
     */
    public static void onSmsWarningCancel(DialogCallback dialogCallback, DialogInterface dialog) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }

    /**
     * Retry on the type 6 balance dialog reports onConfirmAction, and its back-key cancel below
     * reports onCancel.
     */
    public static void onBalanceRetryClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onConfirmAction();
        }
    }

    public static void onBalanceCancel(DialogCallback dialogCallback, DialogInterface dialog) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }

    /**
     * The type 8 allow button reports onDismissAction rather than onConfirmAction, so callers must
     * listen on that method for consent.
     */
    public static void onAllowSmsClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onDismissAction();
        }
    }

    /**
     * Positive button of type 9, reported as onConfirmAction.
     */
    public static void onPurchaseResumeClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onConfirmAction();
        }
    }

    /**
     * Negative button of type 9, reported as onCancel.
     */
    public static void onPurchaseNoClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }

    /**
     * OK of type 14; that dialog has no cancel listener, so a back-key cancel reaches no callback.
     */
    public static void onFailedMsgOkClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onDismissAction();
        }
    }

    /**
     * OK of type 16; like type 14, a back-key cancel reaches no callback.
     */
    public static void onActiveLoanOkClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onDismissAction();
        }
    }

    /**
     * OK and back-key cancel of type 15 map to onDismissAction and onCancel.
     */
    public static void onSmsErrorOkClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onDismissAction();
        }
    }

    public static void onSmsErrorCancel(DialogCallback dialogCallback, DialogInterface dialog) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }

    /**
     * OK and back-key cancel of the type 2 mobile-data dialog map to onDismissAction and onCancel.
     */
    public static void onMobileDataOkClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onDismissAction();
        }
    }

    public static void onMobileDataCancel(DialogCallback dialogCallback, DialogInterface dialog) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }

    /**
     * Retry on type 3 reports onConfirmAction.
     */
    public static void onSimRetryClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onConfirmAction();
        }
    }

    /**
     * The customer-support negative button of type 3 reports onCancel, so the caller tells it
     * apart from retry only by which method fires. Back on type 3 goes to onSimVerifyCancel and
     * reports nothing.
     */
    public static void onSimSupportClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }

    /**
     * OK and back-key cancel of type 4 map to onDismissAction and onCancel.
     */
    public static void onMaxAttemptsOkClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onDismissAction();
        }
    }

    public static void onMaxAttemptsCancel(DialogCallback dialogCallback, DialogInterface dialog) {
        dialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }

    /**
     * Dismisses, then branches on the same alertType the dialog was built with. Type 0 opens the
     * system usage-access settings screen and type 1 opens overlay-permission settings;
     * actionCallback is not called for either. Every other type only runs actionCallback, and does
     * nothing when it is null.
     */
    public static void onPermissionPositiveClick(int alertType, Activity activity,
                                                  ActionCallback actionCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (alertType == 0) {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } else if (alertType == 1) {
            // The "package:" URI makes the settings screen open on this app's own entry instead of
            // the full app list.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    /**
     * Null-safe for both arguments, and dismisses only while the dialog is still showing, so a
     * second call does not dismiss twice.
     */
    public static void onPromoCodeOkClick(Dialog dialog, ActionCallback actionCallback, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    /**
     * Re-enables the view that opened the charge dialog, then runs the callback. actionCallback
     * has no null check here, so showChargeDetailsDialog callers must pass one.
     */
    public static void onChargeConfirmClick(AlertDialog alertDialog, View view, ActionCallback actionCallback, View v) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        view.setEnabled(true);
        actionCallback.onAction();
    }

    /**
     * The cancel button closes the dialog and re-enables the source view without running any
     * callback.
     */
    public static void onChargeCancelClick(AlertDialog alertDialog, View view, View v) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        view.setEnabled(true);
    }

    /**
     * Chooses title, message, buttons and handlers by alertType from a fixed set (2–9 and 14–16).
     * An unlisted type gets an empty title and message with no buttons. It returns null for an
     * unusable activity, and otherwise returns the dialog already shown.
     */
    public static AlertDialog showRetryAlertDialog(final Activity activity, int alertType, DialogCallback dialogCallback) {
        Logger.debug("ErrorDialogHelper", "retryAlertDialog : ");

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.warn("ErrorDialogHelper", "activity is null or already destroyed or finishing");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String message;
        String title;

        // The title starts as "", so type 8 and unlisted types show no title. Every branch assigns
        // message, which Java's definite-assignment rule requires before setMessage.
        title = "";
        switch (alertType) {

            case 2:
                title = activity.getResources().getString(R.string.MOBILE_DATA_DISABLED_TITLE);
                message = activity.getResources().getString(R.string.sim_network_error_message);
                builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), (dialog, which) ->
                        onMobileDataOkClick(dialogCallback, dialog, which));
                builder.setOnCancelListener(dialog -> onMobileDataCancel(dialogCallback, dialog));
                break;

            case 3:
                title = activity.getResources().getString(R.string.sim_verify_failed_general_title);
                message = activity.getResources().getString(R.string.sim_verify_failed_general_message);
                builder.setPositiveButton(activity.getResources().getString(R.string.retry_action), (dialog, which) ->
                        onSimRetryClick(dialogCallback, dialog, which));
                builder.setNegativeButton(activity.getResources().getString(R.string.CUSTOMER_SUPPORT), (dialog, which) ->
                        onSimSupportClick(dialogCallback, dialog, which));
                // Back on type 3 only dismisses and reports nothing to dialogCallback.
                builder.setOnCancelListener(dialog -> onSimVerifyCancel(dialog));
                break;

            case 4:
                title = activity.getResources().getString(R.string.sim_verify_failed_max_attempts_title);
                message = activity.getResources().getString(R.string.sim_verify_failed_max_attempts_message);
                builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), (dialog, which) ->
                        onMaxAttemptsOkClick(dialogCallback, dialog, which));
                builder.setOnCancelListener(dialog -> onMaxAttemptsCancel(dialogCallback, dialog));
                break;


            case 5:
                title = activity.getResources().getString(R.string.sms_send_warning_title);
                message = activity.getResources().getString(R.string.sms_send_warning_message);
                builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), (dialog, which) ->
                        onSmsWarningConfirm(dialogCallback, dialog, which));
                builder.setOnCancelListener(dialog -> onSmsWarningCancel(dialogCallback, dialog));
                break;

            case 6:
                title = activity.getResources().getString(R.string.sms_insufficient_account_balance_title);
                message = activity.getResources().getString(R.string.sms_insufficient_account_balance_message);
                builder.setPositiveButton(activity.getResources().getString(R.string.retry_action), (dialog, which) ->
                        onBalanceRetryClick(dialogCallback, dialog, which));
                builder.setOnCancelListener(dialog -> onBalanceCancel(dialogCallback, dialog));
                break;

            case 8:
                // custom layout carries the content, so title and message stay empty
                builder.setView(activity.getLayoutInflater().inflate(R.layout.smsdialog, null));
                builder.setPositiveButton(activity.getResources().getString(R.string.allowsms), (dialog, which) ->
                        onAllowSmsClick(dialogCallback, dialog, which));
                // The type 8 cancel button only dismisses and reports nothing.
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel_button), (dialog, which) ->
                        onSmsCancelClick(dialog, which));
                message = "";
                break;
            // Type 7 only informs the user: its OK only dismisses, dialogCallback is never called,
            // and there is no cancel listener.
            case 7:
                title = activity.getResources().getString(R.string.sim_verify_failed_max_attempts_title);
                message = activity.getResources().getString(R.string.sim_registration_hint);
                builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), (dialog, which) ->
                        onSimRegistrationOk(dialog, which));
                break;
            // Type 9's positive button reports onConfirmAction and its negative button reports
            // onCancel. It sets no cancel listener.
            case 9:
                title = activity.getResources().getString(R.string.purchase_title);
                message = activity.getResources().getString(R.string.purchase_des);
                builder.setPositiveButton(activity.getResources().getString(R.string.purchase_resume), (dialog, which) ->
                        onPurchaseResumeClick(dialogCallback, dialog, which));
                builder.setNegativeButton(activity.getResources().getString(R.string.yes), (dialog, which) ->
                        onPurchaseNoClick(dialogCallback, dialog, which));
                break;

            // Types 14 and 16 set no cancel listener, so only their OK button reports to the
            // callback.
            case 14:
                title = activity.getResources().getString(R.string.sim_verify_failed_max_attempts_title);
                message = activity.getResources().getString(R.string.FAILED_MSG_DESC);
                builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), (dialog, which) ->
                        onFailedMsgOkClick(dialogCallback, dialog, which));
                break;

            case 15:
                title = activity.getResources().getString(R.string.SMS_ERROR_TITLE);
                message = activity.getResources().getString(R.string.SMS_ERROR_DESC);
                builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), (dialog, which) ->
                        onSmsErrorOkClick(dialogCallback, dialog, which));
                builder.setOnCancelListener(dialog -> onSmsErrorCancel(dialogCallback, dialog));
                break;

            case 16:
                title = activity.getResources().getString(R.string.sim_has_active_loan_title);
                message = activity.getResources().getString(R.string.sim_has_active_loan_message);
                builder.setPositiveButton(activity.getResources().getString(R.string.okay_action), (dialog, which) ->
                        onActiveLoanOkClick(dialogCallback, dialog, which));
                break;
            default:
                message = "";
        }
        builder.setTitle(title);
        builder.setMessage(message);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Every type except 9 is explicitly made cancelable; type 9 keeps the cancelable state the
        // builder and dialog start with.
        if (alertType != 9) {
            alertDialog.setCancelable(true);
        }
        alertDialog.show();
        // Buttons are styled only after show(), when they exist: no all-caps and navy text.
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setAllCaps(false);
        button.setTextColor(ContextCompat.getColor(activity, R.color.navy_blue));

        // Types 3 and 8 get their negative button restyled too. Type 9 also has a negative button,
        // but it keeps the default styling.
        if (alertType == 3 || alertType == 8) {
            button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            button.setAllCaps(false);
            button.setTextColor(ContextCompat.getColor(activity, R.color.navy_blue));
        }
        return alertDialog;
    }

    /**
     * Shows a single-button informational dialog whose cancelable state comes from the caller.
     * Pressing the button goes through onPermissionPositiveClick: types 0 and 1 open system
     * settings, and every other type runs actionCallback.
     */
    public static AlertDialog showAlertDialog(final Activity activity, int alertType,
                                              boolean cancelable, ActionCallback actionCallback) {
        Logger.debug("ErrorDialogHelper", "showAlertDialog : ");

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.warn("ErrorDialogHelper", "activity is null or already destroyed or finishing");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Start empty so an unlisted type still shows a valid dialog, blank except for an "okay"
        // button.
        String title = "";
        String message = "";
        String buttonText = "";
        switch (alertType) {
            case 0:
                title = activity.getResources().getString(R.string.deviceuse);
                message = activity.getResources().getString(R.string.deviceuseperm);
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
            case 1:
                title = activity.getResources().getString(R.string.appear_on_top_title);
                message = activity.getResources().getString(R.string.appear_on_top_content);
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
            case 7:
                title = activity.getResources().getString(R.string.sim_verify_failed_max_attempts_title);
                message = activity.getResources().getString(R.string.verification_dialog_message);
                buttonText = activity.getResources().getString(R.string.CUSTOMER_SUPPORT);
                break;
            case 23:
                title = activity.getResources().getString(R.string.could_not_verify_sl_no);
                message = activity.getResources().getString(R.string.sl_no_verification_error_desc);
                buttonText = activity.getResources().getString(R.string.ok);
                break;
            case 16:
                title = activity.getResources().getString(R.string.Activation_failed);
                message = activity.getResources().getString(R.string.unexpected_error_desc);
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
            case 12:
                title = activity.getResources().getString(R.string.campaign_error_tittle);
                message = activity.getResources().getString(R.string.campaign_error_desc);
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
            case 13:
                title = activity.getResources().getString(R.string.purchase_error_tittle);
                message = activity.getResources().getString(R.string.purchase_error_desc);
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
            case 9:
                title = activity.getResources().getString(R.string.appupdate);
                message = activity.getResources().getString(R.string.appupdatesub);
                buttonText = activity.getResources().getString(R.string.buttonupdate);
                break;
            case 10:
                title = activity.getResources().getString(R.string.nachPending);
                message = activity.getResources().getString(R.string.nachPendingsub);
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
            case 17:
                title = activity.getResources().getString(R.string.SIM_VERIFICATION_FAILED_label);
                message = activity.getResources().getString(R.string.unexpected_error_desc);
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
            default:
                buttonText = activity.getResources().getString(R.string.okay_action);
                break;
        }

        builder.setTitle(title);
        builder.setMessage(message);
        // alertType is captured by the lambda, so the click handler branches on the same value
        // that chose the strings.
        builder.setPositiveButton(buttonText, (dialog, which) ->
                onPermissionPositiveClick(alertType, activity, actionCallback, dialog, which));
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // A back-key cancel has no listener here, so it closes the dialog without calling
        // actionCallback or opening settings.
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setAllCaps(false);
        button.setTextColor(ContextCompat.getColor(activity, R.color.navy_blue));

        return alertDialog;
    }

    /**
     * Builds a bottom-anchored, untitled custom dialog. There is no activity-state check, so the
     * caller must pass a live activity. requestWindowFeature comes before setContentView because
     * Android rejects window-feature requests once content has been set.
     */
    public static Dialog showPromoCodeDialog(Activity activity, String verifyCode, ActionCallback actionCallback) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogTheme);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.promoter_code);

        TextView completeText = dialog.findViewById(R.id.completeText);
        TextView promoCode = dialog.findViewById(R.id.verifyCode);

        // With a code, the code view is shown and filled in. With null, the code view is hidden
        // and the explanatory line is replaced with a fixed English message.
        if (verifyCode != null) {
            promoCode.setVisibility(View.VISIBLE);
            promoCode.setText(verifyCode);
        } else {
            promoCode.setVisibility(View.GONE);
            completeText.setText("You don`t have any new purchase to verify. \n Thus code is not required");
        }

        Button okBtn = dialog.findViewById(R.id.btnOk);
        okBtn.setOnClickListener(v -> onPromoCodeOkClick(dialog, actionCallback, v));

        // Cancelable with no cancel listener: back closes it silently, and only the OK button runs
        // actionCallback.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Lists itemised charges and overdue EMIs in a grid, shows their total, and returns the dialog
     * already shown. nextAction 4 retitles the dialog as additional charges, and nextAction 3 adds
     * a cancel button and relabels OK as continue. deviceHeaderModel and its deviceResponse must
     * be non-null, because both are dereferenced without checks.
     */
    public static AlertDialog showChargeDetailsDialog(View view, Activity activity,
                                                      ViewGroup viewGroup, DeviceHeaderModel deviceHeaderModel,
                                                      Pair<List<ChargeSchedule>, Integer> chargeSchedulePair,
                                                      int dueCharges, String nbfcName,
                                                      List<EmiSchedule> overDueEmiList, int nextAction,
                                                      ActionCallback actionCallback) {

        // Disabling the trigger blocks a second tap from opening a duplicate dialog; the confirm,
        // cancel, dismiss and cancel listeners below each re-enable it.
        view.setEnabled(false);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.charge_details_dialog_layout, viewGroup, false);

        // "Now" is the fallback date for charges whose due date can't be parsed.
        Date nextEmiDate = Calendar.getInstance().getTime();

        if (deviceHeaderModel.deviceResponse().emiSchedule() != null &&
                !deviceHeaderModel.deviceResponse().emiSchedule().isEmpty()) {
            // Only the first schedule entry is used as the next EMI date. If parseIsoDate returns
            // null here, the "now" default is kept.
            Date parsedEmiDate = SamsungSureUtils.parseIsoDate(deviceHeaderModel.deviceResponse().emiSchedule().get(0).emiDay());
            if (parsedEmiDate != null) {
                nextEmiDate = parsedEmiDate;
            }
        }

        // The total view is looked up early but filled in only after both sections have added to
        // totalAmount.
        TextView textViewTotalDueAmountStr = dialogView.findViewById(R.id.total_due_amount_value);
        TextView buttonOk = dialogView.findViewById(R.id.ok_confirmation_button);

        int totalAmount = 0;

        if (nextAction == 4) {
            TextView textViewTitle = dialogView.findViewById(R.id.charge_details_title);
            textViewTitle.setText(activity.getString(R.string.additional_charges));

            TextView textViewTotalDueAmounttxt = dialogView.findViewById(R.id.total_due_amount_text);
            textViewTotalDueAmounttxt.setText(activity.getString(R.string.total_charges_text));

            // When nextAction is 4, chargeSchedulePair.second is added up front when it is present.
            if (chargeSchedulePair != null && chargeSchedulePair.second != null) {
                totalAmount += chargeSchedulePair.second;
            }
        }

        GridLayout chargeBreakupSection = dialogView.findViewById(R.id.charge_section);
        // The breakup section and its title appear only for a non-empty charge list. The title is
        // formatted with the nbfcName taken from the device response.
        if (chargeSchedulePair != null && chargeSchedulePair.first != null && chargeSchedulePair.first.size() > 0) {
            chargeBreakupSection.setVisibility(View.VISIBLE);
            TextView textViewBreakupTitle = dialogView.findViewById(R.id.charge_breakup_title);
            String titleStr = String.format(activity.getString(R.string.charge_breakup_title),
                    deviceHeaderModel.deviceResponse().nbfcName());
            textViewBreakupTitle.setVisibility(View.VISIBLE);
            textViewBreakupTitle.setText(titleStr);
            // Each non-null charge adds a label cell and then a value cell, so every charge takes
            // two consecutive grid cells; null entries are skipped and add no cells.
            for (ChargeSchedule chargeSchedule : chargeSchedulePair.first) {
                if (chargeSchedule != null) {
                    TextView labelTextView = (TextView) activity.getLayoutInflater().inflate(R.layout.charges_item_label, viewGroup, false);
                    chargeBreakupSection.addView(labelTextView);

                    String chargeDetails;
                    // Non-empty details text is used as is. Otherwise the detail becomes the month
                    // before the due date, or before nextEmiDate when the due date can't be
                    // parsed.
                    if (!TextUtils.isEmpty(chargeSchedule.details())) {
                        chargeDetails = chargeSchedule.details();
                    } else {
                        Date chargeD = SamsungSureUtils.parseIsoDate(chargeSchedule.dueDate());
                        if (null == chargeD) {
                            chargeD = nextEmiDate;
                        }
                        // Example: a due date of 15 March becomes 15 February, and getMonthAbbrev
                        // formats that earlier date. Calendar.add rolls the year back when the
                        // month is January.
                        Calendar tempCal = Calendar.getInstance();
                        tempCal.setTime(chargeD);
                        tempCal.add(Calendar.MONTH, -1);
                        chargeDetails = SamsungSureUtils.getMonthAbbrev(tempCal.getTime());
                    }

                    // The label date uses the charge's own due date. It falls back to nextEmiDate
                    // only when getMonthAbbrev returns null.
                    String dateStr1 = SamsungSureUtils.getMonthAbbrev(SamsungSureUtils.parseIsoDate(chargeSchedule.dueDate()));

                    if (null == dateStr1) {
                        dateStr1 = SamsungSureUtils.getMonthAbbrev(nextEmiDate);
                    }

                    String type = chargeSchedule.type();

                    // A missing or empty type is shown as "late payment".
                    if (TextUtils.isEmpty(type)) {
                        type = "late payment";
                    }

                    String textStr;

                    // Matches without regard to case and uses its own template, which takes only
                    // the date and a fixed charge name, so chargeDetails is ignored for this type.
                    if ("NACH Rejection Charge".equalsIgnoreCase(type)) {
                        textStr = String.format(activity.getString(R.string.additional_charges_for_nach),
                                dateStr1, "Auto-pay (NACH) rejection charge");
                    } else {
                        textStr = String.format(activity.getString(R.string.additional_charges_for),
                                dateStr1, type, chargeDetails);
                    }

                    labelTextView.setText(textStr);
                    TextView valueTextView = (TextView) activity.getLayoutInflater().inflate(R.layout.charges_item_value, viewGroup, false);
                    chargeBreakupSection.addView(valueTextView);

                    textStr = String.format(activity.getString(R.string.charges_amount), chargeSchedule.amount());
                    valueTextView.setText(textStr);

                }
            }
            // This assignment replaces whatever nextAction 4 added earlier. Example: nextAction 4,
            // second = 300, non-empty list: the total is 300, not 600. With an empty list, the
            // earlier += still gives 300. Overdue EMIs are then added to that figure.
            if (chargeSchedulePair.second != null) {
                totalAmount = chargeSchedulePair.second;
            }
        }

        GridLayout emiBreakupSection = dialogView.findViewById(R.id.emi_breakup_section);
        // Each non-null overdue EMI adds a label and a value cell and adds its amount to the
        // total. Example: base 300 plus two EMIs of 1000 gives 2300.
        if (overDueEmiList != null && overDueEmiList.size() > 0) {
            emiBreakupSection.setVisibility(View.VISIBLE);
            for (EmiSchedule emiSchedule : overDueEmiList) {
                if (emiSchedule != null) {
                    TextView labelTextView = (TextView) activity.getLayoutInflater().inflate(R.layout.charges_item_label, viewGroup, false);
                    emiBreakupSection.addView(labelTextView);
                    String dateStr = SamsungSureUtils.getMonthAbbrev(SamsungSureUtils.parseIsoDate(emiSchedule.emiDay()));
                    labelTextView.setText(String.format(activity.getString(R.string.charges_emi_text), dateStr));
                    TextView valueTextView = (TextView) activity.getLayoutInflater().inflate(R.layout.charges_item_value, viewGroup, false);
                    emiBreakupSection.addView(valueTextView);
                    valueTextView.setText(String.format(activity.getString(R.string.charges_amount), emiSchedule.amount()));
                    totalAmount += emiSchedule.amount();
                }
            }
        }
        // The total is formatted with the same template as each line amount.
        textViewTotalDueAmountStr.setText(String.format(activity.getString(R.string.charges_amount), totalAmount));

        // Built from the inflated view only, with no title or builder buttons; the OK and cancel
        // buttons belong to the layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        alertDialog.show();
        // Cancelling a Dialog also dismisses it, so after a back press both listeners run and the
        // view is enabled twice, which has no further effect.
        alertDialog.setOnDismissListener(dialog -> onChargeDialogDismiss(view, dialog));
        alertDialog.setOnCancelListener(dialog -> onChargeDialogCancel(view, dialog));
        // ok button callback
        buttonOk.setOnClickListener(v -> onChargeConfirmClick(alertDialog, view, actionCallback, v));

        //check the cancel button need or not
        if (nextAction == 3) {
            // Only nextAction 3 shows the cancel button. Its click closes the dialog without
            // running actionCallback.
            buttonOk.setText(activity.getString(R.string.charges_breakup_continue_button));

            TextView buttonCanel = dialogView.findViewById(R.id.cancel_button);
            buttonCanel.setVisibility(View.VISIBLE);
            buttonCanel.setOnClickListener(v -> onChargeCancelClick(alertDialog, view, v));
        }
        return alertDialog;
    }

    /**
     * Used by the type 7 OK button; it only dismisses, with no callback.
     */
    public static void onSimRegistrationOk(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Used by the type 8 cancel button; it only dismisses.
     */
    public static void onSmsCancelClick(DialogInterface dia, int which) {
        dia.dismiss();
    }

    /**
     * Back-key cancel for type 3; it only dismisses.
     */
    public static void onSimVerifyCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * The charge dialog's dismiss and cancel listeners only re-enable the source view and ignore
     * the dialog argument.
     */
    public static void onChargeDialogDismiss(View view, DialogInterface dialogInterface) {
        view.setEnabled(true);
    }

    public static void onChargeDialogCancel(View view, DialogInterface anInterface) {
        view.setEnabled(true);
    }
}
