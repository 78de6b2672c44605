/*
 * Stand-in for the Xiaomi game center SDK's platform (a sign-in and billing service, not rebuilt).
 * Login signs a local account in at once; payment logs the order and always answers unpaid;
 * exit asks with a plain dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform
{
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance;
    private final MiAppInfo appInfo;
    private final long localUid = new Random().nextInt(Integer.MAX_VALUE);
    private MiAccountInfo account;

    private MiCommplatform(MiAppInfo appInfo)
    {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo)
    {
        instance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance()
    {
        return instance;
    }

    public boolean isMiAccountLogin()
    {
        return account != null;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener)
    {
        account = new MiAccountInfo(localUid, UUID.randomUUID().toString());
        listener.finishLoginProcess(0, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener)
    {
        Log.i(TAG, "app " + appInfo.getAppId() + " order " + buyInfo.getCpOrderId() + " amount " + buyInfo.getAmount()
                + " cpUserInfo " + buyInfo.getCpUserInfo() + " extraInfo " + buyInfo.getExtraInfo());
        // No billing service stands behind this: every order stays unpaid.
        listener.finishPayProcess(-18003);
    }

    public void miAppExit(Activity activity, final OnExitListner listener)
    {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(10002))
                .show();
    }
}
