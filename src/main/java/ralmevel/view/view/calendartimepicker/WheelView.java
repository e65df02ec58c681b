package ralmevel.view.view.calendartimepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items; the middle row is the current item. Dragging moves it, a fling
 * runs on the scroller, and when the wheel stops it snaps to the nearest item. The label is drawn
 * after the current item's text.
 */
public class WheelView extends View {
	/** Rows shown at once; the current item is the middle one. */
	private static final int VISIBLE_ITEMS = 5;
	/** Snap duration in ms. */
	private static final int JUSTIFY_DURATION = 400;

	WheelAdapter adapter;
	int currentItem;
	boolean cyclic;
	/** Text size in px, set by CalendarTimePicker. */
	int textSize;
	/** Pixels the content is moved from the current item's rest position; positive is down. */
	int scrollBase;
	/** Last scroller position handed to scrollBy. */
	int scrollOffset;
	boolean isScrolling;
	final Scroller scroller;
	final WheelScrollHandler scrollHandler;
	private final GestureDetector gestureDetector;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private String label = "";
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		scrollHandler = new WheelScrollHandler(this);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	public void setViewAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter range moves the current item onto its last item.
		int count = adapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollBase = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Cyclic wheels wrap the index around; others clamp it to the items. Listeners hear of a change.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public Object getCurrentItemValue() {
		return adapter.getItemValue(currentItem);
	}

	int getItemHeight() {
		return Math.max(textSize * 2, 1);
	}

	void startScrolling() {
		isScrolling = true;
	}

	void stopScrolling() {
		isScrolling = false;
	}

	/**
	 * Moves the content by delta pixels, changing the current item once per item height passed.
	 */
	void scrollBy(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		scrollBase += delta;
		int count = scrollBase / itemHeight;
		int pos = currentItem - count;
		int items = adapter.getItemsCount();
		if (!cyclic) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
				scrollBase = Math.min(scrollBase, count * itemHeight);
			} else if (pos >= items) {
				count = currentItem - items + 1;
				pos = items - 1;
				scrollBase = Math.max(scrollBase, count * itemHeight);
			}
		}
		scrollBase -= count * itemHeight;
		setCurrentItem(pos);
		invalidate();
	}

	void scheduleScrollFrame(int what) {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(1);
		scrollHandler.sendEmptyMessage(what);
	}

	/**
	 * After a drag or fling: snaps to the nearest item, then ends in onScrollFinished.
	 */
	void finishScrolling() {
		int itemHeight = getItemHeight();
		int need;
		if (scrollBase > itemHeight / 2) {
			need = itemHeight - scrollBase;
		} else if (scrollBase < -itemHeight / 2) {
			need = -itemHeight - scrollBase;
		} else {
			need = -scrollBase;
		}
		if (need == 0) {
			onScrollFinished();
			return;
		}
		scrollOffset = 0;
		scroller.startScroll(0, 0, 0, -need, JUSTIFY_DURATION);
		scheduleScrollFrame(1);
	}

	void onScrollFinished() {
		isScrolling = false;
		scrollBase = 0;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return true;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
				&& scroller.isFinished()) {
			finishScrolling();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		int items = adapter.getItemsCount();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		textPaint.setTextSize(textSize);
		float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % items) + items) % items;
			} else if (index < 0 || index >= items) {
				continue;
			}
			String text = adapter.getItemText(index);
			if (i == 0) {
				text = text + label;
				textPaint.setColor(Color.BLACK);
			} else {
				textPaint.setColor(Color.GRAY);
			}
			float y = centerY + i * itemHeight + scrollBase - baseline;
			canvas.drawText(text, centerX, y, textPaint);
		}
	}
}
