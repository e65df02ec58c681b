/*
 * Hosts the photo clip page: it receives a Uri or path, inflates its layout once and reuses it,
 * and after the first layout adds a PhotoClipView whose listener loads the photo into srcPic.
 * Touches on srcPic drag and pinch-zoom the shared imageMatrix; on confirm the window area under
 * the clip frame is captured, and createFrame passes the resulting JPEG bytes on under the
 * portraitPhotoKey key.
 */
package ralmevel.view.fragment.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.PhotoClipView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FragmentClipPhoto extends BaseFragment implements View.OnTouchListener{

    PhotoClipView clipView;
    ImageView srcPic;
    private FrameLayout rootPanel;
    /** The inflated page, kept across onCreateView calls. */
    View view;

    View confirmView;
    ImageView backView;

    private ClipClickListener clickListener;
    /**
     * Path given as data or resolved from photoUri; ClipImageLoader falls back to it when the Uri
     * yields none.
     */
    String photoPath;
    Uri photoUri;
    /**
     * JPEG bytes of the confirmed clip, or null when nothing was confirmed or back was pressed;
     * createFrame reads it.
     */
    byte[] photoData;


    @Override
    public void onDataReceived(Object arg) {
        super.onDataReceived(arg);

        // Only a Uri or a String is kept; other argument types are ignored.
        if (arg != null) {
            try {
                if (arg instanceof Uri) {
                    photoUri = (Uri) arg;
                }
                if (arg instanceof String) {
                    photoPath = (String) arg;
                }
            } catch (ClassCastException e) {
                Logger.info(arg.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A reused view is detached from its old parent first, because a view that still has a
        // parent can't be attached to a new container.
        if (this.view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            Logger.infoForClass(FragmentClipPhoto.class, "container == parent:" + (container == parent));
            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        } else if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_photo_clip, null, false);
            backView = (ImageView) view.findViewById(R.id.framgent_topcontent_back);

            srcPic = (ImageView) view.findViewById(R.id.src_pic);
            srcPic.setOnTouchListener(this);

            clickListener = new ClipClickListener(this);
            backView.setOnClickListener(clickListener);

            rootPanel = (FrameLayout) view.findViewById(R.id.rootpanel);
            //获取图像显示位置的上坐标
            srcPic.getViewTreeObserver().addOnGlobalLayoutListener(new ClipLayoutListener(this));

            confirmView = (TextView) view.findViewById(R.id.topcontent_top_nav_confirm);
            confirmView.setOnClickListener(clickListener);

        }
        return this.view;
    }


    /**
     * Called once from ClipLayoutListener; the clip view covers rootPanel at full size and is
     * given a ClipImageLoader as its listener.
     */
    void showClipView(int topOffset) {
        clipView = new PhotoClipView(getActivity());
        clipView.setTopOffset(topOffset);

        clipView.setListener(new ClipImageLoader(this));

        rootPanel.addView(clipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    // 根据路径获得图片并压缩，返回bitmap用于显示
    public Bitmap decodeSampledBitmap(String filePath, int sampleSize) {

        // The file is opened twice because decoding consumes the stream: the first pass only fills
        // the bounds in op, the second decodes pixels at sampleSize, e.g. 4 gives a quarter of
        // each dimension. An IOException leaves the result null.
        Bitmap bitmap = null;


            BufferedInputStream b = null;
            try{
                b = new BufferedInputStream(new FileInputStream(new File(filePath)));

                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                op.inPreferredConfig = Bitmap.Config.RGB_565;
                op.inPurgeable = true;
                BitmapFactory.decodeStream(b, null, op);
                b.close(); // 一定要关闭！

                b = new BufferedInputStream(new FileInputStream(new File(filePath)));

                op.inSampleSize = sampleSize;
                op.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(b, null, op);
                b.close(); // 一定要关闭！
            } catch (IOException e) {
                Logger.error("image", "压缩图片出错" + e.toString());
            } finally {
                if (b != null) {
                    try {
                        b.close();
                    } catch (IOException e) {
                        Logger.error("image", "压缩图片出错" + e.toString());
                    }
                }
            }

        return bitmap;
    }

    @Override
    public FragmentArgs createFrame()
    {
        // Only a confirmed clip produces the portrait result; otherwise the base class decides the
        // frame.
        if(photoData!=null)
        {
            return new FragmentArgs(true, "portraitPhotoKey", photoData);
        }
        else
            return super.createFrame();
    }

    /**
     * Set first by ClipImageLoader for the initial fit, then changed by onTouch and applied to
     * srcPic.
     */
    Matrix imageMatrix = new Matrix();

    /**
     * Snapshot taken when a gesture starts; each move rebuilds imageMatrix from it, so changes
     * don't pile up per event.
     */
    private Matrix savedMatrix = new Matrix();

    // 对触摸事件的跟踪
    private static final int TOUCH_NONE = 0, TOUCH_DRAG = 1, TOUCH_ZOOM = 2;
    private int touchMode = TOUCH_NONE;

    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float oldDistance = 1f;

    //手势缩放
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ImageView view = (ImageView) v;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //单点
            case MotionEvent.ACTION_DOWN:
                // One finger starts a drag from the current matrix and touch point.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = TOUCH_DRAG;
                break;
            case MotionEvent.ACTION_UP:
                //多点处理
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any pointer ends the gesture; a finger left on screen moves nothing
                // until a new down event.
                touchMode = TOUCH_NONE;
                break;
            //双点
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                // Fingers closer than 10 pixels don't start a zoom, which keeps the later divisor
                // from being tiny; the mode then stays as it was.
                if (oldDistance > 10f) {
                    savedMatrix.set(imageMatrix);
                    midPoint(midPoint, event);
                    touchMode = TOUCH_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_DRAG) {
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == TOUCH_ZOOM) {
                    //最小缩得的像素
                    float newDistace = spacing(event);
                    if (newDistace > 10f) {
                        imageMatrix.set(savedMatrix);
                        // e.g. fingers starting 200 px apart and now 300 px apart scale the saved
                        // matrix by 1.5 around their starting midpoint.
                        float tScale = newDistace / oldDistance;
                        imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        view.setImageMatrix(imageMatrix);
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private float spacing(MotionEvent event) {
        // Distance between the first two pointers; zoom mode is only reached with two pointers
        // down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    //剪切图片
    final Bitmap captureClipBitmap() {
        // Crops from the whole window's drawing cache, so the result is what the screen shows; the
        // y origin adds the status bar height and the height_top dimension to the frame's inner
        // top, e.g. 60 + 120 + 200 = 380.
        View view = getActivity().getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        int height=(int) AppInfo.mainActivity.getResources().getDimension(R.dimen.height_top);
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), clipView.getInnerLeft(), statusBarHeight + clipView.getInnerTop() + height, clipView.getInnerWidth(), clipView.getInnerHeight());
        // Released once the region has been taken from it.
        view.destroyDrawingCache();
        return bitmap;
    }



}
