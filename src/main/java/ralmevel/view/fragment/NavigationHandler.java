/*
 * Handles messages for FragmentNavigation on the handler's looper: what == 2 refreshes the left
 * drawer, and every other code is ignored.
 */
package ralmevel.view.fragment;

import android.os.Handler;
import android.os.Message;

class NavigationHandler extends Handler {

    final FragmentNavigation navigation;

    NavigationHandler(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            // 刷新
            case 2:
                navigation.leftDrawer.refreshView();
                break;
        }
    }

}
