/*
 * Bundles one request completion's result code, command, sequence, request id and reply with the
 * SharkCallback that received it.
 */
package ralmevel.model.data;

import com.qq.taf.jce.JceStruct;

public class CallbackResult {
	public int commandId;
	public int subCommand;
	public int requestId;
	public int resultCode;
	public JceStruct response;
	public SharkCallback callbackHolder;

	public CallbackResult(SharkCallback callbackHolder, int result, int cmd, int seq, int reqId,
			JceStruct rspObj) {
		this.callbackHolder = callbackHolder;
		resultCode = result;
		commandId = cmd;
		// seq is stored as subCommand.
		subCommand = seq;
		requestId = reqId;
		response = rspObj;
	}
}
