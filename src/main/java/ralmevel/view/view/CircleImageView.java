package ralmevel.view.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import ralmevel.model.session.AppInfo;

/**
 * 把一个ImageView变成一个圆的
 *
 */
public class CircleImageView extends ImageView {

	/**
	 * The border width is in pixels. It is used both for the mask inset and for the stroke.
	 */
	private final int borderWidth = 2;
	private Paint fillPaint = null;
	private Paint strokePaint = null;

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageResource(int resId) {
		// Resources come from the application, not from this view's context.
		Resources resources = AppInfo.application.getResources();
		super.setImageDrawable(wrapResourceDrawable(resources, resId));
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		Resources resources = AppInfo.application.getResources();
		// A background that is not a BitmapDrawable, including null, is set as it is.
		super.setBackgroundDrawable(wrapCircleDrawable(resources, background));
	}

	@Override
	public void setBackgroundResource(int resId) {
		super.setBackgroundResource(resId);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		Resources resources = AppInfo.application.getResources();
		// A drawable that is not a BitmapDrawable, including null, is set as it is.
		super.setImageDrawable(wrapCircleDrawable(resources, drawable));
	}

	@Override
	public void setImageURI(Uri uri) {
		// ImageView loads the URI first; the drawable it produces is then replaced with a round
		// copy.
		super.setImageURI(uri);
		Resources resources = AppInfo.application.getResources();
		super.setImageDrawable(wrapCircleDrawable(resources, getDrawable()));
	}

	/**
	 * The paints are created once and reused for every conversion.
	 */
	private Paint getFillPaint() {
		if (null == fillPaint) {
			fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		return fillPaint;
	}

	private Paint getStrokePaint() {
		if (null == strokePaint) {
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(borderWidth);
			strokePaint.setColor(Color.WHITE);
		}
		return strokePaint;
	}

	public Bitmap toCircleBitmap(Bitmap bitmap) {
		Bitmap result = null;
		if (null != bitmap) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int halfWidth = width / 2;
			int halfHeight = height / 2;
			// The radius is half the shorter side. A 200x120 bitmap gives halves of 100 and 60,
			// radius 60, and a 120x120 result.
			int newImageRadius = Math.min(halfWidth, halfHeight);
			result = Bitmap.createBitmap(2 * newImageRadius, 2 * newImageRadius,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			// draw the circular mask
			canvas.drawCircle(newImageRadius, newImageRadius, newImageRadius
					- borderWidth, getFillPaint());
			// The mask must already be drawn. SRC_IN keeps bitmap pixels only where the mask is
			// opaque. Offsetting by -(half - radius) centres the crop: for 200x120 that is -40 and
			// 0.
			getFillPaint().setXfermode(
					new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// keep only the centre of the bitmap that falls inside the mask
			canvas.drawBitmap(bitmap, -(halfWidth - newImageRadius),
					-(halfHeight - newImageRadius), getFillPaint());
			// draw the white border
			canvas.drawCircle(newImageRadius, newImageRadius, newImageRadius,
					getStrokePaint());
			// Strokes at the full radius and at the inset radius give a border about two stroke
			// widths wide.
			canvas.drawCircle(newImageRadius, newImageRadius, newImageRadius
					- borderWidth, getStrokePaint());
			// The xfermode is cleared because the fill paint is shared. Otherwise the next mask
			// would draw under SRC_IN onto an empty bitmap and nothing would show.
			getFillPaint().setXfermode(null);

		}
		// A null input bitmap returns null.
		return result;
	}

	public Bitmap toCircleBitmapFromDrawable(Drawable drawable) {
		// Only a BitmapDrawable exposes a bitmap that can be cropped here.
		if (drawable instanceof BitmapDrawable) {
			return toCircleBitmap(((BitmapDrawable) drawable).getBitmap());
		} else {
			throw new UnsupportedException(this, "Unsupported");
		}

	}

	public Bitmap decodeCircleBitmap(Resources resources, int resId) {
		// decodeResource returns null when it cannot decode, and the result is then null too.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
		return toCircleBitmap(bitmap);
	}

	public Drawable wrapCircleDrawable(Resources resources, Drawable drawable) {
		// Only a bitmap can be made round; any other drawable, or null, is handed back unchanged.
		return drawable instanceof BitmapDrawable ? new BitmapDrawable(resources, toCircleBitmapFromDrawable(drawable)) : drawable;

	}

	public Drawable wrapResourceDrawable(Resources resources, int resId) {
		return new BitmapDrawable(resources, decodeCircleBitmap(resources, resId));
	}
}
