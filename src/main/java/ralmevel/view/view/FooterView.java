package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that a LauncherRequest carries, shown below a launched page's content.
 */
public class FooterView extends FrameLayout {

    public FooterView(Context context) {
        super(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
