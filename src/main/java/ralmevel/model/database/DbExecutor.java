/*
 * Wraps insert, delete, update by id and raw queries on the helper's writable database; insert,
 * delete and update catch and print their failures. Each call reopens the database when keepOpen
 * is false or the shared handle is absent or closed, so further calls still work after
 * closeResources.
 */
package ralmevel.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ralmevel.model.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs statements on the helper's writable database. With keepOpen false each call closes the
 * database afterwards; with true the calls share the one database opened first, and the caller
 * closes it through closeResources.
 */
public class DbExecutor   
{
	private String tag = getClass().getSimpleName();
	
	/**
	 * Column matched by update's where clause; with the default this becomes _id=? bound to the
	 * given id.
	 */
	protected String idColumn = "_id";

	private DatabaseManager helper;
	private boolean keepOpen = false;
	private SQLiteDatabase database = null;
	
	private DbExecutor(){ }
	private DbExecutor(DatabaseManager helper,boolean keepOpen)
	{
		this.helper = helper;
		this.keepOpen = keepOpen;
	}
	public static DbExecutor create(DatabaseManager helper,boolean keepOpen)
	{
		return new DbExecutor(helper,keepOpen);
	}
	public long insert(String tableName, ContentValues initialValues)
	{
		long count = 0;
		try 
		{
			// A shared handle is reused only when keepOpen is set and it is still open; otherwise
			// a new one is fetched from the helper.
			if(!keepOpen || database==null || !database.isOpen())database = this.helper.getWritableDatabase();
			// If an exception is thrown the method returns 0, not a row id; SQLiteDatabase.insert
			// itself reports failure as -1.
			count = database.insert(tableName, null, initialValues);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(!this.keepOpen)this.closeResources(null);
		}
		return count;
	}
	public int delete(String tableName, String whereClause,String[] whereArges)
	{
		int count=0;
		try 
		{
			if(!keepOpen || database==null || !database.isOpen())database = helper.getWritableDatabase();
			count = database.delete(tableName, whereClause, whereArges);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(!keepOpen)this.closeResources(null);
		}
		return count;
	}
	public int update(String tableName, String id, ContentValues updateValues)
	{
		int count = 0;
		try
		{
			if(!keepOpen || database==null || !database.isOpen())database = helper.getWritableDatabase();
			count = database.update(tableName, updateValues, idColumn+"=?", new String[] { id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(!keepOpen)this.closeResources(null);
		}
		return count;
	}
	public List query(RowMapper mapper,String sql, String[] whereArges)
	{
		List result = null;
		Cursor cursor = null;
		try {
			// There is no catch here, so errors from the query or the mapper reach the caller
			// after the finally block has run.
			if(!keepOpen || database==null || !database.isOpen())database = helper.getWritableDatabase();
			cursor = database.rawQuery(sql, whereArges);
			result = new ArrayList();
			while(cursor.moveToNext())
			{
				// mapRow receives the cursor already positioned on the row, plus that row's
				// zero-based position.
				result.add(mapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			if(!keepOpen)closeResources(cursor);
			else if(cursor!=null)cursor.close();
		}
		return result;
	}
	public void closeResources(Cursor cursor)
	{
		try
		{
			// The field keeps the closed handle; the isOpen checks in later calls replace it.
			if(database!=null)database.close();
			if(cursor!=null && !cursor.isClosed())cursor.close();
		}
		catch(Exception e)
		{
			Logger.debugWithTag(tag, e.getMessage());
		}
	}
}
