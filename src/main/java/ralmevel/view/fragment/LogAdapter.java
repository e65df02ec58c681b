/*
 * Lists log entries as single text lines, one per LogItem, with the data supplied by setLogItems
 * and redrawn at once. formatLogItem joins each entry's fields into one labelled, comma-separated
 * string.
 */
package ralmevel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.LogItem;

import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;

import java.util.List;

class LogAdapter extends BaseAdapter {

    final FragmentLog log;
    private List logItems;

    LogAdapter(FragmentLog fragmentLog) {
        super();
        log = fragmentLog;
    }

    @Override
    public int getCount() {
        return logItems == null ? 0 : logItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes setLogItems has been called; while the list is null, getCount returns 0, so the
        // list view has no position to ask for.
        return logItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no row to recycle; the text is reset on every call, so a
        // reused row never keeps old content.
        if (convertView == null) {
            convertView = LayoutInflater.from(log.getActivity())
                    .inflate(R.layout.item_mine_log_loglist, null);
        }
        TextView logTextView = (TextView) convertView
                .findViewById(R.id.mine_log_loglist_item_textview);
        logTextView.setText(formatLogItem((LogItem) logItems.get(position)));
        return convertView;
    }

    public void setLogItems(List items) {
        logItems = items;
        notifyDataSetChanged();
    }

    public String formatLogItem(LogItem item) {
        StringBuilder sb = new StringBuilder(128);
        // unixTime is multiplied by 1000 before formatting, so a value of 1,600,000,000 becomes
        // 1,600,000,000,000 milliseconds.
        sb.append("device:").append(item.device).append(",uid:").append(item.uid).append(",cid:")
                .append(item.cid).append(",function:").append(item.functionName).append(",input:")
                .append(item.inputParameter).append(",result:").append(item.result)
                .append(",output:").append(item.outputParameter).append(",unixTime:")
                        .append(DateUtil.formatNumberWith(Long.valueOf(item.unixTime * 1000L), DateFormats.dateMinuteFormat))
                .append(",other:").append(item.other);
        return sb.toString();
    }
}
