/*
 * Static helpers that read and write file and folder rows through the content provider at
 * FileContract.contentUri. Rows with filetype 0 are folders mapped to FolderEntry, and rows with
 * filetype 1 are files mapped to FileEntry. Listings, inserts and id-based deletes are limited to
 * the current localuserid and localcorpid from DeviceInfo's CommonInput, and each listing returns
 * the sorted children of one parentid. The localid-keyed updates write a file's status, sizes,
 * paths and ids as they change, and they match on localid alone. No state is kept between calls:
 * each one reads the user and corp ids afresh and goes straight to the ContentResolver.
 */
package ralmevel.model.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;

public class FileInfoDao {

	/**
	 * Returns the folders directly under parent_id in FolderEntry's natural order, or an empty list
	 * when there are none.
	 */
	public static ArrayList queryFolders(Context c, long parent_id) {
		ArrayList result = new ArrayList();

		Uri uri = Uri
				.withAppendedPath(FileContract.contentUri, "");
		String[] projection = new String[] { "fileid",
				"filename", "shareflag",
				"ownerid", "createtime",
				"members", "orgs",
				"filecount" };

		CommonInput ci = DeviceInfo.getInstance().commonInput;
		// Rows are limited to the current user and corp, so the same parentid under another
		// account is not listed.
		String querystring = "localuserid=" + ci.userId
				+ " AND localcorpid=" + ci.corpId
				+ " AND filetype=0"
				+ " AND parentid=" + parent_id;

		Cursor mCursor = c.getContentResolver().query(uri, projection,
				querystring, null, null);
		// moveToFirst is false for an empty result, so that branch closes the cursor and returns
		// the empty list before sorting is reached.
		if (mCursor.moveToFirst()) {
			do {
				FolderEntry entry = new FolderEntry();
				entry.fileId = mCursor.getLong(mCursor
						.getColumnIndex("fileid"));
				entry.name = mCursor.getString(mCursor
						.getColumnIndex("filename"));
				entry.shareFlag = mCursor.getInt(mCursor
						.getColumnIndex("shareflag"));
				entry.ownerId = mCursor.getLong(mCursor
						.getColumnIndex("ownerid"));
				entry.createTime = mCursor.getLong(mCursor
						.getColumnIndex("createtime"));

				entry.fileCount = mCursor.getInt(mCursor
						.getColumnIndex("filecount"));

				String mStrTemp = mCursor.getString(mCursor
						.getColumnIndex("members"));
				// The members and orgs columns each hold an id list as one string, and
				// IdListUtil.parseIds turns it into the entry's list.
				entry.members = IdListUtil.parseIds(mStrTemp);

				mStrTemp = mCursor.getString(mCursor
						.getColumnIndex("orgs"));
				entry.orgs = IdListUtil.parseIds(mStrTemp);

				result.add(entry);
			} while (mCursor.moveToNext());
		} else {
			mCursor.close();
			return result;
		}

		mCursor.close();
		
		if(!ListUtil.isEmpty(result))
		{
			// Collections.sort relies on FolderEntry being Comparable, so it throws if FolderEntry
			// stops being Comparable.
			Collections.sort(result);
		}
		return result;
	}

	public static void insertFolder(Context c, FolderEntry entry) {
		CommonInput ci = DeviceInfo.getInstance().commonInput;
		// The current user and corp ids are written into the row through toContentValues, so the
		// later queries scoped to that account will find it.
		ContentValues values = entry.toContentValues(ci.userId, ci.corpId);
		c.getContentResolver().insert(FileContract.contentUri, values);
	}

	public static void updateFolder(Context c, FolderEntry folder) {
		CommonInput ci = DeviceInfo.getInstance().commonInput;
		// Matches only folder rows of this account, so a file row with the same fileid is not
		// overwritten.
		String selection = "fileid=" + folder.fileId
				+ " AND filetype=0"
				+ " AND localuserid=" + ci.userId
				+ " AND localcorpid=" + ci.corpId;
		// The full entry is written back, so every column toContentValues fills is replaced, not
		// just the ones that changed.
		ContentValues values = folder.toContentValues(ci.userId, ci.corpId);
		c.getContentResolver().update(FileContract.contentUri, values,
				selection, null);
	}

	public static void deleteFolder(Context c, long fileId) {
		CommonInput ci = DeviceInfo.getInstance().commonInput;
		// Matches only the folder row itself; rows whose parentid is this fileId are not part of
		// this selection and stay in place.
		String selection = "fileid=" + fileId
				+ " AND filetype=0"
				+ " AND localuserid=" + ci.userId
				+ " AND localcorpid=" + ci.corpId;
		c.getContentResolver().delete(FileContract.contentUri, selection, null);
	}

	public static ArrayList queryFiles(Context c, long parent_id) {
		ArrayList result = new ArrayList();

		Uri uri = Uri
				.withAppendedPath(FileContract.contentUri, "");
		String[] projection = new String[] { "fileid",
				"localid", 
				"parentid",
				"filename", 
				"filesize",
				"filelocalpath", 
				"status",
				"downloadedsize",
				"uploadedsize", 
				"md5code", 
				"fileiconpath", 
				"urlpathkey",
				"ownerid",
				"createtime" };

		CommonInput ci = DeviceInfo.getInstance().commonInput;
		// Same scoping as queryFolders, but with filetype 1, so folders under the same parent are
		// left out.
		String querystring = "parentid=" + parent_id 
				+ " AND filetype=1"
				+ " AND localuserid=" + ci.userId
				+ " AND localcorpid=" + ci.corpId;

		Cursor mCursor = c.getContentResolver().query(uri, projection,
				querystring, null, null);
		if (mCursor.moveToFirst()) {
			do {
				FileEntry entry = new FileEntry();
				entry.fileId = mCursor.getLong(mCursor
						.getColumnIndex("fileid"));
				entry.localId = mCursor.getString(mCursor
						.getColumnIndex("localid"));
				entry.parentId = mCursor.getLong(mCursor
						.getColumnIndex("parentid"));
				entry.fileName = mCursor.getString(mCursor
						.getColumnIndex("filename"));
				entry.fileSize = mCursor.getLong(mCursor
						.getColumnIndex("filesize"));
				entry.localPath = mCursor.getString(mCursor
						.getColumnIndex("filelocalpath"));
				// The stored integer is turned back into a FileInfoStatus, the reverse of the
				// GetStatusId value written by the status updates.
				entry.status = FileInfoStatus.setStatusId(mCursor.getInt(mCursor
						.getColumnIndex("status")));
				entry.downloadedSize = mCursor.getLong(mCursor
						.getColumnIndex("downloadedsize"));
				entry.uploadedSize = mCursor.getLong(mCursor
						.getColumnIndex("uploadedsize"));
				entry.iconPath = mCursor.getString(mCursor
						.getColumnIndex("fileiconpath"));
				entry.urlPathKey = mCursor.getString(mCursor
						.getColumnIndex("urlpathkey"));
				entry.ownerId = mCursor.getLong(mCursor
						.getColumnIndex("ownerid"));
				entry.createTime = mCursor.getLong(mCursor
						.getColumnIndex("createtime"));

				entry.md5Code = mCursor.getString(mCursor
						.getColumnIndex("md5code"));

				result.add(entry);
			} while (mCursor.moveToNext());
		} else {
			mCursor.close();
			return result;
		}

		mCursor.close();
		
		if(!ListUtil.isEmpty(result))
		{
			// Sorting uses FileEntry's natural order, so FileEntry must be Comparable or this
			// throws.
			Collections.sort(result);
		}
		return result;
	}

	public static void replaceFiles(Context c, long parent_id,
			ArrayList entries) {
		ContentResolver resolver = c.getContentResolver();
		// delete history
		
		CommonInput ci = DeviceInfo.getInstance().commonInput;
		// There is no filetype clause, so folder rows and file rows under parent_id are both
		// deleted before the new entries go in.
		String selection = "parentid=" + parent_id 
				+ " AND localuserid=" + ci.userId
				+ " AND localcorpid=" + ci.corpId;
		resolver.delete(FileContract.contentUri, selection, null);

		// insert
		
		int size = entries.size();
		ContentValues[] values = new ContentValues[size];
		for (int i = 0; i < size; i++) {
			// Each element is cast to FileInfo, so any other type throws ClassCastException
			// partway through building the array, before anything is inserted.
			FileInfo info = (FileInfo) entries.get(i);
			values[i] = info.toContentValues(ci.userId, ci.corpId);
		}
		// bulkInsert sends all rows in one call; whether they land atomically depends on the
		// provider.
		resolver.bulkInsert(FileContract.contentUri, values);
	}

	/**
	 * Adds rows without deleting anything first, unlike replaceFiles, so calling it twice with the
	 * same entries inserts them twice unless the provider rejects duplicates.
	 */
	public static void insertFiles(Context c, ArrayList entries) {
		// insert
		
		CommonInput ci = DeviceInfo.getInstance().commonInput;
		int size = entries.size();
		ContentValues[] values = new ContentValues[size];
		for (int i = 0; i < size; i++) {
			// The cast is to FileEntry, which is narrower than the FileInfo cast in replaceFiles,
			// so every element must be a FileEntry.
			FileEntry info = (FileEntry) entries.get(i);
			values[i] = info.toContentValues(ci.userId, ci.corpId);
		}
		c.getContentResolver().bulkInsert(FileContract.contentUri, values);
	}

	public static void updateStatusAndPath(Context c, String localId,
			FileInfoStatus status, String localPath) {
		// localid is bound as a selection argument, and this update is not limited by user, corp
		// or filetype.
		String where = "localid =?";
		ContentValues value = new ContentValues();
		value.put("status", status.GetStatusId());
		value.put("filelocalpath", localPath);
		c.getContentResolver().update(FileContract.contentUri, value, where,
				new String[] { String.valueOf(localId) });
	}

	public static void updateStatusFileInfo(Context c, String localId,
			FileInfoStatus status, long fileId, String urlPathKey,
			String fileName) {
		String where = "localid =?";
		ContentValues value = new ContentValues();
		value.put("status", status.GetStatusId());
		// Writes fileid, urlpathkey and filename together with the status, so later fileid-based
		// calls such as deleteFile can match this row.
		value.put("fileid", fileId);
		value.put("urlpathkey", urlPathKey);
		value.put("filename", fileName);
		c.getContentResolver().update(FileContract.contentUri, value, where,
				new String[] { String.valueOf(localId) });
	}


	public static void updateStatus(Context c, String localId,
			FileInfoStatus status) {
		String where = "localid =?";
		ContentValues value = new ContentValues();
		value.put("status", status.GetStatusId());
		c.getContentResolver().update(FileContract.contentUri, value, where,
				new String[] { String.valueOf(localId) });
	}

	
	public static void updateStatusDownloaded(Context c, String localId,
			FileInfoStatus status, long downloadedSize, String localPath) {
		String where = "localid =?";
		ContentValues value = new ContentValues();
		value.put("status", status.GetStatusId());
		// The downloaded byte count and local path are written in the same update as the status,
		// so they cannot be out of step with it.
		value.put("downloadedsize", downloadedSize);
		value.put("filelocalpath", localPath);
		c.getContentResolver().update(FileContract.contentUri, value, where,
				new String[] { String.valueOf(localId) });
	}

	public static void updateStatusUploaded(Context c, String localId,
			FileInfoStatus status, long uploadedSize) {
		String where = "localid =?";
		ContentValues value = new ContentValues();
		value.put("status", status.GetStatusId());
		value.put("uploadedsize", uploadedSize);
		c.getContentResolver().update(FileContract.contentUri, value, where,
				new String[] { String.valueOf(localId) });
	}

	public static void updateIconPath(Context c, String localId,
			String iconPath) {
		String where = "localid =?";
		ContentValues value = new ContentValues();
		value.put("fileiconpath", iconPath);
		c.getContentResolver().update(FileContract.contentUri, value, where,
				new String[] { String.valueOf(localId) });
	}

	/**
	 * Rekeys the row, so any later localid-based call must use newLocalId, because the old value
	 * no longer matches.
	 */
	public static void updateLocalId(Context c, String localId,
			String newLocalId) {
		String where = "localid =?";
		ContentValues value = new ContentValues();
		value.put("localid", newLocalId);
		c.getContentResolver().update(FileContract.contentUri, value, where,
				new String[] { String.valueOf(localId) });
	}


	public static void deleteFile(Context c, long fileId) {
		CommonInput ci = DeviceInfo.getInstance().commonInput;
		// Like deleteFolder but limited to filetype 1, so a folder with the same fileid is kept.
		String selection = "fileid =" + fileId 
				+ " AND filetype =1" 
				+ " AND localuserid=" + ci.userId
				+ " AND localcorpid=" + ci.corpId;
		c.getContentResolver().delete(FileContract.contentUri, selection, null);
	}

	public static void deleteFileByLocalId(Context c, String localId) {
		// This delete is by localid alone: any row with that localid is removed, whatever its
		// filetype, user or corp.
		String selection = "localid =?";
		c.getContentResolver().delete(FileContract.contentUri, selection,
				new String[] { String.valueOf(localId) });
	}
}
