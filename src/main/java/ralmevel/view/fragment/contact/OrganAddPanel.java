/*
 * Shows a list of organs in a dialog, keeps one of them selected, and sends a request to add a new
 * organ. When the reply reports success, it inserts the organ locally and redraws the list.
 * createDialog wires the views, seeds selectedCid and selectedOid from ContactDataContext, loads
 * the organs and selects the matching one before the first refresh. The add flow starts in
 * onResult, called as a DialogResultCallback with the entered name, and ends in handleResult,
 * called as a ResultHandler when the reply comes back; the sharkCallback and addRequest fields
 * carry the pending request between the two.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgAdd;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.ResultHandler;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.view.fragment.contact.state.ContactState;
import ralmevel.view.view.tips.TipsToast;

import java.util.Iterator;
import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;
import pelmelix.common.utils.Log;

/**
 * 组织选择面板
 */

public class OrganAddPanel implements ResultHandler,DialogResultCallback {
    /**
     * 按钮点击回复
     */
    static OrganAddListener callback = null;

    /**
     * The field is static, so calling this on any instance replaces the callback shared by every
     * OrganAddPanel.
     */
    public void setCallback(OrganAddListener callback) {
        this.callback = callback;
    }

    private SharkCallback sharkCallback;
    private CSESecureOrgAdd addRequest;
    private TextView titleView;
    LinearLayout emptyView;
    private ImageView backButton;
    private View customView;
    final Context context;
    private String title;
    private String message;
    /**
     * Hold the cid and orgId of the selected organ. They keep the ContactDataContext values when
     * no loaded organ matches them.
     */
    int selectedCid;
    int selectedOid;




    /**
     * Raw list of DeptInfo. It is replaced by a fresh load after each successful add.
     */
    List organs;
    OrganListAdapter adapter;
    ListView listView;
    OrganItemClickListener itemClickListener;
    OrganNameDialog organNameDialog;
    Button createButton;
    public OrganAddPanel(Context context) {
        this.context = context;
    }


    public OrganAddPanel setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Shows the empty view instead of the list when ContactState reports empty. It then sizes the
     * ListView to its full content height: the measured rows, plus 25, plus one divider per gap
     * between organs. It always returns true.
     */
    final boolean refresh() {
        if(ContactState.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        int cnt = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < cnt; i++) {
            // A null convertView makes the adapter build a new row for measuring, so the rows on
            // screen are left alone.
            View listItem = adapter.getView(i, null, listView);
            listItem
                    .setLayoutParams(new AbsListView.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
            listItem.measure(MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight+=25;
        // Example: four rows of 50 with a divider of 1 give 200 + 25 + 3 = 228.
        params.height = totalHeight
                + (listView.getDividerHeight() * (organs.size() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

        return true;
    }

    /**
     * Create dialog
     *
     * @return
     */
    public OrganAddDialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Create dialog
        OrganAddDialog dialog = new OrganAddDialog(context,
                R.style.FullHeightDialog);

        // Inflate content view
        View contentView = inflater.inflate(R.layout.dialog_organ_selector,
                null);
        dialog.addContentView(
                contentView,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

        titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(title);


        emptyView = (LinearLayout) contentView.findViewById(R.id.organ_isempty);
        //创建组织按钮
        createButton = (Button)contentView.findViewById(R.id.organ_isempty_create_organ);
        createButton.setOnClickListener( new  CreateOrganClickListener(this));

        listView = (ListView) contentView.findViewById(R.id.listview);
        adapter = new OrganListAdapter(this);
        listView.setAdapter(adapter);

        itemClickListener = new OrganItemClickListener(this);
        listView.setOnItemClickListener(itemClickListener);

        //返回按钮
        backButton =(ImageView) contentView.findViewById(R.id.staff_back_btn);
        backButton.setOnClickListener(new OrganAddBackListener(this,dialog));

        titleView.setText(title);

        // Set message content
        if (message != null) {
            TextView mes = (TextView) contentView
                    .findViewById(R.id.message);
            mes.setText(message);
        } else if (customView != null) {
            LinearLayout root = (LinearLayout) contentView
                    .findViewById(R.id.message);
            root.removeAllViews();
            LinearLayout view = (LinearLayout) contentView
                    .findViewById(R.id.message);
            view.addView(customView, new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(contentView);

        // Set onShowListener
        dialog.setOnShowListener(new OrganAddShowListener(this));



        // The selection is seeded from ContactDataContext before loading, so that selectByIds can
        // mark that organ in the new list.
        selectedCid = ContactDataContext.corpId;
        selectedOid = ContactDataContext.oid;
        titleView.setText(title);

        // The order matters: load, then select, then refresh. selectByIds iterates organs, and
        // refresh measures rows that already show the selection.
        organs = new OrganListLoader().load();
        this.selectByIds(selectedCid, selectedOid);
        this.refresh();


        return dialog;
    }

    /**
     * Selects each organ whose cid and orgId both match. Since selectOrgan clears all the others
     * each time, only the last match stays selected. With no match nothing changes, including
     * selectedCid and selectedOid.
     */
    public void selectByIds(int cid,int oid){
        Iterator iterator = organs.iterator();

        while (iterator.hasNext()) {
            DeptInfo o = (DeptInfo)iterator.next();
            if(o.cid==cid && o.orgId==oid){
                this.selectOrgan(o);
            }
        }
    }

    /**
     * Keeps a single selection by clearing the flag on every organ, setting it on the given one,
     * and recording that organ's cid and orgId. The fields change even when the given organ is not
     * in the list.
     */
    public void selectOrgan(DeptInfo organ) {
        Iterator iterator = organs.iterator();

        while (iterator.hasNext()) {
            DeptInfo o = (DeptInfo) iterator.next();
            o.selected = false;
        }
        organ.selected = true;
        selectedCid = organ.cid;
        selectedOid = organ.orgId;
    }

    @Override
    public void onResult(DialogInterface dialog, int dialogId, int which,String oName) {
        // Only the positive button starts a request; any other button does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:// "确认"按钮
                UserSession config = UserSession.getInstance();
                // With no bound session, nothing is sent and no message is shown.
                if (config.bound) {
                    SharkQueue shark = PELMELIXContextInternal.getSharkQueue();

                    SCESecureOrgAdd scAdd = new SCESecureOrgAdd();
                    addRequest = new CSESecureOrgAdd();

                    int userId = config.userId;
                    int corpId = config.corpId;
                    int role = config.mode;

                    // The new organ's cid comes from the session's corpId, not from selectedCid.
                    addRequest.cid = corpId;
                    addRequest.oName =oName;

                    addRequest.comInput = DeviceInfo.getInstance().commonInput;
                    // The new organ is created under ContactDataContext.parentOrgId, not under the
                    // selected organ.
                    addRequest.parentOId = ContactDataContext.parentOrgId;
                    addRequest.comInput = DeviceInfo.getInstance().commonInput;

                    // sharkCallback wraps this panel and the request. handleResult acts only on a
                    // result whose callbackHolder is this same object.
                    sharkCallback = new SharkCallback(this,
                            addRequest);
                    shark.sendShark(9201, addRequest, scAdd,
                            SharkRequestConfig.orgAdd, sharkCallback);
                }
                break;
            default:

                break;
        }


    }

    @Override
    public void handleResult(CallbackResult result) {
        Log.i("linear", "onSharkCallback");
        // A result for any other callback is ignored, including one for a request replaced by a
        // later onResult, because only the newest sharkCallback is compared.
        if (sharkCallback == result.callbackHolder) {
            SCESecureOrgAdd resp = (SCESecureOrgAdd) result.response;
            // With no response, only an error toast is shown, and sharkCallback is not cleared in
            // this branch.
            if (resp == null) {

                RespondUtil.showErrorToast(result);
            } else {
                ReturnValue retVal = resp != null ? resp.retVal : null;

                RespondResult RespondResult = RespondUtil.parseResult(
                        result.subCommand, retVal);
                if (RespondResult.success) {
                    sharkCallback = null;
                    TipsToast.showToast(AppInfo.application, 0, R.string.contact_organadd_success,
                            Gravity.BOTTOM, 3000L);
                    // The local insert takes the name and parent from the request that was sent
                    // and the oid from the reply, then the list is reloaded from OrganListLoader
                    // and redrawn.
                    ContactLocalDb.insertOrg(addRequest.cid, addRequest.oName,resp.oid,addRequest.parentOId);
                    organs = new OrganListLoader().load();
                    if (this.refresh()) {
                        adapter.notifyDataSetChanged();
                    }


                } else {
                    RespondUtil.showResultError(result, RespondResult);
                    sharkCallback = null;

                }
            }
        }

    }
}
