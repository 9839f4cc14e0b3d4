// Replacement for the drawing view com.android.graphics.CanvasView (not served by any registry),
// written from the app's callers (CanvasFragment, CanvasFragmentPresenter, the brush drawer
// preference): a View, inflatable from XML, that shows a picture and lets the user draw on it with
// a finger. DRAW mode draws the current Drawer's shape, TEXT mode places the current text where the
// user touches (a drag moves it), ERASER mode rubs out what was drawn. Each stroke or text is one
// step of an undo/redo history; getBitmap returns the picture with the drawing on it.
package com.android.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CanvasView extends View {

    public enum Mode {
        DRAW,
        TEXT,
        ERASER
    }

    /** The shape that a stroke draws in DRAW mode. */
    public enum Drawer {
        PEN,
        LINE,
        RECTANGLE,
        CIRCLE
    }

    /** One step of the history: a stroke, a shape or a text, with the paint it was made with. */
    private static final class Item {
        final Paint paint;
        final Drawer drawer;
        final String text;
        final Path path = new Path();
        float startX;
        float startY;
        float endX;
        float endY;

        Item(Paint paint, Drawer drawer, String text, float x, float y) {
            this.paint = paint;
            this.drawer = drawer;
            this.text = text;
            startX = endX = x;
            startY = endY = y;
            path.moveTo(x, y);
        }

        void moveTo(float x, float y) {
            if (text != null) {
                startX = x;
                startY = y;
            } else if (drawer == Drawer.PEN) {
                path.lineTo(x, y);
            }
            endX = x;
            endY = y;
        }

        void draw(Canvas canvas) {
            if (text != null) {
                canvas.drawText(text, startX, startY, paint);
                return;
            }
            switch (drawer) {
                case PEN:
                    if (startX == endX && startY == endY) {
                        canvas.drawPoint(startX, startY, paint);
                    } else {
                        canvas.drawPath(path, paint);
                    }
                    break;
                case LINE:
                    canvas.drawLine(startX, startY, endX, endY, paint);
                    break;
                case RECTANGLE:
                    canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                            Math.max(startX, endX), Math.max(startY, endY), paint);
                    break;
                case CIRCLE:
                    canvas.drawCircle(startX, startY, (float) Math.hypot(endX - startX, endY - startY), paint);
                    break;
            }
        }
    }

    private final List<Item> history = new ArrayList<>();
    /** How many items of the history are drawn; those after it can be redone. */
    private int historyPointer;
    private Item current;
    private Bitmap bitmap;

    private Mode mode = Mode.DRAW;
    private Drawer drawer = Drawer.PEN;
    private int strokeColor = Color.BLACK;
    private int fillColor = Color.BLACK;
    private float strokeWidth = 3f;
    private int opacity = 255;
    private float blur;
    private float fontSize = 32f;
    private Typeface fontFamily = Typeface.DEFAULT;
    private String text = "";

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
    }

    public void setPaintStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setPaintFillColor(int color) {
        this.fillColor = color;
    }

    public void setPaintStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    /** Alpha of what is drawn from now on, 0 (transparent) to 255 (opaque). */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /** Blur radius in pixels of the strokes drawn from now on; 0 draws sharp strokes. */
    public void setBlur(float blur) {
        this.blur = blur;
    }

    public void setFontSize(float size) {
        this.fontSize = size;
    }

    public void setFontFamily(Typeface typeface) {
        this.fontFamily = typeface;
    }

    /** The text that a touch places in TEXT mode. */
    public void setText(String text) {
        this.text = text;
    }

    /** Shows the picture under the drawing, at the top left corner and at its own size. */
    public void drawBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        invalidate();
    }

    /** Takes back the last step; false when there is none. */
    public boolean undo() {
        if (historyPointer == 0) {
            return false;
        }
        historyPointer--;
        invalidate();
        return true;
    }

    /** Brings back the last step taken back; false when there is none. */
    public boolean redo() {
        if (historyPointer == history.size()) {
            return false;
        }
        historyPointer++;
        invalidate();
        return true;
    }

    /** Removes the whole drawing and its history; the picture stays. */
    public void clear() {
        history.clear();
        historyPointer = 0;
        current = null;
        invalidate();
    }

    /** The picture with the drawing, at the view's size (the picture's size before layout). */
    public Bitmap getBitmap() {
        int width = getWidth();
        int height = getHeight();
        if ((width <= 0 || height <= 0) && bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        render(new Canvas(result), width, height);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = startItem(x, y);
                if (current == null) {
                    return false;
                }
                while (history.size() > historyPointer) {
                    history.remove(history.size() - 1);
                }
                history.add(current);
                historyPointer++;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    return false;
                }
                current.moveTo(x, y);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    current = null;
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The item that a touch at (x, y) begins in the current mode, or null when there is nothing to draw. */
    private Item startItem(float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        switch (mode) {
            case TEXT:
                if (text == null || text.isEmpty()) {
                    return null;
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                paint.setAlpha(opacity);
                paint.setTextSize(fontSize);
                paint.setTypeface(fontFamily);
                return new Item(paint, null, text, x, y);
            case ERASER:
                strokePaint(paint);
                paint.setColor(Color.BLACK);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                return new Item(paint, Drawer.PEN, null, x, y);
            default:
                strokePaint(paint);
                paint.setColor(strokeColor);
                paint.setAlpha(opacity);
                if (blur > 0) {
                    paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
                }
                return new Item(paint, drawer, null, x, y);
        }
    }

    private void strokePaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The picture, then the drawn items on a layer of their own, so that the eraser clears only the drawing. */
    private void render(Canvas canvas, int width, int height) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        int layer = canvas.saveLayer(0, 0, width, height, null);
        for (int i = 0; i < historyPointer; i++) {
            history.get(i).draw(canvas);
        }
        canvas.restoreToCount(layer);
    }
}
