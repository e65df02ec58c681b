package ralmevel.view.view;

import org.json.JSONArray;

/**
 * The native side of EsWebView's JS bridge: one method for each bridge action that the page
 * hands to the app. A callback argument names the JS function to answer through callJs.
 */
public interface NativeActionListener {
    /** setHead: the title, the back callback and the right-hand top bar action. */
    void openApp(String title, String leftCallback, String rightType, String rightValue, String rightCallback);

    /** handleBackResult: false means the page did not handle back, so the page closes. */
    void onWebViewClosed(boolean handled);

    /** installAppNotice (type add): the installed apps. */
    void saveAppList(JSONArray appList);

    /** launchApp */
    void postOnUi(String title, String url);

    /** showSelect */
    void showPickerList(JSONArray options, String callback);

    /** showSelect with a selected key */
    void showFilterList(JSONArray options, String callback, String selected);

    /** chooseTime */
    void showDateTimePicker(String type, long time, long startTime, long endTime, int timestep, String callback);

    /** getUserInfo */
    void sendUserInfo(String callback);

    /** getEmplist */
    void sendCachedData(String callback);

    /** chooseContacts */
    void showEmpOrgPicker(Boolean recursive, JSONArray emps, JSONArray orgs, Boolean lockSelf, Boolean singleChoose,
            Boolean editable, String callback);

    /** chooseContactsWithScope */
    void showEmpOrgPickerWithExcludes(JSONArray scopeEmps, JSONArray scopeOrgs, JSONArray emps, Boolean lockSelf,
            Boolean singleChoose, Boolean editable, Boolean scopeEditable, String callback);

    /** getEmpPortrait */
    void sendAppIcon(int userId, String callback);

    /** Forgets the back callback that openApp set. */
    void clearUrl(String callback);
}
