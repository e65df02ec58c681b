// Stand-in for the network SDK's application config hook (pelmelix.common.ITMSApplicaionConfig),
// written for this project from its implementor com.tencent.esecureshark.SharkConfig.
package pelmelix.common;

import java.util.HashMap;
import java.util.Map;

public interface ITMSApplicaionConfig {
    /** Puts the app's settings (product, build, channel, ...) into the SDK's environment map and returns it. */
    HashMap config(Map envMap);
}
