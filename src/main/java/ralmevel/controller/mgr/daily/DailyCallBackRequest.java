/*
 * Pairs a callback command with an untyped payload for one pending request.
 */
package ralmevel.controller.mgr.daily;

class DailyCallBackRequest {
	public DailyCallBackCmd cmd;
	public Object data;

	public DailyCallBackRequest(DailyCallBackCmd cmd, Object data) {
		this.cmd = cmd;
		this.data = data;
	}
}
