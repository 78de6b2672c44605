/*
 * onCreate runs initPlatform, initGame and enterGame in that order, all before it returns, so the
 * platform is registered before the game is prepared and entered. initGame is empty unless a
 * subclass overrides it.
 */
package hc.x.sdk.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Registers the platform, prepares the game and enters it.
 */
public abstract class UpdateActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initPlatform();
        initGame();
        enterGame();
    }

    public abstract void initPlatform();

    public abstract void enterGame();

    public void initGame()
    {
    }

    /** The versionName from the manifest. */
    public String getVersionName()
    {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If looking up this app's own package fails, an empty name is returned instead of
            // throwing; versionName itself is null when the manifest sets none.
            return "";
        }
    }
}
