/*
 * launch follows the app's own chain of activity starts. Each screen it builds may start another,
 * and the loop goes on until one starts nothing, so the list ends with the game screen. start then
 * hands that screen to Lua, runs the script, and drains the main looper so work the script posted
 * runs before the test returns. XQActivityTest reuses launch for its own launches.
 */
package com.bradedex.hc.mhqyz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, with Robolectric as the host: Android's part (the manifest's launcher, then each
 * activity it starts) and the engine's part (the game screen bound as the Lua global "game", and
 * the player's game script from -Dgame run in the bridge's Lua state). Left out of the plain test
 * run; run it with: mvn -q test -Dtest=Start -Dgame='...'
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    /** Launches the app as Android does; returns each activity started, the game screen last. */
    static List<Activity> launch() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // The intent the launcher icon would send, built from the manifest's launcher activity; it
        // is null when the package declares none, and the list then comes back empty.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<Activity> started = new ArrayList<>();
        while (intent != null) {
            Log.i("ActivityManager", "START " + intent.getComponent().getClassName());
            // Only the class name is taken from the intent; the activity is built directly here
            // rather than resolved by the system.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so whatever it starts
            // in those steps is already queued when the next line looks.
            started.add(Robolectric.buildActivity(screen, intent).setup().get());
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once, and null ends the loop.
            intent = shadowOf(started.get(started.size() - 1)).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void start() throws Exception
    {
        // Sends every Log call to standard output, so the run shows the START lines and the app's
        // own logs.
        ShadowLog.stream = System.out;
        List<Activity> started = launch();
        // Coerced into a Lua userdata, so the script can call the screen's public methods, for
        // example game:doActionFromGame("gotoLogin", "").
        Cocos2dxLuaJavaBridge.LUA.set("game", CoerceJavaToLua.coerce(started.get(started.size() - 1)));
        // Compiled and run against the same global state the bridge reads, so globals the script
        // defines are seen by later bridge calls.
        Cocos2dxLuaJavaBridge.LUA.load(System.getProperty("game", "")).call();
        // Runs whatever was posted to the main thread while the script ran, such as callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
