/*
 * Visibility switches for an attendance detail view; a new instance shows name and label and hides
 * icon and hint.
 */
package ralmevel.model.data;

/**
 * 考勤详情可视选项
 */
public class DisplayOptions {

	public boolean enabled;
	public boolean showName;// 签到地址
	public boolean showLabel;// 标签名称
	public boolean showIcon;// 考勤模式
	public boolean showHint;// 最晚时间
	public int mode;
	public AttendConfig detail;

	public DisplayOptions() {
		showName = true;
		showLabel = true;
		showIcon = false;
		showHint = false;
	}
}
