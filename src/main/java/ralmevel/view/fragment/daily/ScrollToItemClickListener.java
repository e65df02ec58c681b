/*
 * On a click, opens the reply input for a report through the pager, closes the adapter's open
 * comment and remind rows, and then scrolls the list so that member's row sits above the keyboard,
 * card and footer. The row is found by matching the uid of each visible child's user icon against
 * the report's member id. Pager measurements decide between a smooth scroll by distance and
 * repositioning by list position.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.util.Logger;
import ralmevel.view.view.UIDImageView;

class ScrollToItemClickListener implements View.OnClickListener {
    final DailyReportAdapter adapter;
    final DailyNewReportData report;
    final int position;

    ScrollToItemClickListener(DailyReportAdapter adapter, DailyNewReportData report, int position) {
        this.adapter = adapter;
        this.report = report;
        this.position = position;
    }

    public void onClick(View view) {
        this.adapter.pager.showReply(this.report);
        this.adapter.commentOpenPosition = -1;
        this.adapter.remindOpenPosition = -1;
        this.adapter.notifyDataSetChanged();

        // Only children currently laid out are searched, so a row that is out of view is never
        // found and nothing scrolls.
        for(int i = 0; i < this.adapter.pager.refreshList.getRefreshableView().getChildCount(); ++i) {
            View item = this.adapter.pager.refreshList.getRefreshableView().getChildAt(i);
            UIDImageView icon = (UIDImageView)item.findViewById(R.id.user_icon);
            if(icon != null && (long)icon.getUid() == this.report.memberId) {
                int itemHeight = item.getHeight();
                int itemY = item.getTop();
                int itemBottom = item.getBottom();
                int screenHeight = this.adapter.pager.rootView.getRootView().getHeight();
                // yOffset is the top position that leaves the item just above the keyboard and
                // card, e.g. 1920 - 300 - 800 - 120 = 700.
                int yOffset = screenHeight - itemHeight - this.adapter.pager.keyboardHeight - this.adapter.pager.cardHeight;
                int scrollArea = this.adapter.pager.refreshList.getRefreshableView().getHeight();
                int scrolly = this.adapter.pager.refreshList.getRefreshableView().getScrollY();
                int itmscrolly = item.getScrollY();
                Logger.error("listscroll", "screenHiehgt" + screenHeight + "yOffset:" + yOffset + ",keyboradheight:" + this.adapter.pager.keyboardHeight + ",itemY:" + itemY + ",itemheight:" + itemHeight + ",itmBottom" + itemBottom + ",commentheight:" + ",position:" + this.position + ",scrolly:" + scrolly + ",scrollArea=" + scrollArea + ",itmscrolly:" + itmscrolly);
                // With screen 1920, keyboard 800, footer 100 and card 120, the test is itemBottom
                // > 1020. A bottom of 1300 passes and, being on screen, scrolls by 1300 - (1920 -
                // 800 - 120 - 100) = 400.
                if(itemBottom > screenHeight - this.adapter.pager.keyboardHeight - this.adapter.pager.footerHeight) {
                    if(itemBottom <= screenHeight) {
                        this.adapter.pager.refreshList.getRefreshableView().smoothScrollBy(itemBottom - (screenHeight - this.adapter.pager.keyboardHeight - this.adapter.pager.cardHeight - this.adapter.pager.footerHeight), 0);
                    } else {
                        // A bottom below the screen is moved by list position instead of scrolled
                        // by a distance.
                        this.adapter.pager.refreshList.getRefreshableView().setSelectionFromTop(this.position, yOffset);
                    }
                } else {
                    this.adapter.pager.refreshList.getRefreshableView().setSelectionFromTop(this.position, yOffset);
                    // The bottom is read again, and the same smooth scroll corrects it if it still
                    // falls below the band.
                    itemBottom = item.getBottom();
                    if(itemBottom > screenHeight - this.adapter.pager.keyboardHeight - this.adapter.pager.cardHeight - this.adapter.pager.footerHeight) {
                        this.adapter.pager.refreshList.getRefreshableView().smoothScrollBy(itemBottom - (screenHeight - this.adapter.pager.keyboardHeight - this.adapter.pager.cardHeight - this.adapter.pager.footerHeight), 0);
                    }
                }
                break;
            }
        }

    }
}
