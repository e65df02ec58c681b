/*
 * ScrollView for nesting inside another ScrollView set as parentView: it keeps vertical drags
 * while its own content can still scroll and hands them to the parent at either end. On touch down
 * it stops the parent from intercepting and on touch up it allows it again; during moves
 * onTouchEvent compares the finger's direction with the scroll position. With parentView null it
 * behaves like a plain ScrollView.
 */
package ralmevel.view.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView
{
    public ScrollView parentView;

    private int scrollOffset = 0;

    public InnerScrollView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.handler = new Handler();
    }

    private Handler handler;
    /**
     * Last touch y in view coordinates, set on down and updated after each move, used to tell the
     * drag direction.
     */
    int lastY;
    int touchSlop = 10;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // 设置本View，若没有子ScrollView，使用的是本View的滚动事件, 嵌套在ScrollView中
        if (parentView == null) {
            return super.onInterceptTouchEvent(event);

        } else {
            if (event.getAction() == (MotionEvent.ACTION_DOWN)) {
                lastY = (int) event.getY();
                setParentIntercept(false);
                return super.onInterceptTouchEvent(event);
            } else if (event.getAction() == (MotionEvent.ACTION_UP)) {
                setParentIntercept(true);
                return super.onInterceptTouchEvent(event);
            } else if (event.getAction() == (MotionEvent.ACTION_MOVE)) {
                return super.onInterceptTouchEvent(event);
            } else {
                return super.onInterceptTouchEvent(event);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        View contentView  = this.getChildAt(0);
        // 设置本View，若没有子ScrollView，使用的是本View的滚动事件, 嵌套在ScrollView中
        if (parentView != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {

                // Largest scroll position: 1500px of content in a 500px view gives 1000.
                int height = contentView.getMeasuredHeight() - getMeasuredHeight();
                //滚动出去的高
                int sY = getScrollY();
                int eventY = (int)event.getY();

                //向下滑动，如果被滑动出去的越上界，则由父亲处理
                if (lastY < eventY) {
                    if (sY <= 0 )   {
                        setParentIntercept(true);
                        return false;
                    }
                    setParentIntercept(false);
                } else if (lastY > eventY) {
                    // A finger moving up at the bottom limit hands the drag to the parent in the
                    // same way.
                    if (sY >= height) {
                        setParentIntercept(true);
                        return false;
                    }
                    setParentIntercept(false);
                }
                lastY = eventY;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * intercept true means the parent may take events, hence the negation for
     * requestDisallowInterceptTouchEvent.
     */
    private void setParentIntercept(boolean intercept)
    {
        parentView.requestDisallowInterceptTouchEvent(!intercept);
    }

}
