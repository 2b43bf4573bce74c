/*
 * Full-screen overlay that plays a spring-driven reveal of an icon with primary and secondary
 * text, then an ad, and lets the user dismiss it. Each Rebound spring pushes its value into a view
 * property through its listener, and the at-rest callbacks chain the stages. show starts the icon
 * flip, fade and scale. The flip's rest starts the ad slide-in and the info block's lift, and the
 * rests of those later springs set settled and clear running. hide proceeds only when both flags
 * allow it; it fades and slides the container out, and the container fade's rest sets the whole
 * view GONE.
 */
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
    /**
     * A single Rebound system creates every spring below, so they all advance on the same
     * animation loop.
     */
    private final SpringSystem springSystem;
    /**
     * Runnable handed to show. hide runs it once at the start of the exit animation and then drops
     * it.
     */
    private Runnable hideCallback;
    /**
     * True from show until adContainerYSpring comes to rest. While it is set, show is ignored and
     * hide does nothing.
     */
    private boolean running = false;
    /**
     * Set true when rockInfoYSpring rests and cleared by show and hide. hide requires it, so the
     * overlay cannot be dismissed before the info block has finished moving.
     */
    public boolean settled = false;
    /**
     * Binds an AdSlot into mNativeAdContainer. Its concrete type is chosen in the constructor to
     * match the inflated layout.
     */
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
    /**
     * These three springs, together with rockInfoYSpring, are started only from the icon rotation
     * spring's at-rest callback.
     */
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
    /**
     * Lifts the info block upward to make room for the ad. Its rest marks the view settled.
     */
    private Spring rockInfoYSpring;

    @Bind(com.zalsavel.mangarock.android.app.R.id.btnContinue)
    View mBtnContinue;

    /**
     * Shown in place of mBtnContinue after show starts. showContinueButton swaps the two back.
     */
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

        // Width over height in pixels picks the layout. For example, 1080x1920 gives 0.5625, which
        // is not above the threshold, so wheel_receive_rock is used. 1200x1920 gives 0.625 and
        // picks the compact layout.
        float aspectRatio = (float) getResources().getDisplayMetrics().widthPixels / (float) getResources().getDisplayMetrics().heightPixels;
        boolean isWideScreen = aspectRatio > 0.5625f;

        inflate(context, isWideScreen ? com.zalsavel.mangarock.android.app.R.layout.wheel_receive_rock_compact : com.zalsavel.mangarock.android.app.R.layout.wheel_receive_rock, this);
        // Binding must follow inflation; every later line that touches a bound field depends on
        // it.
        ButterKnife.bind(this, this);

        // The ad holder type follows the same branch as the layout choice, so each layout gets its
        // matching holder.
        if (isWideScreen) {
            nativeAdHolder = new CompactAdViewHolder(mNativeAdContainer,  7);
        } else {
            nativeAdHolder = new SponsoredAdViewHolder2(mNativeAdContainer,  2);
        }

        // Both containers get new params with the same width and height but centred gravity, so
        // each sits at the centre of the frame. The spring translations later are offsets from
        // that centre.
        FrameLayout.LayoutParams rockInfoContainerParams = new LayoutParams(mRockInfoContainer.getLayoutParams());
        rockInfoContainerParams.gravity = Gravity.CENTER;
        mRockInfoContainer.setLayoutParams(rockInfoContainerParams);

        FrameLayout.LayoutParams adContainerParams = new LayoutParams(mAdContainer.getLayoutParams());
        adContainerParams.gravity = Gravity.CENTER;
        mAdContainer.setLayoutParams(adContainerParams);

        springSystem = SpringSystem.create();

        backgroundSpring = springSystem.createSpring();
        // Background alpha runs from 0 to 1 in show and back to 0 in hide.
        SpringConfig backgroundConfig = SpringConfig.fromBouncinessAndSpeed(5, 15);
        if (backgroundConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        backgroundSpring.setSpringConfig(backgroundConfig);
        final SimpleSpringListener backgroundSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mBackground.setAlpha((float) spring.getCurrentValue());
            }
        };
        backgroundSpring.addListener(backgroundSpringListener);

        viewContainerYSpring = springSystem.createSpring();
        SpringConfig viewContainerYConfig = SpringConfig.fromBouncinessAndSpeed(5, 10);
        if (viewContainerYConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        viewContainerYSpring.setSpringConfig(viewContainerYConfig);
        final SimpleSpringListener viewContainerYSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mViewContainer.setTranslationY((float) spring.getCurrentValue());
            }
        };
        viewContainerYSpring.addListener(viewContainerYSpringListener);

        viewContainerAlphaSpring = springSystem.createSpring();
        SpringConfig viewContainerAlphaConfig = SpringConfig.fromBouncinessAndSpeed(5, 10);
        if (viewContainerAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        viewContainerAlphaSpring.setSpringConfig(viewContainerAlphaConfig);
        final SimpleSpringListener viewContainerAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mViewContainer.setAlpha((float) spring.getCurrentValue());
            }

            // When the container fade comes to rest the whole overlay goes GONE. On hide that is
            // the fade to 0, so the view leaves the layout only after it has faded out.
            @Override
            public void onSpringAtRest(Spring spring) {
                setVisibility(GONE);
            }
        };
        viewContainerAlphaSpring.addListener(viewContainerAlphaSpringListener);

        primaryIconRotationSpring = springSystem.createSpring();
        SpringConfig primaryIconRotationConfig = SpringConfig.fromOrigamiTensionAndFriction(8, 4);
        if (primaryIconRotationConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryIconRotationSpring.setSpringConfig(primaryIconRotationConfig);
        final SimpleSpringListener primaryIconSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mPrimaryIcon.setRotationY((float) spring.getCurrentValue());
            }

            // The end of the icon flip starts the second stage. rockInfoYSpring and the ad springs
            // are assigned further down the constructor; that works because this callback runs
            // only after show has started the rotation.
            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);

                int primaryInfoHeight = mRockInfoContainer.getHeight();
                int adHeight = mAdContainer.getHeight();
                // Integer division is used: with an ad 400 px tall, an info block 201 px tall and
                // a 16 px offset, delta = 200 - 100 + 16 = 116, so the info block rises 116 px.
                // Heights are read here, after layout; the ad container was INVISIBLE, not GONE,
                // so it already has a measured height.
                int delta = adHeight / 2 - primaryInfoHeight / 2 + getResources().getDimensionPixelOffset(com.zalsavel.mangarock.android.app.R.dimen.wheel_received_rock_rock_container_offset);

                rockInfoYSpring.setCurrentValue(0).setEndValue(-delta);
                // The ad becomes visible only now, because resetViews keeps it INVISIBLE until the
                // flip ends. It then grows from 0.6 and rises from 100 px below.
                mAdContainer.setVisibility(VISIBLE);
                adContainerScaleSpring.setCurrentValue(0.6).setEndValue(1);
                adContainerYSpring.setCurrentValue(100).setEndValue(0);
                // The shadow behind the info background fades in with the ad. resetViews zeroes it
                // again for the next show.
                shadowAlphaSpring.setCurrentValue(0).setEndValue(1);
            }
        };
        primaryIconRotationSpring.addListener(primaryIconSpringListener);
        primaryIconAlphaSpring = springSystem.createSpring();
        SpringConfig primaryIconAlphaConfig = SpringConfig.fromBouncinessAndSpeed(5, 3);
        if (primaryIconAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryIconAlphaSpring.setSpringConfig(primaryIconAlphaConfig);
        final SimpleSpringListener primaryIconAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mPrimaryIcon.setAlpha((float) spring.getCurrentValue());
            }
        };
        primaryIconAlphaSpring.addListener(primaryIconAlphaSpringListener);
        primaryIconScaleSpring = springSystem.createSpring();
        SpringConfig primaryIconScaleConfig = SpringConfig.fromBouncinessAndSpeed(5, 1);
        if (primaryIconScaleConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryIconScaleSpring.setSpringConfig(primaryIconScaleConfig);
        final SimpleSpringListener primaryIconScaleSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mPrimaryIcon.setScaleX((float) spring.getCurrentValue());
                mPrimaryIcon.setScaleY((float) spring.getCurrentValue());
            }
        };
        primaryIconScaleSpring.addListener(primaryIconScaleSpringListener);
        primaryTextAlphaSpring = springSystem.createSpring();
        SpringConfig primaryTextAlphaConfig = SpringConfig.fromBouncinessAndSpeed(5, 1);
        if (primaryTextAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryTextAlphaSpring.setSpringConfig(primaryTextAlphaConfig);
        final SimpleSpringListener primaryTextAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mPrimaryText.setAlpha((float) spring.getCurrentValue());
            }
        };
        primaryTextAlphaSpring.addListener(primaryTextAlphaSpringListener);
        primaryInfoBgSpring = springSystem.createSpring();
        SpringConfig primaryInfoBgConfig = SpringConfig.fromBouncinessAndSpeed(5, 1);
        if (primaryInfoBgConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        primaryInfoBgSpring.setSpringConfig(primaryInfoBgConfig);
        final SimpleSpringListener primaryInfoBgSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // This spring also writes mPrimaryText's alpha, as primaryTextAlphaSpring does,
                // and show runs both from 0 to 1. To change how the text fades, both springs have
                // to be changed together.
                mPrimaryInfoBg.setAlpha((float) spring.getCurrentValue());
                mPrimaryInfoBg.setScaleX((float) spring.getCurrentValue());
                mPrimaryInfoBg.setScaleY((float) spring.getCurrentValue());
                mPrimaryText.setAlpha((float) spring.getCurrentValue());
            }
        };
        primaryInfoBgSpring.addListener(primaryInfoBgSpringListener);
        rockInfoYSpring = springSystem.createSpring();
        SpringConfig rockInfoYConfig = SpringConfig.fromBouncinessAndSpeed(5, 10);
        if (rockInfoYConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        rockInfoYSpring.setSpringConfig(rockInfoYConfig);
        final SimpleSpringListener rockInfoYSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mRockInfoContainer.setTranslationY((float) spring.getCurrentValue());
            }

            // Unlocks hide. running can still be true until the ad slide-in finishes.
            @Override
            public void onSpringAtRest(Spring spring) {
                // Animation ended
                settled = true;
            }
        };
        rockInfoYSpring.addListener(rockInfoYSpringListener);
        adContainerScaleSpring = springSystem.createSpring();
        SpringConfig adContainerScaleConfig = SpringConfig.fromBouncinessAndSpeed(5, 10);
        if (adContainerScaleConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        adContainerScaleSpring.setSpringConfig(adContainerScaleConfig);
        final SimpleSpringListener adContainerScaleSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mAdContainer.setScaleY((float) spring.getCurrentValue());
                mAdContainer.setScaleX((float) spring.getCurrentValue());
                // Once the ad has grown past 0.8 of its size (it runs from 0.6 to 1), the info
                // background switches to the half drawable. A theme value of 1 picks the dark one.
                // Every update above 0.8 sets the resource again, and resetViews restores the full
                // drawable on the next show.
                if (spring.getCurrentValue() > 0.8) {
                    mPrimaryInfoBg.setImageResource(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_half_dark : com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_half_light);
                }
            }
        };
        adContainerScaleSpring.addListener(adContainerScaleSpringListener);
        adContainerYSpring = springSystem.createSpring();
        SpringConfig adContainerYConfig = SpringConfig.fromBouncinessAndSpeed(5, 10);
        if (adContainerYConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        adContainerYSpring.setSpringConfig(adContainerYConfig);
        final SimpleSpringListener adContainerYSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mAdContainer.setTranslationY((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Ends the running phase. With settled also true, hide is accepted, and a new show
                // is accepted as well.
                running = false;
            }
        };
        adContainerYSpring.addListener(adContainerYSpringListener);
        shadowAlphaSpring = springSystem.createSpring();
        SpringConfig shadowAlphaConfig = SpringConfig.fromBouncinessAndSpeed(5, 15);
        if (shadowAlphaConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        shadowAlphaSpring.setSpringConfig(shadowAlphaConfig);
        final SimpleSpringListener shadowAlphaSpringListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                mPrimaryInfoBgShadow.setAlpha((float) spring.getCurrentValue());
            }
        };
        shadowAlphaSpring.addListener(shadowAlphaSpringListener);

        resetViews();
    }

    /**
     * Ignored until the entry sequence has finished, meaning running is false and settled is true.
     * Clearing settled first turns a repeat call into a no-op.
     */
    public final void hide() {
        if (!running && settled) {

            settled = false;
            // Slides the container from 0 to the hide offset dimension while the container and the
            // background fade from 1 to 0. The container fade's at-rest callback then sets the
            // view GONE.
            viewContainerYSpring.setCurrentValue(0).setEndValue(getResources().getDimensionPixelOffset(com.zalsavel.mangarock.android.app.R.dimen.wheel_received_rock_view_container_hide_offset));
            viewContainerAlphaSpring.setCurrentValue(1.0).setEndValue(0);
            backgroundSpring.setCurrentValue(1.0).setEndValue(0);
            // The callback runs as the exit begins, not after it finishes. It is cleared
            // afterwards so it fires at most once per show.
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
        // bindAd is called with the slot even when it is null; only afterwards does the
        // container's visibility follow the null check.
        nativeAdHolder.bindAd(ad);
        mNativeAdContainer.setVisibility(ad != null ? VISIBLE : GONE);
    }

    public final void show(Runnable hideCallback) {
        // A call made while an earlier entry is still running is dropped entirely, including its
        // hideCallback.
        if (!running) {
            running = true;
            settled = false;

            // Undoes the previous cycle's second stage: full background drawable, hidden ad, no
            // info offset and no shadow.
            resetViews();
            mBtnContinue.setVisibility(View.GONE);
            mDelayContainer.setVisibility(View.VISIBLE);
            // After 4500 + 277 = 4777 ms, a ViewAnimationRunnable built with this view is posted
            // on mDelayContainer. Until then the continue button stays GONE.
            mDelayContainer.postDelayed(new ViewAnimationRunnable(AnimationReceiveRockView.this), 4500 + 277);

            setVisibility(VISIBLE);

            // A previous hide left the container at alpha 0 and at the hide offset. It is reset
            // directly here, and its springs are pinned with start and end equal so they do not
            // animate it away again.
            mViewContainer.setTranslationY(0);
            mViewContainer.setAlpha(1);
            viewContainerAlphaSpring.setCurrentValue(1.0).setEndValue(1);
            viewContainerYSpring.setCurrentValue(0).setEndValue(0);
            backgroundSpring.setCurrentValue(0.0).setEndValue(1);

            rockInfoYSpring.setCurrentValue(0).setEndValue(0);
            // The icon turns about the Y axis from 50 to 540 degrees, 490 in all, while it fades
            // in and grows from 0.3. The rotation's rest starts the ad stage.
            primaryIconRotationSpring.setCurrentValue(50).setEndValue(540);
            primaryIconAlphaSpring.setCurrentValue(0).setEndValue(1);
            primaryIconScaleSpring.setCurrentValue(0.3).setEndValue(1);

            primaryTextAlphaSpring.setCurrentValue(0).setEndValue(1);
            primaryInfoBgSpring.setCurrentValue(0).setEndValue(1);

            // Stored so that hide can run it when the user dismisses the overlay.
            this.hideCallback = hideCallback;
        }
    }

    /**
     * Called by the constructor and by show. It restores the state that the second stage changes:
     * full background drawable (theme value 1 picks dark), ad container INVISIBLE so it still
     * takes layout space, zero info offset and a hidden shadow.
     */
    private void resetViews() {
        mPrimaryInfoBg.setImageResource(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_dark : com.zalsavel.mangarock.android.app.R.drawable.vector_wheel_receive_rock_icon_bg_light);
        mAdContainer.setVisibility(INVISIBLE);
        mRockInfoContainer.setTranslationY(0);
        mPrimaryInfoBgShadow.setAlpha(0);
    }

    /**
     * Taps on the background and on the continue button both end up here and pass through the same
     * guards as hide.
     */
    @OnClick({com.zalsavel.mangarock.android.app.R.id.background, com.zalsavel.mangarock.android.app.R.id.btnContinue})
    void onHideClick() {
        hide();
    }

    /**
     * Static helper that takes the view explicitly. It reverses what show sets up by showing the
     * continue button and hiding the delay container.
     */
    public static void showContinueButton(AnimationReceiveRockView animationReceiveRockView) {
        animationReceiveRockView.mBtnContinue.setVisibility(View.VISIBLE);
        animationReceiveRockView.mDelayContainer.setVisibility(View.GONE);
    }
}
