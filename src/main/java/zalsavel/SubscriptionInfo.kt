/*
 * Works out a subscription status from the account and the server's subscription detail, and
 * writes it into a key-value store read elsewhere. A "being pulled" flag is set first and cleared
 * once the result is known. Non-guest accounts are marked `POTENTIAL` at once. Guest accounts
 * fetch the "offline" detail on the IO transformer, then derive the status from the billing error,
 * the expiry time and the cancel flag. `isSubscriptionEnabled` reads whether subscription entry
 * points are visible from the stored server config.
 */
package zalsavel

import android.annotation.SuppressLint
import android.text.format.DateUtils
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale

class SubscriptionInfo {

    companion object {

        @JvmStatic
        @SuppressLint("CheckResult")
        fun pullSubscriptionInfo(callback: Runnable?): Disposable {
            val profileRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository
            val overrideValueStore = AppComponentHolder.instance.appInjector.getRecordMarkerM()
            // The flag is raised before either branch, so readers can tell that a pull is
            // underway.
            overrideValueStore.putBoolean("subscription-info-being-pulled", true)

            return if (!profileRepository.isGuest()) {
                // `Observable.just` emits synchronously, so for non-guests the status and flag are
                // written before the method returns, and `callback` is not run on this path.
                Observable.just(true).subscribe({
                    overrideValueStore.putInt("subscription-status", SubscriptionStatus.POTENTIAL.code)
                    overrideValueStore.putBoolean("subscription-info-being-pulled", false)
                }, {
                    overrideValueStore.putBoolean("subscription-info-being-pulled", false)
                })
            } else {
                AppComponentHolder.instance
                        .appInjector.getAppRepositoryManager().configHelperRepository
                        .getSubscriptionDetail("offline").map {
                            // The flag is cleared inside `map`, so it is reset only when a detail
                            // arrives, before the status itself is stored.
                            overrideValueStore.putBoolean("subscription-info-being-pulled", false)
                            it
                        }.compose(RxTransformers.getIoTransformer())
                        .subscribe({ t: SubscriptionDetail ->
                            val subscriptionInfo = t
                            val status: SubscriptionStatus
                            var startedAt = -1L
                            var expireTime = -1L

                            //Not subscribe yet
                            if (subscriptionInfo.startedAt.isNullOrEmpty()) {
                                status = SubscriptionStatus.POTENTIAL

                                //Ok, subscribed sometime
                            } else {
                                try {
                                    // The pattern is chosen from `expiredAt` alone and then
                                    // applied to both dates: a trailing literal Z versus a numeric
                                    // offset such as +0000.
                                    val dateFormat = if (subscriptionInfo.expiredAt.contains("Z")) {
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                    } else {
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                                    }
                                    expireTime = dateFormat.parse(subscriptionInfo.expiredAt).time
                                    startedAt = dateFormat.parse(subscriptionInfo.startedAt).time
                                } catch (ex: Exception) {
                                    // On any parse failure, expiry becomes 10 ms after now.
                                    // `startedAt` stays -1 unless `expiredAt` parsed and
                                    // `startedAt` failed, in which case it also stays -1. With a
                                    // window of at least one day, this yields `ENDED` if 10 ms
                                    // have passed by the check, or else `EXPIRED_SOON` or
                                    // `NORMAL`.
                                    expireTime = System.currentTimeMillis() + 10L
                                }

                                // The window is `DAY_IN_MILLIS` times the configured days, or 1
                                // day if unset. For example, 3 days gives 259,200,000 ms. The
                                // stored config must exist, because a null result fails the
                                // non-null cast.
                                val daysBeforeExpirePopup = DateUtils.DAY_IN_MILLIS *
                                        ((AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings::class.java) as ProfileSettings).subscriptionSettings?.daysPriorToShowEndSoonStatus
                                                ?: 1)

                                val currentTime = System.currentTimeMillis()
                                // A billing error wins over every other check, even an expiry date
                                // that has already passed.
                                if (subscriptionInfo.billingError == true) {
                                    status = SubscriptionStatus.BILL_ERROR
                                } else if (currentTime >= expireTime) {
                                    status = SubscriptionStatus.ENDED
                                } else if (expireTime - currentTime < daysBeforeExpirePopup) {
                                    status = if (subscriptionInfo.cancelAtPeriodEnd == true) {
                                        SubscriptionStatus.EXPIRED_SOON
                                    } else {
                                        SubscriptionStatus.NORMAL
                                    }
                                } else {
                                    status = if (subscriptionInfo.isSubscriber) {
                                        SubscriptionStatus.NORMAL
                                    } else {
                                        SubscriptionStatus.NON_SUBSCRIBER
                                    }
                                }
                            }

                            overrideValueStore.putInt("subscription-status", status.code)
                            overrideValueStore.putLong("subscription-started-at", startedAt)
                            overrideValueStore.putLong("subscription-expire-at", expireTime)
                            // When `cancelAtPeriodEnd` is null, the previously cached value is
                            // left as it was.
                            subscriptionInfo.cancelAtPeriodEnd?.let {
                                overrideValueStore.putBoolean("subscription-cached-is-cancel-at-period-end", subscriptionInfo.cancelAtPeriodEnd!!)
                            }

                            callback?.run()
                        }, {
                            // Errors still run `callback`, but no status is written.
                            callback?.run()
                        })


            }
        }

        @JvmStatic
        fun isSubscriptionEnabled(): Boolean {
            val appSetting = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings::class.java) as ProfileSettings

            // A missing settings block or a null flag both read as disabled.
            return appSetting.subscriptionSettings?.entryPointsVisible?: false
        }
    }
}
