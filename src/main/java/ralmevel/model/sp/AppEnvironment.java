package ralmevel.model.sp;

public class AppEnvironment {

    public static boolean isEnvironmentSet() {
        return AppSP.instance.getInt("int_environment", 0) == 1 || AppSP.instance.getInt("int_environment", 0) == 2;
    }

    public static boolean setEnvironmentFlag(boolean alternate) {
        boolean hadFlag = isEnvironmentSet();
        if (hadFlag != alternate) {
            int environment = alternate ? 1 : 0;
            AppSP.instance.edit().putInt("int_environment", environment).commit();
        }
        return hadFlag;
    }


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

    public static boolean isAppVisible() {
        return AppSP.instance.getInt("int_app_hiden", 0) == 0;
    }
}
