/*
 * Receives AppManager's uninstall and app-list results. A non-null error means the other argument
 * carries no data.
 */
package ralmevel.controller.mgr.app;

import ralmevel.model.data.ErrorInfo;

import java.util.List;

public interface AppUninstallCallBack {
    void onUninstall(ErrorInfo error, int id);

    void onFetched(ErrorInfo error, List apps);
}
