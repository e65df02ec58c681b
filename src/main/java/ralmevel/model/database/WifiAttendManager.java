/*
 * Stores and reads attendance data in "ralmevel_app.db" through a shared DatabaseManager: rule
 * rows per cid, the Wi-Fi access points for a rule, and check-in and check-out records per user.
 * Most reads and single writes build SQL or where clauses by concatenating numeric arguments and
 * run them through a fresh DbExecutor. saveAttendRules instead works on the raw SQLiteDatabase so
 * it can replace a rule set in one transaction. getInstance must be called first, because its
 * constructor is what sets the static database manager.
 */
package ralmevel.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ralmevel.model.data.DailyTimeSlot;
import ralmevel.model.data.ScheduleRecord;
import ralmevel.model.data.WifiAp;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;

import java.util.List;

/**
 * Singleton over the DatabaseManager for "ralmevel_app.db". It reads and writes the attend_rule,
 * attend_rule_apinfo and attend_record tables.
 */
public class WifiAttendManager {
	 	private static WifiAttendManager instance = null;
	    /**
	     * Static and set by the constructor, so every method depends on getInstance having run at
	     * least once.
	     */
	    private static DatabaseManager dbHelper = null;

	    private WifiAttendManager(Context context) {
            dbHelper = DatabaseManager.getInstance(context, "ralmevel_app.db");
	    }

	    public static WifiAttendManager getInstance(Context context) {
	        // Lazily creates the instance; the Context passed on later calls is ignored.
	        if (instance == null)
	            instance = new WifiAttendManager(context);

	        return instance;
	    }

	    public List<DailyTimeSlot> getAttendRules(int cid) {
	        StringBuilder sql = new StringBuilder();
	        sql.append("select cid,attendstarttime,ruleid, ");
	        sql.append("attendendtime,synctime ");
	        sql.append("from ").append("attend_rule");
	        // cid is an int, so appending it gives a numeric literal in the where clause.
	        sql.append(" where cid=").append(cid);

	        DbExecutor db = DbExecutor.create(dbHelper, false);
	        return db.query(new AttendRuleRowMapper(this), sql.toString(), null);


	    }

	    public List<WifiAp> getApInfos(int ruleId) {
	        StringBuilder sql = new StringBuilder();
	        sql.append("select apid,apmac, gateway from ");
	        sql.append("attend_rule_apinfo").append(" where ");
	        sql.append("ruleid=").append(ruleId);

	        DbExecutor db = DbExecutor.create(dbHelper, false);
	        // The mapper receives ruleId as well as each row.
	        return db.query(new ApMacRowMapper(this, ruleId), sql.toString(), null);

	    }


	    public long saveAttendRecord(ScheduleRecord record, int uid, int cid) {
	        DbExecutor db = DbExecutor.create(dbHelper, false);
	        StringBuilder sql = new StringBuilder();
	        // Deletes any earlier record with the same uid, cid, type and attendid before
	        // inserting, so repeated saves leave one such row. type takes record.minTime and
	        // attendid takes record.date, matching the values passed to insertAttendRecord below.
	        sql.append(" uid=").append(uid).append(" and ");
	        sql.append("cid=").append(cid).append(" and ");
	        sql.append("type=").append(record.minTime).append(" and ");
	        sql.append("attendid=").append(record.date);
	        db.delete("attend_record", sql.toString(), (String[]) null);

	        // Current time in seconds, stored as the recordtime of the new row.
	        int time = (int) DateUtil.toSeconds(ralmevel.model.data.DateUtil.nowInGmt8());
	        // Arguments map in order: record.startTime to ruleid, record.recordId to attendtime,
	        // minTime to type, completetype 0, isreportserver 1, then the time, and record.date as
	        // attendid.
	        return this.insertAttendRecord(record.startTime, record.recordId, uid, cid, record.minTime, 0, 1, time, record.date);
	    }

	    public ScheduleRecord getCheckInRecord(long attendId, int uid, int cid) {
	        StringBuilder sql = new StringBuilder();
	        sql.append("select _id, ").append("ruleid,");
	        sql.append("attendtime,").append("attendid, ");
	        sql.append("type,").append("completetype,");
	        sql.append("isreportserver").append(" from attend_record where ");
	        sql.append("uid=").append(uid).append(" and ");
	        sql.append("cid=").append(cid).append(" and ");
	        // Check-in records are the rows with type 1; getCheckOutRecord looks for type 0 with
	        // the same other filters.
	        sql.append(" type=1 and attendid=").append(attendId);

	        DbExecutor db = DbExecutor.create(dbHelper, false);
	        List<ScheduleRecord> records = db.query(new AttendRecordRowMapper(this, db), sql.toString(), null);
	        // Returns the first matching row, or null when none matches.
	        return records.size() > 0 ? records.get(0) : null;
	    }

	    public ScheduleRecord getCheckOutRecord(long attendId, int uid, int cid) {
	        StringBuilder sql = new StringBuilder();
	        sql.append("select _id, ").append("ruleid,");
	        sql.append("attendtime, ").append("attendid,");
	        sql.append("type,").append("completetype,");
	        sql.append("isreportserver").append(" from attend_record where ");
	        sql.append("uid=").append(uid).append(" and ");
	        sql.append("cid=").append(cid).append(" and ");
	        sql.append(" type=0 and attendid=").append(attendId);

	        DbExecutor dbExecutor = DbExecutor.create(dbHelper, false);

	        // Uses AttendRecordLongRowMapper, whereas check-in uses AttendRecordRowMapper.
	        List<ScheduleRecord> records = dbExecutor.query(new AttendRecordLongRowMapper(this, dbExecutor), sql.toString(), null);
	        return records.size() > 0 ? records.get(0) : null;
	    }

	    public void markReported(int recordId) {
	        DbExecutor dbExecutor = DbExecutor.create(dbHelper, false);
	        ContentValues cv = new ContentValues();
	        cv.put("isreportserver", 1);
	        // Sets isreportserver to 1 for the record identified by recordId.
	        dbExecutor.update("attend_record", String.valueOf(recordId), cv);
	    }

	    public boolean hasNewerRules(long date, int uid, int cid) {
	        boolean result = false;
	        StringBuilder sql = new StringBuilder();
	        sql.append("select count(1) cnter").append(" from ").append("attend_rule");
	        sql.append(" where cid=").append(cid).append(" and ");
	        // True when at least one rule for cid has a synctime at or after date. The count query
	        // returns one row, which CounterRowMapper reads.
	        sql.append("synctime>=").append(date);

	        DbExecutor dbExecutor = DbExecutor.create(dbHelper, false);
	        List<Integer> items = dbExecutor.query(new CounterRowMapper(this), sql.toString(), null);
	        if (items != null && items.size() > 0)
	            result = items.get(0) > 0;
	        return result;
	    }

	    public void saveAttendRules(List<DailyTimeSlot> rules, List<WifiAp> apList) {
	        SQLiteDatabase db = null;
	        try {
	            // A null or empty rule list changes nothing, and the database is then never
	            // opened.
	            if (rules != null && rules.size() > 0) {
	                db = dbHelper.getWritableDatabase();
	                db.beginTransaction();
	                // The cid and rule id of the first rule drive the deletes: all rules with that
	                // cid and all AP rows with that rule id are removed before the new rows go in.
	                // Here breakEnd holds the cid and breakStart holds the ruleid.
	                int cid = rules.get(0).breakEnd;
	                int ruleId = rules.get(0).breakStart;
	                String cidStr = String.valueOf(cid);
	                String ruleIdStr = String.valueOf(ruleId);
	                String whereClause = "cid=?";
	                String[] whereArgs = {cidStr};
	                db.delete("attend_rule", whereClause, whereArgs);
	                String ruleWhereClause = "ruleid=?";
	                String[] ruleWhereArgs = {ruleIdStr};
	                db.delete("attend_rule_apinfo", ruleWhereClause, ruleWhereArgs);
	                for (int i = 0; i < rules.size(); i++) {
	                    DailyTimeSlot rule = rules.get(i);
	                    ContentValues contentValues = new ContentValues();
	                    contentValues.put("cid", rule.breakEnd);
	                    contentValues.put("ruleid", rule.breakStart);
	                    contentValues.put("attendstarttime", rule.startTime);
	                    contentValues.put("attendendtime", rule.endTime);
	                    contentValues.put("synctime", rule.date);
	                    db.insert("attend_rule", null, contentValues);}

	                // Every AP row is tied to the first rule's id, whatever the other rules carry.
	                for (int i=0; i<apList.size(); i++) {
	                    WifiAp ap = apList.get(i);
	                    ContentValues contentValues = new ContentValues();
	                    contentValues.put("ruleid", rules.get(0).breakStart);
	                    contentValues.put("apid", ap.apId);
	                    contentValues.put("apmac", ap.getBssidAsLong());
	                    contentValues.put("gateway", ap.gateway);
	                    db.insert("attend_rule_apinfo", null, contentValues);
	                }
	                // Reached only if no statement threw. Any exception skips it and is logged
	                // with its message, and the finally block then rolls back the deletes and
	                // inserts.
	                db.setTransactionSuccessful();
	            }

	        } catch (Exception e) {
	            Logger.debugWithTag("WifiAttendManager_SynchronizeAttendRule", e.getMessage());

	        } finally {
	            // Ends any open transaction, then closes the handle.
	            if (db != null && db.isOpen()) {
	                if (db.inTransaction())
	                    db.endTransaction();
	                db.close();
	            }
	        }
	    }


	    public void deleteRecords(int attendId) {
	        DbExecutor db = DbExecutor.create(dbHelper, false);
	        StringBuilder sql = new StringBuilder();
	        sql.append(" attendid=").append(attendId);
	        // Removes records with that attendid for every uid and cid.
	        db.delete("attend_record", sql.toString(), (String[]) null);

	    }

	    public long insertAttendRecord(int ruleId, long attendTime, int uid, int cid, int type, int completeType, int isReportServer,
	                                   int reportServerTime, long attendId) {
	        DbExecutor db = DbExecutor.create(dbHelper, false);
	        ContentValues cv = new ContentValues();
	        cv.put("ruleid", ruleId);
	        cv.put("attendtime", attendTime);
	        cv.put("attendid", attendId);
	        cv.put("uid", uid);
	        cv.put("cid", cid);
	        cv.put("type", type);
	        // completetype is passed as its string form, while the other integers go in as
	        // numbers.
	        cv.put("completetype", String.valueOf(completeType));
	        cv.put("isreportserver", isReportServer);
	        // reportServerTime is written to the recordtime column; the reportsrvtime column is
	        // not set.
	        cv.put("recordtime", reportServerTime);
	        return db.insert("attend_record", cv);

	    }
}
