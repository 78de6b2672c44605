/*
 * A base screen whose onCreate starts the platform SDK, and whose doActionFromGame turns an action
 * string from the game into a call on one of the abstract hooks a subclass supplies. Only gotoPay
 * reads para, parsing it as JSON into a PayInfo; a parse failure is logged through DBLog, and no
 * payment is started.
 */
package hc.x.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import hc.x.pojo.PayInfo;
import hc.x.tools.DBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game screen: the game calls into the platform through doActionFromGame.
 */
public abstract class GameAcitivity extends Activity
{
    /**
     * getClass() is the runtime subclass, so the tag is the subclass's name, not this base
     * class's.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on every creation, including a recreated screen, so initSDK is
        // called once per instance.
        initSDK();
    }

    public abstract void initSDK();

    public abstract void exitSDK();

    public abstract void gotoLogin();

    public abstract void gotoHome();

    public abstract void gotoPay(PayInfo payInfo);

    public abstract void createSid(JSONObject loginMsg);

    /** The game's entry into Java; para is the payment's JSON for "gotoPay". */
    public void doActionFromGame(String action, String para)
    {
        // The constant comes first in each comparison, so a null action matches nothing; an
        // unknown or null action is dropped without a log.
        if ("gotoLogin".equals(action)) {
            gotoLogin();
        } else if ("gotoPay".equals(action)) {
            try {
                gotoPay(new PayInfo(new JSONObject(para)));
            } catch (JSONException e) {
                DBLog.e("bad pay para: " + para);
            }
        } else if ("gotoHome".equals(action)) {
            gotoHome();
        } else if ("exitSDK".equals(action)) {
            exitSDK();
        }
    }
}
