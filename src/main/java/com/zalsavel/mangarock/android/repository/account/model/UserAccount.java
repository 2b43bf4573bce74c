/*
 * Eager process-wide singleton caching the latest account and user-data models. Writes are
 * synchronized, while the volatile fields let the unsynchronized getters see the most recent
 * write, or null before the first update.
 */
package com.zalsavel.mangarock.android.repository.account.model;

public class UserAccount {

    private volatile AccountModel mAccountModel;
    private volatile MRUserDataModel mrUserDataModel;

    private static UserAccount instance = new UserAccount();

    private UserAccount(){}

    public static UserAccount getInstance(){
        return instance;
    }

    synchronized public void updateAccountModel(AccountModel accountModel){
        mAccountModel = accountModel;
    }

    synchronized public void updateMRUserDataModel(MRUserDataModel mrUserDataModel){
        this.mrUserDataModel = mrUserDataModel;
    }

    public AccountModel getAccountModel() {
        return mAccountModel;
    }

    public MRUserDataModel getMRUserDataModel(){return mrUserDataModel;}

    public final static String NAME_USER = "Users";
    public final static String NAME_MR_USER_DATA = "MRUserDatas";

}
