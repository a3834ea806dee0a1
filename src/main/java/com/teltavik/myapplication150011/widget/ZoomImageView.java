/*
 * Keeps one Matrix that maps the drawable into the view, plus a running scale relative to the
 * fitted size. fitCenter resets both whenever the drawable or the view size changes. Pinch
 * callbacks scale the matrix around the focus point and drag callbacks translate it. Each then
 * passes through applyMatrix, which shifts the image so every axis is either centred or fully
 * covered. Both detectors see every touch event.
 */
package com.teltavik.myapplication150011.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：初始等比居中显示，双指缩放（1 到 4 倍），放大后单指拖动。
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private Matrix matrix = new Matrix();
    // 相对初始大小的缩放倍数
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // 限制在 1 到 MAX_SCALE 倍之间
                if (scale * factor > MAX_SCALE) {
                    // Example: at scale 3 a factor of 1.5 would give 4.5, so the factor becomes
                    // 4/3 and the scale ends at exactly 4. At scale 1, a pinch-in factor of 0.8
                    // becomes 1.
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distances are previous minus current positions, so they are negated
                // to move the image with the finger. At the fitted size the image is no larger
                // than the view on either axis, so applyMatrix cancels any drag.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returning true keeps the later events of each gesture coming to this view.
        return true;
    }

    /**
     * 等比缩放到控件内并居中
     */
    private void fitCenter() {
        Drawable d = getDrawable();
        // Returns early before layout, or for drawables without an intrinsic size, such as those
        // reporting -1. onSizeChanged runs it again once the view has a size.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Resetting the scale makes 1 mean the fitted size again.
        scale = 1f;
        setImageMatrix(matrix);
    }

    /**
     * 图片比控件小的方向居中，比控件大的方向不留空边
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        // Example for a view 1000 wide: image 0..600 shifts by 200 to 200..800. Image 50..1550
        // shifts by -50. Image -700..800 shifts by 200 to -500..1000.
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    // 一个方向上图片（start 到 end）要移动的距离，控件该方向的长度为 size
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
