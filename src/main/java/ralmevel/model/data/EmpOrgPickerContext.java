/*
 * Carries the settings of a member and organization picker and, with the longer constructor, a
 * merged result list. That constructor builds the result in a fixed order: preset members first,
 * then the staff of each preset organization expanded through the local contact database, then
 * each selected member whose userId is not yet present. The shorter constructor stores only the
 * settings, so getResult, getPresetMembers and getPresetOrgs return null and getVisibleFlag
 * returns false. The getters hand back the stored lists themselves, so callers share them with
 * this context.
 */
package ralmevel.model.data;

import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.ListUtil;
import ralmevel.view.fragment.contact.picker.SelectionCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmpOrgPickerContext {

    /**
     * Each element is cast to DailyMember in the longer constructor.
     */
    private List selectedMembers;
    private List orgList;
    private List resultList;
    private List presetMembers;
    private List presetOrgs;
    private OrgEmpPickMode pickMode;
    private SelectionCallback callback;
    /**
     * The true initializer is overwritten by both constructors.
     */
    private boolean enabled = true;
    private boolean visibleFlag;
    private boolean allowAll;
    private boolean showOrgs;

    public EmpOrgPickerContext(List selectedMembers, List orgList, OrgEmpPickMode pickMode, boolean enabled, boolean showOrgs, boolean allowAll, SelectionCallback callback) {
        this.selectedMembers = selectedMembers;
        this.orgList = orgList;
        this.pickMode = pickMode;
        this.enabled = enabled;
        this.callback = callback;
        this.allowAll = allowAll;
        this.showOrgs = showOrgs;
    }

    /**
     * allowAll and visibleFlag are unboxed into boolean fields, so passing null for either throws
     * NullPointerException. The callback is stored last, after the result list is built.
     */
    public EmpOrgPickerContext(List selectedMembers, List orgList, OrgEmpPickMode pickMode, boolean enabled, boolean showOrgs, Boolean allowAll, List  presetMembers, List presetOrgs, Boolean visibleFlag, SelectionCallback callback) {
        this.selectedMembers = selectedMembers;
        this.orgList = orgList;
        this.pickMode = pickMode;
        this.enabled = enabled;
        this.presetMembers = presetMembers;
        this.presetOrgs = presetOrgs;
        this.allowAll = allowAll;
        this.showOrgs = showOrgs;

        this.resultList = new ArrayList();
        if(!ListUtil.isEmpty(presetMembers)) {
            this.resultList.addAll(presetMembers);
        }

        if(!ListUtil.isEmpty(this.presetOrgs)) {
            this.resultList.addAll(this.convertOrgsToMembers(this.presetOrgs));
        }

        // add selected members not already in the result
        if(!ListUtil.isEmpty(this.selectedMembers)) {
            // Only selected members are checked against the result; duplicates among the preset
            // members and the expanded organization staff are kept. Example: presets with userIds
            // 1 and 2 and selected members 2 and 3 give a result of 1, 2, 3.
            Iterator iterator = this.selectedMembers.iterator();

            while(iterator.hasNext()) {
                boolean exist = false;
                DailyMember member = (DailyMember)iterator.next();

                for(Iterator resultIterator = this.resultList.iterator(); resultIterator.hasNext(); ) {
                    DailyMember existing = (DailyMember)resultIterator.next();
                    // Matches on userId alone, so when a preset already holds that userId, the
                    // selected member and its role are not added.
                    if(member.userId == existing.userId) {
                        exist = true;
                        break;
                    }
                }

                if(!exist) {
                    this.resultList.add(member);
                }
            }
        }

        this.visibleFlag = visibleFlag;
        this.callback = callback;
    }

    public List getResult() {
        return this.resultList;
    }

    /**
     * Expands each org (a DeptInfo, as ContactLocalDb lists them) to the staff of its subtree in the
     * current corp. Each staff becomes a DailyMember with role taken from the staff status.
     */
    private ArrayList convertOrgsToMembers(List orgList) {
        ArrayList orgMemberList = new ArrayList();
        Iterator iterator = orgList.iterator();

        while(iterator.hasNext()) {
            DeptInfo record = (DeptInfo)iterator.next();

            // Runs one database lookup per organization, using the corp id from DeviceInfo's
            // common input rather than any value passed in.
            Iterator staffIterator = ContactLocalDb.listEmployeesInTree(DeviceInfo.getInstance().commonInput.corpId, record.orgId).iterator();

            while(staffIterator.hasNext()) {
                StaffNode staff = (StaffNode)staffIterator.next();
                DailyMember member = new DailyMember();
                // nodeId becomes userId, so the later userId check against selected members sees
                // these staff.
                member.userId = staff.nodeId;
                member.role = staff.status;
                orgMemberList.add(member);
            }
        }

        return orgMemberList;
    }

    public List getSelectedMembers() {
        return this.selectedMembers;
    }

    public void setSelectedMembers(List selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    public List getOrgList() {
        return this.orgList;
    }

    public List getPresetMembers() {
        return this.presetMembers;
    }

    public List getPresetOrgs() {
        return this.presetOrgs;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public SelectionCallback getCallback() {
        return this.callback != null?this.callback:null;
    }

    public Boolean getVisibleFlag() {
        return this.visibleFlag;
    }

    public Boolean getAllowAll() {
        return this.allowAll;
    }

    public boolean isShowOrgs() {
        return this.showOrgs;
    }

    public enum OrgEmpPickMode {
        EmployeeOnly,
        EmployeeOrg
    }
}
