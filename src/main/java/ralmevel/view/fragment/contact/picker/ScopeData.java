package ralmevel.view.fragment.contact.picker;

import java.util.List;

/**
 * What a picker page offers: the members of its scope (none means the whole company), whether the
 * user may pick himself and whether the all-staff group is hidden.
 */
class ScopeData {
    private List members;
    private boolean includeSelf = true;
    private boolean hideAll;

    ScopeData(List members, boolean includeSelf, boolean hideAll) {
        this.members = members;
        this.includeSelf = includeSelf;
        this.hideAll = hideAll;
    }

    public List getMembers() {
        return members;
    }

    public List getSelectedMembers() {
        return members;
    }

    public void setMembers(List members) {
        this.members = members;
    }

    public void bindContext(List members) {
        this.members = members;
    }

    public boolean isIncludeSelf() {
        return includeSelf;
    }

    public boolean isHideAll() {
        return hideAll;
    }

    public boolean isHideAllGroup() {
        return hideAll;
    }
}
