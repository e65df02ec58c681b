package ralmevel.view.fragment.contact;

import ralmevel.view.fragment.ObjectSelectListener;

/**
 * The top bar's add menu ("新建员工", "新建部门", "邀请同事加入"): hands the entry to
 * onGroupSelected with request code 3 (new staff is id 2, new department id 3, the SMS invite id
 * 4).
 */
class AddOptionListener implements ObjectSelectListener {
    final FragmentAppAdminContactTableContact fragment;

    AddOptionListener(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onObjectSelected(int index, Object obj) {
        fragment.onGroupSelected(3, new ContactMenuItem(String.valueOf(obj), index + 2));
    }

    @Override
    public void onAction() {
    }
}
