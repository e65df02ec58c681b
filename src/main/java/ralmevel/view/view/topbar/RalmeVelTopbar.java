/*
 * A title bar view that inflates one layout with a title, a back button, left and right icon
 * buttons, left and right text buttons and an optional drop-down arrow. Public setters toggle
 * these views: the right icon and the right text button replace each other, and a left icon
 * replaces the back button. setDragList builds a drop-down list popup whose state sits in
 * package-visible fields that the listener classes read and change. The title and arrow get their
 * click listeners only in setDragList, which is also the only place the popup is created.
 */
package ralmevel.view.view.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.ralmevel.StyleableIds;

import ralmevel.view.view.lock.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 顶部标题栏，可以包含：左侧返回按钮、右侧功能按钮1，2.
 */
public class RalmeVelTopbar extends RelativeLayout {

  private ImageView backButton;
  private ImageView leftIconButton;
  private Button leftTextButton;
  private ImageView rightIconButton;
  private Button rightTextButton;
  /**
   * The package-visible fields titleView through topbarView are shared with the drag listeners and
   * DragListAdapter.
   */
  TextView titleView;
  PopupWindow dragPopup;
  ImageView dragIcon;
  private DragListAdapter dragAdapter;
  DragItemSelectListener itemListener;
  View topbarView;
  

  /**
   * Maps string keys to TopbarIcon constants; it is a raw HashMap, so get returns Object and
   * callers must cast.
   */
  public static final HashMap iconMap = new HashMap();
  
  static 
  {
    iconMap.put("icon_none", TopbarIcon.NONE);
    iconMap.put("icon_edit", TopbarIcon.EDIT);
    iconMap.put("icon_loading", TopbarIcon.LOADING);
    iconMap.put("icon_store", TopbarIcon.APP_STORE);
    iconMap.put("icon_contact", TopbarIcon.CONTACT);
    iconMap.put("icon_corp_manager", TopbarIcon.CORP_MANAGER);
    iconMap.put("icon_settings", TopbarIcon.SETTINGS);
    iconMap.put("icon_share", TopbarIcon.SHARE);
    iconMap.put("icon_plus", TopbarIcon.ADD);
    iconMap.put("icon_menu", TopbarIcon.MENU);
    iconMap.put("icon_more", TopbarIcon.MORE);
    iconMap.put("icon_my_app", TopbarIcon.MY_APP);    
  }
  
  public RalmeVelTopbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public RalmeVelTopbar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(attrs);
  }

  private void initView(AttributeSet attrs) {
    // Inflated without a parent; the match-parent size is supplied later when addView attaches it.
    topbarView = LayoutInflater.from(getContext()).inflate(R.layout.view_topbar, null, false);
    titleView = (TextView) topbarView.findViewById(R.id.topbar_title);
    titleView.setVisibility(View.VISIBLE);
    backButton = (ImageView) topbarView.findViewById(R.id.topbar_imgbtn_back);
    backButton.setVisibility(View.VISIBLE);
    // Default back action until showBack or setBackListener replaces it.
    backButton.setOnClickListener(new BackClickListener(this));
    leftIconButton = (ImageView) topbarView.findViewById(R.id.topbar_imgbtn_left);
    leftIconButton.setVisibility(View.GONE);
    rightIconButton = (ImageView) topbarView.findViewById(R.id.topbar_imgbtn_right);
    rightIconButton.setVisibility(View.GONE);
    leftTextButton = (Button) topbarView.findViewById(R.id.topbar_txtbtn_left);
    leftTextButton.setVisibility(View.GONE);
    rightTextButton = (Button) topbarView.findViewById(R.id.topbar_txtbtn_right);
    rightTextButton.setVisibility(View.GONE);
    dragIcon = (ImageView) topbarView.findViewById(R.id.topbar_drag_icon);
    dragIcon.setVisibility(View.GONE);
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.chipAttrs);
      // 从布局属性中读取标题
      String title = a.getString(0);
      // A null or empty value leaves the inflated title text unchanged.
      if (StringUtils.isNotEmpty(title)) {
        setTitle(title);
      }
      // recycle returns the TypedArray for reuse and must come after the last read.
      a.recycle();
    }

    addView(topbarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void setTitle(int resId) {
    titleView.setText(resId);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * 设置标题下拉列表，点击标题或下拉箭头时弹出。
   */
  public void setDragList(List items, DragItemSelectListener listener, boolean updateTitle) {
    // Each call builds a new adapter, list and popup and replaces the listeners, so a popup from
    // an earlier call is no longer reachable here.
    this.itemListener = listener;
    dragAdapter = new DragListAdapter(this, updateTitle, items);
    dragIcon.setVisibility(View.VISIBLE);
    dragIcon.setImageResource(R.drawable.topbar_drag_arrow);

    ListView listView = new ListView(getContext());
    // Divider, cache hint and selector are all transparent so only the row layouts are visible.
    listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
    listView.setDividerHeight(0);
    listView.setCacheColorHint(Color.TRANSPARENT);
    listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    listView.setAdapter(dragAdapter);
    dragPopup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dragPopup.setAnimationStyle(R.style.PopupAnimation);
    PaintDrawable dw = new PaintDrawable(Color.TRANSPARENT);
    dragPopup.setBackgroundDrawable(dw);
    dragPopup.setFocusable(true); // 点击空白处时，隐藏掉pop窗口
    dragPopup.setOutsideTouchable(true);
    // The title and the arrow open the same popup; the dismiss listener resets the arrow however
    // the popup closes.
    titleView.setOnClickListener(new TitleClickListener(this));
    dragIcon.setOnClickListener(new DragIconClickListener(this));

    dragPopup.setOnDismissListener(new DragDismissListener(this));
  }

  /**
   * Unlike setBackListener, this also makes the back button visible.
   */
  public void showBack(View.OnClickListener listener) {
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(listener);
  }

  public void hideBack() {
    backButton.setVisibility(View.GONE);
  }

  public void setLeftIcon(TopbarIcon icon, View.OnClickListener listener) {
    // A null icon or NONE (selector 0) hides the left icon and brings back the back button; e.g.
    // setLeftIcon(TopbarIcon.NONE, l) ignores l and shows back.
    if (icon == null || icon.getSelector() == 0) {
      leftIconButton.setVisibility(View.GONE);
      backButton.setVisibility(View.VISIBLE);
    } else {
      leftIconButton.setImageResource(icon.getSelector());
      leftIconButton.setOnClickListener(listener);
      leftIconButton.setVisibility(View.VISIBLE);
      backButton.setVisibility(View.GONE);
    }
  }

  public void setBackListener(View.OnClickListener listener) {
    backButton.setOnClickListener(listener);
  }

  public void setRightIcon(TopbarIcon icon, View.OnClickListener listener) {
    // Null or NONE only hides the icon and leaves the right text button as it was; a real icon
    // hides the text button.
    if (icon == null || icon.getSelector() == 0) {
      rightIconButton.setVisibility(View.GONE);
    } else {
      rightTextButton.setVisibility(View.GONE);
      rightIconButton.setImageResource(icon.getSelector());
      rightIconButton.setOnClickListener(listener);
      rightIconButton.setVisibility(View.VISIBLE);
    }
  }

  public void hideBackButton() {
    backButton.setVisibility(View.GONE);
  }

  public void showBackButton() {
    backButton.setVisibility(View.VISIBLE);
  }

  public void hideRightIcon() {
    rightIconButton.setVisibility(View.GONE);
  }

  public void showRightIcon() {
    rightIconButton.setVisibility(View.VISIBLE);
  }

  public void setLeftText(int resId, int colorId, View.OnClickListener listener) {
    // A zero or negative resource id hides the button, ignoring colorId and listener.
    if (resId <= 0) {
      leftTextButton.setVisibility(View.GONE);
    } else {
      leftTextButton.setText(resId);
      leftTextButton.setTextColor(colorId);
      leftTextButton.setOnClickListener(listener);
      leftTextButton.setVisibility(View.VISIBLE);
    }
  }

  public void setRightText(int resId, View.OnClickListener listener) {
    // A non-positive id hides only the text button; a positive one shows it and hides the right
    // icon.
    if (resId <= 0) {
      rightTextButton.setVisibility(View.GONE);
    } else {
      rightIconButton.setVisibility(View.GONE);
      rightTextButton.setText(resId);
      rightTextButton.setOnClickListener(listener);
      rightTextButton.setVisibility(View.VISIBLE);
    }
  }

  public void setRightTextEnabled(boolean enabled) {
    rightTextButton.setEnabled(enabled);
  }

  public void setRightText(String resId, View.OnClickListener listener) {
    // Same rules as the id overload, with emptiness judged by StringUtils.isEmpty; the string
    // itself is shown as the text.
    if (StringUtils.isEmpty(resId)) {
      rightTextButton.setVisibility(View.GONE);
    } else {
      rightIconButton.setVisibility(View.GONE);
      rightTextButton.setText(resId);
      rightTextButton.setOnClickListener(listener);
      rightTextButton.setVisibility(View.VISIBLE);
    }
  }

}
