/*
 * Fills a dialog from a DialogState when it is shown. It toggles two views by the state's checked
 * flag and sets the message text. It then restarts the animation view with the state's animation
 * and a DialogState.AnimationListener built on the same state. The state and views are fixed at
 * construction, so the dialog shows whatever the state holds at show time.
 */
package zalsavel;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

final class DialogShowListener implements DialogInterface.OnShowListener {
    private final DialogState state;
    private final View hideWhenChecked;
    private final View showWhenChecked;
    private final TextView messageView;
    private final LottieAnimationView animationView;

    @Override
    public final void onShow(DialogInterface di) {
        DialogState currentState = this.state;
        View showWhenChecked = this.showWhenChecked;
        View hideWhenChecked = this.hideWhenChecked;
        TextView messageView = this.messageView;
        LottieAnimationView animationView = this.animationView;
        // The two views always get opposite visibility, so exactly one of them is visible.
        showWhenChecked.setVisibility(currentState.checked ? View.VISIBLE : View.GONE);
        hideWhenChecked.setVisibility(!currentState.checked ? View.VISIBLE : View.GONE);
        messageView.setText(currentState.text);
        // Clears any running view animation before the new animation is loaded and played.
        animationView.clearAnimation();
        animationView.setAnimation(currentState.animation);
        DialogState.AnimationListener listener = new DialogState.AnimationListener(currentState);
        // A new listener is added on each show, and earlier listeners are not removed here.
        animationView.addAnimatorListener(listener);
        animationView.playAnimation();
    }


    DialogShowListener(DialogState state, View showWhenChecked, View hideWhenChecked, TextView messageView, LottieAnimationView animationView) {
        this.state = state;
        this.showWhenChecked = showWhenChecked;
        this.hideWhenChecked = hideWhenChecked;
        this.messageView = messageView;
        this.animationView = animationView;
    }
}
