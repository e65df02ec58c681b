package ralmevel.view.fragment.contact;

import ralmevel.view.fragment.ObjectSelectListener;

/**
 * The long-press menu of a staff member: hands the entry to onGroupSelected with request code 2
 * ("移动到..." is id 1, "锁定"/"解锁" id 3, "删除" id 4).
 */
class StaffOptionListener implements ObjectSelectListener {
    final FragmentAppAdminContactTableContact fragment;

    StaffOptionListener(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onObjectSelected(int index, Object obj) {
        String name = String.valueOf(obj);
        int id = 4;
        if ("移动到...".equals(name)) {
            id = 1;
        } else if ("锁定".equals(name) || "解锁".equals(name)) {
            id = 3;
        }
        fragment.onGroupSelected(2, new ContactMenuItem(name, id));
    }

    @Override
    public void onAction() {
    }
}
