/*
 * Bundles one network reply with the SharkProtocolCallback that received it. The public fields
 * repeat the values also passed to CallbackResult, whose constructor gets null where this class
 * keeps the callback.
 */
package ralmevel.model.data;

import com.qq.taf.jce.JceStruct;

public class SharkResult extends CallbackResult {
	public SharkProtocolCallback callback;
	public int requestId;
	public int serverType;
	public int retCode;
	public int dataRetCode;
	public JceStruct response;
	
	public SharkResult(SharkProtocolCallback callback, int requestId, int serverType, int retCode,
			int dataRetCode, JceStruct response) {
		super(null, requestId, serverType, retCode, dataRetCode, response);
		this.callback = callback;
		this.requestId = requestId;
		this.serverType = serverType;
		this.retCode = retCode;
		this.dataRetCode = dataRetCode;
		this.response = response;
	}
}
