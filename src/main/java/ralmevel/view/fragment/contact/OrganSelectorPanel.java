/*
 * Shows the organ tree one level at a time in a full-screen dialog with a topbar, letting the user
 * pick one organ. The level shown is the static ContactSelection.oid. refresh reads it, retitles
 * the topbar, reloads the child organs from ContactLocalDb with a placeholder entry first, and
 * resizes the list. OrganSelectorItemClickListener moves the level down and
 * OrganSelectorSaveListener moves it up. createDialog builds the views but loads no organs, so the
 * list is empty until refresh runs, and refresh needs the topbar, adapter and listView that
 * createDialog sets.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.content.DialogInterface;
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

import ralmevel.model.session.UserSession;
import ralmevel.model.data.ContactSelection;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.Iterator;
import java.util.List;

/**
 * 挑选组织
 */

public class OrganSelectorPanel {
    /**
    * 按钮点击回复
    */
        static RecordAdapter callback = null;
    /**
     * The field is static, so calling this on any instance replaces the callback shared by every
     * OrganSelectorPanel.
     */
    public void setCallback(RecordAdapter callback) {
        this.callback = callback;
    }

    final Context context;
    private String title;
    private RalmeVelTopbar topbar;
    private View customView;
    private String message;
    private Boolean loggedIn;
    List organs;
    OrganSelectorAdapter adapter;
    ListView listView;
    OrganSelectorItemClickListener itemClickListener;
    DialogInterface.OnClickListener dialogClickListener;
    /**
     * Kept so that OrganSelectorSaveListener can dismiss the dialog when the user goes back from
     * the top level.
     */
    OrganSelectorDialog dialog = null;
    public OrganSelectorPanel(Context context) {
        this.context = context;
    }

    /**
     * Set dialog title
     * @param title
     * @return
     */
    public OrganSelectorPanel setTitle(String title) {
        this.title = title;
        return this;
    }

    final boolean refresh() {
        // The title is the stored name of the current organ. At oid 0 with a bound session,
        // corpName replaces it.
        String oName = ContactLocalDb.getOrgName(ContactSelection.cid,
                ContactSelection.oid);
        UserSession config = UserSession.getInstance();
        boolean loggedIn = config.bound;
        if (ContactSelection.oid == 0) {
            if (loggedIn) {
                oName = config.corpName;
            }
        }
        topbar.setTitle(oName+"");

        if (ContactSelection.oid == 0) {
        }

        // organs is cleared first, so an unbound session leaves the list empty. refresh then
        // returns false and callers skip notifyDataSetChanged.
        organs = null;
        if (!loggedIn) {
            return false;
        }

        if (loggedIn) {

            // Children are listed under config.corpId (as hasSubOrgans does), while getOrgName uses
            // ContactSelection.cid.
            int cid = config.corpId;
            organs = ContactLocalDb.listChildOrgs(cid,
                    ContactSelection.oid);
            // A placeholder organ named 无 under cid goes first, so a bound session always has at
            // least one row. listChildOrgs must return a non-null, modifiable list here, because
            // add is called on it.
            DeptInfo orgSet = new DeptInfo(cid, "无", 0, 0, "");
            organs.add(0, orgSet);

        }

        this.loggedIn = loggedIn;

        int cnt = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < cnt; i++) {
            // A null convertView gives a freshly built row to measure, separate from the rows on
            // screen.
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
        // organs holds at least the placeholder here, so the divider count is never negative.
        // Example: the placeholder plus two children, with rows of 50 and a divider of 1, give 150
        // + 25 + 2 = 177.
        params.height = totalHeight
                + (listView.getDividerHeight() * (organs.size() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

        return true;
    }

    /**
     * Looks up children under the session's corpId, whatever ContactSelection.cid holds. A null or
     * empty result means the organ has no children.
     */
    public boolean hasSubOrgans(int oid) {
        int cid = UserSession.getInstance().corpId;
        List organs = ContactLocalDb.listChildOrgs(cid,
                oid);
        if ((organs == null) || (organs.size() == 0)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the orgId of the first selected organ, or -1 when none is selected. organs must
     * already have been loaded by a refresh that returned true.
     */
    public int getSelectedOrganId(){
        Iterator it=organs.iterator();
        while (it.hasNext()){
            DeptInfo org =(DeptInfo)it.next();
            if(org.selected){
                return org.orgId;
            }
        }
        return -1;
    }

    private void setupTopbar() {
        // The right-hand save text goes to OrganSelectorConfirmListener. The back control goes to
        // OrganSelectorSaveListener, which climbs one level or, at the top, dismisses the dialog.
        topbar.setRightText(R.string.daily_save, new OrganSelectorConfirmListener(OrganSelectorPanel .this));
        topbar.setBackListener(new OrganSelectorSaveListener(OrganSelectorPanel .this));
    }

    /**
     * Create dialog
     *
     * @return
     */
    public OrganSelectorDialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Create dialog
        dialog = new OrganSelectorDialog(context,
                R.style.FullHeightDialog);

        // Inflate content view
        View contentView = inflater.inflate(R.layout.dialog_organ_selector,
                null);
        dialog.addContentView(
                contentView,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));


        topbar = (RalmeVelTopbar) contentView.findViewById(R.id.topbar);
        setupTopbar();
        topbar.setTitle(title);

        listView = (ListView) contentView.findViewById(R.id.listview);
        adapter = new OrganSelectorAdapter(this);

        listView.setItemsCanFocus(true);

        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);

        itemClickListener = new OrganSelectorItemClickListener(this);
        listView.setOnItemClickListener(itemClickListener);

        // Set message content
        if (message != null) {
            TextView mes = (TextView) contentView.findViewById(R.id.message);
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
        dialog.setOnShowListener(new OrganSelectorShowListener(this));



        return dialog;
    }
}
