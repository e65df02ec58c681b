package ralmevel.controller.mgr.remind;

/**
 * requestId keys commentCallbacks; data is the comment the request is about.
 */
class CommentRequest {
    public String requestId;
    public Object data;

    public CommentRequest(String requestId, Object data) {
        this.requestId = requestId;
        this.data = data;
    }
}
