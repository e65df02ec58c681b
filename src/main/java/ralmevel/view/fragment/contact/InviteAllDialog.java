/*
 * Builds a full-screen dialog that lists staff contacts, opens with all of them selected, lets the
 * user toggle each one, and on confirm passes each valid selected contact's name and fullName to
 * EmployeeTable.updateName. createDialog inflates the layout and wires the adapter and the item,
 * back and confirm listeners, then loads the contacts and selects them all. The adapter, the item
 * listener and the confirm listener all read or change this object's package-private contacts,
 * adapter and listView fields. The contacts list is null until createDialog has run, so selectAll,
 * sendSelected and adjustListHeight must come after it.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.StaffNode;
import ralmevel.controller.mgr.employee.EmployeeTable;

import java.util.Iterator;
import java.util.List;

/**
 * 全选
 */

public class InviteAllDialog {
    /**
    * 按钮点击回复
    */
        static InviteCallback callback = null;
    /**
     * The field is static, so calling this on any instance replaces the one callback shared by
     * every InviteAllDialog. InviteConfirmListener calls it with true after sending.
     */
    public void setCallback(InviteCallback callback) {
        this.callback = callback;
    }

    final Context context;
    private String title;
    private TextView titleView;
    private View messageView;
    private String message;
    private TextView backView;
    /**
     * Raw list whose elements are all cast to StaffNode, so any other element type fails with
     * ClassCastException. It stays null until createDialog loads it.
     */
    List contacts;
    InviteContactAdapter adapter;
    ListView listView;
    InviteItemClickListener itemClickListener;

    public InviteAllDialog(Context context) {
        this.context = context;
    }

    /**
     * 全部选中
     */
    public void selectAll() {
        // Marks every loaded contact as selected. createDialog runs this once, so the dialog opens
        // with every row checked.
        Iterator iterator = contacts.iterator();

        while (iterator.hasNext()) {
            StaffNode contact = (StaffNode) iterator.next();
            contact.selected = true;
        }
    }

    /**
     * 提交所有选中表项
     */
    final void sendSelected() {
        // Uses the same filter as the count in InviteConfirmListener: the contact must be
        // selected, have a non-null fullName and pass ContactIdValidator. Contacts that fail any
        // check are skipped without notice.
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            StaffNode contact = (StaffNode) iterator.next();
            if (contact.selected && contact.fullName!=null &&ContactIdValidator.isValid(contact.fullName)) {
                EmployeeTable.updateName(contact.name,contact.fullName);
            }
        }
    }

    /**
     * 用于处理项目是否选择
     * @param contact
     */
    public void toggleContact(StaffNode contact) {
        if (contact.selected) {
            contact.selected = false;
        } else {
            contact.selected = true;
        }
    }

    /**
     * 设置对话框标题
     *
     * @param title
     * @return
     */
    public InviteAllDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sizes the ListView so every row shows at once. Each row is built fresh through the adapter,
     * measured with no constraint and added up, then 25 is added plus one divider height per gap
     * between contacts. Example: three rows of 60 with a divider of 2 give 180 + 25 + 2 × 2 = 209.
     */
    final boolean adjustListHeight() {
        int cnt = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < cnt; i++) {
            // A null convertView makes the adapter inflate a new row each time, so measuring never
            // touches the rows the ListView is showing.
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
        params.height = totalHeight
                + (listView.getDividerHeight() * (contacts.size() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

        // This always returns true, so callers that test the result always go on to
        // notifyDataSetChanged.
        return true;
    }

    /**
     * Create dialog
     *
     * @return
     */
    public FullscreenDialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FullscreenDialog dialog = new FullscreenDialog(context, R.style.FullHeightDialog);
        View contentView = inflater.inflate(R.layout.dialog_invite_all, null);
        dialog.addContentView(
                contentView,
                new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

        titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(title);

        listView = (ListView) contentView.findViewById(R.id.listview);
        // The adapter reads the contacts field on every call, so it sees the list assigned further
        // down once the ListView lays out.
        adapter = new InviteContactAdapter(this);
        listView.setAdapter(adapter);

        itemClickListener = new InviteItemClickListener(this);
        listView.setOnItemClickListener(itemClickListener);

        backView = (TextView) contentView.findViewById(R.id.back_textview);


        //点击"返回"
        backView.setOnClickListener(new InviteBackListener(this,dialog));

        //点击"确定"
        TextView confirmView = (TextView) contentView.findViewById(R.id.confirm_textview);
        confirmView.setOnClickListener(new InviteConfirmListener(this,dialog));



        titleView.setText(title);


        // The contacts load only after the adapter is attached. selectAll has to follow the load
        // because it iterates this list.
        contacts = new StaffListLoader().load();
        this.selectAll();

        // Set message content
        if (message != null) {
            TextView mes = (TextView) contentView.findViewById(R.id.message);
            mes.setText(message);
        } else if (messageView != null) {
            // When there is no message text, messageView replaces whatever the message container
            // holds, so that container must be a LinearLayout.
            LinearLayout root = (LinearLayout) contentView
                    .findViewById(R.id.message);
            root.removeAllViews();
            LinearLayout view = (LinearLayout) contentView
                    .findViewById(R.id.message);
            view.addView(messageView, new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(contentView);

        // Set onShowListener
        dialog.setOnShowListener(new InviteShowListener(this));

        return dialog;
    }
}
