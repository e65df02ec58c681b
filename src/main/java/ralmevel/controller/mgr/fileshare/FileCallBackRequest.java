/*
 * Pairs an operation command with a payload typed as Object.
 */
package ralmevel.controller.mgr.fileshare;

class FileCallBackRequest {
    public FileCallBackCmd cmd;
    /**
     * The compiler does not tie the payload's concrete type to cmd.
     */
    public Object payload;

    public FileCallBackRequest(FileCallBackCmd cmd, Object payload) {
        this.cmd = cmd;
        this.payload = payload;
    }
}
