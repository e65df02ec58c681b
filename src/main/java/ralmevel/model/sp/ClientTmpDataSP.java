/*
 * Preferences section "ClientTmpDataSP" at version 1, holding string values under keys the caller
 * chooses, which are read, written and removed through the static helpers. resetAllSp does not
 * clear it.
 */
package ralmevel.model.sp;

public class ClientTmpDataSP extends BaseSharedPrefs {

    public static final ClientTmpDataSP instance = new ClientTmpDataSP();

    private ClientTmpDataSP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return ClientTmpDataSP.class;
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    /**
     * The argument is the key. Returns null when the key is absent.
     */
    public static String getTempData(String data) {
        return instance.getString(data, null);
    }

    /**
     * Commits synchronously, replacing any value already stored under the key.
     */
    public static void putTempData(String data, String object) {
        instance.edit().putString(data, object).commit();
    }

    public static void removeTempData(String data) {
        instance.edit().remove(data).commit();
    }
}
