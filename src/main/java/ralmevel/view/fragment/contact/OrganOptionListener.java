package ralmevel.view.fragment.contact;

import ralmevel.view.fragment.ObjectSelectListener;

/**
 * The long-press menu of a department ("修改名称", "删除"): hands the entry to onGroupSelected with
 * request code 1 (rename is id 2, delete id 3).
 */
class OrganOptionListener implements ObjectSelectListener {
    final FragmentAppAdminContactTableContact fragment;

    OrganOptionListener(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onObjectSelected(int index, Object obj) {
        fragment.onGroupSelected(1, new ContactMenuItem(String.valueOf(obj), index == 0 ? 2 : 3));
    }

    @Override
    public void onAction() {
    }
}
