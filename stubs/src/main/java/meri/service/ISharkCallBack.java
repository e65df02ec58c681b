// Stand-in for the network SDK's request callback (meri.service.ISharkCallBack), written for this
// project from its callers (ralmevel.model.data.SharkCallback and SharkProtocolCallback).
package meri.service;

import com.qq.taf.jce.JceStruct;

/**
 * Called once per request sent through SharkQueue.sendShark, on the queue's worker thread.
 */
public interface ISharkCallBack {
    /**
     * @param seqNo       the queue's sequence number of the request
     * @param cmdId       the reply's command id: the request's command id + 10000 (e.g. 19408 for 9408)
     * @param retCode     0 when the server answered and the reply decoded; else an ESharkCode value
     * @param dataRetCode 0, or the ESharkCode of a reply that could not be decoded
     * @param response    the response struct given to sendShark, filled from the reply; null on failure
     */
    void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, JceStruct response);
}
