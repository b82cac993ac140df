/*
 * Runs the app's startup sequence, which SampleApplicationLike.onCreate calls with the
 * Application. initialize configures core settings first, then the analytics SDKs, then routing.
 * initCoreSettings acts only in the main process. There it assigns the ApiUrls hosts, lets the
 * hxqc.mall.apiHost system property override them, and then runs InitializeService.initAll and
 * ARouter. disableHiddenApiWarning is a separate reflective step that runs earlier, from
 * onBaseContextAttached.
 */
package com.ixroro.mall.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.ixroro.conf.Conf;
import com.ixroro.conf.router.HXRouter;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.socialshare.helper.ShareHelper;
import com.ixroro.util.Logger;
import com.mcxiaoke.packer.helper.PackerNg;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 程序初始化
 */

public class AppInitializer {

	private static final String EMPTY = "";

	public static void initialize(final Context context) {
		// Must run before Conf.AppConfURL below, which reads the ApiUrls.appConfHost assigned
		// inside initCoreSettings.
		initCoreSettings(context);
		InitializeService.initUmeng();
		initAnalytics();
		HXRouter.openDebug(false);
		Router.setScheme("hxmall");
		Conf.AppConfURL(ApiUrls.appConfHost);
		// The cast needs the Context to be the Application, as it is when
		// SampleApplicationLike.onCreate passes getApplication().
		HXRouter.init((Application) context, EMPTY);
	}

	/**
	 * 初始化
	 */
	public static void initCoreSettings(Context context) {
		Logger.i("InitializeService", " application  init");
		String mainProcessName = context.getPackageName();
		String processName = CmdlineReader.getProcessName(android.os.Process.myPid());
		// Setup runs when the process name equals the package name, or when /proc could not be
		// read and the name is null, so secondary processes skip it.
		if (processName == null || processName.equals(mainProcessName)) {
			ShareHelper.instance.setDebug(false);
			Logger.setDebug(true);
			//服务器地址
			ApiUrls.host = "https://app-interface.mall.example";
			ApiUrls.appConfHost = "https://appconf.mall.example";
			ApiUrls.weChatHost = "https://maintain-interface-goods.admin.mall.example";
			ApiUrls.debug = true;
			ApiUrls.basePathApp = "";
			ApiUrls.easyBuyHost = "http://value-added.m.mall.example";// 增值服务
			ApiUrls.carChartsHost = "";
			ApiUrls.carAssistantHost = "";
			ApiUrls.publicUrl = "http://kf.mall.example/public/index-wap.html";//公共底层页
			ApiUrls.luckDrawUrl = "http://shop.m.mall.example/wuhan/Integralmall/Luckdraw/index.html";
			String apiHost = System.getProperty("hxqc.mall.apiHost");
			if (apiHost != null) {
				// One property value replaces all six hosts at once, and the draw page URL is
				// rebuilt on that host; publicUrl keeps the value set above.
				ApiUrls.host = ApiUrls.appConfHost = ApiUrls.weChatHost = ApiUrls.easyBuyHost = ApiUrls.carChartsHost = ApiUrls.carAssistantHost = apiHost;
				ApiUrls.luckDrawUrl = apiHost + "/wuhan/Integralmall/Luckdraw/index.html";
			}
			// Runs after every host is assigned; initAll reads GlobalConfig.context, which
			// onBaseContextAttached set before onCreate.
			InitializeService.initAll(GlobalConfig.context);
			ARouter.init(GlobalConfig.application);
		}
	}

	/**
	 * 百度统计
	 */
	public static void initAnalytics() {
		// The channel PackerNg reads from the package is given to StatService before start, so
		// statistics carry that channel.
		String channel = PackerNg.getChannel(GlobalConfig.context);
		StatService.setAppChannel(GlobalConfig.context, channel, true);
		StatService.start(GlobalConfig.context);
	}

	//禁止Android P 弹出窗口
	public static void disableHiddenApiWarning() {
		// This block only makes a hidden constructor accessible; a failure is printed and skipped,
		// so the second block still runs.
		try {
			Class cls = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//反射
		try {
			Class cls2 = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls2.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			// currentActivityThread is static, so invoke takes null as the receiver and returns
			// the current ActivityThread, whose mHiddenApiWarningShown field is then set to true.
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls2.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
