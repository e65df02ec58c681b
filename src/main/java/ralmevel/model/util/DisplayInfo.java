package ralmevel.model.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageView;

import ralmevel.model.session.AppInfo;

/**
 * The screen size in pixels (x wide, y high), and small view helpers that depend on the display.
 */
public class DisplayInfo {

	private static DisplayInfo instance;

	public final int x;

	public final int y;

	private DisplayInfo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Read once from the application's display metrics. */
	public static synchronized DisplayInfo getInstance() {
		if (instance == null) {
			DisplayMetrics dm = AppInfo.application.getResources().getDisplayMetrics();
			instance = new DisplayInfo(dm.widthPixels, dm.heightPixels);
		}
		return instance;
	}

	public static int dpToPx(Context context, int dp) {
		return DisplayUtil.dpToPx(context, dp);
	}

	/** Lets the text be typed into (and focused), or shows it read-only. */
	public static void setEditable(EditText edit, boolean editable) {
		if (edit == null)
			return;
		edit.setFocusable(editable);
		edit.setFocusableInTouchMode(editable);
		edit.setCursorVisible(editable);
		edit.setLongClickable(editable);
		if (!editable)
			edit.clearFocus();
	}

	/** Detaches the image and recycles its bitmap. */
	public static void recycleImage(ImageView view) {
		if (view == null)
			return;
		Drawable drawable = view.getDrawable();
		view.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}
	}
}
