/*
 * Gallery of ZoomImageView pages that adds pinch zoom, double-tap zoom toggling, panning of zoomed
 * images, and one-step-per-fling paging with end-of-list toasts. A scroll pans the selected image
 * while it is larger than the view and its edge has not been reached; otherwise the gallery
 * scrolls. Pinch and double-tap are set up only by the (Context, AttributeSet) constructor, the
 * one used when inflating from layout XML. viewWidth and viewHeight stay 0 until setViewSize is
 * called, and onFling requires an ImagePagerAdapter.
 */
package com.pelderio.library.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

public class mPhotoGallery extends Gallery {
	private GestureDetector gestureDetector;
	private ZoomImageView selectedImage;
	/**
	 * A fling past either end shows its toast only on the second try; the first fling at that end
	 * just sets the flag.
	 */
	boolean atFirst = false;
	boolean atLast = false;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int edgeSlack = 0;
	private Context context;

	public mPhotoGallery(Context context) {
		super(context);
		this.context = context;
	}

	public mPhotoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		gestureDetector = new GestureDetector(new DoubleTapListener());
		// The first two-finger move records startDist. Later moves scale from the touch-down scale
		// by the distance ratio; for example, startScale 0.5 and a spread from 200 to 300 px give
		// 0.75. The focal point getX(1) + dx equals pointer 0's position. Returning false lets the
		// gallery handle the same events.
		this.setOnTouchListener(new OnTouchListener() {
			float startDist;
			float startScale;

			public boolean onTouch(View v, MotionEvent event) {
				View selected = getSelectedView();
				if (selected instanceof ZoomImageView) {

					selectedImage = (ZoomImageView) selected;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						startDist = 0;
						startScale = selectedImage.getScale();
					}
					if (event.getAction() == MotionEvent.ACTION_MOVE
							&& event.getPointerCount() == 2) {
						float dx = event.getX(0) - event.getX(1);
						float dy = event.getY(0) - event.getY(1);
						float dist = (float) Math.sqrt(dx * dx + dy * dy);
						if (startDist == 0) {
							startDist = dist;
						} else {
							(selectedImage).setScaleType(ImageView.ScaleType.MATRIX);
							(selectedImage).zoomToPoint(
									startScale * (dist / startDist),
									event.getX(1) + dx, event.getY(1) + dy);
						}
					}
				}
				return false;
			}

		});
	}

	public mPhotoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	/**
	 * How far right of 0, in pixels, the image's on-screen left edge may sit while a leftward drag
	 * still pans the image instead of scrolling the gallery.
	 */
	public void setEdgeSlack(int pixels) {
		edgeSlack = pixels;
	}

	public void setViewSize(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}

	public void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces the default fling with one DPAD key step, reading the adapter's last recorded
	 * position as the current image. A rightward finger motion steps left, toward the previous
	 * image.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
		boolean isRight = isFlingRight(e1, e2);
		ImagePagerAdapter adapter = (ImagePagerAdapter) getAdapter();
		int c = adapter.getCurrentPosition();
		int total = adapter.getCount();
		int event;
		if (isRight) {
			if (c == 0 && atFirst) {
				showToast("已是第一张图片");
			} else if (c == 0) {
				atFirst = true;
			} else {
				atLast = false;
			}
			event = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {

			if (c == total - 1 && atLast) {
				showToast("已是最后一张图片");
			} else if (c == total - 1) {
				atLast = true;
			} else {
				atFirst = false;
			}
			event = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(event, null);
		return true;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		View selected = getSelectedView();
		if (selected instanceof ZoomImageView) {

			selectedImage = (ZoomImageView) selected;
			float[] values = new float[9];
			selectedImage.getImageMatrix().getValues(values);
			float imageWidth = selectedImage.getScale()
					* selectedImage.getImageWidth();
			float imageHeight = selectedImage.getScale()
					* selectedImage.getImageHeight();
			boolean canEdit = true;
			// Only an image larger than the view on either axis is panned; distanceX > 0 means the
			// finger moves left. Example: view width 1080 and an image 2160 wide at startX -1100
			// give endX 1060 < 1080, so the scroll goes to the gallery instead.
			if (((int) imageWidth > viewWidth)
					|| ((int) imageHeight > viewHeight)) {
				float startX = values[Matrix.MTRANS_X];
				float endX = imageWidth + startX;
				Rect r = new Rect();
				selectedImage.getGlobalVisibleRect(r);
				if (distanceX > 0) {
					if (r.left > edgeSlack || endX < viewWidth) {
						canEdit = false;
					}
				} else if (distanceX < 0) {
					if (r.right < viewWidth || startX > 0) {
						canEdit = false;
					}
				} else {
					// A drag with no horizontal component returns here, neither panning nor
					// scrolling the gallery.
					return false;
				}
				if (canEdit) {
					(selectedImage).panBy(-distanceX, -distanceY);
					return false;
				}
			}
		}
		super.onScroll(e1, e2, distanceX, distanceY);
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The double-tap detector exists only after the two-argument constructor, hence the null
		// check.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			View view = getSelectedView();
			if (view instanceof ZoomImageView) {
				selectedImage = (ZoomImageView) view;
				float imageWidth = selectedImage.getScale()
						* selectedImage.getImageWidth();
				float imageHeight = selectedImage.getScale()
						* selectedImage.getImageHeight();
				if (((int) imageWidth <= viewWidth)
						&& ((int) imageHeight <= viewHeight)) {
					break;
				}
				float[] values = new float[9];
				selectedImage.getImageMatrix().getValues(values);
				float startY = values[Matrix.MTRANS_Y];
				break;
			}
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
		public boolean onDoubleTap(MotionEvent e) {

			View selected = getSelectedView();
			if (!(selected instanceof ZoomImageView)) {

			} else {
				selectedImage = (ZoomImageView) selected;

				(selectedImage).setScaleType(ImageView.ScaleType.MATRIX);
				// Toggles zoom: above the fit scale it animates back to that scale, otherwise to
				// 1.0. Both run over 200 ms about the center given by setViewSize.
				if (selectedImage.getScale() > selectedImage.getScaleRate()) {
					(selectedImage).animateZoom(selectedImage.getScaleRate(),
							viewWidth / 2, viewHeight / 2,
							200.0f);
				} else {
					(selectedImage).animateZoom(1.0f, viewWidth / 2,
							viewHeight / 2, 200.0f);
				}
			}
			return true;
		}
	}
}
