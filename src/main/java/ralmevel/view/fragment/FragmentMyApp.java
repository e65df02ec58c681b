/*
 * Shows two grids of app items, a user grid and an other grid, and moves a tapped item from one
 * grid to the other with an animation. onCreateView inflates the layout once, finds the grids,
 * fills them with generated items and registers this fragment as the click listener for both. A
 * tap snapshots the item into an ImageView, records its label's window position and adds the item
 * to the other grid's adapter with labels hidden. It then posts a Runnable that continues the move
 * 50 ms later. animateToTarget slides a view across a full-window overlay added to the decor view
 * and passes the overlay, the view and the grid to AnimationEndListener.
 */
package ralmevel.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.CustomizeAppItem;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.DragAbleGrid;
import ralmevel.view.view.DragRangeAbleGrid;
import ralmevel.view.view.OtherGridAdapter;
import ralmevel.view.view.UserGridAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentMyApp extends BaseFragment implements AdapterView.OnItemClickListener {
    DragRangeAbleGrid userGrid;
    DragAbleGrid otherGrid;

    UserGridAdapter userGridAdapter;
    OtherGridAdapter otherGridAdapter;

    ArrayList otherApps = new ArrayList();
    ArrayList userApps = new ArrayList();

    /**
     * Read at the start of onItemClick; while it is true, taps on either grid are ignored.
     */
    boolean clickLocked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myapp, null, false);
            // Must run before loadApps, whose requireNonNull calls throw a NullPointerException if
            // either grid is missing from the layout.
            findGridViews();
            loadApps();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }

    private void loadApps() {
        userApps = new ArrayList();
        otherApps = new ArrayList();

        // Makes 20 user items with ids 0 to 19 and labels "app0" to "app19", then 9 other items
        // with ids 21 to 29; the fourth constructor argument is 1 for user items and 0 for other
        // items.
        for (int i = 0; i < 20; i++) {
            CustomizeAppItem userAppItem = new CustomizeAppItem(i, "app" + i, i, 1, R.drawable.wifiattendance_notice);
            userApps.add(userAppItem);
        }

        for (int i = 21; i < 30; i++) {
            CustomizeAppItem userAppItem = new CustomizeAppItem(i, "app" + i, i, 0, R.drawable.wifiattendance_notice);
            otherApps.add(userAppItem);
        }
        userGridAdapter = new UserGridAdapter(Objects.requireNonNull(userGrid), AppInfo.mainActivity, userApps);
        userGrid.setAdapter(userGridAdapter);
        otherGridAdapter = new OtherGridAdapter(Objects.requireNonNull(otherGrid), AppInfo.mainActivity, otherApps);
        otherGrid.setAdapter(otherGridAdapter);

        // One listener serves both grids; onItemClick tells them apart by the parent's view id.
        otherGrid.setOnItemClickListener(this);
        userGrid.setOnItemClickListener(this);
    }

    private void findGridViews() {
        userGrid = (DragRangeAbleGrid) rootView.findViewById(R.id.userGridView);
        otherGrid = (DragAbleGrid) rootView.findViewById(R.id.otherGridView);
    }

    private ImageView createDragImage(View itemView) {
        // Dropping any stale cache first makes getDrawingCache render the item as it looks now.
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        itemView.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(AppInfo.mainActivity);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * 移动动画效果
     */
    void animateToTarget(View view, int[] startPosition, int[] endPosition, final CustomizeAppItem app, final GridView gridView) {
        int[] itemLocation = new int[2];
        // The view is placed on a new overlay at its current window location, then shifted by the
        // given offsets over 300 ms; for example, start {100,400} and end {60,900} move it 40 px
        // left and 500 px down from that spot.
        view.getLocationInWindow(itemLocation);

        final ViewGroup viewGroup = getOverlayGroup();
        View dragView = addViewAt(viewGroup, view, itemLocation);
        TranslateAnimation translateAnimation = new TranslateAnimation(startPosition[0], endPosition[0],
                startPosition[1], endPosition[1]);
        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        // With fillAfter false the view springs back to its placed position when the animation
        // ends; the listener receives the overlay, view and grid that it needs afterwards.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);
        dragView.startAnimation(animationSet);
        animationSet.setAnimationListener(new AnimationEndListener(this, viewGroup, dragView, gridView));
    }

    /**
     * 在指定位置新增View
     */
    private View addViewAt(ViewGroup viewGroup, View dragView, int[] startLocation) {
        int x = startLocation[0];
        int y = startLocation[1];
        // The view is added first, then its margins are set to the window coordinates, so location
        // {120,340} gives leftMargin 120 and topMargin 340 inside the full-window overlay.
        viewGroup.addView(dragView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        dragView.setLayoutParams(lp);
        return dragView;
    }

    /**
     * 创建移动动画层
     */
    private ViewGroup getOverlayGroup() {
        // Each call adds a fresh full-size LinearLayout to the decor view, so each animation gets
        // its own overlay.
        ViewGroup view = (ViewGroup) AppInfo.mainActivity.getWindow().getDecorView();
        ViewGroup overlay = new LinearLayout(AppInfo.mainActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(layoutParams);
        view.addView(overlay);
        return overlay;
    }

    @Override
    public void onItemClick(AdapterView parent, final View itemView, final int position, long id) {
        if (clickLocked) {
            return;
        }

        switch (parent.getId()) {
            case R.id.userGridView:
                // The first two user items cannot be moved; taps on them do nothing.
                if (position == 0 || position == 1) {
                    return;
                }

                final ImageView dragImageView = createDragImage(itemView);
                if (null == dragImageView) {
                    return;
                }
                // 获取当前点击Item的坐标
                TextView textView = (TextView) itemView.findViewById(R.id.item_app_textview);
                final int currentItemStartPosition[] = new int[2];
                // The start position is taken from the item's label, not the whole item, in window
                // coordinates.
                textView.getLocationInWindow(currentItemStartPosition);

                UserGridAdapter userAdapter = (UserGridAdapter) parent.getAdapter();
                final CustomizeAppItem app = userAdapter.getAppItem(position);
                // The target grid's last label is hidden and the item is added there before the
                // animation. The rest of the move runs 50 ms later in UserItemRunnable.
                otherGridAdapter.setShowLabels(false);
                // The item joins the target grid before the animation, with labels hidden;
                // UserItemRunnable gets the snapshot, start position, item and source position 50
                // ms later.
                otherGridAdapter.addItem(app);
                new Handler().postDelayed(new UserItemRunnable(this, dragImageView, currentItemStartPosition, app, position), 50);
                break;
            case R.id.otherGridView:
                final ImageView dragImageView2 = createDragImage(itemView);
                if (null == dragImageView2) {
                    return;
                }
                // 获取当前点击Item的坐标
                TextView textView2 = (TextView) itemView.findViewById(R.id.item_app_textview);
                final int currentItemStartPosition2[] = new int[2];
                textView2.getLocationInWindow(currentItemStartPosition2);
                OtherGridAdapter otherAdapter = (OtherGridAdapter) parent.getAdapter();
                final CustomizeAppItem app2 = otherAdapter.getAppItem(position);
                // Same sequence in reverse: an item tapped in the other grid goes to the user
                // grid, and OtherItemRunnable continues the move.
                userGridAdapter.setShowLabels(false);
                userGridAdapter.addItem(app2);
                new Handler().postDelayed(new OtherItemRunnable(this, dragImageView2, currentItemStartPosition2, app2, position), 50);
                break;
            default:
                break;
        }
    }
}
