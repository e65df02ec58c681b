// Stand-in for the network SDK's context (pelmelix.common.PELMELIXContext), written for this
// project from its callers (com.tencent.esecureshark.SharkConfig, SharkOutlet).
package pelmelix.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import pelmelix.common.module.sdknetpool.sharknetwork.ISharkOutlet;

/**
 * Holds the application context and the environment map that the app's config fills in.
 */
public final class PELMELIXContext {
    private static Context applicationContext;
    private static final Map<String, String> envMap = new HashMap<String, String>();

    private PELMELIXContext() {
    }

    /**
     * Starts the SDK: keeps the application context, lets the app's config fill the environment
     * map, and starts the app's outlet. The app calls this once from its Application.onCreate.
     */
    public static synchronized void init(Context context, ITMSApplicaionConfig config, ISharkOutlet outlet) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (config != null) {
            Map filled = config.config(new HashMap<String, String>(envMap));
            if (filled != null) {
                envMap.clear();
                for (Object key : filled.keySet()) {
                    Object value = filled.get(key);
                    envMap.put(String.valueOf(key), value == null ? null : String.valueOf(value));
                }
            }
        }
        if (outlet != null) {
            outlet.init();
        }
    }

    public static synchronized Context getApplicaionContext() {
        return applicationContext;
    }

    /** The value put under key, or null. */
    public static synchronized String getStrFromEnvMap(String key) {
        return envMap.get(key);
    }

    /** The value put under key as a number, or 0 when absent or not a number. */
    public static synchronized int getIntFromEnvMap(String key) {
        String value = envMap.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
