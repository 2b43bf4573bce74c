/*
 * Plain data holder for an account record, read and written field by field; createdAt and
 * updatedAt carry Firestore's @ServerTimestamp, so a null value is replaced by the server's time
 * when written.
 */
package com.zalsavel.mangarock.android.repository.account.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.Map;

public class AccountModel {

    public Map<String,Boolean> androidDeviceIDs;
    public Map<String,String> profile;

    public String referredCode;
    public Flags flags;

    public boolean androidPremium;
    public boolean isAdmin;

    public int rockAmount;

    public static class Flags{
        public boolean receivedFriendInvitation;
        public boolean receivedSignUpReward;
        public boolean nameTagEditable;
    }

    @ServerTimestamp
    public Date createdAt;
    @ServerTimestamp
    public Date updatedAt;
}
