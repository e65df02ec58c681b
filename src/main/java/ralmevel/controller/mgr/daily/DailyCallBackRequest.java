package ralmevel.controller.mgr.daily;

/**
 * Pairs a callback command with the object passed alongside it.
 */
class DailyCallBackRequest {
	public DailyNewManager.DailyCallBackCmd cmd;
	public Object data;

	public DailyCallBackRequest(DailyNewManager.DailyCallBackCmd cmd, Object data) {
		this.cmd = cmd;
		this.data = data;
	}
}
