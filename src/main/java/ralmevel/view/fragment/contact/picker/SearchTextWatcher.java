/*
 * Reacts to each edit of the search box. It shows the clear button only while text is present.
 * When the shared search text changes, it reloads the groups and keeps the current selection. Only
 * afterTextChanged does any work; the other two callbacks are empty.
 */
package ralmevel.view.fragment.contact.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ralmevel.model.data.ContactDataContext;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final ContactPickerDialogBuilder picker;

    SearchTextWatcher(ContactPickerDialogBuilder picker) {
        this.picker = picker;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    	// For example, typing "a" shows the clear button, and deleting it hides the button again.
    	if (picker.searchEdit.getText().toString().length() > 0) {
           picker.cancelButton.setVisibility(View.VISIBLE);
        } else {
        	picker.cancelButton.setVisibility(View.GONE);
        }
        // 检查是否搜索文本有变化
        final String text = ContactDataContext.setSearchText(picker.searchEdit.getText().toString());
        // A null result from setSearchText skips the reload; any other result triggers it.
        if (text != null) {
        	// 保存当前选择
	        picker.selectedIds = (ArrayList) picker.getSelectedList();

        	// 刷新展示
            picker.loadGroups();
            // The saved ids go back to the adapter after loadGroups rebuilds the data, then views
            // and data are invalidated and redrawn.
            picker.adapter.setSelectedIds(picker.selectedIds);
           	picker.memberList.invalidateViews();
            picker.adapter.notifyDataSetInvalidated();
            picker.adapter.notifyDataSetChanged();
        }
    }
}
