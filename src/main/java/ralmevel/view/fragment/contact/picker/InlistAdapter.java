/*
 * Feeds a flat list of a ContactInlistViewer's chosen entries: the viewer's members come first,
 * then its departments. Each row's name and avatar are looked up in ContactLocalDb for the session
 * corp. The viewer's lists are read on every call, so callers change them and then call
 * notifyDataSetChanged.
 */
package ralmevel.view.fragment.contact.picker;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.GroupRecord;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.TextViewUtil;
import ralmevel.view.view.UIDImageView;

class InlistAdapter extends BaseAdapter {
	final ContactInlistViewer viewer;

	/**
	 * Taken from AppInfo.mainActivity when the adapter is constructed, so that activity must
	 * already be set.
	 */
	private LayoutInflater inflater = AppInfo.mainActivity.getLayoutInflater();
	
	public InlistAdapter(ContactInlistViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public int getCount() {
		// A null list counts as zero; for example, 3 members and 2 departments give 5 rows.
		return (viewer.members == null ? 0 : viewer.members.size()) + ((viewer.depts ==null ?0 :viewer.depts.size()));
	}

	@Override
	public Object getItem(int position) {
		if(!(ListUtil.isEmpty(viewer.members)&&ListUtil.isEmpty(viewer.depts))){
			// Positions below the member count index the members and the rest index the
			// departments, so with 3 members position 4 maps to depts.get(1). Positions past the
			// end return null.
			int index = viewer.members == null ? 0 : viewer.members.size();
			if(position < index){
				return viewer.members.get(position);
			}else if(position < index+viewer.depts.size()){
				return viewer.depts.get(position-index);
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InlistItemHolder holder;
		// Rows are recycled, and the holder caches both views so that findViewById runs only when
		// a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.orgemp_picker_rst_item,parent, false);
			holder = new InlistItemHolder(this);
			holder.header = (UIDImageView) convertView.findViewById(R.id.dept_item_header);
			holder.title = (TextView) convertView.findViewById(R.id.dept_item_title);

			convertView.setTag(holder);
		} else {
			holder = (InlistItemHolder) convertView.getTag();
		}
		
		Object obj = getItem(position);
		if(obj instanceof DailyMember){
			DailyMember member = (DailyMember)obj;
			StaffNode staff = ContactLocalDb.getEmployee(UserSession.getInstance().corpId, member.userId);
			// When there is no local employee record, the raw userId is shown with a default
			// avatar.
			if (staff != null) {
				String name = staff.name;
				TextViewUtil.setText(holder.title, name);
				holder.header.displayLocalImage(staff.avatar,staff.type,staff.childCount);
			} else {
				holder.title.setText(member.userId +"");
				Drawable defaultImg = AppInfo.mainActivity.getResources().getDrawable(R.drawable.contact_online);
					holder.header.setImageDrawable(defaultImg);
			}
		}else if(obj instanceof GroupRecord){
			
			// The title comes from the local database by deptId, not from the GroupRecord's own
			// fields.
			holder.header.setImageDrawable(null);
			// Clearing the image just above lets this department background show through on a row
			// recycled from a member.
			holder.header.setBackgroundResource(R.drawable.contact_arch);
			GroupRecord deptInfo = (GroupRecord)obj;
			if(deptInfo != null){
				String orgName = ContactLocalDb.getOrgName(UserSession.getInstance().corpId, deptInfo.id);
				TextViewUtil.setText(holder.title, orgName);
			}
		}
		return convertView;
	}
}
