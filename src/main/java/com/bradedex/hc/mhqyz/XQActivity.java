/*
 * Runs the game screen on top of GameAcitivity and connects it to the MiCommplatform SDK for
 * login, payment and exit. Login goes through loginMiAccount, whose success callback records the
 * session and passes a uid/session JSON to createSid, which stores it in AppManager. gotoPay
 * starts a payment only when both the SDK and the local isLogin flag report a login; otherwise it
 * starts login instead. Payment requests and SDK payment results both travel as messages through
 * one Handler, which either calls miUniPay or logs a result string.
 */
package com.bradedex.hc.mhqyz;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import hc.x.AppManager;
import hc.x.pojo.PayInfo;
import hc.x.sdk.ui.GameAcitivity;
import hc.x.tools.DBLog;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏主界面，游戏运行拿到后台的SessionID生成自己的SID后，进入此界面进行游戏
 *
 */
public class XQActivity extends GameAcitivity  implements OnPayProcessListener
{

    /**
     * Message id for starting a payment. It must differ from every result code the handler logs,
     * because finishPayProcess posts those codes to the same handler.
     */
    private static final int ID_PAYMENT = 10000;
    /**
     * Set only by a successful login; onKeyDown treats a non-empty value as logged in.
     */
    private String session;
    /**
     * Static, so it outlives the activity instance that logged in.
     */
    private static MiAccountInfo accountInfo;
    /**
     * Set true on login code 0 and reset to false on any other login code.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void gotoLogin()
    {
        loginMiAccount();
    }

    @Override
    public void gotoHome()
    {

    }


    @Override
    public void createSid(JSONObject loginMsg)
    {
        try {
            // Adds a field whose name comes from the settings and whose value is the platform
            // login_url, e.g. "xiaomi" as set in XQUpdateActivity.initPlatform. A JSONException is
            // only printed, and the message is stored anyway.
            loginMsg.put(AppManager.getAppManager().getSettingInfo().getLoginActionField(), AppManager.getAppManager()
                    .getPlatformInfo().getLogin_url());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DBLog.e(" i am the createSid!----sid = " + loginMsg.toString());
        AppManager.getAppManager().setLoginMsg(loginMsg.toString());
    }

    @Override
    public void gotoPay(PayInfo payinfo)
    {
        // Both checks must pass. If either fails, this call only starts login, and the login
        // callback does not go on to pay.
        if (MiCommplatform.getInstance().isMiAccountLogin() && isLogin) {
            miPay(payinfo);
        }else{
            loginMiAccount();
        }

    }


    @Override
    public void initSDK()
    {
        // Only records state 1; MiCommplatform.Init has already run in XiaoMiApplication.onCreate.
        AppManager.getAppManager().setSDKInitState(1);
    }

    @Override
    public void exitSDK()
    {

    }

    @Override
    public void doActionFromGame(String action, String para)
    {
        super.doActionFromGame(action, para);
        if ("ucSdkSubmitExtendData".equals(action))
        {
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ishandled = false;
        if(keyCode== KeyEvent.KEYCODE_BACK){
            // Back is intercepted only after a login has set session; before that, the default
            // back handling runs.
            if(!TextUtils.isEmpty(session)){
                MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {

                    @Override
                    public void onExit(int code) {
                        // 10001: 用户确认退出
                        if (code == 10001) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
                // The key counts as handled even if the user cancels the exit dialog, so the
                // default back handling never finishes the activity here.
                ishandled = true;
            }
        }

        return ishandled?true:super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each result code is mapped to a string resource and only logged; none of them
                // changes isLogin or retries the payment.
                case -18006:
                    Log.d(TAG, getResources().getString(R.string.demo_islogin));
                    break;
                case -18005:
                    Log.d(TAG, getResources().getString(R.string.demo_already_purchased));
                    break;
                case -18004:
                case -12:
                    Log.d(TAG, getResources().getString(R.string.demo_payment_cancel));
                    break;
                case -18003:
                    Log.d(TAG, getResources().getString(R.string.demo_payment_failed));
                    break;
                case -102:
                    Log.d(TAG, getResources().getString(R.string.demo_payment_please_login));
                    break;
                case 0:
                    Log.d(TAG, getResources().getString(R.string.demo_payment_success));
                    break;

                case ID_PAYMENT:
                    // msg.obj is the MiBuyInfo built in miPay. This activity is passed as the
                    // OnPayProcessListener, so the result comes back through finishPayProcess.
                    MiBuyInfo miInfo = (MiBuyInfo) msg.obj;
                    try {
                        MiCommplatform.getInstance().miUniPay(XQActivity.this, miInfo, XQActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

    };



    private void loginMiAccount(){
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                Log.e("XQActivity", "" + code);
                // On code 0 the account, session and flag are set before createSid, so any gotoPay
                // after this point goes to miPay.
                if (code == 0){
                    XQActivity.accountInfo = accountInfo;
                    session = accountInfo.getSessionId();
                    isLogin = true;
                    JSONObject loginMsg = new JSONObject();
                    try {
                        loginMsg.put("uid", accountInfo.getUid());
                        loginMsg.put("session", session);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    createSid(loginMsg);

                }else if (-18006 == code){
                    isLogin = false;
                }else{
                    isLogin = false;
                }
            }
        });
    }
    /**
     * 启动支付流程
     */
    private void miPay(PayInfo payinfo) {

        MiBuyInfo miInfo = null;
        try {
            miInfo = createMiBuyInfo(payinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payment is started through the handler rather than by calling the SDK directly from
        // here.
        handler.sendMessage(handler.obtainMessage(ID_PAYMENT, miInfo));
    }
    /**
     * 构建支付信息
     */
    private MiBuyInfo createMiBuyInfo(PayInfo payInfo) throws Exception{
        MiBuyInfo miInfo = new MiBuyInfo();
        // The numeric addition happens before the string concatenation: millis 1000000 plus a
        // random 42 gives "1000042". The random part ranges from 0 to 999.
        miInfo.setCpOrderId(System.currentTimeMillis()+new Random().nextInt(1000)+"");
        if(!TextUtils.isEmpty(payInfo.getAmount())){
            // A non-numeric amount throws NumberFormatException, which leaves this method and is
            // caught in miPay. An empty amount leaves the amount unset.
            int amount = Integer.parseInt(payInfo.getAmount());
            miInfo.setAmount(amount);
        }
        String attach = payInfo.getPayParam();//自定义信息
        // For example, pay param "p1" and passport "u9" give "p1_u9".
        attach = attach + "_" + payInfo.getPassport();
        miInfo.setCpUserInfo(attach);//CP的用户信息。在支付成功后的回调将设置的内容回传给CP做验证用

        //透传信息信息
        /*vip：游戏角色的VIP等级
        lv：游戏角色的等级
        partyName：游戏角色的公会名称
        roleName：游戏角色的名称
        roleId：游戏角色的ID
        serverName：游戏角色所在区服的名称*/
        Bundle mBundle = new Bundle();
        // Asks the Lua side for the role data as a JSON string. When the result is empty, no extra
        // info is attached.
        String userInfo = Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnString("GetGameInfo", "");
        if(!TextUtils.isEmpty(userInfo))
        {
            // getString throws JSONException if any of the seven keys is missing. In that case the
            // bundle is never attached, and the exception reaches the catch in miPay.
            JSONObject json = new JSONObject(userInfo);
            mBundle.putString("balance",json.getString("balance"));
            mBundle.putString("vip",json.getString("vip_lv"));
            mBundle.putString("lv",json.getString("lv"));
            mBundle.putString("partyName",json.getString("party_name"));
            mBundle.putString("roleName",json.getString("role_name"));
            mBundle.putString("roleId",json.getString("role_id"));
            mBundle.putString("serverName",json.getString("server_name"));
            miInfo.setExtraInfo(mBundle);
        }
        return miInfo;


    }

    @Override
    public void finishPayProcess(int code) {
        // Forwards the SDK result code to the handler, where it is matched against the cases
        // above.
        handler.sendEmptyMessage(code);
    }
}
