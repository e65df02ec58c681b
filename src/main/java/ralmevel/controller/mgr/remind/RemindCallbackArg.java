package ralmevel.controller.mgr.remind;

/**
 * The tag of a remind request: cmd picks the handler, value is what that handler needs.
 */
class RemindCallbackArg {
    public RemindManager.RemindCallBackCmd cmd;
    public Object value;

    public RemindCallbackArg(RemindManager.RemindCallBackCmd cmd, Object value) {
        this.cmd = cmd;
        this.value = value;
    }
}
