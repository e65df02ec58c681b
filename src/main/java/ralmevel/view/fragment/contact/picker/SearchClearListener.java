/*
 * Clears the search in order. It resets the shared search text, saves the current selection,
 * reloads the groups and reapplies the saved ids. It then empties the search box, hides the
 * keyboard and hides the clear button. The selection is read before loadGroups so it can be handed
 * back to the adapter after the data is rebuilt.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ralmevel.model.data.ContactDataContext;

import java.util.ArrayList;

class SearchClearListener implements View.OnClickListener {
    final ContactPickerDialogBuilder picker;

    SearchClearListener(ContactPickerDialogBuilder picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
    	
    	// 重置搜索标记
    	ContactDataContext.setSearchText("");

    	// 保存当前选择
        picker.selectedIds = (ArrayList) picker.getSelectedList();
        
    	// 刷新展示
        picker.loadGroups();
        // The adapter gets the saved ids after loadGroups, then both views and data are
        // invalidated and redrawn.
        picker.adapter.setSelectedIds(picker.selectedIds);
    	picker.memberList.invalidateViews();
        picker.adapter.notifyDataSetInvalidated();
        picker.adapter.notifyDataSetChanged();
        
    	// 清空搜索框
        picker.searchEdit.setText("");
        picker.searchEdit.clearFocus();

        // 关闭输入法
        InputMethodManager imm = (InputMethodManager) picker.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the tapped view's window token, with no extra flags.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        picker.cancelButton.setVisibility(View.GONE);
    }
}
