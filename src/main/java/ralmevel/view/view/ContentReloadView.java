/*
 * Shows an inflated reload layout and keeps a ReloadCallback beside it. A click anywhere on the
 * inflated view goes to a ContentReloadClickListener that is given this view. The callback set
 * through setReloadListener is stored in a package-visible field.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ralmevel.R;

/**
 * 重新刷新控件
 *
 */
public class ContentReloadView extends RelativeLayout {

    public ContentReloadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    public ContentReloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Package-visible, and null until setReloadListener is called.
     */
    ReloadCallback reloadListener;
    public void setReloadListener(ReloadCallback listener) {
        this.reloadListener = listener;
    }

    private void initView() {
        LinearLayout root = new LinearLayout(this.getContext());
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The temporary parent supplies layout params for the XML root; the view is attached only
        // by addView.
        View view = inflater.inflate(R.layout.content_reload_view, root, false);

        ContentReloadClickListener clickListener = new ContentReloadClickListener(this);
        view.setOnClickListener(clickListener);
        this.addView(view);
    }
}
