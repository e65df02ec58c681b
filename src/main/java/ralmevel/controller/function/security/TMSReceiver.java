/*
 * Forwards package-added broadcasts for one fixed package to a single fragment. register creates
 * and registers one receiver only while none exists, and holds the fragment weakly; later calls
 * keep the first fragment until unregister clears both static fields. onReceive takes the package
 * name from the intent's data URI and calls onPackageAdded if the fragment is still reachable.
 */
package ralmevel.controller.function.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * 广播接收器。
 * 用于接收相关操作被系统通知后回调相关Fragment的刷新方法。
 */
public class TMSReceiver extends BroadcastReceiver {
	private static BroadcastReceiver receiver;
	private static WeakReference fragmentRef;

	/**
	 * 注册通知并保持弱引用
	 * 
	 * @param fragment
	 */
	public static void register(BaseFragment fragment) {
		if (receiver == null) {
			fragmentRef = new WeakReference(fragment);
			receiver = new TMSReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addDataScheme("package");
			AppInfo.application.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 注销通知并清空弱引用
	 */
	public static void unregister() {
		if (receiver != null) {
			AppInfo.application.unregisterReceiver(receiver);
			fragmentRef = null;
			receiver = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String data = intent.getData().getSchemeSpecificPart();
		if ("com.tencent.qqpimsecure".equals(data)) {
			BaseFragment fragment = (BaseFragment) fragmentRef.get();// 通过弱引用获取相关的Fragment，可能会为null
			if (fragment != null) {
				fragment.onPackageAdded(data);// 回调相关Fragment的刷新方法
			}
		}
	}
}
