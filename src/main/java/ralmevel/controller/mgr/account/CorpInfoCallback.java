package ralmevel.controller.mgr.account;

import ralmevel.model.data.CorpInfo;

/**
 * Result of CorpManager.queryCorpInfo: the corp to join, or the error text.
 */
public interface CorpInfoCallback {
	void onCorpInfoLoaded(CorpInfo corpInfo);

	void onJoinError(String errorMsg);
}
