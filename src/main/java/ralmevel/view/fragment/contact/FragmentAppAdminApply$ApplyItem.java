package ralmevel.view.fragment.contact;

import com.tencent.esecureshark.MESecure.OEGAL_ApplyItem;

import java.io.Serializable;

/**
 * Pairs one application with its review status, which starts at NONE.
 */
class FragmentAppAdminApply$ApplyItem implements Serializable {
    final FragmentAppAdminApply owner;
    public FragmentAppAdminApply$ApplyStatus status;
    public OEGAL_ApplyItem item;

    public FragmentAppAdminApply$ApplyItem(FragmentAppAdminApply owner, OEGAL_ApplyItem applyItem) {
        this.owner = owner;

        this.status = FragmentAppAdminApply$ApplyStatus.NONE;
        this.item = applyItem;
        this.status = FragmentAppAdminApply$ApplyStatus.NONE;
    }

}
