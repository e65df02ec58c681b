/*
 * Fills the environment map for the shark network layer with fixed product, build and channel
 * values, the app version and an environment flag, then hands the same map back.
 */
package com.tencent.esecureshark;

import java.util.HashMap;
import java.util.Map;

import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AppEnvironment;
import pelmelix.common.ITMSApplicaionConfig;
import pelmelix.common.PELMELIXContext;
import pelmelix.common.utils.Log;

public class SharkConfig implements ITMSApplicaionConfig{
	@Override
	public HashMap config(Map envMap) {
		envMap.put("lc", PELMELIXContext.getStrFromEnvMap("lc"));
		envMap.put("product", String.valueOf(47));
		envMap.put("sub_platform", String.valueOf(201));
		envMap.put("build", "102");
		envMap.put("softversion", AppInfo.versionName);
		envMap.put("channel", "101006");
		Log.i("TAG", "productId: " + (String)envMap.get("product"));
        // The boolean is stored as the string "true" or "false".
        envMap.put("is_t",String.valueOf( AppEnvironment.isEnvironmentSet()));
		// The map is cast, not copied, so a caller that passes a Map that is not a HashMap gets a
		// ClassCastException.
		return (HashMap) envMap;
	}

}
