/*
 * Supplies the launcher-stage configuration for this game and then moves on to the update screen.
 * initSetting fills AppManager's setting info with the game folder name, the resource directory,
 * the native library file and name, the log file and the server URLs, then turns off multi-touch
 * and turns on log printing. enterUpdateActivity starts XQUpdateActivity and finishes this
 * activity.
 */
package com.bradedex.hc.mhqyz;

import android.content.Intent;
import android.os.Bundle;

import hc.x.AppManager;
import hc.x.sdk.ui.InitActivity;

public class XQInitActivity extends InitActivity
{
    private XQInitActivity mXQInitActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initSetting(boolean isDebug)
    {
        AppManager.getAppManager().getSettingInfo().setGameDocName("xiaomixyry");
        AppManager.getAppManager().getSettingInfo().setGameResDirName("Resource");
        AppManager.getAppManager().getSettingInfo().setSoFileName("libxf.so");
        AppManager.getAppManager().getSettingInfo().setSoLibName("xf");
        AppManager.getAppManager().getSettingInfo().setLogFileName("xyry.log");
        AppManager.getAppManager().getSettingInfo().setUpLoadFileUrl(
                "http://203.0.113.10:6402/NYControl/LogUpload");
        // The templates use positional placeholders %1$s to %4$s, filled in the order type,
        // mobile, platform, old_version. The begin and finish templates have the same text.
        String finishUnzipCBUrl = "http://203.0.113.10:6402/NYControl/servlet/DownloadFinish?type=%1$s&mobile=%2$s&platform=%3$s&filename=&old_version=%4$s&info=";
        String beginUnzipCBUrl = "http://203.0.113.10:6402/NYControl/servlet/DownloadFinish?type=%1$s&mobile=%2$s&platform=%3$s&filename=&old_version=%4$s&info=";
        AppManager.getAppManager().getSettingInfo()
                .setBeginUnzipCBUrl(beginUnzipCBUrl);
        AppManager.getAppManager().getSettingInfo()
                .setFinishUnzipCBUrl(finishUnzipCBUrl);
        AppManager.getAppManager().setMultiTouch(false);
        AppManager.getAppManager().setPrintLog(true);
        mXQInitActivity = this;
    }

    @Override
    public void enterUpdateActivity()
    {
        super.enterUpdateActivity();

        Intent intent = new Intent();
        intent.setClass(this, XQUpdateActivity.class);
        startActivity(intent);

        // Finishing removes this activity from the back stack, so pressing back on the update
        // screen doesn't return here.
        finish();
    }
}
