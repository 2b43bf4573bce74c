/*
 * Maps a throwable to resource ids for an icon, message, title and action text, with each method
 * applying the same order of checks. A CacheIoException or an offline device is tested first, then
 * ApiException2 error codes, then ConnectException; any other case returns 0, meaning no mapping,
 * which callers such as ErrorDialogBuilder replace with a fallback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

import java.net.ConnectException;

/**
 * Maps errors to UI messages, titles, actions and images.
 */
public final class ErrorMessageMapper {

    /**
     * Being offline outranks the error type: an ApiException2 with code 104 raised while offline
     * still gets the no-internet icon. Connectivity is read on every call, so results can change
     * between calls.
     */
    public static int getErrorIcon(Throwable error) {
        if (error instanceof CacheIoException || !NetworkUtils.isOnline()) {
            return R.drawable.v3_ic_error_no_internet;
        } else if (error instanceof ApiException2) {
            // Codes 103, 104 and 108 share the broken-page icon; every other API code gets the
            // app-problem icon.
            switch (((ApiException2) error).errorCode) {
                case 104: // manga licensed
                case 103: // manga not found
                case 108: // chapter no longer available
                    return R.drawable.v3_ic_error_page_broken;
                default:
                    return R.drawable.v3_ic_error_app_problem;
            }
        } else if (error instanceof ConnectException) {
            return R.drawable.v3_ic_error_no_internet;
        }
        return 0;
    }

    /**
     * Returns 0 for a null error or an unrecognized exception while online, since instanceof is
     * false for null.
     */
    public static int getErrorMessage(Throwable error) {
        if (error instanceof CacheIoException || !NetworkUtils.isOnline()) {
            return R.string.error_No_Internet_Connection_message;
        } else if (error instanceof ApiException2) {
            // Unlike the icon, each listed code gets its own message; code 111 is mapped here even
            // though it has no case in getErrorIcon.
            switch (((ApiException2) error).errorCode) {
                case 108:
                    return R.string.error_chapter_no_longer_available_message;
                case 104:
                    return R.string.error_manga_licensed_message;
                case 103:
                    return R.string.dialog_manga_not_found_message;
                case 111:
                    return R.string.error_source_not_available_message;
                default:
                    return R.string.error_some_thing_wrong_message;
            }
        } else if (error instanceof ConnectException) {
            return R.string.error_Connection_Error_message;
        }
        return 0;
    }

    public static int getErrorTitle(Throwable error) {
        if (error instanceof CacheIoException || !NetworkUtils.isOnline()) {
            return R.string.error_No_Internet_Connection_title;
        } else if (error instanceof ApiException2) {
            // Cases mirror getErrorMessage, so a title and a message chosen for the same error and
            // connectivity describe the same case.
            switch (((ApiException2) error).errorCode) {
                case 108:
                    return R.string.error_chapter_no_longer_available_title;
                case 104:
                    return R.string.error_manga_licensed_title;
                case 103:
                    return R.string.dialog_manga_not_found_title;
                case 111:
                    return R.string.dialog_source_not_available_title;
                default:
                    return R.string.error_some_thing_wrong_title;
            }
        } else if (error instanceof ConnectException) {
            return R.string.error_Connection_Error_title;
        }
        return 0;
    }

    public static int getErrorAction(Throwable error) {
        if (error instanceof CacheIoException || !NetworkUtils.isOnline()) {
            return R.string.error_Reload;
        } else if (error instanceof ApiException2) {
            // Code 108 has no case here and falls to the default, so an online chapter-unavailable
            // error gets the Reload action.
            switch (((ApiException2) error).errorCode) {
                case 104:
                    return R.string.error_manga_licensed_action;
                case 103:
                    return R.string.common_Close;
                case 111:
                    return com.zalsavel.mangarock.android.app.R.string.error_Change_To_Another_Source;
                default:
                    return R.string.error_Reload;
            }
        } else if (error instanceof ConnectException) {
            return R.string.error_Reload;
        }
        return 0;
    }
}
