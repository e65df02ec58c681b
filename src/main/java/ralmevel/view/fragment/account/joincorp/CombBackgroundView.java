/*
 * Lays out a honeycomb of hexagonal cells that fills the view width with six cells, and places
 * child views on those cells. onMeasure derives the hexagon geometry from the measured width,
 * builds the shared cell map once, and sizes the children to one cell. onLayout then puts each
 * tagged child in the bounding box of its cell. onDraw paints the grid outlines and can fill one
 * fixed cell with a tip message. The cell map and the list of corp views are static, so the static
 * lookups used by CorpFindView see the grid built by the most recently measured instance.
 */
package ralmevel.view.fragment.account.joincorp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.ralmevel.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

@SuppressLint("DrawAllocation")
public class CombBackgroundView extends ViewGroup
{
    /**
     * Keyed by row and column. The constructors empty it, and buildCells fills it only while it is
     * empty, so all instances and the static lookups share one grid.
     */
    private static final Hashtable<Location, SixAngle> cellMap = new Hashtable<Location, SixAngle>();
    /**
     * Filled only by addCorpView and emptied only by clearCorpViews. Neither the constructors nor
     * removeView touch it.
     */
    private static final List<CorpFindView> corpViews = new ArrayList<CorpFindView>();

    private boolean showTip = true;
    private String tipText = "";

    private double viewWidth;
    private double viewHeight;

    private double cellWidth;
    private double cellHeight;

    /**
     * Interior angle of the hexagon in degrees. onMeasure derives radius, sideOffset and
     * cellHeight from it.
     */
    private double angle = 120.0;
    private double radius;
    private double sideOffset;
    private double sideLength;


    public CombBackgroundView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        clearCells();
    }

    public CombBackgroundView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        clearCells();
    }

    private void clearCells()
    {
        cellMap.clear();
    }

    public void setShowTip(boolean show)
    {
        showTip = show;
    }

    public void setTipText(String tip)
    {
        tipText = tip;
    }

    /**
     * Because of the early return, the grid is built only on the first measure after construction.
     * Later size changes keep the old coordinates until clearCells runs again.
     */
    private void buildCells()
    {
        if(cellMap.size() > 0)
            return;

        SixAngle angle;
        Location local;
        boolean isOdd = false;
        int rows = 0;
        int columns = 0;
        // For example, with viewHeight 1000, cellHeight 124.4 and sideLength 66.7, the ratio is
        // 1000 / 191.1 = 5.23, doubled to 10.47, so there are 11 rows.
        rows = (int)Math.ceil((viewHeight / (cellHeight + sideLength)) * 2);  //筛子行数
        int row = 0;
        while(row < rows)
        {
            // Even-numbered rows get six cells starting half a cell in. Odd rows get five cells,
            // shifted right by half a cell and down by sideLength + sideOffset so they nest
            // between them. With cellWidth 100, point A of (0,0) is at (50, 0), of (1,0) at (100,
            // 95.5) and of (2,0) at (50, 191.1).
            isOdd = (row % 2 == 0) ? true : false;
            if(isOdd)
            {
                columns = 6;
                int col = 0;
                while(col < columns)
                {
                    angle = new SixAngle();
                    // Points run A top, B upper-left, C lower-left, D bottom, E lower-right, F
                    // upper-right. Each later point is derived from the ones before it.
                    angle.setPointA(new PointF((float)(cellWidth / 2.0 + col * cellWidth), (float)((row / 2) * (cellHeight + sideLength))));
                    angle.setPointB(new PointF((float)(angle.pointA.x - cellWidth / 2.0), (float)(angle.pointA.y + sideOffset)));
                    angle.setPointC(new PointF(angle.pointB.x, (float)(angle.pointB.y + sideLength)));
                    angle.setPointD(new PointF(angle.pointA.x, (float)(angle.pointA.y + cellHeight)));
                    angle.setPointE(new PointF((float)(angle.pointA.x + cellWidth / 2.0), angle.pointC.y));
                    angle.setPointF(new PointF(angle.pointE.x, angle.pointB.y));

                    local = new Location(row, col);
                    cellMap.put(local, angle);

                    Log.d("CombBackgroundView", "init pathList -> " + local + ":" + angle);
                    col++;
                }
            }
            else
            {
                columns = 5;
                int col = 0;
                while(col < columns)
                {
                    angle = new SixAngle();
                    angle.setPointA(new PointF((float)((col + 1) * cellWidth), (float)((row / 2) * (cellHeight + sideLength) + sideLength + sideOffset)));
                    angle.setPointB(new PointF((float)(angle.pointA.x - cellWidth / 2.0), (float)(angle.pointA.y + sideOffset)));
                    angle.setPointC(new PointF(angle.pointB.x, (float)(angle.pointB.y + sideLength)));
                    angle.setPointD(new PointF(angle.pointA.x, (float)(angle.pointA.y + cellHeight)));
                    angle.setPointE(new PointF((float)(angle.pointA.x + cellWidth / 2.0), angle.pointC.y));
                    angle.setPointF(new PointF(angle.pointE.x, angle.pointB.y));

                    local = new Location(row, col);
                    cellMap.put(local, angle);

                    Log.d("CombBackgroundView", "init pathList -> " + local + ":" + angle);
                    col++;
                }
            }
            row++;
        }
    }

    /**
     * onLayout reads the tag to find the target cell. Staff views are not added to corpViews.
     */
    public void addStaffView(StaffView view, Location location)
    {
        view.setTag(location);
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        view.startAnimation(fadeIn);

        addView(view);
    }

    public void clearCorpViews()
    {
        corpViews.clear();
    }

    public void addCorpView(CorpFindView view, Location location)
    {
        view.setTag(location);
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        view.startAnimation(fadeIn);
        addView(view);
        corpViews.add(view);
    }

    public List<CorpFindView> getCorpViews()
    {
        return corpViews;
    }
    @Override
    public void removeView(View view)
    {
        super.removeView(view);
        if(view instanceof StaffView)
            ((StaffView)view).hidden = true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Paints the background, then outlines every cell, then the optional tip over the
        // outlines.
        canvas.drawColor(Color.rgb(102, 102, 102));
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(153, 153, 153));
        paint.setStrokeWidth(2.0f);
        paint.setAntiAlias(true);
        Iterator<SixAngle> angles = cellMap.values().iterator();
        while(angles.hasNext())
        {
            SixAngle angle = angles.next();
            canvas.drawPath(angle.toPath(), paint);
        }

        if(showTip)
        {
            paint.reset();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(50);
            paint.setColor(Color.rgb(153, 153, 153));

            // The tip always uses row 3, column 2. The grid needs at least four rows, or the
            // lookup returns null.
            Location l = new Location(3, 2);
            SixAngle angle = cellMap.get(l);
            Path path = angle.toPath();
            canvas.drawPath(path, paint);

            paint.reset();
            paint.setTextSize(getResources().getDimension(R.dimen.tip_message_text_size));
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);

            // baseline is descent minus ascent (the text height). Adding half of it to the cell
            // centre puts the text roughly centred vertically.
            float baseline = -paint.ascent() + paint.descent();
            canvas.drawText(tipText, angle.getCenter().x, angle.getCenter().y + baseline / 2, paint);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the offered sizes whatever the spec mode is.
        setMeasuredDimension(wSize, hSize);

        viewWidth = (double)getMeasuredWidth();
        viewHeight = (double)getMeasuredHeight();

        // Example: for a width of 600, cellWidth is 100 and radius is 50 / sin 60° = 57.7.
        // sideOffset is sin 30° × 57.7 = 28.9, sideLength is 66.7, and cellHeight is 124.4.
        cellWidth = viewWidth / 6.0;
        radius = (cellWidth / 2) / Math.sin(Math.toRadians(angle / 2.0));
        sideOffset = Math.sin(Math.toRadians((180.0 - angle) / 2.0)) * radius;
        sideLength = cellWidth / 3 * 2;
        cellHeight = sideOffset * 2 + sideLength;

        buildCells();

        int count = getChildCount();
        for(int i = 0; i < count; i++)
        {
            // Plain pixel ints are passed as measure specs. With the mode bits zero, the size is
            // the cell size. CorpFindView.onMeasure stores these values directly.
            getChildAt(i).measure(Double.valueOf(cellWidth).intValue(), Double.valueOf(cellHeight).intValue());
        }

        Log.d("CombBackgroundView", "onMeasure()--childWidth=" + cellWidth + ",childHeight=" + cellHeight);
        Log.d("CombBackgroundView", "onMeasure()--wMode=" + wMode + ",wSize=" + wSize + ",hMode=" + hMode + ",hSize=" + hSize);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int count = getChildCount();
        for(int i = 0; i < count; i++)
        {
            View child = getChildAt(i);
            // Children without a Location tag are skipped. A tag must name a cell present in
            // cellMap, or the lookup below returns null.
            Location local = (Location)child.getTag();
            if(local != null && child instanceof View)
            {
                SixAngle angle = cellMap.get(local);
                Path path = angle.toPath();

                RectF rect = new RectF();
                // The child's frame is the hexagon's bounding box, so the child draws in
                // coordinates relative to that box.
                path.computeBounds(rect, true);
                child.layout((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);

            }
        }

        Log.d("CombBackgroundView", "onLayout()--changed=" + changed + ",left=" + l + ",top=" + t + ",right=" + r + ",bottom=" + b + ",count=" + count);
    }

    /**
     * Static, so a child can look up its cell geometry from its tag while drawing.
     */
    public static SixAngle getCell(Location l)
    {
        return cellMap.get(l);
    }

    /**
     * Tests against the cell's bounding rectangle, B.x to E.x and A.y to D.y, not the hexagon
     * itself. Points near a corner can therefore fall inside the rectangles of neighbouring cells.
     */
    private static boolean isPointInCell(Location l, float x, float y)
    {
        SixAngle angle = cellMap.get(l);
        RectF curRect = new RectF(angle.pointB.x, angle.pointA.y,
                angle.pointE.x, angle.pointD.y);

        boolean result = curRect.contains(x, y);
        Log.d("CombBackgroundView", "[" + l.x + ", " + l.y + "]The rect[" + curRect.toString() + "] contains(" + x + ", " + y + ") = " + result);

        return result;
    }
    /**
     * Returns the first matching key in Hashtable iteration order, or null when no rectangle
     * contains the point.
     */
    public static Location findCellAt(float x, float y)
    {
        Iterator<Location> it = cellMap.keySet().iterator();
        while(it.hasNext())
        {
            Location l = it.next();
            if(isPointInCell(l, x, y) == true)
                return l;
        }

        return null;
    }

    /**
     * Removes every child. The corpViews list is left unchanged.
     */
    public void clearViews()
    {
        removeAllViews();
    }
}
