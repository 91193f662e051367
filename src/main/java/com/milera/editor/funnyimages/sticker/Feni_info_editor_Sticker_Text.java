package com.milera.editor.funnyimages.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.milera.editor.funnyimages.multitouch.Feni_info_editor_Vector2D;

// A sticker: one bitmap, dragged to move. In edit it shows a frame and three handles: top left deletes it,
// top right brings it to the front, bottom right scales and turns it about its centre
public class Feni_info_editor_Sticker_Text extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Feni_info_editor_Sticker_Text stickerView);

        void onTop(Feni_info_editor_Sticker_Text stickerView);

        void onEnable(Feni_info_editor_Sticker_Text stickerView);
    }

    /**
     * A handle index is also its corner's index in corners(): top left, top right, bottom right.
     */
    private static final int DELETE = 0, TOP = 1, TURN = 2;
    /**
     * Indexed by handle.
     */
    private static final int[] HANDLE_COLORS = {Color.RED, Color.BLUE, Color.GREEN};

    public Bitmap fbitmap;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    // handlesShown: whether the last frame drew the handles
    private boolean isInEdit = true, handlesShown = false, dragging = false;
    private float lastX, lastY;
    private Feni_info_editor_Vector2D turnVector;
    private OperationListener operationListener;

    public Feni_info_editor_Sticker_Text(Context context) {
        super(context);
        // 12 dp.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    // The sticker starts in the middle of the view
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only on the first layout, so later size changes keep where the sticker was moved;
        // setBitmap must come before that.
        if (oldw == 0 && oldh == 0) {
            // For example, a 320-wide view and a 48-wide bitmap give an offset of 136.
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    // The bitmap's corners on the view, clockwise from top left, then its centre
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Corner i lies at p[2i], p[2i + 1]; the centre at p[8], p[9].
        float[] p = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(p);
        return p;
    }

    // Hit as the screen shows it: a touch that a sticker above passes on may have turned edit off already
    private boolean onHandle(float[] p, int handle, float x, float y) {
        return handlesShown && Math.hypot(x - p[2 * handle], y - p[2 * handle + 1]) <= handleRadius;
    }

    private boolean onBitmap(float x, float y) {
        // Maps the touch back into bitmap pixels, so a turned or scaled sticker is hit by its own
        // shape, not by its bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Edges count as hits.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        // Recorded when drawn, so handle hits follow what the screen last showed.
        handlesShown = isInEdit;
        if (isInEdit) {
            float[] p = corners();
            paint.setColor(Color.WHITE);
            // The modulo wraps the last edge from bottom left back to top left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
            }
            for (int i = DELETE; i <= TURN; i++) {
                paint.setColor(HANDLE_COLORS[i]);
                canvas.drawCircle(p[2 * i], p[2 * i + 1], handleRadius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is checked first and wins where handles overlap on a small sticker.
                if (onHandle(p, DELETE, x, y)) {
                    operationListener.onDeleteClick();
                } else if (onHandle(p, TOP, x, y)) {
                    // The listener is told so its own order can match the new child order.
                    bringToFront();
                    operationListener.onTop(this);
                } else if (onHandle(p, TURN, x, y)) {
                    // Measured from the centre, which scaling and turning keep fixed.
                    turnVector = new Feni_info_editor_Vector2D(x - p[8], y - p[9]);
                } else if (onBitmap(x, y)) {
                    if (!isInEdit) {
                        operationListener.onEdit(this);
                    }
                    dragging = true;
                } else {
                    // Not this sticker's: one beneath may take the touch
                    operationListener.onEnable(this);
                    // Returning false means the rest of this gesture never reaches this view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the change since the last event, kept in lastX and lastY.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (turnVector != null) {
                    Feni_info_editor_Vector2D v = new Feni_info_editor_Vector2D(x - p[8], y - p[9]);
                    // A finger twice as far from the centre doubles the size, for example 34 to
                    // 68.
                    float scale = v.length() / turnVector.length();
                    // Both about the centre, so the centre stays where it is.
                    matrix.postScale(scale, scale, p[8], p[9]);
                    matrix.postRotate(Feni_info_editor_Vector2D.getAngle(turnVector,
                            new Feni_info_editor_Vector2D(v.x, v.y)), p[8], p[9]);
                    // Each move is measured from the one before it, so scale and turn build up.
                    turnVector = v;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Either end clears both drag and turn.
                dragging = false;
                turnVector = null;
                break;
        }
        // Kept for every event, DOWN included, so the first move drags only by its own change.
        lastX = x;
        lastY = y;
        return true;
    }
}
