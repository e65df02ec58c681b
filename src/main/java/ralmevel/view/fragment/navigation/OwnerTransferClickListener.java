/*
 * Row click handler in the owner selector. It asks the builder's fragment to show a confirmation
 * naming the member at its position, and OwnerTransferDialogCallback receives the answer along
 * with the clicked row.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

class OwnerTransferClickListener implements View.OnClickListener {
	final CorpOwnerAdapter owner;
	final int position;

	OwnerTransferClickListener(CorpOwnerAdapter adapter, int pos) {
		owner = adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {

		owner.owner.fragment.showConfirmDialog("提示", "确定转让企业给" + owner.getDisplayName(position)+ "吗？", "确定", "取消", new OwnerTransferDialogCallback(this,view));

	}
}
