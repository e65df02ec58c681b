/*
 * Sends profile read, list and write requests through the shark queue and keeps a static cache of
 * ProfileResult values. Each request carries the corp and user ids from AccountSP, which default
 * to 0 when missing, plus the device's common input. The returned SharkProtocolCallback is bound
 * to the calling fragment and tagged with the same number passed as the command to sendShark.
 */
package ralmevel.controller.function.profile;

import android.content.SharedPreferences;

import com.tencent.esecureshark.MESecure.CSESecureSysGetProfile;
import com.tencent.esecureshark.MESecure.CSESecureSysGetProfileList;
import com.tencent.esecureshark.MESecure.CSESecureSysSetProfile;
import com.tencent.esecureshark.MESecure.SCESecureSysGetProfile;
import com.tencent.esecureshark.MESecure.SCESecureSysGetProfileList;
import com.tencent.esecureshark.MESecure.SCESecureSysSetProfile;
import com.tencent.esecureshark.MESecure.SGP_PKey;
import com.tencent.esecureshark.MESecure.SSP_Profile;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileManager {

	private static HashMap unusedCache = new HashMap();
	/**
	 * Results are keyed by Integer; put returns the value it replaced, or null when the key was
	 * new.
	 */
	private static HashMap profileCache = new HashMap();

	public static ProfileResult getProfileResult(Integer key) {
		return (ProfileResult) profileCache.get(key);
	}

	public static ProfileResult putProfileResult(Integer key, ProfileResult result) {
		return (ProfileResult) profileCache.put(key, result);
	}

	/**
	 * Asks for the same three keys that setProfile writes, for the user and corp read from
	 * preferences.
	 */
	public static SharkProtocolCallback requestProfile(int appId, BaseFragment fragment) {
		CSESecureSysGetProfile request = new CSESecureSysGetProfile();
		SharedPreferences prefs = AccountSP.instance;
		request.corpId = prefs.getInt("int_cid", 0);
		request.userId = prefs.getInt("int_uid", 0);
		request.appId = appId;
		
		ArrayList pKeys = new ArrayList();
		pKeys.add(new SGP_PKey("android_check_root", 0L));
		pKeys.add(new SGP_PKey("android_qqpim_check_version", 0L));
		pKeys.add(new SGP_PKey("android_qqpim_version", 0L));
		
		request.pKeys = pKeys;
		request.comInput = DeviceInfo.getInstance().commonInput;
		SCESecureSysGetProfile response = new SCESecureSysGetProfile();
		SharkProtocolCallback callback = new SharkProtocolCallback(fragment, Integer.valueOf(9152));
		PELMELIXContextInternal.getSharkQueue().sendShark(9152, request, response, PushManager.maxNoticeCount, callback);
		return callback;
	}
	
	/**
	 * Unlike requestProfile, names no keys, sending only the ids, the app and common input.
	 */
	public static SharkProtocolCallback requestProfileList(int appId, BaseFragment fragment) {
		SharedPreferences prefs = AccountSP.instance;
		int cid = prefs.getInt("int_cid", 0);
		int uid = prefs.getInt("int_uid", 0);
		CSESecureSysGetProfileList request = new CSESecureSysGetProfileList();
		request.corpId = cid;
		request.userId = uid;
		request.appId = appId;
		request.comInput = DeviceInfo.getInstance().commonInput;
		SCESecureSysGetProfileList response = new SCESecureSysGetProfileList();
		SharkProtocolCallback callback = new SharkProtocolCallback(fragment, Integer.valueOf(9155));
		PELMELIXContextInternal.getSharkQueue().sendShark(9155, request, response, PushManager.maxNoticeCount, callback);
		return callback;
	}
	
	public static SharkProtocolCallback setProfile(int appId, BaseFragment fragment, int scope) {
		CSESecureSysSetProfile request = new CSESecureSysSetProfile();
		SharedPreferences prefs = AccountSP.instance;
		int cid = prefs.getInt("int_cid", 0);
		int uid = prefs.getInt("int_uid", 0);
		// Scope picks which level is written: 4 zeroes both ids, 2 keeps only the corp, 1 keeps
		// both; with cid 7 and uid 9, scope 2 sends corp 7 and user 0. Other scopes leave the ids
		// as the request was built.
		switch (scope) {
		case 4:
			request.corpId = 0;
			request.userId = 0;
			break;
		case 2:
			request.corpId = cid;
			request.userId = 0;
			break;
		case 1:
			request.corpId = cid;
			request.userId = uid;
			break;
		default:
			break;
		}
		request.appId = appId;
		request.comInput = DeviceInfo.getInstance().commonInput;
		// Both flag keys share one list holding 1, and the version key gets a fixed string; each
		// profile sets either integers or strings, the other is null.
		ArrayList profiles = new ArrayList();
		ArrayList intValues = new ArrayList();
		intValues.add(Integer.valueOf(1));
		profiles.add(new SSP_Profile("android_check_root", null, intValues));
		profiles.add(new SSP_Profile("android_qqpim_check_version", null, intValues));
		ArrayList strValues = new ArrayList();
		strValues.add("4.8.1");
		profiles.add(new SSP_Profile("android_qqpim_version", strValues, null));
		request.profiles = profiles;
		SCESecureSysSetProfile response = new SCESecureSysSetProfile();
		SharkProtocolCallback callback = new SharkProtocolCallback(fragment, Integer.valueOf(9153));
		PELMELIXContextInternal.getSharkQueue().sendShark(9153, request, response, PushManager.maxNoticeCount, callback);
		return callback;
	}

	/**
	 * Drops every cached entry by replacing both maps.
	 */
	public static void clear() {
		unusedCache = new HashMap();
		profileCache = new HashMap();
	}
}
