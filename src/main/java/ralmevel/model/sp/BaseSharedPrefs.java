/*
 * Base for each preference singleton. It implements SharedPreferences by passing every read, edit
 * and listener call to an Android preferences file named after the subclass's simple class name.
 * On construction it compares the stored "int_this_sharedpreferences_version" with getVersion and
 * calls onVersionChanged when they differ; by default that wipes the section through resetPrefs.
 * Because this runs inside super(), subclass overrides of getOwnerClass and getVersion run before
 * the subclass's own fields are set, so they must not depend on those fields.
 */
package ralmevel.model.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import ralmevel.model.session.AppInfo;

import java.util.Map;
import java.util.Set;

public abstract class BaseSharedPrefs implements SharedPreferences {

    /**
     * The subclass's simple class name, used as the preferences file name.
     */
    protected String sectionName;
    protected SharedPreferences prefs;

    protected BaseSharedPrefs() {
        sectionName = getOwnerClass().getSimpleName();
        prefs = AppInfo.application.getSharedPreferences(sectionName, getPrefsMode());

        // a stored version that differs from the current one wipes the section
        int version = getInt("int_this_sharedpreferences_version", 0);
        int currentVersion = getVersion();
        if (version != currentVersion)
            onVersionChanged(version, currentVersion);
    }

    /**
     * The stored and current versions are passed in, but the default ignores them and clears
     * everything.
     */
    protected void onVersionChanged(int oldVersion, int newVersion) {
        resetPrefs();
    }

    /**
     * SDK levels after GINGERBREAD get MODE_MULTI_PROCESS, which makes Android reload the file
     * when another process has changed it; older levels get MODE_PRIVATE.
     */
    protected static int getPrefsMode() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD ? Context.MODE_MULTI_PROCESS: Context.MODE_PRIVATE;
    }

    /**
     * On commit, Android applies clear before the puts of the same editor, so the version entry
     * survives and the next construction sees a matching version.
     */
    public void resetPrefs() {
        Editor editor = prefs.edit();
        editor.clear();
        editor.putInt("int_this_sharedpreferences_version", getVersion());
        editor.commit();
    }

    abstract protected int getVersion();

    abstract protected Class getOwnerClass();

    @Override
    public Map getAll() {
        return prefs.getAll();
    }

    @Override
    public String getString(String s, String s2) {
        return prefs.getString(s, s2);
    }

    @Override
    public Set getStringSet(String s, Set set) {
        return prefs.getStringSet(s, set);
    }

    @Override
    public int getInt(String s, int i) {
        return prefs.getInt(s, i);
    }

    @Override
    public long getLong(String s, long l) {
        return prefs.getLong(s, l);
    }

    @Override
    public float getFloat(String s, float v) {
        return prefs.getFloat(s, v);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        return prefs.getBoolean(s, b);
    }

    @Override
    public boolean contains(String s) {
        return prefs.contains(s);
    }

    /**
     * Changes made through the returned editor reach the file only on commit or apply.
     */
    @Override
    public Editor edit() {
        return prefs.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
