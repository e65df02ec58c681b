/*
 * Mutable top bar entry that gives DragItem its title and icon, prints as its title, and sorts by
 * dateTime.triggerTime, earliest first.
 */
package ralmevel.model.data;

import com.tencent.esecureshark.MESecure.DailyDateTimeInfo;

import ralmevel.view.view.topbar.DragItem;

import java.util.ArrayList;

/** 
 * A wrapper data object in client for task bar item.
 *
 */
public final class TopBarTaskItem implements DragItem, Comparable<TopBarTaskItem> {

    public int type = 0;        // 任务类型
    public int state = 0;       // 任务状态
    public String title = "";   // 任务标题
    public String subtitle = "";// 任务描述
    public long createTime = 0; // 创建时间
    public ArrayList items = null; // 任务入库列表
    // 任务参数
    public DailyDateTimeInfo dateTime = null;
    public int flags = 0;
    public int icon = 0;		// 图标ID
    public long triggerTimeMs = 0;

    @Override
    public int compareTo(TopBarTaskItem another) {
        return compareByTriggerTime(another);
    }
    /**
     * Both items need a non-null dateTime; triggerTimeMs plays no part in the order.
     */
    public int compareByTriggerTime(TopBarTaskItem another) {
        return dateTime.triggerTime > another.dateTime.triggerTime ? 1 
            : dateTime.triggerTime < another.dateTime.triggerTime ? -1 : 0;
    }
    
    @Override
    public String toString() { return title; }
    
	@Override
	public String getTitle() {
		return title;
	}
	
    @Override
    public int getIcon() {
        return icon;
    }
}
