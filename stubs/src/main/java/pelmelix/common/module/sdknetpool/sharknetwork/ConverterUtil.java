// Stand-in for the network SDK's JCE converter (pelmelix.common.module.sdknetpool.sharknetwork.ConverterUtil),
// written for this project from its caller ralmevel.controller.mgr.task.TaskManager (inner task
// structs travel as bytes inside CSESecureTaskEntry / SCESecureTaskEntry).
package pelmelix.common.module.sdknetpool.sharknetwork;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

public final class ConverterUtil {
    private ConverterUtil() {
    }

    /** The struct's JCE bytes, or null for a null struct. */
    public static byte[] serializable(JceStruct struct) {
        return struct == null ? null : struct.toByteArray();
    }

    /** Fills struct from JCE bytes and returns it; null when there are no bytes or they do not decode. */
    public static JceStruct getJceStruct(byte[] data, JceStruct struct) {
        if (data == null || struct == null) {
            return null;
        }
        try {
            struct.readFrom(new JceInputStream(data));
            return struct;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
