/*
 * Opens the detail page for one staff row of the staff history list. The page is built as a
 * top-content frame with a fixed title bar above the staff content.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.SafeClickListener;

class HistoryItemClickListener extends SafeClickListener {

    final StaffHistoryAdapter adapter;

    final int position;

    HistoryItemClickListener(StaffHistoryAdapter that, int pos) {
        adapter = that;
        position = pos;
    }

    @Override
    public void onSafeClick(View v) {
        // Only rows tagged with a StaffViewHolder respond; header rows carry a GroupViewHolder tag
        // and the click does nothing.
        if (v.getTag() instanceof StaffViewHolder) {
            // 点击进入该员工的详情页面
            FrameSpec spec = new FrameSpec(FrameType.Topcontent, 1, false, null);
            // 顶部固定标题栏
            ClassPage top_spec = new ClassPage(FragmentTopcontentTop.class, true);
            // The title page receives a string resource id as its page option.
            Integer strId = R.string.app_wifiattend_history;
            spec.add(new HidePageOption(top_spec, strId, FragmentId.TopcontentTop, null));
            // 底部当前员工详情
            ClassPage page_content = new ClassPage(FragmentAppWifiAttendStaff.class);
            // The record is read from the adapter at click time using the position captured when
            // the row was built, so if listData has changed since, the same index reads the new
            // list.
            spec.add(new HidePageOption(page_content,
                    adapter.getStaffItem(position), FragmentId.TopcontentContent, null));
            adapter.host.mainActivity.act(spec);
        }
    }

}
