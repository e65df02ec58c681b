/*
 * Chooses an icon for a file from its extension. bindFileItem hides the frame view and sets the
 * icon view to the drawable from getIconResource. getIconResource asks StringUtils for an id and
 * falls back to file_icon_default when that lookup returns null.
 */
package ralmevel.view.fragment.filepicker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.FileUtil2;
import ralmevel.view.view.lock.StringUtils;

public class FileIconHelper {
	public FileIconHelper(Context context) {
	}

	// 查看一个文件的类型，设定对应的文件图标
	public void bindFileItem(FileInfo2 file, ImageView iconView,
			ImageView frameView) {
		String filePath = file.path;
		String extension = FileUtil2.getExtension(filePath);
		FileCategoryHelper.getCategory(filePath);
		frameView.setVisibility(View.GONE);
		int resID = getIconResource(extension);
		iconView.setImageResource(R.drawable.file_icon_default);
		iconView.setImageResource(resID);
	}

	public static int getIconResource(String extension) {
		Integer resId = StringUtils.getIconResId(extension);
		return resId != null ? resId : R.drawable.file_icon_default;
	}
}
