/*
 * A banner view that inflates one layout holding an icon, a message and a trailing arrow image.
 * show fills the icon and text, makes the banner visible and wires one of two click modes. hide
 * sets it GONE but keeps it in its parent, while remove detaches it.
 */
package ralmevel.view.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

public class TitleTips extends RelativeLayout {
  private ImageView iconView;
  private TextView messageView;
  private ImageView arrowView;

  public TitleTips(Context context) {
    super(context);
    initView();
  }

  public TitleTips(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public TitleTips(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView() {
    // Inflated against a throwaway LinearLayout so the layout root's attributes are parsed, then
    // added as a child of this view.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.common_title_tips, new LinearLayout(getContext()), false);

    iconView = (ImageView) view.findViewById(R.id.title_tips_icon);
    messageView = (TextView) view.findViewById(R.id.title_tips_message);
    arrowView = (ImageView) view.findViewById(R.id.title_tips_arrow);

    addView(view);
  }

  public void show(int iconResId, String message, boolean closable, final TitleTipsCallback callback) {
    // Only a positive resource id shows the icon; 0 or a negative id hides it.
    if (iconResId > 0) {
      iconView.setImageResource(iconResId);
      iconView.setVisibility(View.VISIBLE);
    } else {
      iconView.setVisibility(View.GONE);
    }
    messageView.setText(message);
    // Sets the whole view visible, so show also undoes an earlier hide.
    setVisibility(View.VISIBLE);

    if (closable && callback != null) {
      // 显示箭头，点击整条提示时隐藏并回调
      arrowView.setImageResource(R.drawable.title_tips_arrow);
      setOnClickListener(new TitleTipsActionListener(this, callback));
    } else {
      // 显示叉号，点击叉号时隐藏
      arrowView.setImageResource(R.drawable.title_tips_close);
      arrowView.setOnClickListener(new TitleTipsCloseListener(this));
    }
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  /** Takes this tips view out of the window. */
  public void remove() {
    // Without a ViewGroup parent, e.g. when the view was never added, nothing happens.
    if (getParent() instanceof android.view.ViewGroup) {
      ((android.view.ViewGroup) getParent()).removeView(this);
    }
  }

}
