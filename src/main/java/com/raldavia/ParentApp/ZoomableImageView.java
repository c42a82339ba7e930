/*
 * Shows a picture through two matrices. baseMatrix fits the drawable, centred, into the padded
 * view, and zoomMatrix holds the pinch scale and drag offset on top of it; applyMatrix composes
 * them into drawMatrix for the ImageView. A new size or a new drawable rebuilds the fit and drops
 * the zoom. Each touch event goes to the scale detector first and then drags the picture while
 * zoomed, and keepInBounds clamps every change so no gap opens at an edge of a picture larger than
 * the view.
 */
package com.raldavia.ParentApp;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for the gallery pager: the picture is fitted to the view, and can be zoomed with
 * two fingers (up to 4x) and moved with one finger while zoomed. While zoomed in, the view keeps
 * the touch from the pager so the picture can be moved; at the fitted size the pager swipes.
 */
public class ZoomableImageView extends AppCompatImageView {

    /**
     * These bounds apply to zoomMatrix alone, relative to the fitted size, so 1 means the fitted
     * picture and 4 means four times that.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * The matrices are composed base first and zoom second, so zoom translations are in view
     * pixels; drawMatrix is reused for every apply.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer used by getZoom to read matrix entries.
     */
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    /**
     * Last position of the tracked pointer; a drag moves the picture by the difference from it.
     */
    private float lastX;
    private float lastY;
    /**
     * The pointer whose movement drags the picture; it is invalid between gestures.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The image matrix is only honoured in MATRIX scale type, so setImageMatrix would have no
        // effect without this.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getZoom();
                float factor = detector.getScaleFactor();
                // The product is clamped to the range, e.g. current 3 and factor 1.5 gives 4.5,
                // which is cut to 4.
                float target = Math.max(MIN_SCALE, Math.min(current * factor, MAX_SCALE));
                // The factor is recomputed from the clamped target (4 / 3 in that example), so
                // postScale lands exactly on the limit.
                factor = target / current;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor may set the layout's picture before this class's fields
        // exist; the fit is then made on the first layout.
        if (baseMatrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size invalidates the fit, so the zoom is dropped as well.
        resetZoom();
    }

    /** Fits the picture in the view, centred, and drops any zoom. */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        zoomMatrix.reset();
        // With no drawable, no size yet, or a drawable without an intrinsic size, base stays the
        // identity and the picture is drawn unscaled.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // applyMatrix runs keepInBounds, which also centres the fitted picture.
        applyMatrix();
    }

    private float getZoom() {
        zoomMatrix.getValues(values);
        // zoomMatrix only ever receives uniform scales and translations, so its x scale is the
        // whole zoom factor.
        return values[Matrix.MSCALE_X];
    }

    private void applyMatrix() {
        // Clamping comes before composing, so the matrix shown is never out of bounds.
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /** Stops the zoomed picture from being moved past its edges (centred when smaller). */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The picture's on-screen rectangle is found by mapping its intrinsic bounds through the
        // combined matrix.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        m.mapRect(rect);
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // A narrower picture is centred: view 1000 wide, picture 600 wide at left 100 gives dx =
        // 200 - 100 = 100. A wider picture is only pulled back when an edge leaves a gap.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction is stored in zoomMatrix, so it carries over into later gestures.
        zoomMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, and zoomed is read after it, so a pinch in this
        // same event already counts.
        scaleDetector.onTouchEvent(event);
        boolean zoomed = getZoom() > MIN_SCALE;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a pinch, so the pager is stopped from intercepting even at
                // the fitted size.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                // A negative index means no tracked pointer, for example after ACTION_UP or when
                // the pointer is gone.
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // One-finger drags are ignored during a pinch; the scale focus already moves the
                // picture.
                if (zoomed && !scaleDetector.isInProgress()) {
                    zoomMatrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                // The last position updates even when nothing moves, so a drag that starts after a
                // pinch does not jump.
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = event.getActionIndex();
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    // When the tracked finger lifts, tracking passes to the other of the first two
                    // pointers and restarts from its position to avoid a jump.
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // While zoomed the pager must not take the drag; at the fitted size it may swipe pages.
        getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        // Returning true claims the whole gesture; only the disallow flag above decides whether
        // the pager may still take it.
        return true;
    }
}
