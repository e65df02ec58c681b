/*
 * Hands out one shared DatabaseManager. Each call to createHelper or getWritableDatabase builds a
 * fresh AttendDbOpenHelper for schema version 6.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private String dbName;
    private static DatabaseManager instance = null;
    private Context context = null;
    private int version = 6;

    private DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept until clear() runs. dbName is overwritten on every
     * call, so a later call with another name changes the database that every holder of the
     * instance opens.
     */
    public static DatabaseManager getInstance(Context context, String dbName) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        instance.dbName = dbName;
        return instance;
    }

    /** Drops the shared instance, so the next getInstance starts anew with the context it is given. */
    public static void clear() {
        instance = null;
    }

    public SQLiteDatabase getWritableDatabase() {
        return this.createHelper().getWritableDatabase();
    }

    public AttendDbOpenHelper createHelper() {
        return new AttendDbOpenHelper(this.context, this.dbName, null, this.version);
    }
}
