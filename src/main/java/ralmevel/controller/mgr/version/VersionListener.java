/*
 * Receives either the newest client version info or an error message.
 */
package ralmevel.controller.mgr.version;

import com.tencent.esecureshark.MESecure.SC_ClientVersionInfo;

public interface VersionListener {
	void onVersionInfo(SC_ClientVersionInfo versionInfo);
    void onError(String message);
}
