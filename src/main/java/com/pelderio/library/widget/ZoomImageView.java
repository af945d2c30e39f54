/*
 * ImageView that draws one bitmap through a matrix. It supports fit-to-view, zoom about a point,
 * animated zoom and panning, and keeps the image centered or edge-aligned. The applied matrix is
 * baseMatrix followed by suppMatrix, and getScale reads suppMatrix's x scale. Every zoom or pan
 * edits suppMatrix and then reapplies the combination. keepInBounds does nothing until
 * setImageBitmap has stored a bitmap.
 */
package com.pelderio.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {

	private final Matrix tempMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	protected Bitmap bitmap = null;
	protected Handler handler = new Handler();
	private int imageWidth;
	private int imageHeight;
	int lastTouchX = -1;
	int lastTouchY = -1;
	float maxScale = 2.0f;
	float minScale;
	float zoomOffset = 0.0f;
	private float scaleRate;
	private int viewHeight = 0;
	private int viewWidth = 0;

	public ZoomImageView(Context context, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
		super(context);
		this.imageHeight = imageHeight;
		this.imageWidth = imageWidth;
		this.viewHeight = viewHeight;
		this.viewWidth = viewWidth;
		initScaleType();
	}

	/**
	 * Fit scale is the smaller of the width and height ratios. For example, a 1080x1920 view and a
	 * 2160x1440 image give min(0.5, 1.33) = 0.5.
	 */
	private void computeScaleRate() {
		scaleRate = Math.min((float) viewWidth / (float) imageWidth,
				(float) viewHeight / (float) imageHeight);
	}

	private void initScaleType() {
		setScaleType(ScaleType.MATRIX);
	}

	protected float getMatrixX(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

	protected float getMatrixValue(Matrix matrix, int whichValue) {
		matrix.getValues(matrixValues);
		// As a side effect, each read resets minScale to half the view width over the image width
		// (1080 / 2 / 2160 = 0.25). zoomToPoint therefore clamps with the value from the latest
		// read, which is 0 before the first read.
		minScale = viewWidth / 2.0f / this.imageWidth;
		return matrixValues[whichValue];
	}

	public void center() {
		float w = imageWidth * getScale();
		float h = imageHeight * getScale();
		float dx = viewWidth - w;
		float dy = viewHeight - h;
		// On each axis where the scaled image is smaller than the view, shifts by half the spare
		// space; otherwise shifts by nothing.
		panBy(dx > 0 ? dx / 2.0f : 0.0f, dy > 0 ? dy / 2.0f : 0.0f);
		setImageMatrix(getImageViewMatrix());
	}

	protected void zoomTo(float scale) {
		float x = getWidth() / 2.0f;
		float y = getHeight() / 2.0f;
		zoomToPoint(scale, x, y);
	}

	public void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	protected void zoomToPoint(float scale, float x, float y) {
		if (scale > maxScale) {
			scale = maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}
		float oldScale = getScale();
		// Scales by the ratio of target to current scale, about (x, y), so the content under that
		// point stays put. For example, going from 0.5 to 1.0 posts a 2x scale.
		float deltaScale = scale / oldScale;
		suppMatrix.postScale(deltaScale, deltaScale, x, y);
		setImageMatrix(getImageViewMatrix());
		keepInBounds(true, true);
	}

	protected void animateZoom(final float endScale, final float x,
			final float y, final float duration) {
		final float startScale = getScale();
		// scale change per millisecond
		final float offsetScale = (endScale - startScale) / duration;
		final long startTime = System.currentTimeMillis();
		handler.post(new Runnable() {
			public void run() {
				long now = System.currentTimeMillis();
				// Clamping elapsed time to duration makes the last frame land exactly on endScale
				// and stops the reposting. For example, 0.5 to 1.0 over 200 ms gives 0.75 at 100
				// ms.
				float currentMs = Math.min(duration, (float) (now - startTime));
				float newScale = startScale + offsetScale * currentMs;
				zoomToPoint(newScale, x, y);
				if (currentMs < duration) {
					handler.post(this);
				}
			}
		});
	}

	protected void keepInBounds(boolean border, boolean fullscreenViewPager) {
		if (bitmap == null) {
			return;
		}
		Matrix displayMatrix = getImageViewMatrix();
		float deltaX = 0, deltaY = 0;
		// Maps the bitmap bounds through the applied matrix. On each enabled axis, an image
		// smaller than the view is centered; otherwise a gap at either edge is closed. Example:
		// view height 1000, image height 800 with top 50 gives deltaY = 100 - 50 = 50.
		RectF rect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
		displayMatrix.mapRect(rect);
		float height = rect.height(), width = rect.width();
		if (fullscreenViewPager) {
			final float vheight = getHeight();
			if (height < vheight) {
				deltaY = ((vheight - height) / 2) - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < vheight) {
				deltaY = getHeight() - rect.bottom;
			}
		}
		if (border) {
			final float vwidth = getWidth();
			if (width < vwidth) {
				deltaX = ((vwidth - width) / 2) - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < vwidth) {
				deltaX = vwidth - rect.right;
			}
		}
		panBy(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	public int getImageHeight() {
		return imageHeight;
	}

	protected Matrix getImageViewMatrix() {
		tempMatrix.set(baseMatrix);
		tempMatrix.postConcat(suppMatrix);
		return tempMatrix;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	protected float getScale() {
		return getMatrixX(suppMatrix);
	}

	public float getScaleRate() {
		return scaleRate;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			event.startTracking();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			// Back with the image zoomed above 1.0 zooms to 1.0 about the view center and consumes
			// the key; otherwise normal back handling runs.
			if (getScale() > 1.0f) {
				zoomTo(1.0f);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// bitmap must be stored before zoomToPoint runs, because the keepInBounds call inside it
		// returns early without one.
		bitmap = bm;
		computeScaleRate();
		zoomToPoint(scaleRate, viewWidth / (float) 2.0,
				viewHeight / (float) 2.0);
		center();
	}

	/**
	 * Neither size setter recomputes scaleRate; only setImageBitmap refreshes it.
	 */
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}
}
