/*
 * Sets a file row's icon from the file's extension via FileIconHelper, and hides the mask view
 * beside the icon.
 */
package ralmevel.view.fragment.filepicker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.filepicker.FileIconHelper;

public class FileIconLoader {

    public FileIconLoader(Context context) {
    }

    public void loadIcon(FileInfo2 fileInfo, ImageView fileImage, ImageView fileImageMask) {
        String filePath = fileInfo.path;
        String ext = FileUtils.getExtension(filePath);
        FileCategoryHelper.getCategory(filePath);
        fileImageMask.setVisibility(View.GONE);
        // The default icon is set before the extension lookup, so it stays shown if that lookup
        // throws.
        fileImage.setImageResource(R.drawable.file_icon_default);
        fileImage.setImageResource(getIconRes(ext));
    }

    /**
     * Static, so an icon resource can be looked up without a loader instance.
     */
    public static int getIconRes(String ext)
    {
    	return FileIconHelper.getIconResource(ext);
    }
}
