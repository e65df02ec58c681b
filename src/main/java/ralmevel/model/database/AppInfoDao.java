/*
 * Reads and writes app entries through the content resolver of a shared application context,
 * addressing rows at AppProviderContract.contentUri by appid, usually together with cid and uid.
 * Writers build SQL selection strings from the numeric ids, and readers copy each cursor row field
 * by field into an AppInfo. The static lastPosition counter is shared state: insert paths give a
 * new row lastPosition + 1, and getAppList raises the counter to the largest position it reads, so
 * calling getAppList first keeps new rows after existing ones. receive_push is stored inverted and
 * flipped back on every read.
 */
package ralmevel.model.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.AppInfo;
import ralmevel.model.util.Md5Utils;

import java.util.ArrayList;
import java.util.Collections;

public class AppInfoDao {
	// highest position handed out so far; new apps are appended after it
	public static int lastPosition = 0;

	/**
	 * Deletes every app whose appid is in the list with one provider call, joining one appid
	 * equality per element with OR. A null or empty list does nothing. For [3, 7] the selection is
	 * "appid =  3  OR appid =  7 ", with no cid or uid filter, so matching rows of every user are
	 * removed.
	 */
	static public void deleteApps(ArrayList<Integer> list) {
		if (list != null && list.size() != 0) {
			ContentResolver contentResolver = ralmevel.model.session.AppInfo.application.getContentResolver();
		
			String tmp = "appid =  " + list.get(0).intValue() + " ";
			StringBuffer sb = new StringBuffer(tmp);
			for (int i = 1; i < list.size(); i++) {
				sb.append(" OR ");
				tmp = "appid =  " + list.get(i).intValue() + " ";
				sb.append(tmp);
			}
			
			String appIds = sb.toString();
			contentResolver.delete(AppProviderContract.contentUri, appIds, null);
		}
	}

	/**
	 * Changes only the position of an existing row; the query just checks that a row with this
	 * appid exists, and when none does nothing is inserted. The update selection has no cid or
	 * uid, so every row with that appid gets the new position.
	 */
	static public void updatePosition(long appId, int position) {
		ContentResolver contentResolver = ralmevel.model.session.AppInfo.application.getContentResolver();
		String[] projection = new String[] { "position", "appid" };

		String selection = "appid =  " + appId + " ";
		Cursor cursor = contentResolver.query(AppProviderContract.contentUri, projection, selection, null, null);

		ContentValues values = new ContentValues();
		values.clear();
		values.put("appid", appId);
		values.put("position", position);

		if (cursor.moveToFirst()) {
			// update
			contentResolver.update(AppProviderContract.contentUri, values, selection, null);

		}
		cursor.close();
	}

	/**
	 * Passes each AppInfo field straight to upsertApp, so the same insert-or-update rules and
	 * position assignment apply.
	 */
	static public void saveApp(AppInfo app) {
		upsertApp(app.cid, app.uid, app.deviceId, app.appId, app.appAlias, app.name,
				app.iconId, app.path, app.expireFlag, app.isNewApp,
				app.iconLocalPath, app.welcome, app.receiveLock, app.receivePush, app.appOperaType);
	}

	/**
	 * Looks for a row with this appid, cid and uid. If one exists, every column except position is
	 * overwritten, so the app keeps its place in the list. Otherwise the row is inserted with
	 * position lastPosition + 1 and the counter advances: with lastPosition at 4 the new row gets
	 * 5 and lastPosition becomes 5.
	 */
	static public void upsertApp(int cid, int uid, String deviceId, int appId, String appAlias, String name,
			String iconId, String path, int expireFlag,
			int isNewApp, String iconLocalPath,
			String welcome, boolean receiveLock, boolean receivePush, int appOperaType) {
		ContentResolver contentResolver = ralmevel.model.session.AppInfo.application.getContentResolver();
		String[] projection = new String[] { "cid", "uid", "appid" };

		String selection = "appid =  " + appId + " and cid = " + cid + " and uid = " + uid;
		Cursor cursor = contentResolver.query(AppProviderContract.contentUri, projection, selection, null, null);

		ContentValues values = new ContentValues();
		values.clear();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("deviceid", deviceId);
		values.put("appid", appId);
		values.put("appalias", appAlias);
		// The hash is recomputed from the alias on every write, so both columns always describe
		// the same text.
		values.put("appalias_md5", Md5Utils.md5(appAlias));
		values.put("name", name);
		values.put("path", path);
		values.put("ExpireFlag", expireFlag);
		values.put("isNewApp", isNewApp);
		values.put("welcome", welcome);
		values.put("iconid", iconId);
		values.put("receive_lock", receiveLock ? 1 : 0);
		values.put("receive_push", receivePush ? 0 : 1); // stored inverted: 0 means push is received
		values.put("app_opera_type", appOperaType);
		values.put("iconLocalPath", iconLocalPath);

		if (cursor.moveToFirst()) {
			// update
			contentResolver.update(AppProviderContract.contentUri, values, selection, null);
		} else {
			// insert
			values.put("position", lastPosition + 1);
			lastPosition++;
			contentResolver.insert(AppProviderContract.contentUri, values);
		}
		cursor.close();
	}
	
	/**
	 * Inserts without first looking for a matching row, unlike upsertApp, and always takes the
	 * next position from lastPosition. Because it is static synchronized, two insertApp calls
	 * cannot interleave their read and increment of lastPosition.
	 */
	static synchronized public void insertApp(int cid, int uid, String deviceId, long appId, String appAlias, String name,
			String iconId, String path, int expireFlag,
			int isNewApp, String iconLocalPath,
			String welcome, boolean receiveLock, boolean receivePush, int appOperaType) {
		Context context = ralmevel.model.session.AppInfo.application;

		ContentValues values = new ContentValues();
		values.clear();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("deviceid", deviceId);
		values.put("appid", appId);
		values.put("appalias", appAlias);
		values.put("appalias_md5", Md5Utils.md5(appAlias));
		values.put("name", name);
		values.put("path", path);
		values.put("ExpireFlag", expireFlag);
		values.put("isNewApp", isNewApp);
		values.put("welcome", welcome);
		values.put("iconid", iconId);
		values.put("iconLocalPath", iconLocalPath);
		values.put("receive_lock", receiveLock ? 1 : 0);
		values.put("receive_push", receivePush ? 0 : 1); // stored inverted: 0 means push is received
		values.put("app_opera_type", appOperaType);
		values.put("position", lastPosition + 1);
		lastPosition++;
		context.getContentResolver().insert(AppProviderContract.contentUri, values);
	}
	
	/**
	 * Removes only the row that matches all three of cid, uid and appid, so the same app stored
	 * for another user or corp is kept.
	 */
	static public void deleteApp(int cid, int uid, int appId) {
		Context context = ralmevel.model.session.AppInfo.application;
		Uri uri = AppProviderContract.contentUri;

		String where = "cid = " + cid + " AND uid = " + uid + " AND appid = " + appId;
		context.getContentResolver().delete(uri, where, null);
	}

	/**
	 * Returns the first row with this appid within the current session's corpId and userId, or
	 * null when nothing matches or the query returns no cursor. receiveLock is true only for a
	 * stored 1, and receivePush is true for a stored 0, which undoes the inversion made on write.
	 */
	static public AppInfo getApp(int appId) {
		Context context = ralmevel.model.session.AppInfo.application;
		AppInfo result = null;
		Uri uri = Uri.withAppendedPath(AppProviderContract.contentUri, "");
		String[] projection = new String[] { "_id", "cid", "uid", "deviceid", "appid", "name",
				"iconid", "path", "welcome", "ExpireFlag", "isNewApp", "iconLocalPath",
				"appalias", "appalias_md5", "receive_lock", "receive_push" ,
				"position", "app_opera_type"};
		String selection = "appid = " + appId + " and cid=" + UserSession.getInstance().corpId + " and uid="
				+ UserSession.getInstance().userId;
		String orderBy = null;

		Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, orderBy);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				result = new AppInfo();

				result.cid = cursor.getInt(cursor.getColumnIndex("cid"));
				result.uid = cursor.getInt(cursor.getColumnIndex("uid"));
				result.deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
				result.appAlias = cursor.getString(cursor.getColumnIndex("appalias"));
				result.appAliasMd5 = cursor.getInt(cursor.getColumnIndex("appalias_md5"));
				result.appId = cursor.getInt(cursor.getColumnIndex("appid"));
				result.name = cursor.getString(cursor.getColumnIndex("name"));
				result.iconId = cursor.getString(cursor.getColumnIndex("iconid"));
				result.path = cursor.getString(cursor.getColumnIndex("path"));
				result.expireFlag = cursor.getInt(cursor.getColumnIndex("ExpireFlag"));
				result.isNewApp = cursor.getInt(cursor.getColumnIndex("isNewApp"));
				result.iconLocalPath = cursor.getString(cursor.getColumnIndex("iconLocalPath"));
				result.welcome = cursor.getString(cursor.getColumnIndex("welcome"));
				result.receiveLock = cursor.getInt(cursor.getColumnIndex("receive_lock")) == 1 ? true : false;
				result.receivePush = cursor.getInt(cursor.getColumnIndex("receive_push")) == 0 ? true : false;
				result.position = cursor.getInt(cursor.getColumnIndex("position"));
				result.appOperaType = cursor.getInt(cursor.getColumnIndex("app_opera_type"));			
			}

			cursor.close();
		}

		return result;
	}
	
	/**
	 * Uses the same lookup and mapping as getApp but matches the exact alias text. position is not
	 * in the projection and is not set on the result. A null alias becomes the text null through
	 * String.valueOf, so it matches only a row whose alias is that text.
	 */
	static public AppInfo getAppByAlias(String appAlias) {
		Context context = ralmevel.model.session.AppInfo.application;
		AppInfo result = null;
		Uri uri = Uri.withAppendedPath(AppProviderContract.contentUri, "");
		String[] projection = new String[] { "_id", "cid", "uid", "deviceid", "appid", "name",
				"iconid", "path", "welcome", "ExpireFlag", "isNewApp", "iconLocalPath",
				"appalias", "appalias_md5", "receive_lock", "receive_push" , "app_opera_type"};
		// quotes in the alias are doubled so it stays a single SQL string literal
		String selection = "appalias = '" + String.valueOf(appAlias).replace("'", "''") + "' and cid="
				+ UserSession.getInstance().corpId + " and uid=" + UserSession.getInstance().userId;
		String orderBy = null;

		Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, orderBy);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				result = new AppInfo();

				result.cid = cursor.getInt(cursor.getColumnIndex("cid"));
				result.uid = cursor.getInt(cursor.getColumnIndex("uid"));
				result.deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
				result.appAlias = cursor.getString(cursor.getColumnIndex("appalias"));
				result.appAliasMd5 = cursor.getInt(cursor.getColumnIndex("appalias_md5"));
				result.appId = cursor.getInt(cursor.getColumnIndex("appid"));
				result.name = cursor.getString(cursor.getColumnIndex("name"));
				result.iconId = cursor.getString(cursor.getColumnIndex("iconid"));
				result.path = cursor.getString(cursor.getColumnIndex("path"));
				result.expireFlag = cursor.getInt(cursor.getColumnIndex("ExpireFlag"));
				result.isNewApp = cursor.getInt(cursor.getColumnIndex("isNewApp"));
				result.iconLocalPath = cursor.getString(cursor.getColumnIndex("iconLocalPath"));
				result.welcome = cursor.getString(cursor.getColumnIndex("welcome"));
				result.receiveLock = cursor.getInt(cursor.getColumnIndex("receive_lock")) == 1 ? true : false;
				result.receivePush = cursor.getInt(cursor.getColumnIndex("receive_push")) == 0 ? true : false;
				result.appOperaType = cursor.getInt(cursor.getColumnIndex("app_opera_type"));
			}

			cursor.close();
		}

		return result;
	}

	/**
	 * Returns every app of the given cid and uid ordered by position, or null rather than an empty
	 * list when nothing matches. While reading, it raises lastPosition to the largest position it
	 * sees: rows at 1, 2 and 5 with lastPosition at 3 leave it at 5, so later inserts land after
	 * the existing apps.
	 */
	static public ArrayList<AppInfo> getAppList(int cid, int uid) {
		Context context = ralmevel.model.session.AppInfo.application;
		ArrayList<AppInfo> result = null;
		Uri uri = Uri.withAppendedPath(AppProviderContract.contentUri, "");
		String[] projection = new String[] { "_id", "cid", "uid", "deviceid", "appid", "name",
				"iconid", "path", "welcome", "ExpireFlag", "isNewApp", "iconLocalPath", "appalias", "appalias_md5",
				"receive_lock", "receive_push" , "position", "app_opera_type"};
		String selection = "cid = " + cid + " AND uid = " + uid;
		String orderBy = "position ASC";

		Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, orderBy);

		// stays null when the query fails or finds no apps
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				result = new ArrayList<AppInfo>();
				do {
					AppInfo item = new AppInfo();
					item.cid = cursor.getInt(cursor.getColumnIndex("cid"));
					item.uid = cursor.getInt(cursor.getColumnIndex("uid"));
					item.deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
					item.appAlias = cursor.getString(cursor.getColumnIndex("appalias"));
					item.appAliasMd5 = cursor.getInt(cursor.getColumnIndex("appalias_md5"));
					item.appId = cursor.getInt(cursor.getColumnIndex("appid"));
					item.name = cursor.getString(cursor.getColumnIndex("name"));
					item.iconId = cursor.getString(cursor.getColumnIndex("iconid"));
					item.path = cursor.getString(cursor.getColumnIndex("path"));
					item.expireFlag = cursor.getInt(cursor.getColumnIndex("ExpireFlag"));
					item.isNewApp = cursor.getInt(cursor.getColumnIndex("isNewApp"));
					item.iconLocalPath = cursor.getString(cursor.getColumnIndex("iconLocalPath"));
					item.welcome = cursor.getString(cursor.getColumnIndex("welcome"));
					item.position = cursor.getInt(cursor.getColumnIndex("position"));
					// The counter is never lowered here, so positions already handed out in this
					// process stay reserved.
					lastPosition = lastPosition > item.position ? lastPosition : item.position;
					item.receiveLock = cursor.getInt(cursor.getColumnIndex("receive_lock")) == 1 ? true : false;
					item.receivePush = cursor.getInt(cursor.getColumnIndex("receive_push")) == 0 ? true : false;
					item.appOperaType = cursor.getInt(cursor.getColumnIndex("app_opera_type"));
					result.add(item);
				} while (cursor.moveToNext());
				cursor.close();
				// Collections.sort applies AppInfo's own natural ordering, which can rearrange the
				// position order the query returned.
				Collections.sort(result);
			} else {
				cursor.close();
			}
		}
		return result;
	}
}
