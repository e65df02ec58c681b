/*
 * Draws one company entry as a filled hexagon matching the cell its Location tag names in
 * CombBackgroundView, with the company name centred when it sits in that parent. The fill colour
 * follows the highlighted flag. setHighlighted and performClick trigger a redraw, and touch
 * handling is handed to a ToggleTouchListener bound to this view. The view stores the company info
 * and a listener for other code to use.
 */
package ralmevel.view.fragment.account.joincorp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

@SuppressLint("DrawAllocation")
public class CorpFindView extends View
{
    private WFC_CorpInfo corpInfo;
    /**
     * Chooses between the two fill colours in onDraw. It starts false in every constructor.
     */
    boolean highlighted;
    CorpInfoListener listener;

    public CorpFindView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        highlighted = false;
        initView();
    }

    public CorpFindView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        highlighted = false;
        initView();
    }

    public CorpFindView(Context context)
    {
        super(context);
        highlighted = false;
        initView();
    }

    private void initView()
    {
        // The touch listener receives this view. Drawing uses a software layer.
        setOnTouchListener(new ToggleTouchListener(this));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean performClick()
    {
        invalidate();
        return super.performClick();
    }

    public void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
        invalidate();
    }

    public void setCorpInfo(WFC_CorpInfo info)
    {
        corpInfo = info;
    }

    public WFC_CorpInfo getCorpInfo()
    {
        return corpInfo;
    }

    public void setListener(CorpInfoListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        if(highlighted)
            paint.setColor(Color.rgb(162, 224, 240));
        else
            paint.setColor(Color.rgb(153, 153, 153));
        paint.setAntiAlias(true);

        // Without a tag, nothing is drawn.
        Location local = (Location)getTag();
        if(local != null)
        {
            SixAngle angle = CombBackgroundView.getCell(local);
            // Translate the cell's points from parent coordinates into this view's coordinates
            SixAngle drawAngle = new SixAngle();
            // getLeft and getTop come from CombBackgroundView.onLayout, which set them to the
            // corner of the cell's bounding box. Subtracting them turns parent coordinates into
            // offsets within this view.
            drawAngle.getPointA().x += angle.getPointA().x - getLeft();
            drawAngle.getPointA().y += angle.getPointA().y - getTop();
            drawAngle.getPointB().x += angle.getPointB().x - getLeft();
            drawAngle.getPointB().y += angle.getPointB().y - getTop();
            drawAngle.getPointC().x += angle.getPointC().x - getLeft();
            drawAngle.getPointC().y += angle.getPointC().y - getTop();
            drawAngle.getPointD().x += angle.getPointD().x - getLeft();
            drawAngle.getPointD().y += angle.getPointD().y - getTop();
            drawAngle.getPointE().x += angle.getPointE().x - getLeft();
            drawAngle.getPointE().y += angle.getPointE().y - getTop();
            drawAngle.getPointF().x += angle.getPointF().x - getLeft();
            drawAngle.getPointF().y += angle.getPointF().y - getTop();

            canvas.drawPath(drawAngle.toPath(), paint);
        // The label is drawn only under CombBackgroundView. corpInfo must be set by then, since
        // its cName is read here.
        if(getParent() instanceof CombBackgroundView)
        {
            paint.reset();

            paint.setTextSize(getResources().getDimension(R.dimen.textsize_small));
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);

            float baseline = -paint.ascent() + paint.descent();
            canvas.drawText(corpInfo.cName, drawAngle.getCenter().x, drawAngle.getCenter().y + baseline / 2, paint);
        }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Stores the incoming spec ints unchanged. This gives the cell size because the parent
        // passes raw pixel sizes as specs.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
