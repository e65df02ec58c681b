/*
 * Keeps a local copy of a company's org tree, its employees and per-company sync version counters,
 * all read and written through the app's ContentResolver against three content URIs. Writers
 * mostly follow one pattern: query the row by its key, then update it if found or insert it
 * otherwise, so repeated calls act as upserts. Employee removal is soft: a deleted flag and
 * certain employ-status codes hide rows in readEmployee, which every employee list goes through.
 * Org change batches are applied only when their version is newer than the stored arch version,
 * and the new version is written after the whole batch.
 */
package ralmevel.model.database;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.JsonWriter;

import com.tencent.esecureshark.MESecure.DailyMember;
import com.tencent.esecureshark.MESecure.OIS_ChangeOrgAdd;
import com.tencent.esecureshark.MESecure.OIS_ChangeOrgEdit;
import com.tencent.esecureshark.MESecure.OIS_OrganChange;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.StaffNode;
import ralmevel.model.util.Logger;
import ralmevel.model.util.PinyinComparator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stateless helpers over static members; the write methods are static synchronized, so they share
 * the class lock and run one at a time across threads, while the read methods take no lock.
 */
public class ContactLocalDb {
	//collect uids and roles among org tree
	public static ArrayList buildDailyMembers(List orgs){
		ArrayList members = new ArrayList();
		
		// If one listed org is an ancestor of another, the staff of the inner org are visited
		// twice and appear twice in the result.
		for(DeptInfo org : (List<DeptInfo>) orgs)
		{
			DeviceInfo sh = DeviceInfo.getInstance();
			// Soft-deleted and hidden staff never reach this loop, since readEmployee filters them
			// out of the recursive listing.
			List<StaffNode> staffs = listEmployeesInTree(sh.commonInput.corpId, org.orgId);
			for(StaffNode staff : staffs)
			{
				DailyMember dailyMember = new DailyMember();
				dailyMember.userId = staff.nodeId;
				dailyMember.role = staff.type;
				members.add( dailyMember );
			}
		}
		return members;
	}
	/**
	 * Plain insert with no existence check; callers such as applyOrgChanges call hasOrg first and
	 * use updateOrg when the row is already there.
	 */
	public synchronized static void insertOrg(int companyId, String name,int orgId, int parentOrgId) 
	{
		Context context = AppInfo.application;
		ContentValues values = new ContentValues();
		values.clear();
		values.put("cid", companyId);
		values.put("oName", name);
		values.put("oid", orgId);
		values.put("parentOId", parentOrgId);
		context.getContentResolver().insert(OrganColumns.organUri, values);
	}

	/**
	 * True when at least one employee row exists for the uid; the filter uses uid alone, so a row
	 * stored under any cid counts, and soft-deleted rows count too.
	 */
	public synchronized static boolean hasEmployee(int uid, int comid) {
		Context context = AppInfo.application;
		Uri uri = Uri.withAppendedPath(EmployeeContract.contentUri, "");
		String[] projection = { "uid",
								"cid" };
		String args_selection = "uid = " + uid;
		Cursor employeeCursor = context.getContentResolver
				().query
				(uri, projection,
				args_selection, null, null);
		// The cursor is closed on both branches before returning so no query result stays open.
		if (employeeCursor.moveToFirst()) {
			employeeCursor.close();
			return true;
		}
		else
		{
			employeeCursor.close();
		}
		return false;
	}

	/**
	 * Inserts a fresh, visible employee row (deleted 0); a SQLException such as a key conflict is
	 * printed and swallowed, so the caller gets no signal that the row was not written.
	 */
	public synchronized static void insertEmployee(int cid, int uid, String name, String mobile, int oid, int status, int role) {
		Context context = AppInfo.application;
		ContentValues values = new ContentValues();
		values.clear();
		values.put("uid", uid);
		values.put("cid", cid);
		values.put("name", name);
		values.put("oid", oid);
		values.put("mobile", mobile);
		values.put("userstatus", status);
		values.put("role", role);
		values.put("deleted", 0);
		try{
			context.getContentResolver().insert(EmployeeContract.contentUri, values);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Upsert keyed on uid alone; on update only the five columns put below change, and name, org,
	 * role and portrait keep their stored values.
	 */
	public synchronized static void upsertEmployeeBasic(int cid, int uid, int status, String mobile) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid=" + uid;
		String[] projectionEmployee = {	"cid",
										"uid",
										"userstatus",
										"mobile",
										"deleted"};
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
						projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("userstatus", status);
		values.put("mobile", mobile);
		// Writing deleted 0 here also revives a row that deleteEmployee had soft-deleted.
		values.put("deleted", 0);

		// moveToFirst is false on an empty result, which selects the insert branch.
		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			contentResolver.insert(EmployeeContract.contentUri, values);
		}
		employeeCursor.close();
	}

	/**
	 * Changes only the portrait of an existing row; when no row matches the uid nothing is
	 * inserted and nothing is logged.
	 */
	public synchronized static void updatePortrait(int uid, String portrait) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid=" + uid ;
		String[] projectionEmployee = {	"portrait"};
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("portrait", portrait);

		if (employeeCursor.moveToFirst()) {
			// update returns how many rows matched the uid filter, normally 1.
			int row = contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
			Logger.debugWithTag("rowseffected",row+"");
		}
		employeeCursor.close();
	}
	/**
	 * Unlike the other upserts, the lookup and the update filter on both uid and cid, so the same
	 * uid under a different cid leads to an insert of a new row.
	 */
	public synchronized static void upsertEmployeePortrait(int cid, int uid, int status, String mobile, String portrait) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid=" + uid + " and cid = " + cid ;
		String[] projectionEmployee = {	"cid",
				"uid",
				"userstatus",
				"mobile",
				"deleted",
				"portrait"};
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("userstatus", status);
		values.put("mobile", mobile);
		values.put("deleted", 0);
		values.put("portrait", portrait);

		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			contentResolver.insert(EmployeeContract.contentUri, values);
			Logger.infoWithTag("contactSync","uid:"+uid+",cid:"+cid+",mobile:"+mobile );
		}
		employeeCursor.close();
	}

	/**
	 * Upserts only cid, uid and name; the deleted flag is not written, so a soft-deleted employee
	 * stays hidden after a rename.
	 */
	public synchronized static void upsertEmployeeName(int cid, int uid, String displayName) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid=" + uid;
		String[] projectionEmployee = {	"cid",
		"uid",
		"name"};
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
		projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("name", displayName);

		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			contentResolver.insert(EmployeeContract.contentUri, values);
		}
		employeeCursor.close();
	}
	/**
	 * Cleared by clearCache, which clearAllData calls after wiping the tables.
	 */
	static List cachedEmployees = null;
	static int cacheState = 0;

	public static void clearCache() {
		cachedEmployees = null;
	}

	/**
	 * Full upsert of the core employee columns keyed on uid; phone, mail, wx, qq, portrait and
	 * employstatus are left as stored on update and unset on insert.
	 */
	public synchronized static void upsertEmployee(int uid, int cid, int oid, int status, String displayName, String mobile, int role) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid = " + uid;
		String[] projectionEmployee = { "cid",
				"uid",
				"oid",
				"mobile",
				"name",
				"userstatus",
				"role",
				"deleted" };
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("oid", oid);
		values.put("userstatus", status);
		values.put("mobile", mobile);
		values.put("name", displayName);
		values.put("role", role);
		values.put("deleted", 0);

		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			// Only the insert branch guards against SQLException; a failing update would propagate
			// to the caller.
			try{
				contentResolver.insert(EmployeeContract.contentUri, values);
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		employeeCursor.close();
	}

	/**
	 * Stores an employ status and derives the deleted flag from it: status 2 gives deleted 1, any
	 * other value gives deleted 0.
	 */
	public synchronized static void updateEmployStatus(int uid, int cid, int status) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid = " + uid;
		String[] projectionEmployee = { "cid",
				"uid",
				"employstatus",
				"deleted" };
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("employstatus", status);
		// Example: status 2 marks the row deleted; status 5 or 6 leaves deleted at 0, yet
		// readEmployee still hides the row because it checks those codes itself.
		if(2 == status) {
			values.put("deleted", 1);
		} else {
			values.put("deleted", 0);
		}

		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			try{
				contentResolver.insert(EmployeeContract.contentUri, values);
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		employeeCursor.close();
	}
	/**
	 * Upserts the profile columns together with org, name and employ status; the deleted flag
	 * follows the same rule as updateEmployStatus, where status 2 means deleted.
	 */
	public synchronized static void upsertEmployeeProfile(int uid, int cid, String phone, String mail, String wx, String qq, 
														  int role, int status, int orgId, String displayName) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid = " + uid;
		String[] projectionEmployee = { "cid",
				"uid",
				"userstatus",
				"deleted",
				"name",
				"oid",
				"employstatus"};
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("phone", phone);
		values.put("mail", mail);
		values.put("wx", wx);
		values.put("qq", qq);
		values.put("role", role);
		if(2 == status) {
			values.put("deleted", 1);
		} else {
			values.put("deleted", 0);
		}
		values.put("name", displayName);
		values.put("oid",orgId);
		values.put("employstatus", status);
		// The log line records whether the row was updated or inserted, with uid, name and status,
		// under the contactSync tag.
		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
			Logger.infoWithTag("contactSync","update property,uid:"+uid+",name:"+displayName+",status:"+status);
		} else {
			try{
				contentResolver.insert(EmployeeContract.contentUri, values);
				Logger.infoWithTag("contactSync","insert property,uid:"+uid+",name:"+displayName+",status:"+status);
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		employeeCursor.close();
	}

	/**
	 * Upserts only the role and clears the deleted flag, so this also makes a soft-deleted
	 * employee visible again.
	 */
	public synchronized static void upsertEmployeeRole(int uid, int cid, int role) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid = " + uid;
		String[] projectionEmployee = { "cid",
				"uid",
				"userstatus",
				"deleted"};
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("role", role);
		values.put("deleted", 0);

		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			try{
				contentResolver.insert(EmployeeContract.contentUri, values);
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		employeeCursor.close();
	}

	/**
	 * Upserts the contact columns and role and clears the deleted flag; org, name and statuses
	 * stay as stored on update.
	 */
	public synchronized static void upsertEmployeeContact(int uid, int cid, String phone, String mail, String wx, String qq, int role) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid = " + uid;
		String[] projectionEmployee = { "cid",
				"uid",
				"userstatus",
				"deleted"};
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("phone", phone);
		values.put("mail", mail);
		values.put("wx", wx);
		values.put("qq", qq);
		values.put("role", role);
		values.put("deleted", 0);

		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			try{
				contentResolver.insert(EmployeeContract.contentUri, values);
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		employeeCursor.close();
	}

	/**
	 * Sets the deleted flag to the given value, inserting a bare row with just cid, uid and
	 * deleted when the uid is not stored yet.
	 */
	public synchronized static void upsertEmployeeDeleted(int uid, int cid, int isDeleted) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "uid = " + uid;
		String[] projectionEmployee = { "cid",
				"uid",
				"deleted" };
		Cursor employeeCursor = contentResolver.query(EmployeeContract.contentUri,
				projectionEmployee, args_selection, null, null);

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("deleted", isDeleted);

		if (employeeCursor.moveToFirst()) {
			contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
		} else {
			try{
				contentResolver.insert(EmployeeContract.contentUri, values);
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		employeeCursor.close();
	}

	/**
	 * Moves an employee to newOrg by updating the row matching cid and uid; with no matching row
	 * nothing is written, since there is no insert branch.
	 */
	public synchronized static void updateEmployeeOrg(int uid, int cid, int oldOrg, int newOrg) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projectionEmployee = { "uid",
				"cid",
				"oid" };
		String args_selection = "cid = " + cid + " AND " +
				"uid = " + uid;

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("uid", uid);
		values.put("oid", newOrg);

		contentResolver.update(EmployeeContract.contentUri, values, args_selection, null);
	}

	/**
	 * Soft delete: the row stays in the table with deleted 1, so hasEmployee still finds it and
	 * the upsert methods that write deleted 0 can revive it.
	 */
	public synchronized static void deleteEmployee(int cid, int uid) {
		upsertEmployeeDeleted(uid, cid, 1);
	}

	/**
	 * True when an org row exists for this oid under this cid.
	 */
	public synchronized static boolean hasOrg(int cid, int oid) {
		Context context = AppInfo.application;
		Uri uri = Uri.withAppendedPath(OrganColumns.organUri, "");
		String[] projection = { "_id", 
								"cid",
								"oid"};
		String args_selection = "oid = " + oid +
								" AND cid = " + cid;
		Cursor orgCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);
		if (orgCursor.moveToFirst()) {
			orgCursor.close();
			return true;
		}
		else
		{
			orgCursor.close();
		}
		return false;
	}

	/**
	 * Rewrites name and parent of an existing org; with no matching row nothing happens.
	 */
	public synchronized static void updateOrg(int cid, int id, String newName, int parentId)
	{
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String args_selection = "cid = " + cid
				+ " AND oid = " + id;
		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("oid", id);
		values.put("oName", newName);
		values.put("parentOId", parentId);

		contentResolver.update(OrganColumns.organUri, values, args_selection, null);
	}

	/**
	 * Renames an org in place, leaving its parent unchanged.
	 */
	public synchronized static void updateOrgName(int cid, int id, String newName) 
	{
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projectionOrg = { "_id", 
								   "cid",
								   "oid",
								   "oName" };
		String args_selection = "cid = " + cid
				+ " AND oid = " + id;

		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("oid", id);
		values.put("oName", newName);
		contentResolver.update(OrganColumns.organUri, values, args_selection, null);
	}

	/**
	 * Hard delete of the single org row; its child orgs and employees are not touched here.
	 */
	public synchronized static void deleteOrg(int cid, int id) 
	{
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projectionOrg = { "_id", 
								   "cid",
								   "oid",
								   "oName" };
		String args_selection = "cid = " + cid
				+ " AND oid = " + id;

		contentResolver.delete(OrganColumns.organUri, args_selection, null);
	}

	/**
	 * Removes an org subtree in post-order: soft-deletes the org's visible employees, recurses
	 * into each child org, then deletes the org row itself, so each node goes only after
	 * everything beneath it.
	 */
	public synchronized static void deleteOrgTree(int cid, int id) {
		List<StaffNode> employeeInOrg = new ArrayList<StaffNode>();
		// listEmployeesInOrg returns only rows readEmployee keeps, so rows already hidden are not
		// revisited.
		employeeInOrg = listEmployeesInOrg(cid, id);
		for (StaffNode employee : employeeInOrg) {
			deleteEmployee(cid, employee.nodeId);
		}

		// Children are found by parentOId, which holds even though the parent row is removed later
		// in this call.
		List<DeptInfo> orgsInOrg = listChildOrgs(cid, id);
		for (DeptInfo org : orgsInOrg) {
			deleteOrgTree(cid, org.orgId);
		}
                
		//在层次结构中删除指定节点(含自身)
		deleteOrg(cid, id);
	}
	

	/**
	 * Empties the org and employee tables for every cid, since both deletes pass no selection,
	 * then sets all three version counters of the current corp to ver and drops the cached list.
	 */
	public synchronized static void clearAllData(int ver) {
		Context context = AppInfo.application;
		ContentResolver contentResolver = context.getContentResolver();
		contentResolver.delete(OrganColumns.organUri, null, null);
		contentResolver.delete(EmployeeContract.contentUri, null, null);
		setArchVersion(ver);
		setUserVersion(ver);
		setEmployeeVersion(ver);
		clearCache();
	}

	
	/**
	 * Applies an org change batch only when its version is newer than the stored arch version; for
	 * example, stored 5 with version 5 does nothing, while version 6 applies the batch and stores
	 * 6.
	 */
	public static void applyOrgChanges(int version,ArrayList changes) {
		Application context = AppInfo.application;
		if(getArchVersion() < version)
		{
			UserSession config = UserSession.getInstance();
			// cid stays 0 unless the account is bound, in which case every org row touched by this
			// batch is keyed to the account's company.
			int cid = 0;
			if(config.bound)
			{
				PELMELIXContextInternal.getSharkQueue();
				cid = config.corpId;
			}
			// Each change is dispatched on changeType: 0 adds or refreshes an org, 1 removes an
			// org subtree, 2 renames an org, and other values are skipped.
			for (int ii = 0; ii < changes.size(); ++ ii) {
				OIS_OrganChange changed = (OIS_OrganChange) changes.get(ii);
				switch (changed.changeType) {
				case 0:
					OIS_ChangeOrgAdd added = changed.orgAdd;
					// An add for an oid already stored becomes an update, so replaying a batch
					// does not insert the org twice.
					if (hasOrg(cid, added.oid)) {
						updateOrg(cid,added.oid, added.oName, added.parentOId);
					} else {
						insertOrg(cid, added.oName, added.oid, added.parentOId);
					}
					break;
				case 1:
					// A subtree delete also soft-deletes the employees under the removed orgs.
					deleteOrgTree(cid, changed.orgDel.oid);
					break;
				case 2:
					OIS_ChangeOrgEdit edited = changed.orgEdit;
					updateOrgName(cid, edited.oid, edited.newOName);
					break;
				default:
					break;
				}
			}
			// Written only after every change ran, so an exception in the loop leaves the old
			// version and the batch is applied again on the next call.
			setArchVersion(version);
		}
	}

	/**
	 * Version counters are stored per name and per the current session's corpId, so switching
	 * corps switches the counters read and written.
	 */
	public static void setArchVersion(long ver) {
		putVersion("archVersion", ver);
	}

	public static void setEmployeeVersion(long ver) {
		putVersion("employeeVersion", ver);
	}
	
	public static void setUserVersion(long ver) {
		putVersion("userVersion", ver);
	}

	/**
	 * Upserts a version row keyed by name and the session's corpId; value, name and cid are all
	 * stored as strings.
	 */
	static void putVersion(String type, long ver) {

		Context context = AppInfo.application;
		UserSession config = UserSession.getInstance();
		int cid = config.corpId;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projectionVersion = { "name",
									   "value",
										"cid"};
		// The name is placed between single quotes inside the SQL text; the names passed by this
		// class are fixed words without quotes.
		String args_selection = "name = " + "'"
				+ type +"'" + " AND cid = " + cid;
		Cursor versionCursor = contentResolver.query(VersionContract.CONTENT_URI,
					projectionVersion, args_selection, null, null);  
		
		ContentValues values = new ContentValues();
		values.put("value", "" + ver);
		values.put("name", "" + type);
		values.put("cid", "" + cid);
 
		if (versionCursor.moveToFirst()) {
			contentResolver.update(VersionContract.CONTENT_URI, values,
					args_selection, null);
		} else {
			contentResolver.insert(VersionContract.CONTENT_URI, values);
		}
		versionCursor.close(); 
	}
	
	/**
	 * Reads a stored counter, returning 0 when the query yields no cursor or no row, so a corp
	 * that never synced reads as version 0.
	 */
	static long getVersion(String type) {
		long ver = 0;
		Context context = AppInfo.application;
		UserSession config = UserSession.getInstance();
		int cid = config.corpId;
		Uri uri = Uri.withAppendedPath(VersionContract.CONTENT_URI, "");
		String[] projection = { "name",
								"value",
								"cid"};
		String args_selection = "name = " + "'"
				+ type + "'" + 
				" " + " AND " + 
				"cid = " + cid;

		Cursor versionCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		if (versionCursor != null) {
			if (versionCursor.moveToFirst()) {
				String verStr = versionCursor.
						getString(versionCursor.
								getColumnIndex("value"));
				// The stored text is parsed as a long; putVersion writes it from a long, and a
				// non-numeric value would throw NumberFormatException here.
				ver = Long.parseLong(verStr);
			}
			versionCursor.close();
		}
		return ver;
	}

	public static long getEmployeeVersion() {
		return getVersion("employeeVersion");
	}
	
	public static long getArchVersion() {
		return getVersion("archVersion");
	}

	/**
	 * Returns the org's name or null when no row matches cid and oid.
	 */
	public static String getOrgName(int cid, int id)
	{
		String orgName = null;
		
		Context context = AppInfo.application;
		Uri uri = Uri.withAppendedPath(OrganColumns.organUri, "");
		String[] projection = { "_id",
								"cid",
								"oName",
								"oid",
								"parentOId"};
		String args_selection = "oid = " + id +
								" AND cid = " + cid;
		Cursor orgCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		if (orgCursor != null) {
			if (orgCursor.moveToFirst()) {
				orgName = orgCursor.
						getString(orgCursor.
								getColumnIndex("oName"));
			}
			orgCursor.close();
		}
		return orgName;
	}
	/**
	 * Looks an org up under the session's corpId and returns it as a DeptInfo, or null when no row
	 * matches.
	 */
	public static DeptInfo findOrg(int id) {
		Context context = AppInfo.application;
		Uri uri = Uri.withAppendedPath(OrganColumns.organUri,"");
		String[] projection = { "_id",
				"cid",
				"oName",
				"oid",
				"parentOId"};
		String args_selection = "oid = " + id +
				" AND cid = " + UserSession.getInstance().corpId;
		Cursor orgCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		DeptInfo deptInfo = null;
		if (orgCursor != null) {
			if (orgCursor.moveToFirst()) {
				deptInfo = ContactLocalDb.readOrg(orgCursor);
			}
		}
		orgCursor.close();
		return deptInfo;
	}
	/**
	 * Same lookup and result as findOrg: the session's corpId, and null when absent.
	 */
	public static DeptInfo queryOrg(int id) {
		Context context = AppInfo.application;
		Uri uri = Uri.withAppendedPath(OrganColumns.organUri,"");
		String[] projection = { "_id",
				"cid",
				"oName",
				"oid",
				"parentOId"};
		String args_selection = "oid = " + id +
				" AND cid = " + UserSession.getInstance().corpId;
		Cursor orgCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		DeptInfo deptInfo = null;
		if (orgCursor != null) {
			if (orgCursor.moveToFirst()) {
				deptInfo = ContactLocalDb.readOrg(orgCursor);
			}
		}
		orgCursor.close();
		return deptInfo;
	}

	/**
	 * Returns the stored parent oid, or 0 when the org is not found; 0 is also what a top-level
	 * org stores, so callers cannot tell the two cases apart from this value.
	 */
	public static int getOrgParentId(int cid, int id) {
		int orgParentId = 0;

		Context context = AppInfo.application;
		List<DeptInfo> result = new ArrayList<DeptInfo>();

		Uri uri = Uri.withAppendedPath(OrganColumns.organUri, "");
		String[] projection = {
				"_id", "cid",
				"oName", "oid",
				"parentOId" };

		String args_selection = "oid = " + id +
				" AND cid = " + cid;

		Cursor orgCursor = context.getContentResolver().query(uri, projection,
				args_selection, null, null);
		if (orgCursor != null) {
			if (orgCursor.moveToFirst()) {
				orgParentId = orgCursor.getInt(orgCursor
						.getColumnIndex("parentOId"));
			}
			orgCursor.close();
		}
		return orgParentId;
	}
	/**
	 * Builds a DeptInfo from the cursor's current row, computing the pinyin of the org name for
	 * sorting and search.
	 */
	private static DeptInfo readOrg(Cursor orgCursor) {
		int orgCid = orgCursor.getInt(orgCursor.getColumnIndex(
									  "cid"));
		String orgName = orgCursor.getString(orgCursor.getColumnIndex(
											 "oName"));
		int orgId = orgCursor.getInt(orgCursor.getColumnIndex(
									 "oid"));
		int orgParentId = orgCursor.getInt(orgCursor.getColumnIndex(
										   "parentOId"));
		String pinyin = new PinyinComparator().toPinyin(orgName);
		DeptInfo deptInfo = new DeptInfo(orgCid, orgName, orgId, 
										 orgParentId, pinyin);
		return deptInfo;
	}

	/**
	 * Lists orgs of a corp whose name contains word anywhere, skipping oid 0.
	 */
	public static List searchOrgs(int cid, String word) {
		Context context = AppInfo.application;
		List<DeptInfo> result = new ArrayList<DeptInfo>();

		Uri uri = Uri.withAppendedPath(OrganColumns.organUri, "");
		String[] projection = {
				"_id", "cid",
				"oName", "oid",
				"parentOId" };

		// the search word is bound as an argument, not spliced into the SQL
		String args_selection = "oName LIKE ? " + " AND " + 
				"cid = " + cid +
				" AND oid != " + 0;
		// Percent signs on both sides make this a substring match; a percent or underscore inside
		// word also acts as a wildcard in LIKE.
		String[] selectionArgs = { "%" + word + "%" };

		Cursor orgCursor = context.getContentResolver().query(uri, projection,
				args_selection, selectionArgs, null);
		if (orgCursor != null) {
			if (orgCursor.moveToFirst()) {
				do {
					DeptInfo deptInfo = ContactLocalDb.readOrg(orgCursor);
					if (deptInfo != null) {
						result.add(deptInfo);
					}
				} while (orgCursor.moveToNext());
			}
			orgCursor.close();
		}
		return result;
	}

	/**
	 * Lists only the direct children of an org, that is rows whose parentOId equals id.
	 */
	public static List listChildOrgs(int cid, int id) {
		Context context = AppInfo.application;
		List<DeptInfo> result = new ArrayList<DeptInfo>();

		Uri uri = Uri.withAppendedPath(OrganColumns.organUri, "");
		String[] projection = { "_id",
				"cid",
				"oName",
				"oid",
				"parentOId" };

		String args_selection = "cid = " + cid + " AND "
				+ "parentOId = " + id;

		Cursor orgCursor = context.getContentResolver().query(uri, projection,
				args_selection, null, null);
		if (orgCursor != null) {
			if (orgCursor.moveToFirst()) {
				do {
					DeptInfo dept = ContactLocalDb.readOrg(orgCursor);
					if (dept != null) {
						result.add(dept);
					}
				} while (orgCursor.moveToNext());
			}
			orgCursor.close();
		}
		return result;
	}


	/**
	 * Collects visible employees of an org and all its descendants in pre-order: the org's own
	 * staff first, then each child's subtree in turn; recursion depth equals the depth of the
	 * tree.
	 */
	public static List listEmployeesInTree(int cid, int id) {
		List<StaffNode> employees = new ArrayList<StaffNode>();
		employees.addAll(listEmployeesInOrg(cid, id));

		List<DeptInfo> children = listChildOrgs(cid, id);
		for (DeptInfo child : children){
			employees.addAll(listEmployeesInTree(cid,child.orgId));
		}
		return employees;
	}

	/**
	 * Lists the visible employees whose oid is exactly this org; staff of child orgs are not
	 * included.
	 */
	public static List listEmployeesInOrg(int cid, int id) {

		Context context = AppInfo.application;
		List<StaffNode> result = new ArrayList<StaffNode>();

		Uri uri = Uri.withAppendedPath(EmployeeContract.contentUri, "");
		String[] projection = { "cid",
								"name",
								"oid",
								"mobile",
								"uid",
								"phone",
								"mail",
								"wx",
								"qq",
								"role",
								"userstatus",
								"portrait",
								"employstatus",
								"deleted"};
		String args_selection = "oid = " + id +
								" AND " +
								"cid = " + cid;

		Cursor employeeCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		if (employeeCursor != null) {
			if (employeeCursor.moveToFirst()) {
				do {
					StaffNode employee = readEmployee(employeeCursor);
					if (employee != null) {
						result.add(employee);
					}
				} while (employeeCursor.moveToNext());
			}
			employeeCursor.close();
		}
		return result;
	}
	
	/**
	 * Maps each org of the corp by its oid; if two rows share an oid, the one read later replaces
	 * the earlier entry.
	 */
	public static Map mapOrgsByOid(int cid)
	{
		Map<Integer, DeptInfo> map = new HashMap<Integer, DeptInfo>();

		Context context = AppInfo.application;

		Uri uri = Uri.withAppendedPath(OrganColumns.organUri, "");
		String[] projection = {
				"_id", "cid",
				"oName", "oid",
				"parentOId" };

		String args_selection = "cid = " + cid;

		Cursor orgCursor = context.getContentResolver().query(uri, projection,
				args_selection, null, null);

		if (orgCursor != null) {
			if (orgCursor.moveToFirst()) {
				do {
					DeptInfo dept = ContactLocalDb.readOrg(orgCursor);
					if (dept != null) 
					{
						Integer iid = Integer.valueOf(dept.orgId);
						map.put(iid, dept);
					}
				} while (orgCursor.moveToNext());
			}
			orgCursor.close();
		}
		return map;
	}

	// returns null for rows that are deleted or whose employ status marks them as gone
	private static StaffNode readEmployee(Cursor orgCursor) {
		StaffNode employee = null;
		int isDeleted = orgCursor.getInt(orgCursor
				.getColumnIndex("deleted"));

		int status = 0;
		// getString returning null tells a SQL NULL apart from a stored 0, which getInt alone
		// would read as 0.
		if (orgCursor.getString(orgCursor
				.getColumnIndex("employstatus")) != null) {
			status = orgCursor.getInt(orgCursor
					.getColumnIndex("employstatus"));
		} else {
			status = -1;
		}
		
		// Example: deleted 0 with employstatus 5 is hidden, and deleted 0 with a NULL employstatus
		// is kept with status -1.
		boolean deleted = isDeleted == 1
				|| status == 5
				|| status == 6
				|| status == 2;
		if (!deleted) {
			int cid = orgCursor.getInt(orgCursor
					.getColumnIndex("cid"));
			String name = orgCursor.getString(orgCursor
					.getColumnIndex("name"));
			int oid = orgCursor.getInt(orgCursor
					.getColumnIndex("oid"));
			String mobile = orgCursor.getString(orgCursor
					.getColumnIndex("mobile"));
			int uid = orgCursor.getInt(orgCursor
					.getColumnIndex("uid"));
			String wphone = orgCursor.getString(orgCursor
					.getColumnIndex("phone"));
			String email = orgCursor.getString(orgCursor
					.getColumnIndex("mail"));
			String wx = orgCursor.getString(orgCursor.getColumnIndex("wx"));
			String qq = orgCursor.getString(orgCursor
					.getColumnIndex("qq"));
			// Roles outside the accepted set are turned into 1 before the node is built.
			int role = normalizeRole(orgCursor
					.getInt(orgCursor
							.getColumnIndex("role")));
			String portrait = orgCursor
					.getString(orgCursor
							.getColumnIndex("portrait"));
			String pinyin = new PinyinComparator().toPinyin(name);
			employee = new StaffNode(role, name, mobile, oid, uid, cid, wphone,
										email, wx, qq, portrait, pinyin);
			employee.setStatus(status);
		}
		return employee;
	}
	/**
	 * Maps each visible employee of the corp by the StaffNode's nodeId; a later row with the same
	 * nodeId replaces the earlier entry.
	 */
	public static Map mapEmployeesByUid(int cid)
	{
		Context context = AppInfo.application;
		Map<Integer,StaffNode> map = new HashMap<Integer,StaffNode>();

		Uri uri = Uri.withAppendedPath(EmployeeContract.contentUri, "");
		String[] projection = { "cid",
				"name",
				"oid",
				"mobile",
				"uid",
				"phone",
				"mail",
				"wx",
				"qq",
				"role",
				"userstatus",
				"portrait",
				"employstatus",
				"deleted"};
		String args_selection = "cid = " + cid;

		Cursor employeeCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		if (employeeCursor != null) {
			if (employeeCursor.moveToFirst()) {
				do {
					StaffNode employee = readEmployee(employeeCursor);
					if (employee != null) {
						map.put(employee.nodeId,employee);
					}
				} while (employeeCursor.moveToNext());
			}
			employeeCursor.close();
		}
		return map;
	}
	/**
	 * Joins the elements with commas and no spaces, for example 3, 7 and 9 become "3,7,9"; an
	 * empty list gives "".
	 */
	private static String joinIds(List ids)
	{
		StringBuffer sb = new StringBuffer();

		final int count = ids.size();
		for(int ii = 0; ii < count; ++ ii)
		{
			if(ii < count-1)
			{
				sb.append(String.valueOf(ids.get(ii))).append(",");
			}
			else
			{
				sb.append(String.valueOf(ids.get(ii)));
			}
		}	
		return sb.toString();
	}
	
	/**
	 * Same joining as joinIds but in the set's iteration order; every element is cast to Long, so
	 * any other element type throws ClassCastException.
	 */
	private static String joinSet(Set ids)
	{
		StringBuffer sb = new StringBuffer();

		final int count = ids.size();
		int ii = 0; 
		for (Long id : (Set<Long>) ids)
		{
			if(ii < count-1)
			{
				sb.append(String.valueOf(id)).append(",");
			}
			else
			{
				sb.append(String.valueOf(id));
			}
			++ ii;
		}	
		return sb.toString();		
	}

	/**
	 * Joins the String.valueOf of each element with commas, the same output shape as joinIds.
	 */
	private static String joinItems(List pairs)
	{
		StringBuffer sb = new StringBuffer();

		final int count = pairs.size();
		for(int ii = 0; ii < count; ++ ii)
		{
			if(ii < count-1)
			{
				sb.append(String.valueOf(pairs.get(ii))).append(",");
			}
			else
			{
				sb.append(String.valueOf(pairs.get(ii)));
			}
		}	
		return sb.toString();
	}
	
	/**
	 * Returns null, not an empty list, for a null or empty set, so callers must check for null
	 * before iterating.
	 */
	public static List listEmployeesByIdSet(Set ids)
	{
		if (null != ids && 0 < ids.size()) 
		{
			String args = joinSet(ids);
			return queryEmployeesByIdString(args);
		}
		return null;		
	}
	/**
	 * Runs an IN query over the comma-joined id text and returns the visible employees found, in
	 * whatever order the provider returns them; the text is placed in the SQL as is.
	 */
	private static List queryEmployeesByIdString(String args)
	{

		Context context = AppInfo.application;
		List<StaffNode> result = new ArrayList<StaffNode>();

		Uri uri = Uri.withAppendedPath(EmployeeContract.contentUri, "");
		String[] projection = { "cid",
				"name",
				"oid",
				"mobile",
				"uid",
				"phone",
				"mail",
				"wx",
				"qq",
				"role",
				"portrait",
				"employstatus",
				"deleted"};
		String args_selection = "uid in ("+ args +")";

		Cursor employeeCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		if (employeeCursor != null) {
			if (employeeCursor.moveToFirst()) {
				do {
					StaffNode employee = readEmployee(employeeCursor);
					if (employee != null) {
						result.add(employee);
					}
				} while (employeeCursor.moveToNext());
			}
			employeeCursor.close();
		}
		return result;
				
	}
	/**
	 * Returns null for a null or empty list; otherwise loads the visible employees whose uid is in
	 * the list.
	 */
	public static List listEmployeesByIdList(List ids) 
	{
		if (null != ids && 0 < ids.size()) 
		{
			String args = joinIds(ids);
			return queryEmployeesByIdString(args);
		}
		return null;
	}
	
	/**
	 * Returns null for a null or empty list; each element's text form is used as one value of the
	 * uid IN list.
	 */
	public static List listEmployeesByIdValues(List idPairs) 
	{
		if (null != idPairs && 0 < idPairs.size()) 
		{
			String args = joinItems(idPairs);
			return queryEmployeesByIdString(args);
		}
		return null;
	}
	
	/**
	 * Finds visible employees of a corp whose mobile or name contains word; both placeholders
	 * receive the same pattern.
	 */
	public static List searchEmployees(int cid, String word) {

		Context context = AppInfo.application;
		List<StaffNode> result = new ArrayList<StaffNode>();

		Uri uri = Uri.withAppendedPath(EmployeeContract.contentUri, "");
		String[] projection = { "cid", 
								"name",
								"oid",
								"mobile",
								"uid",
								"phone",
								"mail",
								"wx",
								"qq",
								"role",
								"portrait",
								"employstatus",
								"deleted"};
		// the search word is bound as an argument, not spliced into the SQL
		String args_selection = "(mobile LIKE ? " +
								" OR " +
								"name LIKE ? )" +
								" AND " +
								"cid = " + cid;
		String[] selectionArgs = { "%" + word + "%", "%" + word + "%" };
		
		Cursor employeeCursor = context.getContentResolver().query(uri,
				projection, args_selection, selectionArgs, null);

		if (employeeCursor != null) {
			if (employeeCursor.moveToFirst()) {
				do {
					StaffNode employee = readEmployee(employeeCursor);
					if (employee != null) {
						result.add(employee);
					}
				} while (employeeCursor.moveToNext());
			}
			employeeCursor.close();
		}
		return result;
	}

	/**
	 * Lists every visible employee stored for the corp, with no ordering requested.
	 */
	public static List listEmployeesInCorp(int cid) {

		Context context = AppInfo.application;
		List<StaffNode> result = new ArrayList<StaffNode>();

		Uri uri = Uri.withAppendedPath(EmployeeContract.contentUri, "");
		String[] projection = { "cid", 
								"name",
								"oid",
								"mobile",
								"uid",
								"phone",
								"mail",
								"wx", 
								"qq",
								"role",
								"portrait",
								"employstatus",
								"deleted" };
		String args_selection = "cid = " + cid;

		Cursor employeeCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		if (employeeCursor != null) {
			if (employeeCursor.moveToFirst()) {
				do {
					StaffNode employee = readEmployee(employeeCursor);
					if (employee != null) {
						result.add(employee);
					}
				} while (employeeCursor.moveToNext());
			}
			employeeCursor.close();
		}
		return result;
	}

	// roles other than 2, 1 and 4 fall back to 1
	static int normalizeRole(int role)
	{
		if(role != 2 
				&& role != 1
				&& role != 4 )
		{
			role = 1;
		}
		return role;
	}

	/**
	 * Resolves a display name through DeviceInfo's corp id and falls back to the uid as text; for
	 * example uid 42 with an empty, missing or hidden row gives "42".
	 */
	public static String getEmployeeName(int uid)
	{
		DeviceInfo sh = DeviceInfo.getInstance();
		int cid = sh.commonInput.corpId;
		StaffNode staff = getEmployee(cid,uid);
		String name = "";
		if (staff != null) {
			name = staff.name;
			if (name == null || name.length() == 0) {
				name = "" + uid;
			}
		} else {
			name = "" + uid;
		}
		return name;
	}

	/**
	 * Returns the first visible row for cid and uid, or null; uid -1 returns null without
	 * querying, and a soft-deleted row also gives null because readEmployee filters it.
	 */
	public static StaffNode getEmployee(int cid, int uid) {
		if(uid == -1)
		{
			return null;
		}
		Context context = AppInfo.application;
		StaffNode result = null;
		
		Uri uri = Uri.withAppendedPath(EmployeeContract.contentUri, "");
		String[] projection = { "cid", 
								"name",
								"oid",
								"mobile",
								"uid",
								"phone",
								"mail",
								"wx", 
								"qq",
								"role",
								"portrait",
								"employstatus",
								"deleted" };
		
		String args_selection = "cid = " + cid + " " +
								"AND uid = " + uid;
		
		Cursor employeeCursor = context.getContentResolver().query(uri,
				projection, args_selection, null, null);

		if (employeeCursor != null) {
			if (employeeCursor.moveToFirst()) {
				result = readEmployee(employeeCursor);
			}
			employeeCursor.close();
		}
		return result;
	}

	/** The staff node of a uid in the current corp, or null. */
	public static StaffNode getStaffNode(int uid) {
		// Uses UserSession's corpId, whereas getEmployeeName takes the corp id from DeviceInfo.
		return getEmployee(UserSession.getInstance().corpId, uid);
	}

	/**
	 * The dept and its parents, the dept first and the topmost last; empty for a null dept. The walk
	 * ends at parent 0, at an org that is not stored, or at a loop.
	 */
	public static List<DeptInfo> getDeptPath(int cid, DeptInfo dept) {
		List<DeptInfo> path = new ArrayList<DeptInfo>();
		DeptInfo d = dept;
		// The size cap of 64 ends the walk when a longer parent loop is present; the check below
		// only catches an org that lists itself as parent.
		while (d != null && path.size() < 64) {
			path.add(d);
			int parent = d.parentId;
			if (parent == 0 || parent == d.orgId) {
				break;
			}
			String name = getOrgName(cid, parent);
			// Ancestors are rebuilt from name and parent lookups and carry no pinyin; for example,
			// dept 12 with parent 5, where 5 has parent 0, yields [12, 5].
			d = name == null ? null : new DeptInfo(cid, name, parent, getOrgParentId(cid, parent), null);
		}
		return path;
	}
	
	/**
	 * Serializes the corp's visible employees as an object whose "emplist" member maps each nodeId
	 * to an employee object; an IOException is logged and "" is returned.
	 */
	public static String exportEmployeesJson(int cid) {
		List<StaffNode> emplist = listEmployeesInCorp(cid);
		
		String out = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		JsonWriter writer = null;
		try {
			writer = new JsonWriter(new OutputStreamWriter(baos, "UTF-8"));
			writer.setIndent("  ");
	        writer.beginObject();
	        writeEmployeeList(writer, emplist);
	        writer.endObject();
	        writer.close();
			// The bytes are read only after writer.close, which flushes everything buffered in the
			// writer into baos.
			out = new String(baos.toByteArray());
		} catch (IOException e) {
			Logger.debugWithTag("ContactLocalDB", e.getMessage());
		}
		return out;
	}
	
	/**
	 * A null list writes nothing, so the result is an empty outer object; any exception is printed
	 * and leaves the JSON partly written.
	 */
	private static void writeEmployeeList(JsonWriter writer, List<StaffNode> staffs) {
		if (null != staffs) {
			try {
				writer.name("emplist");
				{					
					writer.beginObject();
					
					for (StaffNode staff : staffs) {
						// Null entries are skipped; two nodes with the same nodeId write the same
						// key twice.
						if (null == staff) { continue; }
						
						String uid = "" + staff.nodeId;
						writer.name(uid);
						writeEmployee(writer, staff);
					}
					
					writer.endObject();
				}
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes one fixed set of keys per node; null text fields are written as "", and position is
	 * always "".
	 */
	private static void writeEmployee(JsonWriter writer, StaffNode staff) {
		try {
			{
				writer.beginObject();
				
				writer.name("userStatus").value(staff.childCount);
				writer.name("mobile").value(staff.fullName);
				writer.name("name").value( (null == staff.name) ? "" : staff.name);
				writer.name("orgId").value(staff.staffType);
				writer.name("empStatus").value(staff.status);
				
				writer.name("role").value(staff.type);
				writer.name("position").value("");
				writer.name("uid").value(staff.nodeId);
				
				writer.name("email").value( (null == staff.mobile) ? "" : staff.mobile);
				writer.name("qq").value( (null == staff.department) ? "" : staff.department);
				writer.name("wx").value( (null == staff.position) ? "" : staff.position);
				writer.name("portrait").value( (null == staff.avatar) ? "" : staff.avatar);
				
				writer.endObject();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
