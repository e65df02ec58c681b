/*
 * Moves down the organ tree when a row is tapped. An organ with child organs becomes both the
 * current node and the root node in ContactSelection, and the panel then reloads and redraws its
 * list for that organ. Taps on organs without children, and on rows whose nodeType is not ORGAN,
 * change nothing.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.ContactSelection;
import ralmevel.model.data.DeptInfo;
import ralmevel.view.view.AdapterItemClickListener;

/**
 * 处理部门组织针对于点击事件的处理
 */
class OrganSelectorItemClickListener extends AdapterItemClickListener {
    final OrganSelectorPanel owner;

    OrganSelectorItemClickListener(OrganSelectorPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * 如果有下级组织，继续获取下级组织列表
     * 点击的item为成员时，不进行任何操作
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClicked(AdapterView parent, View view, int position, long id) {
        if (((NodeTypeHolder) owner.adapter.getItem(position)).nodeType == BaseContactNodeType.ORGAN) {
            DeptInfo organ = (DeptInfo) owner.adapter.getItem(position);

            if (owner.hasSubOrgans(organ.orgId)) {
                // These four ContactSelection fields are static state. refresh reads cid and oid
                // for the title and oid for the child list.
                ContactSelection.oid = organ.orgId;
                ContactSelection.cid = organ.cid;
                ContactSelection.rootOid = organ.orgId;
                ContactSelection.rootCid = organ.cid;

                if (owner.refresh()) {
                    owner.adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
