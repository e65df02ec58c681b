/*
 * Supplies the rows of a configuration list shown by FragmentAppConfigDetail, each row a label and
 * up to three values. The constructor picks a fixed row set by index. For index 1001 it uses a
 * cached ProfileSummary or starts a profile request, and the list stays empty until bindProfile
 * builds the rows and notifies the list. getView inflates rows through buildItemView, whose
 * visible columns follow the fragment's displayMode, and fills them from a tagged
 * ConfigViewHolder.
 */
package ralmevel.view.fragment.config;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.function.profile.ProfileManager;
import ralmevel.controller.function.profile.model.ProfileSummary;

import java.util.ArrayList;
import java.util.List;

class ConfigDetailAdapter extends BaseAdapter {
    /**
     * Owning fragment: it supplies the activity used for inflation and the displayMode, and it
     * receives the handle of any profile request started here.
     */
    final FragmentAppConfigDetail detail;
    /**
     * Rows in display order. The list is set to null for an unknown index, and getCount and
     * getView then treat it as sixteen blank rows.
     */
    private List items = new ArrayList();

    public ConfigDetailAdapter(FragmentAppConfigDetail owner, int index) {
        this.detail = owner;
        // Each fixed case gives every row one default value repeated in all three columns. For
        // example, index 100 gives two rows whose columns read "2" and "3".
        switch (index) {
        case 2000:
            this.items.add(new ConfigItem(this, "最大员工数", "100"));
            this.items.add(new ConfigItem(this, "最大组织（部门）数", "100"));
            break;
        case 100:
            this.items.add(new ConfigItem(this, "单个手机号码每天申请企业个数", "2"));
            this.items.add(new ConfigItem(this, "单个手机号码每周申请企业个数", "3"));
            break;
        case 1:
        	this.items.add(new ConfigItem(this, "单个手机号码每天登录不同设备个数", "10"));
        	this.items.add(new ConfigItem(this, "单个手机号码同一个设备每天登录次数", "5"));
        	this.items.add(new ConfigItem(this, "单个手机号码每天登录次数", "10"));
            break;
        case 2:
            this.items.add(new ConfigItem(this, "android客户端稳定版本", "1.0.1234"));
            this.items.add(new ConfigItem(this, "android客户端稳定版本的安装路径", "1.0.1234"));
            this.items.add(new ConfigItem(this, "android客户端稳定版本的MD5校验", "ABCDEFGH"));
            this.items.add(new ConfigItem(this, "android客户端最低版本", "1.0.1234"));
            break;
        case 1001:
            // Integer.valueOf boxes the index as the cache key. With no cached summary, the list
            // stays empty and the returned request handle is kept on the fragment.
            ProfileSummary summary = (ProfileSummary) ProfileManager.getProfileResult(Integer.valueOf(index));
            if (summary != null) {
            	this.bindProfile(summary);
            } else {
            	this.detail.requestHandle = ProfileManager.requestProfileList(index, this.detail);
            }
            break;
        default:
            this.items = null;
            break;
        }
        return;
    
    }

    public int getCount() {
        int count;
        if (this.items != null) {
            count = this.items.size();
        } else {
            count = 16;
        }
        return count;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id only matches a row while the row order stays
        // the same.
        return ((long)position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigViewHolder holder;
        // A fresh view gets a holder only when items exist. With null items the tag is never set,
        // so recycled blank rows also yield a null holder.
        if (convertView == null) {
            convertView = this.buildItemView();
            if (this.items != null) {
                TextView keyView = (TextView) convertView.findViewById(R.id.item_app_config_detail_key);
                EditText userView = (EditText) convertView.findViewById(R.id.item_app_config_detail_user);
                EditText corpView = (EditText) convertView.findViewById(R.id.item_app_config_detail_corporation);
                EditText platformView = (EditText) convertView.findViewById(R.id.item_app_config_detail_platform);
                holder = new ConfigViewHolder(this, keyView, userView, corpView, platformView);
                convertView.setTag(holder);
            } else {
                holder = null;
            }
        } else {
            holder = ((ConfigViewHolder) convertView.getTag());
        }
        // The holder is non-null only when items exist, so the list is never read here while it is
        // null.
        if (holder != null) {
            ConfigItem item = (ConfigItem) this.items.get(position);
            holder.keyText.setText(item.label);
            holder.userInput.setText(item.value1);
            holder.corpInput.setText(item.value2);
            holder.platformInput.setText(item.value3);
        }
        return convertView;
    }

    /**
     * displayMode sets the visible columns: below 4 hides the third input and its divider, and
     * below 2 also hides the second. So mode 1 shows one column.
     */
    private View buildItemView() {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View view = LayoutInflater.from(this.detail.getActivity()).inflate(R.layout.item_app_config_detail_list, null);
        if (this.detail.displayMode < 4) {
            view.findViewById(R.id.item_app_config_detail_platform).setVisibility(View.GONE);
            view.findViewById(R.id.item_app_config_detail_linethree).setVisibility(View.GONE);
        }
        if (this.detail.displayMode < 2) {
            view.findViewById(R.id.item_app_config_detail_corporation).setVisibility(View.GONE);
            view.findViewById(R.id.item_app_config_detail_linetwo).setVisibility(View.GONE);
        }
        return view;
    }
    
    /**
     * Replaces the rows with three profile rows, taking column i from index i of each summary
     * array, so each array needs at least three entries. notifyDataSetChanged makes the list
     * redraw.
     */
    public void bindProfile(ProfileSummary summary) {
    	this.items = new ArrayList(3);
    	ConfigItem item;
    	item = new ConfigItem(this, 
    			"是否检查手机是否Root", 
    			this.formatFlag(summary.checkRootFlags[0]),
    			this.formatFlag(summary.checkRootFlags[1]),
    			this.formatFlag(summary.checkRootFlags[2]));
    	this.items.add(item);
    	item = new ConfigItem(this, 
    			"是否检查手机管家的版本", 
    			this.formatFlag(summary.checkVersionFlags[0]),
    			this.formatFlag(summary.checkVersionFlags[1]),
    			this.formatFlag(summary.checkVersionFlags[2]));
    	this.items.add(item);
    	item = new ConfigItem(this, 
    			"手机管家版本", 
    			summary.versions[0],
    			summary.versions[1],
    			summary.versions[2]);
    	this.items.add(item);
    	this.notifyDataSetChanged();
    }
    
    /**
     * Maps true to "是", false to "否" and null to an empty string. The null check comes before
     * unboxing, which would otherwise throw.
     */
    public String formatFlag(Boolean b) {
    	String result = "";
    	if (b != null) {
    		result = b ? "是" : "否";
    	}
    	return result;
    }
}
