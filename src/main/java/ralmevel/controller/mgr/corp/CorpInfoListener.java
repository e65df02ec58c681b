package ralmevel.controller.mgr.corp;

import ralmevel.model.data.CorpInfo;

/**
 * Result of CorpManager.requestCorpInfo: the loaded corp, or the error text.
 */
public interface CorpInfoListener {
	void showCorpInfo(CorpInfo corpInfo);

	void showError(String errorMsg);
}
