/*
 * Binds the fragment's folder list to list rows. The adapter keeps no data of its own: counts,
 * lookups, inserts and removals all go through fragment.folderList. Rows are reused through a
 * ViewHolder stored as the view tag.
 */
package ralmevel.view.fragment.fileshare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.util.DateUtil;

import java.util.List;

/**
 * 文件夹列表适配器负责将数据和文件夹界面渲染联系起来<br>
 */
class FolderListAdapter extends BaseAdapter {
	final FragmentFolderList fragment;
	private LayoutInflater inflater;
	public FolderListAdapter(FragmentFolderList fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}
	/**
	 * 已存在同id的文件夹则更新它，否则插入到列表顶部
	 */
	public void addOrUpdateItem(FolderEntry item) {
		boolean needAdd = true;
		// Matching is by fileId, and a match is updated in place, so it keeps its row. Example:
		// with ids [5, 7], id 7 refreshes the second entry, while id 9 gives [9, 5, 7].
		for (FolderEntry entry : (List<FolderEntry>) fragment.folderList) {
			if (item.fileId == entry.fileId) {
				entry.copyFrom(item);
				needAdd = false;
				// Only the dataChanged flag is set; unlike removeItem, this does not call
				// notifyDataSetChanged.
				fragment.dataChanged = true;
				break;
			}
		}
		if (needAdd) {
			fragment.folderList.add(0, item);
			fragment.dataChanged = true;
		}
	}
	public void removeItem(int pos){
		// pos must be a valid index into folderList.
		fragment.folderList.remove(pos);
		this.notifyDataSetChanged();
	}
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return fragment.folderList == null ? 0 : fragment.folderList.size();
	}
	public FolderEntry getItemAt(int position) {
		return (FolderEntry) fragment.folderList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the position, so it does not follow an item when rows shift.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderEntry item = getItemAt(position);
		ViewHolder viewHolder;
		// Child views are looked up only for a freshly inflated row.
		if (convertView == null) {
			viewHolder =  new ViewHolder(fragment);
			convertView = inflater.inflate(R.layout.item_file_foler, parent, false);
			viewHolder.filename =(TextView)convertView.findViewById(R.id.file_folder_filename);
			viewHolder.createInfo = (TextView)convertView.findViewById(R.id.file_folder_createinfo);
			viewHolder.createTime = (TextView)convertView.findViewById(R.id.file_folder_createtime);
			viewHolder.flag = (TextView)convertView.findViewById(R.id.file_folder_flag);
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.file_folder_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String time = DateUtil.formatDateTimeAuto(item.createTime);
		viewHolder.filename.setText(item.name);
		viewHolder.createInfo.setText(BaseManager.getCorpName(item.ownerId));
		viewHolder.createTime.setText(time);
		// Visibility is set in both branches because a recycled row may still show the previous
		// item's flag.
		if (item.shareFlag == 0) {
			viewHolder.flag.setVisibility(View.GONE);
		} else {
			viewHolder.flag.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	@Override
	public int getItemViewType(int position) {
		// Accessible folders are type 0, the rest type 1.
		if(this.getItemAt(position).canAccess()){
			return 0;
		}else{
			return 1;
		}
	}
	
}
