/*
 * Drives the app end to end under Robolectric. Most tests define the Lua function GetGameInfo,
 * launch through Start.launch, then act on the game screen as the game would: through
 * doActionFromGame, key presses and dialog buttons. Results are read from what the calls leave
 * behind: AppManager's fields, the log lines of MiCommplatform and XQActivity, the latest alert
 * dialog, and whether the process was killed.
 */
package com.bradedex.hc.mhqyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import hc.x.AppManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class XQActivityTest
{
    /**
     * Single-quoted JSON, which org.json accepts; game() pastes it inside a Lua double-quoted
     * string, so it must hold no double quote.
     */
    private static final String GAME_INFO = "{'balance':'10','vip_lv':'3','lv':'42','party_name':'Wolves',"
            + "'role_name':'Li','role_id':'1001','server_name':'S1'}";
    /**
     * Payment JSON with amount 6, payParam p1 and passport u9; the pay test expects the order's
     * cpUserInfo to be p1_u9.
     */
    private static final String PARA = "{'amount':'6','payParam':'p1','passport':'u9'}";

    private XQActivity game(String gameInfo) throws Exception
    {
        // Defined before the launch so it exists before any screen is created; the Lua state is
        // shared, so this replaces any definition left by an earlier test.
        Cocos2dxLuaJavaBridge.LUA.load("function GetGameInfo() return \"" + gameInfo + "\" end").call();
        List<Activity> started = Start.launch();
        return (XQActivity) started.get(started.size() - 1);
    }

    private XQActivity loggedIn() throws Exception
    {
        XQActivity game = game(GAME_INFO);
        // MiCommplatform signs in at once, so the login message is already set when this returns.
        game.doActionFromGame("gotoLogin", "");
        return game;
    }

    private static String log(String tag)
    {
        // Idles the main looper first, so callbacks posted by the action under test have logged
        // before the lines are read; the messages are joined with newlines.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static boolean pressBack(Activity activity)
    {
        // Returns what onKeyDown returns; true means the screen consumed the back press.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void answerExitDialog(int button)
    {
        // Clicks a button of the most recent dialog, then idles so the click's listener has run
        // before the test checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchGoesThroughEachScreenToTheGame() throws Exception
    {
        // AppManager is one object for the whole run, so the fields the launch must set are
        // cleared first; otherwise values left by another test could satisfy the assertions.
        AppManager.getAppManager().setPlatformInfo(null);
        AppManager.getAppManager().setSDKInitState(0);
        List<Activity> started = Start.launch();
        // Expects exactly three starts: the launcher, the update screen, then the game screen.
        assertEquals(Arrays.asList(XQInitActivity.class, XQUpdateActivity.class, XQActivity.class),
                started.stream().map(Object::getClass).collect(Collectors.toList()));
        // The first two screens must finish themselves once they have started the next.
        assertTrue(started.get(0).isFinishing() && started.get(1).isFinishing());
        assertEquals("xiaomi", AppManager.getAppManager().getPlatformInfo().getLogin_url());
        assertEquals(1, AppManager.getAppManager().getSDKInitState());
    }

    @Test
    public void loginStoresTheLoginMessage() throws Exception
    {
        loggedIn();
        // The login message must be JSON with a uid, a non-empty session and, under the settings'
        // login action key, the same value as the platform's login_url.
        JSONObject loginMsg = new JSONObject(AppManager.getAppManager().getLoginMsg());
        assertTrue(loginMsg.has("uid"));
        assertFalse(loginMsg.getString("session").isEmpty());
        assertEquals("xiaomi", loginMsg.getString(AppManager.getAppManager().getSettingInfo().getLoginActionField()));
    }

    @Test
    public void payHandsTheSdkTheBuyInfoAndLogsTheUnpaidAnswer() throws Exception
    {
        loggedIn().doActionFromGame("gotoPay", PARA);
        // MiCommplatform logs the order in one line: amount 6 comes from PARA, cpUserInfo joins
        // payParam and passport with an underscore, and vip, partyName and balance come from
        // GetGameInfo (3, Wolves, 10).
        String order = log("MiCommplatform");
        assertTrue(order, order.contains(" amount 6 cpUserInfo p1_u9 "));
        assertTrue(order, order.contains("vip=3") && order.contains("partyName=Wolves") && order.contains("balance=10"));
        // MiCommplatform always answers -18003, which XQActivity is expected to log as its last
        // line, Payment failed.
        assertTrue(log("XQActivity").endsWith("Payment failed"));
    }

    @Test
    public void payResultLogsItsString() throws Exception
    {
        XQActivity game = game(GAME_INFO);
        // Expected mapping: 0 logs Payment successful, while -18004 and -12 both log Payment
        // cancelled, one line per call in call order.
        game.finishPayProcess(0);
        game.finishPayProcess(-18004);
        game.finishPayProcess(-12);
        assertEquals("Payment successful\nPayment cancelled\nPayment cancelled", log("XQActivity"));
    }

    @Test
    public void backAfterLoginAsksAndConfirmingKillsTheProcess() throws Exception
    {
        // Back after login must be consumed and open the exit dialog; its positive button calls
        // onExit(10001), after which the process is expected to be killed.
        assertTrue(pressBack(loggedIn()));
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void testScreenShowsItsLayout()
    {
        MainActivitytest screen = Robolectric.buildActivity(MainActivitytest.class).setup().get();
        // The content frame must hold exactly one view, the screen's layout.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void payBeforeLoginStartsLoginAndPaysNothing() throws Exception
    {
        // Cleared so the screen sees no one logged in; a gotoPay is then expected to log in
        // instead, leaving a login message and no order in MiCommplatform's log.
        AppManager.getAppManager().setLoginMsg(null);
        game(GAME_INFO).doActionFromGame("gotoPay", PARA);
        assertNotNull(AppManager.getAppManager().getLoginMsg());
        assertEquals("", log("MiCommplatform"));
    }

    @Test
    public void emptyAmountStaysUnset() throws Exception
    {
        loggedIn().doActionFromGame("gotoPay", "{'amount':'','payParam':'p1','passport':'u9'}");
        // An empty amount is expected to leave the order's int amount unset, so the order line
        // shows 0.
        assertTrue(log("MiCommplatform").contains(" amount 0 "));
    }

    @Test
    public void gameInfoMissingAKeyLeavesNoBuyInfo() throws Exception
    {
        // Drops vip_lv from the game info; without it no order may reach MiCommplatform, and no
        // Payment line may be logged.
        XQActivity game = game(GAME_INFO.replace("'vip_lv':'3',", ""));
        game.doActionFromGame("gotoLogin", "");
        game.doActionFromGame("gotoPay", PARA);
        assertEquals("", log("MiCommplatform"));
        assertFalse(log("XQActivity").contains("Payment"));
    }

    @Test
    public void backBeforeLoginOrCancelledExitKillsNothing() throws Exception
    {
        XQActivity game = game(GAME_INFO);
        pressBack(game);
        // Before login, back must open no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        game.doActionFromGame("gotoLogin", "");
        pressBack(game);
        // After login the dialog opens; its negative button calls onExit(10002), which must not
        // kill the process.
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
