package ralmevel.view.fragment.contact.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.esecureshark.MESecure.DailyMember;
import com.tencent.ralmevel.R;

import ralmevel.controller.activity.MainActivity;
import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.model.data.OwnerSortKey;
import ralmevel.model.data.SelectMemberDataContext;
import ralmevel.model.data.SelectableMember;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.PageAnim;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The employee picker that other screens open with an EmpOrgPickerContext. It lists the context's
 * scope (its preset members and the staff of its preset departments) or, with no scope, every
 * employee of the corp, with the context's members ticked. "确定" hands the ticked members to the
 * context's callback and goes back; "已选" shows them in ContactInlistViewer, where they can be
 * removed or more added from the company tree.
 */
public class ContactScopePicker extends BaseFragment {

    List<SelectableMember> selectables;
    List memberKeys;
    ScopeData scopeData;
    EmpOrgPickerContext scopeOptions;
    MainActivity navigator = mainActivity;

    private RalmeVelTopbar topbar;
    private ListView listView;
    private MemberPickerAdapter adapter;

    /** Opens the picker; the result goes to the context's callback. */
    public static void open(EmpOrgPickerContext context) {
        SelectMemberDataContext.defaultCallback = new OrgPickerCallback(context);
        IdListUtil.startFragment(context, ContactScopePicker.class, 1, new PageAnim(AnimType.Forward));
    }

    /** Opens the picker for a pick of employees; the result goes to the context's callback. */
    public static void pick(EmpOrgPickerContext context) {
        SelectMemberDataContext.defaultCallback = new OrgPickerBackupCallback(context);
        IdListUtil.startFragment(context, ContactScopePicker.class, 1, new PageAnim(AnimType.Forward));
    }

    @Override
    public void onDataReceived(Object obj) {
        super.onDataReceived(obj);
        if (obj instanceof EmpOrgPickerContext) {
            scopeOptions = (EmpOrgPickerContext) obj;
            List scope = scopeOptions.getResult();
            scopeData = new ScopeData(scope, true, !scopeOptions.getAllowAll().booleanValue());
            loadMembers(scope, scopeOptions.getSelectedMembers());
        } else if (obj instanceof ScopeData) {
            scopeData = (ScopeData) obj;
            loadMembers(scopeOptions != null ? scopeOptions.getResult() : null, scopeData.getMembers());
        }
        refreshMembers();
    }

    /**
     * Fills memberKeys (and selectables) from the scope, or from the whole corp when there is
     * none, ticking the given members.
     */
    private void loadMembers(List scope, List selected) {
        Set<Integer> ticked = new HashSet<Integer>();
        if (selected != null) {
            for (Object o : selected) {
                ticked.add(((DailyMember) o).userId);
            }
        }
        List<Integer> uids = new ArrayList<Integer>();
        if (scope != null) {
            for (Object o : scope) {
                int uid = ((DailyMember) o).userId;
                if (!uids.contains(uid)) {
                    uids.add(uid);
                }
            }
        } else {
            for (Object o : ContactLocalDb.listEmployeesInCorp(UserSession.getInstance().corpId)) {
                uids.add(((StaffNode) o).nodeId);
            }
        }
        // Ticked members outside the listed ones are kept, so no pick is lost.
        for (Integer uid : ticked) {
            if (!uids.contains(uid) && ContactLocalDb.getEmployee(UserSession.getInstance().corpId, uid) != null) {
                uids.add(uid);
            }
        }
        memberKeys = new ArrayList<OwnerSortKey>();
        selectables = new ArrayList<SelectableMember>();
        for (Integer uid : uids) {
            memberKeys.add(new OwnerSortKey(uid, 0, ticked.contains(uid)));
            SelectableMember s = new SelectableMember();
            s.nodeId = uid;
            s.selected = ticked.contains(uid);
            selectables.add(s);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.contact_scope_picker, null, false);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle(R.string.contact_picker_title);
            topbar.setBackListener(new PickerBackClickListener(this));
            topbar.setRightText(R.string.ok, new ConfirmClickListener2(this));
            ((TextView) rootView.findViewById(R.id.picker_show_selected)).setOnClickListener(new ShowInListClickListener(this));
            listView = (ListView) rootView.findViewById(R.id.picker_list);
            adapter = new MemberPickerAdapter(this);
            listView.setAdapter(adapter);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }
        refreshMembers();
        return rootView;
    }

    /** The ticked members, as DailyMembers. */
    List getSelectedMembers() {
        List result = new ArrayList();
        if (memberKeys != null) {
            for (Object o : memberKeys) {
                OwnerSortKey key = (OwnerSortKey) o;
                if (key.isTop) {
                    result.add(new DailyMember(key.ownerId, 0));
                }
            }
        }
        return result;
    }

    /** Every member listed, ticked or not, as DailyMembers. */
    List getProjectMembers() {
        List result = new ArrayList();
        if (memberKeys != null) {
            for (Object o : memberKeys) {
                result.add(new DailyMember(((OwnerSortKey) o).ownerId, 0));
            }
        }
        return result;
    }

    List<OwnerSortKey> toSortKeys(List members, boolean ticked) {
        List<OwnerSortKey> keys = new ArrayList<OwnerSortKey>();
        if (members != null) {
            for (Object o : members) {
                keys.add(new OwnerSortKey(((DailyMember) o).userId, 0, ticked));
            }
        }
        return keys;
    }

    List<SelectableMember> toSelectable(List members, boolean ticked) {
        List<SelectableMember> result = new ArrayList<SelectableMember>();
        if (members != null) {
            for (Object o : members) {
                SelectableMember s = new SelectableMember();
                s.nodeId = ((DailyMember) o).userId;
                s.selected = ticked;
                result.add(s);
            }
        }
        return result;
    }

    /** The ticked selectables, as DailyMembers. */
    List buildSelectedMembers() {
        List result = new ArrayList();
        if (!ListUtil.isEmpty(selectables)) {
            for (SelectableMember s : selectables) {
                if (s.selected) {
                    result.add(new DailyMember(s.nodeId, 0));
                }
            }
        }
        return result;
    }

    void refreshMembers() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (rootView != null) {
            int count = getSelectedMembers().size();
            // Through the view: the list viewer's result arrives while this page is not yet attached again.
            ((TextView) rootView.findViewById(R.id.picker_show_selected)).setText(
                    rootView.getResources().getString(R.string.contact_picker_selected, count));
        }
    }

    void refreshList() {
        refreshMembers();
    }
}
