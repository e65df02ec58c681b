/*
 * Process-wide constants and flags for the running app: the Application, package name, version
 * name and code, a Handler, the launch time and the current MainActivity. Static initializers run
 * in declaration order when the class is first used, so the version values are read from the
 * package manager at that moment. getMetaData reads manifest metadata through getApplicationInfo2.
 */
package ralmevel.model.session;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.app.App;
import ralmevel.controller.mgr.version.VersionManager;
import ralmevel.model.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppInfo
{

	public static final Application application = App.getApplication();

	public static final String packageName = application.getPackageName();

	/**
	 * Initialized before versionName, so loadVersionCode reads the version name itself; the
	 * versionName field would still be null at this point.
	 */
	public static final int versionCode = loadVersionCode();

	/**
	 * A Handler created without arguments binds to the looper of the thread that first loads this
	 * class, so that thread must be the main thread.
	 */
	public static final Handler mainHandler = new Handler();

	public static final String versionName = loadVersionName();

	public static AtomicBoolean launched = new AtomicBoolean(false);

	/**
	 * Milliseconds since boot, recorded when the class loads.
	 */
	public static final Long launchTime = SystemClock.elapsedRealtime();

	public static MainActivity mainActivity;

	public static boolean isPaused = false;

	public static boolean isForeground = false;

	public static boolean isReady = false;

	public static void setMainActivity(MainActivity activity)
	{
		mainActivity = activity;
		Logger.infoForClass(AppInfo.class, null);
	}

	public static final ApplicationInfo getApplicationInfo2()
	{
		ApplicationInfo appInfo = null;
		try
		{
			// If the package lookup throws NameNotFoundException, the trace is printed and null is
			// returned.
			appInfo = application.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException nnfe)
		{
			nnfe.printStackTrace();
		}
		return appInfo;
	}

	public static final PackageInfo getPackageInfo2()
	{
		PackageInfo pinfo = null;
		try
		{
			// Returns null on NameNotFoundException after printing the trace.
			pinfo = application.getPackageManager().getPackageInfo(packageName, 0);
		}
		catch (PackageManager.NameNotFoundException nnfe)
		{
			nnfe.printStackTrace();
		}
		return pinfo;
	}

	public static final Bundle getMetaData()
	{
		return getApplicationInfo2().metaData;
	}

	private static int loadVersionCode()
	{
		int result = 0;
		try
		{
			// Any exception while parsing the version leaves the code at 0.
			result = VersionManager.parseVersion(loadVersionName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static MainActivity getMainActivity()
	{
		return mainActivity;
	}

	private static String loadVersionName()
	{
		return getPackageInfo2().versionName;
	}

}
