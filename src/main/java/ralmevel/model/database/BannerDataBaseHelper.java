/*
 * Manages the local banner database file with its single page table. That table stores a page's
 * id, url, description, active and end times, type, option, status, creator, creation time, and a
 * display url with its local path. SQLiteOpenHelper calls onCreate the first time the file is
 * opened and onUpgrade when DATA_BASE_VERSION is higher than the stored version.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ralmevel.model.util.Logger;

public class BannerDataBaseHelper extends SQLiteOpenHelper
{

    private static final String DATA_BASE_NAME = "banner.db";

    /**
     * Raising this number runs onUpgrade on existing installs, which drops and rebuilds the page
     * table and loses its rows.
     */
    private static final int DATA_BASE_VERSION = 1;

    Context context;

    public BannerDataBaseHelper(Context context)
    {
        super(context, DATA_BASE_NAME, null, DATA_BASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // A failed create is printed and logged, then rethrown, so the open fails and is retried
        // next time.
        try
        {
            db.execSQL(createTableSql());
            Logger.infoWithTag("ContactDataBaseHelper", "create tables success!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Logger.infoWithTag("ContactDataBaseHelper", "create tables failed!");
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // When SQLiteOpenHelper calls this, newVersion is always above oldVersion. The table is
        // dropped rather than migrated, then recreated empty through onCreate.
        if (newVersion > oldVersion)
        {
            final String sql = "DROP TABLE IF EXISTS " + getTableName();
            db.execSQL(sql);

            onCreate(db);
        }
    }

    private String createTableSql()
    {
        // _id is the autoincrement row key. The table name written here must stay equal to
        // getTableName, because onUpgrade drops the table under that name.
        String sql = "CREATE TABLE page"
                +"("
                +"_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + " ,"
                +"pageId INTEGER,"
                +"url TEXT,"
                +"desc TEXT,"
                +"activeTime INTEGER,"
                +"endTime INTEGER,"
                +"pType INTEGER,"
                +"pOption INTEGER,"
                +"pStatus INTEGER,"
                +"createUId INTEGER,"
                +"createTime INTEGER,"
                +"showUrl_localpath TEXT,"
                +"showUrl TEXT "
                +") ";
        return sql;
    }

    public String getTableName()
    {
        return "page";
    }

}
