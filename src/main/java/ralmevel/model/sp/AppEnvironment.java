/*
 * Reads and writes two AppSP flags and a base URL. int_environment is 0 when unset and 1 or 2 once
 * set, with 2 marking the alternate server; isEnvironmentSet accepts 1 or 2, and isAlternateServer
 * accepts only 2. int_app_hiden stores visibility inverted, with 0 meaning visible.
 */
package ralmevel.model.sp;

public class AppEnvironment {

    public static boolean isEnvironmentSet() {
        return AppSP.instance.getInt("int_environment", 0) == 1 || AppSP.instance.getInt("int_environment", 0) == 2;
    }

    /**
     * Writes only when the set/unset state has to change, and returns the state from before the
     * call. Example: with 2 stored and alternate true, hadFlag is true, nothing is written and 2
     * stays; with alternate false it writes 0 and returns true.
     */
    public static boolean setEnvironmentFlag(boolean alternate) {
        boolean hadFlag = isEnvironmentSet();
        if (hadFlag != alternate) {
            int environment = alternate ? 1 : 0;
            AppSP.instance.edit().putInt("int_environment", environment).commit();
        }
        return hadFlag;
    }


    /**
     * Always leaves the flag set: false writes 1 and true writes 2, replacing any earlier value.
     */
    public static void setEnvironmentMode(boolean alternateServer) {
        int environment = alternateServer ? 2 : 1;
        AppSP.instance.edit().putInt("int_environment", environment).commit();
    }

    public static boolean isAlternateServer() {
        return AppSP.instance.getInt("int_environment", 0) == 2;
    }

    public static void setAppVisible(boolean visible) {
        int iHide = visible ? 0 : 1;
        AppSP.instance.edit().putInt("int_app_hiden", iHide).commit();
    }

    /**
     * With no key stored, the default 0 reads as visible.
     */
    public static boolean isAppVisible() {
        return AppSP.instance.getInt("int_app_hiden", 0) == 0;
    }

    /** The server the app's own HTTP goes to (web pages, files, WeChat). */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765";

    /**
     * The system property "ralmevel.baseUrl" wins over the stored value, which defaults to
     * DEFAULT_BASE_URL. No trailing slash.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("ralmevel.baseUrl");
        if (url == null || url.length() == 0)
            url = AppSP.instance.getString("string_base_url", DEFAULT_BASE_URL);
        while (url.endsWith("/"))
            url = url.substring(0, url.length() - 1);
        return url;
    }

    public static void setBaseUrl(String url) {
        AppSP.instance.edit().putString("string_base_url", url).commit();
    }
}
