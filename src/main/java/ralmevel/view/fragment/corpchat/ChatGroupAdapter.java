/*
 * Supplies the rows of the chat group list: the groups come from BaseManager.getChatGroupList()
 * once, in the constructor, and each row is bound through a ChatGroupViewHolder kept in the row's
 * tag, so recycled rows skip the findViewById lookups. Each row's texts are filled from the
 * current session user, a fixed string resource and the current time.
 */
package ralmevel.view.fragment.corpchat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.ChatGroupData;
import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;
import ralmevel.view.view.ChatGroupImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ChatGroupAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Read once in the constructor. getCount and getGroup index straight into it, and the cast in
     * getGroup needs each element to be a ChatGroupData.
     */
    private List groups;

    final FragmentCorpChatList listFragment;

    @Override
    public Object getItem(int i) {
        return getGroup(i);
    }

    public ChatGroupAdapter(FragmentCorpChatList _f) {
        inflater = LayoutInflater.from(AppInfo.application);
        groups = BaseManager.getChatGroupList();
        listFragment = _f;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    public ChatGroupData getGroup(int index) {
        return (ChatGroupData) groups.get(index);
    }

    /**
     * The position itself serves as the item id.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int index, View view, ViewGroup container) {
        ChatGroupViewHolder holder;
        // A null view means there is no recycled row, so one is inflated with the container for
        // layout params but attachToRoot false, because the ListView adds the row itself. The
        // holder goes into the tag so later reuse can skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_chat_group,container, false);
            holder = new ChatGroupViewHolder(listFragment);
            holder.image = (ChatGroupImageView) view.findViewById(R.id.chat_group_image);
            holder.lastUser = (TextView) view.findViewById(R.id.chat_group_last_user);
            holder.lastMessage = (TextView) view.findViewById(R.id.chat_group_last_message);
            holder.lastTime = (TextView) view.findViewById(R.id.chat_group_last_time);
            view.setTag(holder);
        }else{
            holder = (ChatGroupViewHolder) view.getTag();
        }
        // The image gets one entry per position index, each holding the current device user's id:
        // row 0 gets an empty list and row 3 gets three copies.
        List members = new ArrayList();
        for (int i = 0; i < index; i++) {
            members.add(DeviceInfo.getInstance().commonInput.userId);
        }
        holder.image.setImages(members);

        holder.lastUser.setText(UserSession.getInstance().userName);
        holder.lastMessage.setText(R.string.corp_chat_name);
        holder.lastTime.setText(DateUtil.formatWith(new Date(System.currentTimeMillis()), DateFormats.timeFormat));

        return view;
    }
}
