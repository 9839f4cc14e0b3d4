/*
 * Renders a bitmap scaled and centred in the view, with a darkened surround and a movable crop
 * frame. fit() keeps a matrix between bitmap and view coordinates. Touches are converted through
 * its scale, and drag() clamps the frame inside the bitmap.
 */
package com.tools.screenshot.editing.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop frame over it. Dragging near an edge or corner
 * moves that edge or corner; dragging inside moves the whole frame. The frame is kept in bitmap
 * coordinates, so getCroppedBitmap cuts exactly what the frame shows.
 */
public class CropView extends View {
    /**
     * Measured in bitmap pixels, because it is applied to the crop rectangle rather than to the
     * view.
     */
    private static final float MIN_SIZE_PX = 16;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final RectF crop = new RectF();
    /**
     * 24dp in view pixels, used on ACTION_DOWN to decide which edge, if any, a touch grabs.
     */
    private final float touchSlop;

    @Nullable private Bitmap bitmap;
    private float scale = 1, offsetX, offsetY;
    /**
     * Set on each ACTION_DOWN and read by drag() during the following moves.
     */
    private boolean left, top, right, bottom, move;
    private float lastX, lastY;

    public CropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = 24 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        // Resets the frame to the whole bitmap. fit() returns early if the view has no size yet,
        // and onSizeChanged() completes it later.
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        fit();
        invalidate();
    }

    /** The frame in bitmap pixels. */
    @NonNull
    public RectF getCropRect() {
        // Returns a copy, so callers cannot move the frame by changing the result.
        return new RectF(crop);
    }

    @Nullable
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int x = Math.round(crop.left), y = Math.round(crop.top);
        // Rounding can push past the bitmap edge, so the size is capped. For example, left 99.6
        // rounds to 100, width 900.6 rounds to 901, and with a bitmap 1000 wide the width becomes
        // 900.
        int width = Math.min(Math.round(crop.width()), bitmap.getWidth() - x);
        int height = Math.min(Math.round(crop.height()), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Uses the smaller ratio so the whole bitmap fits. For example, a 1080x1920 view and a
        // 2160x1920 bitmap give scale 0.5, a drawn size of 1080x960, offsetX 0 and offsetY 480.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        final RectF frame = new RectF();
        // Maps the frame from bitmap coordinates to view coordinates for drawing.
        matrix.mapRect(frame, crop);
        final float imageRight = offsetX + bitmap.getWidth() * scale;
        final float imageBottom = offsetY + bitmap.getHeight() * scale;
        // Full-width bands above and below the frame, plus side bands limited to the frame's
        // height, so the four shaded rectangles do not overlap.
        canvas.drawRect(offsetX, offsetY, imageRight, frame.top, shadePaint);
        canvas.drawRect(offsetX, frame.bottom, imageRight, imageBottom, shadePaint);
        canvas.drawRect(offsetX, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRight, frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        final float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                final RectF frame = new RectF();
                matrix.mapRect(frame, crop);
                // Edges only count when the touch is within the frame's span, extended by the
                // slop.
                final boolean inY = y > frame.top - touchSlop && y < frame.bottom + touchSlop;
                final boolean inX = x > frame.left - touchSlop && x < frame.right + touchSlop;
                left = inY && Math.abs(x - frame.left) < touchSlop;
                // If the frame is narrow enough for both edges to be in reach, the left edge wins;
                // top wins over bottom in the same way. A corner sets one horizontal and one
                // vertical flag.
                right = inY && !left && Math.abs(x - frame.right) < touchSlop;
                top = inX && Math.abs(y - frame.top) < touchSlop;
                bottom = inX && !top && Math.abs(y - frame.bottom) < touchSlop;
                move = !(left || right || top || bottom) && frame.contains(x, y);
                lastX = x;
                lastY = y;
                // Returning false when nothing is hit lets the touch go to other views, and this
                // view receives no further events for that gesture.
                return left || right || top || bottom || move;
            case MotionEvent.ACTION_MOVE:
                // Converts view pixels to bitmap pixels. At scale 0.5, a 10px finger move becomes
                // 20 bitmap pixels.
                drag((x - lastX) / scale, (y - lastY) / scale);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up and cancel are consumed without clearing the flags. The next ACTION_DOWN
                // resets them.
                return true;
        }
    }

    private void drag(float dx, float dy) {
        // bitmap is non-null here, because onTouchEvent returns before any move when it is null.
        final float width = bitmap.getWidth(), height = bitmap.getHeight();
        if (move) {
            // Caps the shift so the whole frame stays inside the bitmap. dx ranges from -left to
            // width - right.
            dx = Math.max(-crop.left, Math.min(dx, width - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, height - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        // Each edge stays within the bitmap and at least MIN_SIZE_PX from the opposite edge. For
        // example, with left 100 and right 120, left cannot pass 104.
        if (left) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - MIN_SIZE_PX));
        if (right) crop.right = Math.min(width, Math.max(crop.right + dx, crop.left + MIN_SIZE_PX));
        if (top) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - MIN_SIZE_PX));
        if (bottom) crop.bottom = Math.min(height, Math.max(crop.bottom + dy, crop.top + MIN_SIZE_PX));
    }
}
