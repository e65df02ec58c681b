package ralmevel.view.fragment.contact.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ralmevel.R;

import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.data.DataLoadListener;
import ralmevel.model.data.SelectMemberCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.PageAnim;
import ralmevel.view.view.swipemenulist.SwipeMenuListView;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members (and departments) picked so far. A swipe removes one; the add button opens
 * the company tree (or, with a scope, the scope picker). Leaving the page hands the list to the
 * callback given to show. The static openPicker and showMemberPicker open the company tree alone.
 */
public class ContactInlistViewer extends BaseFragment {

    List members;
    List groups;
    List depts;
    ScopeData scopeData;
    ScopeData scopeSelector;
    MainActivity navigator = mainActivity;
    SwipeMenuListView listView;
    BaseAdapter adapter;

    private SelectMemberCallback callback;
    private RalmeVelTopbar topbar;

    /** What show hands to the page. */
    static class Request {
        ScopeData scope;
        List members;
        SelectMemberCallback callback;
    }

    /**
     * Shows the members in the list page. scope holds the members the add button may offer (null:
     * the whole company).
     */
    public static void show(List scope, List members, boolean includeSelf, boolean hideAll, SelectMemberCallback callback) {
        Request request = new Request();
        request.scope = new ScopeData(scope, includeSelf, hideAll);
        request.members = members;
        request.callback = callback;
        IdListUtil.startFragment(request, ContactInlistViewer.class, 1, new PageAnim(AnimType.Forward));
    }

    /** Opens the company tree with the members ticked; the ticked members go to the callback. */
    public static void openPicker(String title, List members, boolean includeSelf, boolean hideAll, DataLoadListener callback) {
        showTree(title, members, includeSelf, hideAll, new TreeConfirmListener(callback, null));
    }

    public static void showMemberPicker(String title, List members, boolean includeSelf, boolean hideAllGroup, SelectMemberCallback callback) {
        showTree(title, members, includeSelf, hideAllGroup, new TreeConfirmListener(null, callback));
    }

    private static void showTree(String title, List members, boolean includeSelf, boolean hideAll, TreeConfirmListener listener) {
        ContactPickerDialogBuilder builder = new ContactPickerDialogBuilder(AppInfo.getMainActivity());
        listener.builder = builder;
        // A copy: the builder clears its selected list when it rebuilds it.
        builder.setSelectedMembers(members == null ? new ArrayList() : new ArrayList(members));
        builder.setIncludeSelf(includeSelf);
        builder.setHideAll(hideAll);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setConfirmButton(AppInfo.application.getString(R.string.ok), listener);
        builder.setTopCancelButton(AppInfo.application.getString(R.string.cancel), new DialogCloseListener());
        builder.createDialog().show();
    }

    @Override
    public void onDataReceived(Object obj) {
        super.onDataReceived(obj);
        if (obj instanceof Request) {
            Request request = (Request) obj;
            scopeData = request.scope;
            scopeSelector = request.scope;
            members = request.members == null ? new ArrayList() : new ArrayList(request.members);
            groups = new ArrayList();
            depts = groups;
            callback = request.callback;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.contact_inlist_viewer, null, false);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle(R.string.contact_inlist_title);
            topbar.setBackListener(new BackClickListener(this));
            topbar.setRightText(R.string.contact_inlist_add, new AddMemberClickListener(this));
            listView = (SwipeMenuListView) rootView.findViewById(R.id.inlist_list);
            adapter = new ContactPickerAdapter(this);
            listView.setAdapter(adapter);
            listView.setMenuCreator(new DeleteSwipeMenuCreator(this));
            listView.setOnMenuItemClickListener(new SwipeItemClickListener(this));
            listView.setOnItemClickListener(new ListItemClickListener(this));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }
        adapter.notifyDataSetChanged();
        return rootView;
    }

    /** Leaving the page hands the members kept to the callback, once. */
    @Override
    public FragmentArgs createFrame() {
        if (callback != null) {
            SelectMemberCallback cb = callback;
            callback = null;
            cb.onResult(true, members);
        }
        return super.createFrame();
    }

    void startPickerForResult(Object data, Class page, int requestCode) {
        openPage(data, page, requestCode);
    }

    void openScreen(Object data, Class page, int requestCode) {
        openPage(data, page, requestCode);
    }
}
