/*
 * Initializes MiCommplatform with the app id and key in Application.onCreate, which runs before
 * any activity, so the SDK is ready when XQActivity logs in.
 */
package com.bradedex.hc.mhqyz;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class XiaoMiApplication extends Application {
	
	//此处填入分配给贵公司APP的appid和appkey
	public static MiAppInfo appInfo;
	@Override
	public void onCreate() {
		super.onCreate();
		//xiaomi sdk 初始化
		appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_XIAOMI_APP_ID");
		appInfo.setAppKey("YOUR_XIAOMI_APP_KEY");
		MiCommplatform.Init(this, appInfo);
	}
}
