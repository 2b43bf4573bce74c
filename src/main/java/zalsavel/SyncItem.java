/*
 * Sync-status row for the more list. bind shows a fixed sync label with an icon tinted in the
 * item's color, then draws the right-hand icon and state text for a SyncStatus through one
 * converter function. The converter runs first with the item's own status. If the base item
 * supplies a CompositeDisposable, the row also subscribes to the shared source subject, and each
 * event redraws it from the status InitialSyncHelper reports.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SyncItem extends MoreItem {
    /**
     * Color int applied with SRC_IN to the left sync icon, so the icon keeps its shape but takes
     * this color.
     */
    private final int color;
    /**
     * The status shown on first bind, also compared by equals and hashCode; later source events do
     * not write to it.
     */
    public SyncStatus status;

    public SyncItem(int titleRes, int color, SyncStatus status, View.OnClickListener listener) {
        // The title is fixed to the more_sync string, and status must be non-null.
        super(R.string.more_sync, listener);
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.color = color;
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        // Beyond the base checks, two items are equal only when they hold the same status
        // constant; color is not compared.
        if (!(other instanceof SyncItem) || !super.equals(other)) {
            return false;
        }
        return ((SyncItem) other).status == status;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31) + status.hashCode();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_more_state;
    }

    @Override
    public final void bind(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        super.bind(binding);
        View view = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        // Taken before the type check because both the icon setup and the converter resolve
        // drawables, colors and theme attributes through it.
        final Context ctx = view.getContext();
        // Other binding types get only the base bind: no icon, no state text and no subscription.
        if (binding instanceof AbstractMoreStateBinding) {
            ((AbstractMoreStateBinding) binding).moreIconView.setText(R.string.more_sync);
            ((AbstractMoreStateBinding) binding).moreIconView.setOnClickListener(getClickListener());
            Drawable iconDrawable = ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_more_sync);
            if (iconDrawable != null) {
                // SRC_IN keeps the drawable's alpha and replaces its colors, so the vector draws
                // as a solid shape in the item's color.
                iconDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
            ((AbstractMoreStateBinding) binding).moreIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null);
            // Captures ctx and binding, so the same drawing can run again for every later status
            // without rebinding; it always returns Unit.
            final Function1 converter = new Function1() {
                @Override
                public Object invoke(Object o) {
                    final SyncStatus status = (SyncStatus) o;
                    Intrinsics.checkParameterIsNotNull(status, "it");
                    switch (status) {
                        case IN_PROGRESS:
                            // The TypedArray from the current theme is recycled right after the
                            // color is read, as Android requires.
                            TypedArray array = ctx.obtainStyledAttributes(R.styleable.MRStyle);
                            int attrColor;
                            Drawable drawable;
                            // If the theme does not define mr_style_33, text_muted_light is used
                            // instead, for both the icon tint and the state text.
                            attrColor = array.getColor(R.styleable.MRStyle_mr_style_33, ContextCompat.getColor(ctx, R.color.text_muted_light));
                            array.recycle();
                            drawable = ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_syncing);
                            if (drawable != null) {
                                Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
                                drawable.setColorFilter(new PorterDuffColorFilter(attrColor, PorterDuff.Mode.SRC_IN));
                                View view = ((AbstractMoreStateBinding) binding).iconRightView;
                                Intrinsics.checkExpressionValueIsNotNull(view, "binding.iconRight");
                                view.setBackground(drawable);
                            }
                            // The spin is started whether or not the syncing drawable loaded.
                            View view = ((AbstractMoreStateBinding) binding).iconRightView;
                            view.startAnimation(AnimationFactory.getSpinAnimation());
                            ((AbstractMoreStateBinding) binding).moreStateView.setTextColor(attrColor);
                            ((AbstractMoreStateBinding) binding).moreStateView.setText(R.string.syncing);
                            break;
                        // Both failure states share one look: the spin is cleared, a warning icon
                        // is shown, and the text uses theme color mr_style_36, falling back to
                        // warning_dark.
                        case INITIAL_SYNC_FAIL:
                        case FAILED:
                            View failedIcon = ((AbstractMoreStateBinding) binding).iconRightView;
                            Intrinsics.checkExpressionValueIsNotNull(failedIcon, "binding.iconRight");
                            // Clearing the animation stops a spin left over from an earlier
                            // IN_PROGRESS drawing of this view.
                            failedIcon.setAnimation(null);
                            failedIcon = ((AbstractMoreStateBinding) binding).iconRightView;
                            Intrinsics.checkExpressionValueIsNotNull(failedIcon, "binding.iconRight");
                            failedIcon.setBackground(ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_sync_warning));
                            TextView txtView = ((AbstractMoreStateBinding) binding).moreStateView;
                            Context context = ctx;
                            TypedArray styledAttrs = context.obtainStyledAttributes(R.styleable.MRStyle);
                            final int textStateColor = styledAttrs.getColor(R.styleable.MRStyle_mr_style_36, ContextCompat.getColor(context, R.color.warning_dark));
                            styledAttrs.recycle();
                            txtView.setTextColor(textStateColor);
                            ((AbstractMoreStateBinding) binding).moreStateView.setText(R.string.sync_fail);
                            break;
                        // COMPLETED uses a fixed green color rather than a theme attribute.
                        case COMPLETED:
                            View completedIcon = ((AbstractMoreStateBinding) binding).iconRightView;
                            Intrinsics.checkExpressionValueIsNotNull(completedIcon, "binding.iconRight");
                            completedIcon.setAnimation(null);
                            completedIcon = ((AbstractMoreStateBinding) binding).iconRightView;
                            Intrinsics.checkExpressionValueIsNotNull(completedIcon, "binding.iconRight");
                            completedIcon.setBackground(ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_synced));
                            ((AbstractMoreStateBinding) binding).moreStateView.setTextColor(ContextCompat.getColor(ctx, R.color.green_mr));
                            ((AbstractMoreStateBinding) binding).moreStateView.setText(R.string.synced);
                            break;
                        // Any other status clears the icon and empties the text; the text color
                        // set by an earlier status is left as it was.
                        default:
                            View clearedIcon = ((AbstractMoreStateBinding) binding).iconRightView;
                            Intrinsics.checkExpressionValueIsNotNull(clearedIcon, "binding.iconRight");
                            clearedIcon.setAnimation(null);
                            clearedIcon = ((AbstractMoreStateBinding) binding).iconRightView;
                            Intrinsics.checkExpressionValueIsNotNull(clearedIcon, "binding.iconRight");
                            clearedIcon.setBackground(null);
                            TextView txt = ((AbstractMoreStateBinding) binding).moreStateView;
                            Intrinsics.checkExpressionValueIsNotNull(txt, "binding.moreState");
                            txt.setText("");
                            break;
                    }
                    return Unit.INSTANCE;
                }
            };
            // Draws the item's own status at once, so the row is correct before any source event
            // arrives.
            converter.invoke(status);
            CompositeDisposable disposable = getJob();
            // With no composite from the base item, the row stays as drawn here and does not
            // follow later sync changes.
            if (disposable != null) {
                RxSubjects subjects = RxSubjects.INSTANCE;
                PublishSubject<AbstractSource> events = subjects.getSourceSubject();
                ObservableTransformer<AbstractSource, AbstractSource> extTransformer = RxTransformers.getComputationTransformer();
                // Every event re-reads the current sync status and refreshes the row
                Disposable subscription = events.compose(extTransformer).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Function1 converterCopy = converter;
                        // The status is read fresh from InitialSyncHelper on each event; the
                        // event's own payload is not used.
                        SyncStatus syncStatus = InitialSyncHelper.getSyncStatus();
                        Intrinsics.checkExpressionValueIsNotNull(syncStatus, "AppSyncHelper.syncStatus()");
                        converterCopy.invoke(syncStatus);
                    }
                }, (Consumer) NoOpConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // The composite owns the subscription, so disposing or clearing it stops these
                // redraws. A stream error goes to NoOpConsumer and ends the subscription silently.
                disposable.add(subscription);
            }
        }
    }
}
