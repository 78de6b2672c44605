/*
 * Writes error messages to Android's log under the tag "DBLog", gated by AppManager's printLog
 * flag.
 */
package hc.x.tools;

import android.util.Log;

import hc.x.AppManager;

public class DBLog
{
    private static final String TAG = "DBLog";

    /** Logs only while the settings turn printing on. */
    public static void e(String msg)
    {
        // Read on each call, so turning the flag on or off takes effect at once.
        if (AppManager.getAppManager().isPrintLog()) {
            Log.e(TAG, msg);
        }
    }
}
