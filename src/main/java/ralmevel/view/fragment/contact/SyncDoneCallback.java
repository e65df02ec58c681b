/*
 * Base callback whose onAllSynced takes a code and does nothing by default.
 */
package ralmevel.view.fragment.contact;

class SyncDoneCallback {
    public void onAllSynced(int code) {
    }
}
