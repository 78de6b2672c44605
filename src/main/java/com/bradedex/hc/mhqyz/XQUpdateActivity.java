/*
 * Runs the update stage, registering the platform details and then handing over to the game
 * screen. initPlatform stores a PlatformInfo in AppManager, and XQActivity.createSid later reads
 * its login_url. enterGame starts XQActivity and finishes this activity. The openal native library
 * loads when the class initializes, before onCreate runs.
 */
package com.bradedex.hc.mhqyz;

import android.content.Intent;
import android.os.Bundle;

import hc.x.AppManager;
import hc.x.pojo.PlatformInfo;
import hc.x.sdk.ui.UpdateActivity;
import hc.x.tools.DBLog;

import java.util.Timer;
import java.util.TimerTask;

public class XQUpdateActivity extends UpdateActivity {

	private Timer timer;

	TimerTask task = new TimerTask() {
		@Override
		public void run() {

			// A TimerTask runs on the timer's background thread, so the activity switch is posted
			// to the UI thread.
			runOnUiThread(new Runnable() { // UI thread
				@Override
				public void run() {

					timer.cancel();
					Intent intent = new Intent();
					intent.setClass(XQUpdateActivity.this, XQActivity.class);
					startActivity(intent);

					finish();
				}
			});
		}
	};

    static {
        System.loadLibrary("openal");
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public void enterGame() {
		Intent intent = new Intent();
        intent.setClass(this, XQActivity.class);
		startActivity(intent);
		finish();

	}

	@Override
	public void initGame() {
		super.initGame();
		DBLog.e("initGame");

	}

	@Override
	public void initPlatform() {
		PlatformInfo platformInfo = new PlatformInfo();
		platformInfo.setName("x7");
		platformInfo.setLogin_url("xiaomi");
		platformInfo.setSdkType(1);
		platformInfo.setVersion(getVersionName());
		platformInfo.setAppID("YOUR_APP_ID");
		platformInfo.setCpID("YOUR_CP_ID");
		platformInfo.setServerID("2797");
		platformInfo.setDebug(false);
		platformInfo.setNeedBackKey(false);
		AppManager.getAppManager().setPlatformInfo(platformInfo);
	}

}
