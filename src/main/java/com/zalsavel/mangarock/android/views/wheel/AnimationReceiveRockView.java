package com.zalsavel.mangarock.android.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zalsavel.mangarock.android.R;

import zalsavel.AdSlot;
import zalsavel.AdView2;
import zalsavel.PrefUtils;
import zalsavel.ViewAnimationRunnable;
import zalsavel.SponsoredAdViewHolder2;
import zalsavel.CompactAdViewHolder;

public class AnimationReceiveRockView extends FrameLayout {
    private final SpringSystem springSystem;
    private Runnable hideCallback;
    private boolean running = false;
    public boolean settled = false;
    private AdView2 nativeAdHolder;

    @Bind(com.zalsavel.mangarock.android.app.R.id.background)
    View mBackground;

    @Bind(R.id.ad_container)
    View mAdContainer;

    @Bind(com.zalsavel.mangarock.android.app.R.id.view_container)
    View mViewContainer;
    private Spring backgroundSpring;
    private Spring viewContainerYSpring;
    private Spring viewContainerAlphaSpring;
    private Spring primaryIconRotationSpring;
    private Spring primaryIconAlphaSpring;
    private Spring primaryIconScaleSpring;
    private Spring primaryTextAlphaSpring;
    private Spring primaryInfoBgSpring;

    @Bind(com.zalsavel.mangarock.android.app.R.id.primary_icon)
    ImageView mPrimaryIcon;

    @Bind(com.zalsavel.mangarock.android.app.R.id.primary_bg)
    ImageView mPrimaryInfoBg;
    private Spring adContainerScaleSpring;
    private Spring adContainerYSpring;
    private Spring shadowAlphaSpring;

    @Bind(com.zalsavel.mangarock.android.app.R.id.primary_info_bg_shadow)
    ImageView mPrimaryInfoBgShadow;

    @Bind(com.zalsavel.mangarock.android.app.R.id.primary_text)
    TextView mPrimaryText;

    @Bind(com.zalsavel.mangarock.android.app.R.id.secondary_text)
    TextView mSecondaryText;

    @Bind(com.zalsavel.mangarock.android.app.R.id.ad_directed_parent)
    View mNativeAdContainer;

    @Bind(com.zalsavel.mangarock.android.app.R.id.rock_info_container)
    View mRockInfoContainer;
    private Spring rockInfoYSpring;

    @Bind(com.zalsavel.mangarock.android.app.R.id.btnContinue)
    View mBtnContinue;

    @Bind(com.zalsavel.mangarock.android.app.R.id.delay_container)
    View mDelayContainer;

    public AnimationReceiveRockView(Context context) {
        this(context, null, com.zalsavel.mangarock.android.app.R.style.AppTheme_NoActionBar);
    }

    public AnimationReceiveRockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationReceiveRockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Width over height, so 0.5625 is 9:16. A 1080x1920 screen gives exactly 0.5625 and gets
        // the full layout; 1200x1920 gives 0.625 and gets the compact one.
        float aspectRatio = (float) getResources().getDisplayMetrics().widthPixels / (float) getResources().getDisplayMetrics().heightPixels;
        boolean isWideScreen = aspectRatio > 0.5625f;

        // Inflation and binding must run before anything below, since every spring listener and
        // resetViews uses the bound views.
        inflate(context, isWideScreen ? com.zalsavel.mangarock.android.app.R.layout.wheel_receive_rock_compact : com.zalsavel.mangarock.android.app.R.layout.wheel_receive_rock, this);
        ButterKnife.bind(this, this);

        // The ad holder has to match the layout chosen above, because the two layouts lay out
        // mNativeAdContainer differently.
        if (isWideScreen) {
            nativeAdHolder = new CompactAdViewHolder(mNativeAdContainer,  7);
        } else {
            nativeAdHolder = new SponsoredAdViewHolder2(mNativeAdContainer,  2);
        }

        // Both containers are forced to centre gravity, whatever the layout says. The delta
        // computed after the icon flip assumes they share one centre, so changing this gravity
        // breaks that offset.
        FrameLayout.LayoutParams rockInfoContainerParams = new LayoutParams(mRockInfoContainer.getLayoutParams());
        rockInfoContainerParams.gravity = Gravity.CENTER;
        mRockInfoContainer.setLayoutParams(rockInfoContainerParams);

        FrameLayout.LayoutParams adContainerParams = new LayoutParams(mAdContainer.getLayoutParams());
        adContainerParams.gravity = Gravity.CENTER;
        mAdContainer.setLayoutParams(adContainerParams);

        springSystem = SpringSystem.create();

        backgroundSpring = springSystem.createSpring();
        // Every spring config is checked for null and fails construction with
        // IllegalArgumentException, rather than leaving a spring with no config.
        SpringConfig backgroundConfig = SpringConfig.ˎ(5, 15);
        if (backgroundConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        backgroundSpring.ॱ = backgroundConfig;
        final SimpleSpringListener backgroundSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mBackground.setAlpha((float) spring.ˋ.ˊ);
            }
        };
        backgroundSpring.ᐝ.add(backgroundSpringListener);

        viewContainerYSpring = springSystem.createSpring();
        SpringConfig viewContainerYConfig = SpringConfig.ˎ(5, 10);
        if (viewContainerYConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        viewContainerYSpring.ॱ = viewContainerYConfig;
        final SimpleSpringListener viewContainerYSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mViewContainer.setTranslationY((float) spring.ˋ.ˊ);
            }
        };
        viewContainerYSpring.ᐝ.add(viewContainerYSpringListener);

        viewContainerAlphaSpring = springSystem.createSpring();
        SpringConfig viewContainerAlphaConfig = SpringConfig.ˎ(5, 10);
        if (viewContainerAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        viewContainerAlphaSpring.ॱ = viewContainerAlphaConfig;
        final SimpleSpringListener viewContainerAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mViewContainer.setAlpha((float) spring.ˋ.ˊ);
            }

            @Override
            public void ˏ(Spring spring) {
                // This callback hides the whole view, not just the container, so a later show must
                // set VISIBLE again.
                setVisibility(GONE);
            }
        };
        viewContainerAlphaSpring.ᐝ.add(viewContainerAlphaSpringListener);

        primaryIconRotationSpring = springSystem.createSpring();
        SpringConfig primaryIconRotationConfig = SpringConfig.ˊ(8, 4);
        if (primaryIconRotationConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryIconRotationSpring.ॱ = primaryIconRotationConfig;
        final SimpleSpringListener primaryIconSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mPrimaryIcon.setRotationY((float) spring.ˋ.ˊ);
            }

            @Override
            public void ˏ(Spring spring) {
                // Heights are read here rather than in the constructor, because views report 0
                // before layout.
                super.ˏ(spring);

                int primaryInfoHeight = mRockInfoContainer.getHeight();
                int adHeight = mAdContainer.getHeight();
                // Halving each height separately truncates each one, so an odd height loses its
                // half pixel. With ad 600, info 200 and offset 40, delta = 300 - 100 + 40 = 240.
                // Since both containers are centred, -240 brings the rock info's top 40 px above
                // the ad's top.
                int delta = adHeight / 2 - primaryInfoHeight / 2 + getResources().getDimensionPixelOffset(com.zalsavel.mangarock.android.app.R.dimen.wheel_received_rock_rock_container_offset);

                rockInfoYSpring.ˎ(0).ˋ(-delta);
                // The ad stays INVISIBLE, not GONE, until now, so it already has a height for the
                // measurement above.
                mAdContainer.setVisibility(VISIBLE);
                adContainerScaleSpring.ˎ(0.6).ˋ(1);
                adContainerYSpring.ˎ(100).ˋ(0);
                shadowAlphaSpring.ˎ(0).ˋ(1);
            }
        };
        primaryIconRotationSpring.ᐝ.add(primaryIconSpringListener);
        primaryIconAlphaSpring = springSystem.createSpring();
        SpringConfig primaryIconAlphaConfig = SpringConfig.ˎ(5, 3);
        if (primaryIconAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryIconAlphaSpring.ॱ = primaryIconAlphaConfig;
        final SimpleSpringListener primaryIconAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mPrimaryIcon.setAlpha((float) spring.ˋ.ˊ);
            }
        };
        primaryIconAlphaSpring.ᐝ.add(primaryIconAlphaSpringListener);
        primaryIconScaleSpring = springSystem.createSpring();
        SpringConfig primaryIconScaleConfig = SpringConfig.ˎ(5, 1);
        if (primaryIconScaleConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryIconScaleSpring.ॱ = primaryIconScaleConfig;
        final SimpleSpringListener primaryIconScaleSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mPrimaryIcon.setScaleX((float) spring.ˋ.ˊ);
                mPrimaryIcon.setScaleY((float) spring.ˋ.ˊ);
            }
        };
        primaryIconScaleSpring.ᐝ.add(primaryIconScaleSpringListener);
        primaryTextAlphaSpring = springSystem.createSpring();
        SpringConfig primaryTextAlphaConfig = SpringConfig.ˎ(5, 1);
        if (primaryTextAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryTextAlphaSpring.ॱ = primaryTextAlphaConfig;
        final SimpleSpringListener primaryTextAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mPrimaryText.setAlpha((float) spring.ˋ.ˊ);
            }
        };
        primaryTextAlphaSpring.ᐝ.add(primaryTextAlphaSpringListener);
        primaryInfoBgSpring = springSystem.createSpring();
        SpringConfig primaryInfoBgConfig = SpringConfig.ˎ(5, 1);
        if (primaryInfoBgConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryInfoBgSpring.ॱ = primaryInfoBgConfig;
        final SimpleSpringListener primaryInfoBgSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mPrimaryInfoBg.setAlpha((float) spring.ˋ.ˊ);
                mPrimaryInfoBg.setScaleX((float) spring.ˋ.ˊ);
                mPrimaryInfoBg.setScaleY((float) spring.ˋ.ˊ);
                mPrimaryText.setAlpha((float) spring.ˋ.ˊ);
            }
        };
        primaryInfoBgSpring.ᐝ.add(primaryInfoBgSpringListener);
        rockInfoYSpring = springSystem.createSpring();
        SpringConfig rockInfoYConfig = SpringConfig.ˎ(5, 10);
        if (rockInfoYConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        rockInfoYSpring.ॱ = rockInfoYConfig;
        final SimpleSpringListener rockInfoYSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mRockInfoContainer.setTranslationY((float) spring.ˋ.ˊ);
            }

            @Override
            public void ˏ(Spring spring) {
                // Animation ended
                settled = true;
            }
        };
        rockInfoYSpring.ᐝ.add(rockInfoYSpringListener);
        adContainerScaleSpring = springSystem.createSpring();
        SpringConfig adContainerScaleConfig = SpringConfig.ˎ(5, 10);
        if (adContainerScaleConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        adContainerScaleSpring.ॱ = adContainerScaleConfig;
        final SimpleSpringListener adContainerScaleSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mAdContainer.setScaleY((float) spring.ˋ.ˊ);
                mAdContainer.setScaleX((float) spring.ˋ.ˊ);
                // Scale runs from 0.6 toward 1, so the half background is swapped in partway
                // through the growth. resetViews restores the full background on each show.
                if (spring.ˋ.ˊ > 0.8) {
                    mPrimaryInfoBg.setImageResource(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_half_dark : com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_half_light);
                }
            }
        };
        adContainerScaleSpring.ᐝ.add(adContainerScaleSpringListener);
        adContainerYSpring = springSystem.createSpring();
        SpringConfig adContainerYConfig = SpringConfig.ˎ(5, 10);
        if (adContainerYConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        adContainerYSpring.ॱ = adContainerYConfig;
        final SimpleSpringListener adContainerYSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mAdContainer.setTranslationY((float) spring.ˋ.ˊ);
            }

            @Override
            public void ˏ(Spring spring) {
                // show() is ignored while running is true, and hide() is too. Only this callback
                // clears the flag, so one sequence must reach here before another can start.
                running = false;
            }
        };
        adContainerYSpring.ᐝ.add(adContainerYSpringListener);
        shadowAlphaSpring = springSystem.createSpring();
        SpringConfig shadowAlphaConfig = SpringConfig.ˎ(5, 15);
        if (shadowAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        shadowAlphaSpring.ॱ = shadowAlphaConfig;
        final SimpleSpringListener shadowAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void ॱ(Spring spring) {
                mPrimaryInfoBgShadow.setAlpha((float) spring.ˋ.ˊ);
            }
        };
        shadowAlphaSpring.ᐝ.add(shadowAlphaSpringListener);

        resetViews();
    }

    public final void hide() {
        // Both flags are needed: running blocks a hide during the entrance, and settled blocks a
        // second hide. settled is cleared at once, so repeated clicks start the exit only once.
        if (!running && settled) {

            settled = false;
            viewContainerYSpring.ˎ(0).ˋ(getResources().getDimensionPixelOffset(com.zalsavel.mangarock.android.app.R.dimen.wheel_received_rock_view_container_hide_offset));
            viewContainerAlphaSpring.ˎ(1.0).ˋ(0);
            backgroundSpring.ˎ(1.0).ˋ(0);
            // The callback fires when the exit begins, not when it ends. It is cleared so it runs
            // at most once per show.
            if (hideCallback != null) {
                hideCallback.run();
                hideCallback = null;
            }
        }
    }

    public void setIcon(int iconRes) {
        mPrimaryIcon.setImageResource(iconRes);
    }

    public void setPrimaryText(String text) {
        mPrimaryText.setText(text);
    }

    public void setSecondaryText(String text) {
        mSecondaryText.setText(text);
    }

    /**
     * @param ad pass null to hide the ad
     */
    public void setAd(AdSlot ad) {
        // The holder is bound even for a null ad; only the container's visibility depends on null.
        nativeAdHolder.bindAd(ad);
        mNativeAdContainer.setVisibility(ad != null ? VISIBLE : GONE);
    }

    public final void show(Runnable hideCallback) {
        // A show during a running sequence is dropped, and its callback is never stored.
        if (!running) {
            running = true;
            settled = false;

            // Restores the theme background, the hidden ad, the untranslated rock info and the
            // invisible shadow left over from a previous show.
            resetViews();
            mBtnContinue.setVisibility(View.GONE);
            mDelayContainer.setVisibility(View.VISIBLE);
            // The continue button stays replaced by the delay container for 4500 + 277 = 4777 ms
            // after each show.
            mDelayContainer.postDelayed(new ViewAnimationRunnable(AnimationReceiveRockView.this), 4500 + 277);

            setVisibility(VISIBLE);

            // Applied directly so the container is in place at once, even if a previous exit left
            // it faded and moved.
            mViewContainer.setTranslationY(0);
            mViewContainer.setAlpha(1);
            viewContainerAlphaSpring.ˎ(1.0).ˋ(1);
            viewContainerYSpring.ˎ(0).ˋ(0);
            backgroundSpring.ˎ(0.0).ˋ(1);

            rockInfoYSpring.ˎ(0).ˋ(0);
            primaryIconRotationSpring.ˎ(50).ˋ(540);
            primaryIconAlphaSpring.ˎ(0).ˋ(1);
            primaryIconScaleSpring.ˎ(0.3).ˋ(1);

            primaryTextAlphaSpring.ˎ(0).ˋ(1);
            primaryInfoBgSpring.ˎ(0).ˋ(1);

            // A new callback replaces any earlier one that hide() never ran.
            this.hideCallback = hideCallback;
        }
    }

    /**
     * Theme value 1 selects the dark background; any other value, including the default 0, selects
     * the light one.
     */
    private void resetViews() {
        mPrimaryInfoBg.setImageResource(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_dark : com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_light);
        mAdContainer.setVisibility(INVISIBLE);
        mRockInfoContainer.setTranslationY(0);
        mPrimaryInfoBgShadow.setAlpha(0);
    }

    @OnClick({com.zalsavel.mangarock.android.app.R.id.background, com.zalsavel.mangarock.android.app.R.id.btnContinue})
    void onHideClick() {
        hide();
    }

    /**
     * Static helper for code outside the view: it swaps the delay container for the continue
     * button. A hide still waits on the running and settled flags.
     */
    public static void showContinueButton(AnimationReceiveRockView animationReceiveRockView) {
        animationReceiveRockView.mBtnContinue.setVisibility(View.VISIBLE);
        animationReceiveRockView.mDelayContainer.setVisibility(View.GONE);
    }
}
