/*
 * Shows the attendance spots returned by AttendanceManager and keeps that list in step with add
 * and delete events. The view is inflated and wired once, and that first pass requests the spot
 * list with this fragment as the node listener. Results come back through onResult: a List is
 * appended to addedSpots, a successful node update removes the spot whose noteId matches, and a
 * CallbackResult puts the parsed error text on the loading panel. onDataReceived appends spots
 * flagged pendingAdd, and each change to addedSpots is followed by notifyDataSetChanged on the
 * adapter, which is given this fragment.
 */
package ralmevel.view.fragment.wifiattendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceNodeUpdate;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.CommonLoadingView;
import ralmevel.view.view.tips.OperConfirmTips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 签到点设置 Fragment
 */

public class FragmentAppWifiAttendSpotSet extends BaseFragment implements ResultCallback {
    private List spotItems;

    private RequestTracker spotAdapter;
    private ListView spotListView;
    LayoutInflater inflater;
    Button addOfficeButton;

    int pendingCount;
    /**
     * Spots backing the list. It is created in the first onCreateView, so onDataReceived or
     * onResult arriving before that would dereference null. It grows from list results and
     * pendingAdd spots and shrinks on successful deletes.
     */
    List addedSpots;
    LinearLayout backLayout;
    private SpotAddListener addOfficeListener;
    Button primaryButton;
    Button secondaryButton;
    AttendanceManager attendDao;
    /**
     * Stays null until showConfirmTips runs; dismissTips checks both null and isShowing before
     * dismissing.
     */
    BasePopupWindow tipsDialog = null;
    private AttendConfig selectedSpot;

    private CommonLoadingView loadingView;

    /**
     * Looks the panel up again on each call instead of relying on the field, then hides it; called
     * once the spot list has arrived.
     */
    private void hideLoading2() {
        loadingView = (CommonLoadingView) rootView.findViewById(R.id.loadingpanel);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Only sets a non-cancelable message and leaves visibility unchanged, so the text shows only
     * if the panel is already visible.
     */
    private void showLoading(String desc) {
        loadingView = (CommonLoadingView) rootView.findViewById(R.id.loadingpanel);
        loadingView.setCancelable(false);
        loadingView.setMessage(desc);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is built only once per fragment instance, so later calls skip all setup,
        // including the spot request. Detaching it first matters because adding a view that still
        // has a parent throws IllegalStateException.
        if (rootView != null) {
            // 复用已有视图前，先从旧的父容器中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_app_wifi_attend_spotsetup, null, false);
            this.inflater = inflater;

            spotItems = new ArrayList<AttendConfig>();
            addedSpots = new ArrayList<AttendConfig>();

            spotAdapter = new RequestTracker(this);

            spotListView = (ListView)rootView.findViewById(android.R.id.list);
            spotListView.setAdapter(spotAdapter);

            // The manager is created with this fragment as listener, so the spot list requested
            // next is delivered to onResult as a List.
            attendDao = AttendanceManager.withNodeListener(this);
            // 请求签到点列表
            attendDao.requestNodeGet(PushManager.maxNoticeCount);

            // One listener instance handles clicks on both the add button and the back area.
            addOfficeListener = new SpotAddListener(this);

            addOfficeButton = (Button) rootView.findViewById(R.id.app_wifiattend_cmd_addoffice);
            addOfficeButton.setOnClickListener(addOfficeListener);
            backLayout = (LinearLayout)rootView.findViewById(R.id.framgent_topcontent_back);
            backLayout.setOnClickListener(addOfficeListener);
        }

        return rootView;
    }

    @Override
    public void onDataReceived(Object data) {
        // Accepts only a non-empty HashMap carrying an AttendConfig under "wifiSpotSetContextkey"
        // and ignores any other input. The spot is appended only when pendingAdd is set, and the
        // flag is cleared at once, so delivering the same object twice adds it only once.
        if (data != null) {
            HashMap<String, Object> dataMap = null;
            if (data instanceof HashMap)
                dataMap = (HashMap<String, Object>) data;

            if (dataMap != null && !dataMap.isEmpty()) {
                selectedSpot = (AttendConfig) dataMap.get("wifiSpotSetContextkey");
                if (selectedSpot != null) {
                    if (selectedSpot.pendingAdd) {
                        addedSpots.add(selectedSpot);
                        selectedSpot.pendingAdd = false;
                        spotAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    final void dismissTips() {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    /*
     * 弹出删除签到点的的警告框
     */
    private void showConfirmTips(Object data, String tips) {

        tipsDialog = OperConfirmTips.showConfirm(mainActivity, rootView,
                AppInfo.application.getString(R.string.app_wifiattend_tipsconfirmcheckout),
                new ConfirmListener(this, data),
                new CancelListener(this, data));
    }

    @Override
    public void onResult(Object obj) {
        if (obj != null) {
            if (obj instanceof CallbackResult) { // 异步错误回调
                CallbackResult result1 = (CallbackResult) obj;
                // Errors reuse the loading panel: the parsed resultCode becomes its message.
                showLoading(SharkErrorUtil.parseResponse(result1).resultCode);
            } else if (obj instanceof SCESecureAttendanceNodeUpdate) { // 分配/删除成功 通知
                SCESecureAttendanceNodeUpdate updateInfo = (SCESecureAttendanceNodeUpdate) obj;
                // ret 0 means the delete succeeded. The loop removes the first spot whose noteId
                // equals attendnoteid and breaks at once, which keeps the for-each iterator from
                // failing after the removal. The toast and the refresh run even when no spot
                // matched.
                if (updateInfo.retVal.ret == 0) { // 更新从服务中删除签到点成功
                    for (AttendConfig config : (List<AttendConfig>) addedSpots) {
                        if (config.noteId == updateInfo.attendnoteid) {
                            addedSpots.remove(config);
                            break;
                        }
                    }
                    Toast.makeText(mainActivity, "删除成功", Toast.LENGTH_SHORT).show();
                    spotAdapter.notifyDataSetChanged();
                }
            } else if (obj instanceof List) { // 签到点列表更新成功通知
                List list = (List) obj;
                // Entries are appended to what addedSpots already holds rather than replacing it.
                addedSpots.addAll(list);
                spotAdapter.notifyDataSetChanged();
                hideLoading2();
            }
        }
    }
}
