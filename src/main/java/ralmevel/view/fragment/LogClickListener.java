/*
 * Pages through logs in steps of 1000 from FragmentLog's cursor. While a request is still running,
 * it shows a wait message instead.
 */
package ralmevel.view.fragment;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.view.SafeClickListener;

class LogClickListener extends SafeClickListener {

    final FragmentLog log;

    LogClickListener(FragmentLog fragmentLog) {
        super();
        log = fragmentLog;
    }

    @Override
    public void onSafeClick(View v) {
        if (log.requestTask != null) {
            log.emptyView.setText(R.string.waiting_for_doing);
        } else {
            // Any other view requests from cursor 0. For example, with logCursor 2000, previous
            // asks for 1000 and next asks for 3000.
            int cursor = 0;
            if (v == log.previousButton) {
                cursor = log.logCursor - 1000;
            } else if (v == log.nextButton) {
                cursor = log.logCursor + 1000;
            }
            log.requestLogs(cursor);
        }
    }
}
