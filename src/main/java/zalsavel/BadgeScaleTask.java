package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

/**
 * Posted to the badge view so the scale is applied once the badge has its layout size.
 */
public final class BadgeScaleTask implements Runnable {
    private final ExtraAvatar avatar;
    private final float scale;

    public BadgeScaleTask(ExtraAvatar avatar, float scale) {
        this.avatar = avatar;
        this.scale = scale;
    }

    @Override
    public final void run() {
        ExtraAvatar.scaleBadge(avatar, scale);
    }
}
