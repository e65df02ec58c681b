package ralmevel.model.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AppEnvironment;

/**
 * Builds the URLs of the app's own HTTP: the web pages the launcher opens (/m/...), file and
 * image transfer (/node/api) and the WeChat sign-in calls (/sns/...). All go to
 * AppEnvironment.getBaseUrl(). ListHelper hands its calls on to this class.
 */
public class NoticeUrlUtil {

	private NoticeUrlUtil() {
	}

	public static String baseUrl() {
		return AppEnvironment.getBaseUrl();
	}

	/** A web page under /m/; query may be empty. */
	static String pageUrl(String page, String query) {
		String url = baseUrl() + "/m/" + page;
		return StringUtils.isEmpty(query) ? url : url + "?" + query;
	}

	/** A call of the file API: /node/api?_gtk=token&_c=File&_a=action&cid=..&uid=..&params. */
	static String apiUrl(String action, String params) {
		UserSession session = UserSession.getInstance();
		StringBuilder sb = new StringBuilder(baseUrl()).append("/node/api?_gtk=");
		sb.append(encode(session == null ? "" : session.token));
		sb.append("&_c=File&_a=").append(action);
		if (session != null)
			sb.append("&cid=").append(session.corpId).append("&uid=").append(session.userId);
		if (!StringUtils.isEmpty(params))
			sb.append('&').append(params);
		return sb.toString();
	}

	static String encode(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** "k1=v1&k2=v2" with encoded values; "" for null or no entries. */
	public static String toQuery(HashMap params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				if (sb.length() > 0)
					sb.append('&');
				sb.append(encode(String.valueOf(e.getKey()))).append('=').append(encode(String.valueOf(e.getValue())));
			}
		}
		return sb.toString();
	}

	/** The detail page of corp notice nid. */
	public static String getUrl(int nid) {
		return pageUrl("notice/detail.html", "nid=" + nid);
	}

	public static String buildUrl(int nid) {
		return getUrl(nid);
	}

	/** The app market page, with the given query parameters (null for none). */
	public static String buildUrl(HashMap params) {
		return pageUrl("appmarket/index.html", toQuery(params));
	}

	public static String buildTaskUrl(long taskId) {
		return pageUrl("task/detail.html", "taskid=" + taskId);
	}

	public static String taskUrl(long taskId) {
		return buildTaskUrl(taskId);
	}

	public static String getNewProjectUrl() {
		return pageUrl("task/project_new.html", null);
	}

	/** A new task under parentId (a project or a group) in projectId. */
	public static String newTaskUrl(long parentId, long projectId) {
		return pageUrl("task/task_new.html", "parentid=" + parentId + "&projectid=" + projectId);
	}

	/** A new group under parentId. */
	public static String groupUrl(long parentId) {
		return pageUrl("task/group_new.html", "parentid=" + parentId);
	}

	public static String projectSettingsUrl(long projectId) {
		return pageUrl("task/project_settings.html", "projectid=" + projectId);
	}

	public static String renameGroupUrl(long parentId, long groupId) {
		return pageUrl("task/group_edit.html", "parentid=" + parentId + "&groupid=" + groupId);
	}

	/** A new folder; parentId -1 (or below) for one at the top. */
	public static String getNewFolderUrl(long parentId) {
		return pageUrl("file/folder_new.html", parentId < 0 ? null : "parentid=" + parentId);
	}

	public static String getEditFolderUrl(long folderId) {
		return pageUrl("file/folder_edit.html", "folderid=" + folderId);
	}

	/** The page a shared reminder opens; an empty shareBaseUrl means the remind page on the base. */
	public static String buildShareUrl(long shareId, String shareBaseUrl) {
		String url = StringUtils.isEmpty(shareBaseUrl) ? pageUrl("remind/share.html", null) : shareBaseUrl;
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "shareid=" + shareId;
	}

	/** The daily page that an urge message links to. */
	public static String getDailyUrl() {
		return pageUrl("daily/index.html", null);
	}

	/** Upload of a file, resumable: its size, the bytes the server holds already and its md5. */
	public static String buildFileUploadUrl(int type, int appId, String localId, long size, long offset, String md5) {
		return apiUrl("UploadFile", "type=" + type + "&appid=" + appId + "&localid=" + encode(localId) + "&size=" + size
				+ "&offset=" + offset + "&md5=" + encode(md5));
	}

	public static String buildImageUploadUrl(int type, int appId) {
		return apiUrl("UploadImage", "type=" + type + "&appid=" + appId);
	}

	public static String buildPortraitUploadUrl(long id) {
		return apiUrl("UploadPortrait", "id=" + id);
	}

	/** Download of the file the server keeps under key. */
	public static String buildDownloadUrl(String key) {
		return apiUrl("DownloadFile", "key=" + encode(key));
	}

	public static String toThumbUrl(String key) {
		return apiUrl("Thumbnail", "key=" + encode(key));
	}

	/** A file for a web page: URLs stay, local paths become file: URLs, server keys download URLs. */
	public static String toNoticeUrl(String path) {
		if (StringUtils.isEmpty(path))
			return "";
		if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:"))
			return path;
		if (path.startsWith("/"))
			return "file://" + path;
		return buildDownloadUrl(path);
	}

	/** A portrait by its image name. */
	public static String toUrl(String imageName) {
		return baseUrl() + "/portrait/" + encode(imageName);
	}

	public static String getAccessTokenUrl(String code) {
		return baseUrl() + "/sns/oauth2/access_token?code=" + encode(code) + "&grant_type=authorization_code";
	}

	public static String getUserInfoUrl(String token, String openId) {
		return baseUrl() + "/sns/userinfo?access_token=" + encode(token) + "&openid=" + encode(openId);
	}
}
