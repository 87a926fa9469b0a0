package unnamed;

import android.content.Context;

import com.samsung.android.samsungsure.SamsungSure;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Turns an error into the title and message that the screens show, through its ErrorType.
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static ErrorInfo map(Throwable error) {
        return getErrorInfo(error);
    }

    public static ErrorInfo getErrorInfo(Throwable error) {
        // An ErrorInfo already holds a title and message, so it passes through unchanged.
        if (error instanceof ErrorInfo) {
            return (ErrorInfo) error;
        }
        // The application context supplies the title and message strings from resources.
        Context context = SamsungSure.getAppContext();
        if (error instanceof DisplayError) {
            // Keeps the error's own message; only the title comes from resources.
            return new ErrorInfo(context.getString(ErrorType.REGISTRATION_ERROR.getTitleResId()), error.getMessage());
        }
        if (error instanceof ServerException && ((ServerException) error).error != null) {
            // A refusal body (CrossSellApi): the server's own message.
            return new ErrorInfo(context.getString(ErrorType.SERVER_DEFAULT_ERROR.getTitleResId()),
                    ((ServerException) error).error.message());
        }
        // The error's type picks both the title and the message resource.
        ErrorType type = getErrorType(error);
        return new ErrorInfo(context.getString(type.getTitleResId()), context.getString(type.getMessageResId()));
    }

    private static ErrorType getErrorType(Throwable error) {
        // The first match wins. A null error fails every check and gets INTERNAL_DEFAULT_ERROR.
        if (error instanceof ErrorEvent) {
            return ErrorType.INTERNAL_ERROR_NO_NETWORK;
        } else if (error instanceof SimMissingError) {
            return ErrorType.ERROR_NO_SIM;
        } else if (error instanceof SimNotFoundError) {
            return ErrorType.NO_SIM_CARD;
        } else if (error instanceof InitError || error instanceof NotReadyError) {
            return ErrorType.FIREBASE_INIT;
        } else if (error instanceof ValidationError) {
            return ErrorType.LICENSE_ERROR;
        } else if (error instanceof ApiException || error instanceof UnauthorizedException) {
            return ErrorType.INVALID_LOGIN;
        } else if (error instanceof InvalidOtpException || error instanceof ErrorBase || hasCode(error, 400705)) {
            return ErrorType.INVALID_OTP;
        } else if (error instanceof DeviceNotFoundException || hasCode(error, 400412)) {
            return ErrorType.DEVICE_NOT_FOUND;
        } else if (error instanceof ServiceException) {
            return ErrorType.O2O_FEATURE_NOT_SUPPORTED_ERROR;
        } else if (error instanceof EmptyResponseException || error instanceof NoContentException) {
            return ErrorType.SERVER_ERROR_RESPONSE_NO_DATA;
        } else if (error instanceof MalformedDataException) {
            return ErrorType.SERVER_ERROR_RESPONSE_INVALID;
        } else if (error instanceof TimeoutException || error instanceof NetworkTimeoutException
                || error instanceof ConnectionTimeoutException || error instanceof RequestTimeoutException
                || error instanceof InterruptedIOException) {
            return ErrorType.SERVER_ERROR_CONNECTION_TIMED_OUT;
        } else if (error instanceof NetworkException || error instanceof NetworkUnavailableException
                || error instanceof ConnectionFailedException || error instanceof IOException) {
            return ErrorType.SERVER_ERROR_NO_NETWORK;
        } else if (error instanceof RetryableException) {
            return ErrorType.INTERNAL_RETRY_ERROR;
        } else if (error instanceof AppException) {
            return ErrorType.SERVER_DEFAULT_ERROR;
        }
        return ErrorType.INTERNAL_DEFAULT_ERROR;
    }

    /** A 4xx error body that a repository passes on whole (SureHttpException) carries the server's code. */
    private static boolean hasCode(Throwable error, int code) {
        // The body is checked for null first; an exception without a body never matches.
        return error instanceof SureHttpException && ((SureHttpException) error).error != null
                && ((SureHttpException) error).error.code() == code;
    }
}
