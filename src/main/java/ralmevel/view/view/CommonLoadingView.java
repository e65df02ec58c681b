/*
 * A RelativeLayout that holds an inflated loading layout with a progress bar and a message line.
 * Callers toggle the progress bar with setLoading and set the message from either a string or a
 * string resource id. All three setters need initView to have found both child views.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

/**
 * <ul>
 * 加载中通用的view
 * </ul>
 * 
 */
public class CommonLoadingView extends RelativeLayout {

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private ProgressBar loadingProgress;
    private TextView messageView;
    private void initView() {
        LinearLayout root = new LinearLayout(this.getContext());
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // A throwaway LinearLayout is passed as parent so the XML root's layout size is read,
        // while attachToRoot false keeps the view out of it until addView.
        View loadingView = inflater.inflate(R.layout.common_loading_view, root, false);

        this.loadingProgress = (ProgressBar) loadingView.findViewById(R.id.loading_progress);
        this.messageView = (TextView) loadingView.findViewById(R.id.loading_message);
        this.addView(loadingView);
    }

    public void setLoading(boolean loading) {
        // GONE removes the bar from layout instead of only hiding it.
        loadingProgress.setVisibility(loading ? View.VISIBLE:View.GONE);
    }

    /**
     * msgId must be a string resource id; TextView.setText(int) throws when it does not resolve.
     */
    public void setMessageResId(int msgId) {
        this.messageView.setText(msgId);
    }
    public void setMessage(String msg) {
        this.messageView.setText(msg);
    }
}
