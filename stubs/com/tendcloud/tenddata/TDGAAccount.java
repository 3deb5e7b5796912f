// Stand-in for the TalkingData analytics SDK's account: calls are logged.
package com.tendcloud.tenddata;

import android.util.Log;

public final class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        // Only logs; nothing reaches an analytics service.
        Log.i(TalkingDataGA.TAG, "account " + accountId + " " + type);
    }
}
