/*
 * Runnable that captures an ExtraAvatar and a scale factor and applies them through
 * ExtraAvatar.scaleBadge when run, so the scaling can be handed to whatever executes it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

public final class ExtraAvatarScaleRunnable implements Runnable {
    private final ExtraAvatar avatar;
    private final float scale;

    public ExtraAvatarScaleRunnable(ExtraAvatar avatar, float scale) {
        this.avatar = avatar;
        this.scale = scale;
    }

    @Override
    public final void run() {
        ExtraAvatar.scaleBadge(this.avatar, this.scale);
    }
}
