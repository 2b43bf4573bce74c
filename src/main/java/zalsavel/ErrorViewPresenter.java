/*
 * Fills an error view with an icon, title, message and action label chosen for a failure, and
 * wires its retry button. The Builder creates a presenter, and the static setters store custom
 * resource ids and click listeners on it. showError then maps the error's root cause through
 * ErrorMessageMapper, falls back to generic resources, and applies the custom ones where allowed.
 * It returns whether the mapper supplied a complete set.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

import java.util.function.Function;

public final class ErrorViewPresenter {
    private static final Logger logger = Logger.createLogger()
            .tag("ErrorHandler")
            .reset();

    private Context context;
    private ErrorView view;
    private Throwable error;
    private boolean useCustomStatus;
    /**
     * When useCustomStatus is set, a null condition or one that returns true lets the custom
     * resource ids override a mapped error as well.
     */
    private Function<Void, Boolean> customCondition;
    private View.OnClickListener tryAgainListener;
    private View.OnClickListener errorListener;
    /**
     * Custom resource ids: a value of 0 or below means none was given, so the mapped or generic
     * value stays.
     */
    private int iconResId;
    private int titleResId;
    private int messageResId;
    private int actionResId;

    private ErrorViewPresenter(Context context, ErrorView view, Throwable error) {
        this.context = context;
        this.view = view;
        this.error = error;
    }

    /**
     * Each static setter stores its value on the given presenter and returns that same value.
     */
    public static int setIconResId(ErrorViewPresenter presenter, int resId) {
        presenter.iconResId = resId;
        return resId;
    }

    public static int setMessageResId(ErrorViewPresenter presenter, int resId) {
        presenter.messageResId = resId;
        return resId;
    }

    public static View.OnClickListener setTryAgainListener(ErrorViewPresenter presenter, View.OnClickListener listener) {
        presenter.tryAgainListener = listener;
        return listener;
    }

    public static int setActionResId(ErrorViewPresenter presenter, int resId) {
        presenter.actionResId = resId;
        return resId;
    }

    public static View.OnClickListener setErrorListener(ErrorViewPresenter presenter, View.OnClickListener listener) {
        presenter.errorListener = listener;
        return listener;
    }

    public static int setTitleResId(ErrorViewPresenter presenter, int resId) {
        presenter.titleResId = resId;
        return resId;
    }

    public boolean showError() {
        Throwable errorCause = MiscUtils.getRootCause(error);

        int iconRes = ErrorMessageMapper.getErrorIcon(errorCause);
        int titleRes = ErrorMessageMapper.getErrorTitle(errorCause);
        int messageRes = ErrorMessageMapper.getErrorMessage(errorCause);
        int actionRes = ErrorMessageMapper.getErrorAction(errorCause);
        // All four lookups must give a positive id. For example, a cause with an icon, title and
        // message but action 0 counts as unmapped and gets the whole generic set.
        boolean hasSpecificErrorSymbol = iconRes > 0 && titleRes > 0 && messageRes > 0 && actionRes > 0;

        if (!hasSpecificErrorSymbol) {
            iconRes = R.drawable.v3_ic_error_app_problem;
            titleRes = R.string.error_some_thing_wrong_title;
            messageRes = R.string.error_some_thing_wrong_message;
            actionRes = R.string.error_Reload;
        }

        // Custom resources override the defaults; warn only when falling back to the generic error
        if (!hasSpecificErrorSymbol
                || useCustomStatus && (customCondition == null || customCondition.apply(null))) {
            // Overrides go field by field. With only titleResId set on an unmapped error, the
            // title is custom, the icon, message and action keep their generic values, and each of
            // those three logs a hint.
            if (iconResId > 0) {
                iconRes = iconResId;
            } else if (!hasSpecificErrorSymbol) {
                logger.info("You may need to provide an icon resource ID");
            }

            if (titleResId > 0) {
                titleRes = titleResId;
            } else if (!hasSpecificErrorSymbol) {
                logger.info("You may need to provide a string resource ID for status");
            }

            if (messageResId > 0) {
                messageRes = messageResId;
            } else if (!hasSpecificErrorSymbol) {
                logger.info("You may need to provide a string resource ID for message");
            }

            if (actionResId > 0) {
                actionRes = actionResId;
            } else if (!hasSpecificErrorSymbol) {
                logger.info("You may need to provide a string resource ID for action");
            }
        }

        view.setIconError(ContextCompat.getDrawable(context, iconRes));
        view.setTextStatus(context.getString(titleRes));
        view.setSubText(context.getString(messageRes));
        view.setAction(context.getString(actionRes));

        // A mapped error uses tryAgainListener; a generic one prefers errorListener and falls back
        // to tryAgainListener when errorListener is null. When neither is set, no listener is set
        // on the view.
        View.OnClickListener listener = hasSpecificErrorSymbol ? tryAgainListener : errorListener;
        if (listener == null) {
            listener = tryAgainListener;
        }
        if (listener != null) {
            view.setOnTryAgainClickListener(listener);
        }

        return hasSpecificErrorSymbol;
    }

    public static final class Builder {
        /**
         * The presenter is exposed directly, so callers can pass it to the static setters and then
         * call showError.
         */
        public ErrorViewPresenter presenter;

        public Builder(Context context, ErrorView view, Throwable error) {
            presenter = new ErrorViewPresenter(context, view, error);
        }
    }
}
