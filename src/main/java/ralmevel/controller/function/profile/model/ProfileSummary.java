/*
 * Folds a profile list into per-level settings: slot 0 holds the current user's own entries, slot
 * 1 corp-wide entries (user 0, same corp), slot 2 global ones (user and corp both 0). Each slot
 * keeps a root-check flag, a version-check flag and a version string.
 */
package ralmevel.controller.function.profile.model;

import android.content.SharedPreferences;

import com.tencent.esecureshark.MESecure.SGPL_Profile;

import ralmevel.controller.function.profile.ProfileResult;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.BooleanUtils;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;

import java.util.List;

public class ProfileSummary implements ProfileResult {
	/**
	 * Slots with no matching entry keep false or an empty string; the empty constructor leaves all
	 * of them so.
	 */
	public Boolean[] checkRootFlags = { false, false, false };
	public Boolean[] checkVersionFlags = { false, false, false };
	public String[] versions = { "", "", "" };

	public ProfileSummary() {

	}

	public ProfileSummary(List profileList) {
		SharedPreferences prefs = AccountSP.instance;
		// Both ids default to 0; with uid 0, a corp-wide or global entry matches the first branch
		// and fills slot 0 instead.
		int cid = prefs.getInt("int_cid", 0);
		int uid = prefs.getInt("int_uid", 0);
		for (SGPL_Profile profile : (List<SGPL_Profile>) profileList) {
			if (profile.userId == uid) {
				// Logs the first string value of a user-level version entry before it is stored.
				if (StringUtils.contentEquals(profile.pKey, "android_qqpim_version")) {
					Logger.infoWithTag("ABC", "--------" + profile.strValues.get(0));
				}
				if (StringUtils.contentEquals(profile.pKey, "android_check_root")) {
					// A flag is true only when the first integer equals 1, so [1] gives true and
					// [0] false; a later duplicate key overwrites an earlier one.
					checkRootFlags[0] = BooleanUtils.isEqual(profile.intValues.get(0), Integer.valueOf(1));
				} else if (StringUtils.contentEquals(profile.pKey, "android_qqpim_check_version")) {
					checkVersionFlags[0] = BooleanUtils.isEqual(profile.intValues.get(0), Integer.valueOf(1));
				} else if (StringUtils.contentEquals(profile.pKey, "android_qqpim_version")) {
					versions[0] = (String) profile.strValues.get(0);
				}
			} else if (profile.userId == 0 && profile.corpId == cid) {
				if (StringUtils.contentEquals(profile.pKey, "android_check_root")) {
					checkRootFlags[1] = BooleanUtils.isEqual(profile.intValues.get(0), Integer.valueOf(1));
				} else if (StringUtils.contentEquals(profile.pKey, "android_qqpim_check_version")) {
					checkVersionFlags[1] = BooleanUtils.isEqual(profile.intValues.get(0), Integer.valueOf(1));
				} else if (StringUtils.contentEquals(profile.pKey, "android_qqpim_version")) {
					versions[1] = (String) profile.strValues.get(0);
				}
			} else if (profile.userId == 0 && profile.corpId == 0) {
				if (StringUtils.contentEquals(profile.pKey, "android_check_root")) {
					checkRootFlags[2] = BooleanUtils.isEqual(profile.intValues.get(0), Integer.valueOf(1));
				} else if (StringUtils.contentEquals(profile.pKey, "android_qqpim_check_version")) {
					checkVersionFlags[2] = BooleanUtils.isEqual(profile.intValues.get(0), Integer.valueOf(1));
				} else if (StringUtils.contentEquals(profile.pKey, "android_qqpim_version")) {
					versions[2] = (String) profile.strValues.get(0);
				}
			}
		}
	}
}
