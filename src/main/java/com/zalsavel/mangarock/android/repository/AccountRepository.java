/*
 * Contract for the account layer. Remote reads and actions mostly return RxJava Observables, while
 * getters such as getEmail or isLoggedIn return plain values synchronously. Errors are expressed
 * as RepositoryException, which carries a numeric code and an optional message and is also what
 * ErrorCallback receives for the activity-based profile calls. RewardObject is the result type of
 * submitReward and can be passed on as either a Parcelable or a Serializable.
 */
package com.zalsavel.mangarock.android.repository;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import zalsavel.AccountStatus;
import zalsavel.ProfileItem;
import zalsavel.ProfileQuery;

public interface AccountRepository {
    Observable<byte[]> fetchAvatarBytes();

    Observable<String> fetchNickname();

    Observable<String> fetchAvatarUrl();

    Observable<Integer> fetchLevel();

    Observable<Integer> fetchRewardPoints();

    Observable<Integer> fetchPointBalance();

    Observable<Boolean> fetchSubscriptionActive();

    Observable<Boolean> fetchAutoRenew();

    Observable<List<String>> fetchTags();

    Observable<Boolean> fetchNotificationSetting();

    Observable<List<ProfileItem>> fetchHistoryList();

    Observable<List<ProfileItem>> fetchBookmarks();

    Observable<Integer> fetchMangaCount();

    Observable<Boolean> fetchEmailVerified();

    Observable<Pair<Integer, Integer>> fetchProfileStats(ProfileQuery query);

    Observable<Pair<Integer, Integer>> fetchRankForTag(String tag);

    Observable<Pair<Integer, Integer>> fetchRankByPeriod(int query);

    Observable<Boolean> fetchTermsAccepted();

    Observable<Boolean> fetchSyncStatus();

    Observable<Integer> fetchUnreadCount();

    Observable<Boolean> fetchLoginStatus();

    Observable<Integer> fetchCoinsForItem(int id);

    Observable<Boolean> loginWithToken(String token);

    Observable<Boolean> loginWithCredentials(String email, String password);

    Observable<Boolean> logoutRemote();

    Observable<Boolean> fetchPremiumState();

    Observable<String> fetchStringSetting(String key);

    Observable<Boolean> syncAccount();

    Observable<Boolean> setNotificationEnabled(int enabled);

    /**
     * The raw Observable and ArrayList types mean element types are not checked by the compiler
     * here.
     */
    Observable uploadFavorites(ArrayList mangaIds);

    void saveAccessToken(String token);

    void saveUserId(String uuid);

    Observable<RewardObject> submitReward(String type, String deviceInfo, String vip, String remark, byte[] image);

    Observable<Boolean> claimReward(int id);

    String getDisplayName();

    String getRegion();

    String getLocale();

    String getEmail();

    String getAvatarUrl();

    String getSessionToken();

    String getLastSyncTime();

    boolean isAdult();

    boolean isVip();

    boolean isLoggedIn();

    boolean isGuest();

    boolean isFirstLaunch();

    boolean isAccountLinked();

    boolean isEmailVerified();

    boolean isProfileComplete();

    boolean hasSavedPassword();

    boolean canRedeem();

    Observable<Boolean> register();

    Observable<Boolean> changePassword(String newPassword);

    Observable<Boolean> updateUserField(String value);

    Observable<Boolean> fetchSignupRewardClaimed(boolean ignoreCache);

    Observable<Boolean> updateProfile(String category, String avatarUrl);

    boolean isSignedIn();

    Observable<Boolean> followUser(String target);

    Observable<Boolean> fetchFollowStatus();

    void initialize(Context appContext);

    boolean isCached();

    void uploadProfile(Activity activity, Runnable callback, ErrorCallback errorCallback);

    void editProfile(Activity activity, Runnable callback, ErrorCallback errorCallback);

    boolean hasPermission(String permission);

    Observable<Boolean> backup();

    Observable<Boolean> restore();

    Observable<Boolean> onFacebookLogin();

    Observable<Boolean> onTwitterLogin();

    AccountStatus getAccountStatus();

    /**
     * It is unchecked, so it can be thrown from Rx operators without being declared. code is
     * always set, and message stays null when the one-argument constructor is used.
     */
    public static final class RepositoryException extends RuntimeException {
        public final int code;
        String message;

        public RepositoryException(int code) {
            this.code = code;
        }

        public RepositoryException(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        /**
         * Formats as (code: message); with no message, code 404 prints as (404: null).
         */
        @Override
        public final String toString() {
            return String.format("(%d: %s)", this.code, this.message);
        }
    }

    /**
     * Being nested in an interface makes it implicitly public and static. It is the callback type
     * taken by uploadProfile and editProfile.
     */
    interface ErrorCallback {
        void onError(RepositoryException error);
    }

    /**
     * Also implicitly static. It carries a reward's id, amount, claimed flag and message, and
     * claimed defaults to true for a newly created object.
     */
    class RewardObject implements Parcelable, Serializable {
        /**
         * Required by Parcelable; it builds objects through the Parcel constructor, so the field
         * order there must match writeToParcel.
         */
        public static final Creator<RewardObject> CREATOR = new Creator<RewardObject>() { // from class: com.zalsavel.mangarock.android.repository.AccountRepository.RewardObject.1
            @Override // android.os.Parcelable.Creator
            public final RewardObject createFromParcel(Parcel x0) {
                return new RewardObject(x0);
            }

            @Override // android.os.Parcelable.Creator
            public final RewardObject[] newArray(int x0) {
                return new RewardObject[x0];
            }
        };
        public boolean claimed;
        public int rewardAmount;
        public int rewardId;
        public String rewardMessage;

        public RewardObject() {
            this.claimed = true;
        }

        protected RewardObject(Parcel in) {
            this.claimed = true;
            this.rewardId = in.readInt();
            this.rewardAmount = in.readInt();
            // Fields are read in the order writeToParcel writes them: id, amount, claimed as one
            // byte (1 means true), then message. Changing either side alone misreads the parcel.
            this.claimed = in.readByte() == 1;
            this.rewardMessage = in.readString();
        }

        @Override
        public int describeContents() {
            // The content holds no file descriptors, hence 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.rewardId);
            dest.writeInt(this.rewardAmount);
            dest.writeByte((byte) (this.claimed ? 1 : 0));
            dest.writeString(this.rewardMessage);
        }
    }
}
