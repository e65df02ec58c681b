/*
 * Mutable record for one entry in the file picker; CheckboxClickListener flips selected when the
 * entry's checkbox is tapped.
 */
package ralmevel.view.fragment.filepicker;

public class FileInfo2 {

	public String path;
	// 文件实际名字
	public String name;
	// 文件大小
	public long size;
	// 是否为文件夹
	public boolean isFolder;
	// 表示子文件夹中文件的个数
	public int count;
	public boolean isHidden;
	public boolean isReadable;
	public boolean isWritable;
	// 表示这个文件的最后一次修改时间
	public long modifiedTime;
	// 是否被选中标识
	public boolean selected;

}
