/*
 * A plain GridView subclass with only the two layout constructors and no behavior of its own.
 */
package ralmevel.view.fragment.photopicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ImageGridView extends GridView {
	

 public ImageGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
 }

 public ImageGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
 }


}
