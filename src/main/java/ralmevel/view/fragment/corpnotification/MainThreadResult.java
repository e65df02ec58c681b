package ralmevel.view.fragment.corpnotification;

import android.os.Looper;

import ralmevel.model.data.CallbackResult;
import ralmevel.view.fragment.BaseFragment;

/**
 * Hands a reply that arrived on the network thread to the page's handleResult on the main thread,
 * where its views may be touched.
 */
final class MainThreadResult implements Runnable {
    final BaseFragment page;
    final CallbackResult result;

    MainThreadResult(BaseFragment page, CallbackResult result) {
        this.page = page;
        this.result = result;
    }

    /** True when the reply was posted to the main thread (the caller returns); false on the main thread. */
    static boolean post(BaseFragment page, CallbackResult result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        BaseFragment.mainHandler.post(new MainThreadResult(page, result));
        return true;
    }

    @Override
    public void run() {
        page.handleResult(result);
    }
}
