package ralmevel.model.util;

import java.util.HashMap;

/**
 * The URL helper under a second name: every call goes to NoticeUrlUtil.
 */
public class ListHelper {

	private ListHelper() {
	}

	public static String getBaseUrl() {
		return NoticeUrlUtil.baseUrl();
	}

	public static String getDownloadUrl(String key) {
		return NoticeUrlUtil.buildDownloadUrl(key);
	}

	public static String toThumbUrl(String key) {
		return NoticeUrlUtil.toThumbUrl(key);
	}

	public static String getNewFolderParams() {
		return NoticeUrlUtil.getNewFolderUrl(-1);
	}

	/** The app market page with these query parameters. */
	public static String toQueryString(HashMap params) {
		return NoticeUrlUtil.buildUrl(params);
	}

	/** The page an urge message links to. */
	public static String getReceivers() {
		return NoticeUrlUtil.getDailyUrl();
	}

	public static String getAccessTokenUrl(String code) {
		return NoticeUrlUtil.getAccessTokenUrl(code);
	}

	public static String getUserInfoUrl(String token, String openId) {
		return NoticeUrlUtil.getUserInfoUrl(token, openId);
	}
}
