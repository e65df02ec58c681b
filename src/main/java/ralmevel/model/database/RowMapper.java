/*
 * Turns the cursor's current row into one object; rowNum is its position.
 */
package ralmevel.model.database;

import android.database.Cursor;

public interface RowMapper
{
	public Object mapRow(Cursor result,int rowNum);
}
