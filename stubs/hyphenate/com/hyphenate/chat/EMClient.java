/*
 * Stands in for EMClient of the Hyphenate (Easemob) chat SDK. The chat cloud is not rebuilt: accounts are
 * kept in this device's SharedPreferences, the logged-in account in memory, and messages go to the local
 * EMChatManager.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient sInstance = new EMClient();
    private final EMChatManager mChatManager = new EMChatManager();
    /** Account name to password; null until init. */
    private SharedPreferences mAccounts;
    private String mCurrentUser;

    public static EMClient getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mAccounts = context.getApplicationContext().getSharedPreferences("hyphenate_accounts", Context.MODE_PRIVATE);
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    /** Throws with code 203 when the name is taken, as the SDK does. */
    public void createAccount(String username, String pwd) throws HyphenateException {
        if (mAccounts == null) {
            throw new HyphenateException(1, "EMClient is not initialised");
        }
        if (mAccounts.contains(username)) {
            throw new HyphenateException(203, "user already exist");
        }
        mAccounts.edit().putString(username, pwd).commit();
    }

    /** On success, messages other accounts sent to this one while it was away are delivered. */
    public void login(String username, String pwd, EMCallBack callback) {
        if (mAccounts == null) {
            callback.onError(1, "EMClient is not initialised");
        } else if (mCurrentUser != null) {
            callback.onError(200, "User is already login");
        } else if (!mAccounts.contains(username)) {
            callback.onError(204, "User dosn't exist");
        } else if (!mAccounts.getString(username, "").equals(pwd)) {
            callback.onError(202, "invalid password");
        } else {
            mCurrentUser = username;
            callback.onSuccess();
            mChatManager.deliver(username);
        }
    }

    /** unbindToken would also stop push delivery to this device; there is none here. */
    public int logout(boolean unbindToken) {
        mCurrentUser = null;
        return 0;
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }
}
