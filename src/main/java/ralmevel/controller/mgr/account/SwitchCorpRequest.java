package ralmevel.controller.mgr.account;

/**
 * Tag of a corp switch request: the ids and names that LoginManager saves when the switch
 * succeeds.
 */
class SwitchCorpRequest {
    final LoginManager manager;
    int uid;
    int cid;
    String userName;
    String corpName;
    String phone;
    int corpOwnerId;

    SwitchCorpRequest(LoginManager manager) {
        this.manager = manager;
    }
}
