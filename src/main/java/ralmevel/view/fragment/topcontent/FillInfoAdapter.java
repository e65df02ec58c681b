/*
 * Backs a two-row list of user details read from AccountSP: an editable name row and a read-only
 * phone row, both with the flag shown. Each row is a FillInfoItem, and getView uses its label
 * resource, value, editable state and flag to build the row.
 */
package ralmevel.view.fragment.topcontent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

class FillInfoAdapter extends BaseAdapter {
	final FragmentFillInfo owner;
	private List items = new ArrayList();
	
	public FillInfoAdapter(FragmentFillInfo fragmentFillInfo) {
		super();
		owner = fragmentFillInfo;
		// A missing key yields an empty string, so the row shows a blank value.
		String name = AccountSP.instance.getString("string_uname", "");
		items.add(new FillInfoItem(owner, R.string.name, name, true, true));
		String phone = AccountSP.instance.getString("string_phone", "");
		items.add(new FillInfoItem(owner, R.string.phone, phone, false, true));
	}
	
	@Override
	public int getCount() {
		return ListUtil.size(items);
	}
	
	@Override
	public Object getItem(int i) {
		return items.get(i);
	}
	
	@Override
	public long getItemId(int i) {
		// Every row reports id 0.
		return 0L;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and the passed convertView is discarded.
		convertView = LayoutInflater.from(owner.mainActivity).inflate(R.layout.item_fragment_user_info, null);
		FillInfoItem item = (FillInfoItem) items.get(position);
		TextViewUtil.setText((TextView) convertView.findViewById(R.id.item_fragment_user_info_key), owner.getString(item.labelRes));
		
		EditText valueText = (EditText) convertView.findViewById(R.id.item_fragment_user_info_value);
		TextViewUtil.setText(valueText, item.value);
		valueText.setEnabled(item.editable);
		// Read-only rows are disabled and also get the default edit-text background drawable.
		if (!item.editable) {
			valueText.setBackgroundResource(R.drawable.default_edit_text_bg);
		}
		
		((TextView) convertView.findViewById(R.id.item_fragment_user_info_flag)).setVisibility(item.showFlag ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
