/*
 * Bare public-field holder with no behavior. isExpanded is a boxed Boolean starting false and
 * count starts at 0; countValue, the Date fields, the two raw List fields and every String start
 * null, and spannedContent carries already styled Android text.
 */
package ralmevel.model.data;

import android.text.SpannedString;

import java.util.Date;
import java.util.List;

public class DailyNewItem {
    
    public int kind;
    public int flag;
    public int level;
    public long timestamp;
    public int status;
    public Date date;
    public String title;
    public String description;
    public String extra;
    public String subtitle;
    public String iconName;
    public String remark;
    public String code;
    public String label;
    public String note;
    public boolean isRead;
    public boolean isSelected;
    public SpannedString spannedContent;
    public Long countValue;
    public Boolean isExpanded = false;
    public int rank;
    public int order;
    public int priority;
    public int count = 0;

    public long forecastTime;
    public long endTime;
    public Date endDate;
    public List records;
    public List members;
}
