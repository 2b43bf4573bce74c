/*
 * Optional holder capability exposing the Mintegral media and ad-choice views.
 */
package zalsavel;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.widget.MTGAdChoice;

public interface MintegralHolder {
    MTGMediaView getMintegralMediaView();
    MTGAdChoice getAdChoice();
}
