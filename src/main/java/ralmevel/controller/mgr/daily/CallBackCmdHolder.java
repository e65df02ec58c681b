/*
 * Pairs a DailyCallBackCmd with a context object of any type, both set by the constructor.
 */
package ralmevel.controller.mgr.daily;

class CallBackCmdHolder {
    public DailyCallBackCmd cmd;
    public Object context;

    public CallBackCmdHolder(DailyCallBackCmd cmd, Object context) {
        this.cmd = cmd;
        this.context = context;
    }
}
