/*
 * Shows an editable photo layer that the user can either place by touch or erase by touch. The
 * constructor copies the photo into a display-sized off-screen bitmap with its own canvas. onDraw
 * paints that bitmap through a brightness/contrast color filter, using a matrix built from
 * position, angle and scale. In erase mode, onTouch maps each touch into bitmap space, clears
 * stroke paths on the off-screen canvas and redraws; otherwise it hands the touch to the
 * multi-touch listener. seterase, set_cursor_size and set_contrast switch the mode and tune the
 * stroke width and filter.
 */
package com.milera.editor.funnyimages.multitouch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Feni_info_editor_PaintView extends View implements View.OnTouchListener {
    Feni_info_editor_MultiTouchListener multiTouchListener;
    ViewGroup _root;
    Bitmap Transparent;
    Bitmap photo;
    Canvas canvas_old;

    /**
     * Last touch point in bitmap coordinates; it starts at -100, outside the bitmap, until the
     * first erase touch.
     */
    int X = -100, Y = -100;
    boolean erased = false;


    private float angle = 0.0f;
    private float brightness = 1.0f;
    private float contrast = 1.0f;
    private int cursor_size = 60;

    Path drawPath = new Path();
    Path drawPath1 = new Path();
    private boolean isInitialized = false, iserase = false;
    Paint paint = new Paint();
    Paint paint1 = new Paint();
    private Feni_info_editor_Vector2D position = new Feni_info_editor_Vector2D(0.0f, 0.0f);
    private float scale = 1.0f;
    /**
     * Rebuilt on every non-erase draw and reused unchanged while erasing, so erase mode shows the
     * layer where it was last placed.
     */
    private Matrix transform = new Matrix();


    private Bitmap bitmap;
    private final int width;
    private final int height;

    @SuppressLint("ClickableViewAccessibility")
    public Feni_info_editor_PaintView(Context context, Bitmap b, ViewGroup _root) {
        super(context);

        setFocusable(true);
        setFocusableInTouchMode(true);
        this.multiTouchListener = new Feni_info_editor_MultiTouchListener();
        this._root = _root;
        setOnTouchListener(this);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.photo = b;

        // Off-screen layer the size of the display; erasing is drawn into it
        Transparent = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        canvas_old = new Canvas();
        canvas_old.setBitmap(this.Transparent);
        // The photo is drawn at the origin, so any part beyond the display's width or height is
        // not kept in the layer.
        canvas_old.drawBitmap(photo, 0, 0, this.paint);
        // Centering position on the photo makes the first transform an identity: at scale 1 and
        // angle 0, translating by -w/2 and then +w/2 leaves the layer at the origin, which matches
        // the unfiltered first draw.
        position.set(this.photo.getWidth() / 2, this.photo.getHeight() / 2);
        this.invalidate();
        this.contrast = 1;
        this.brightness = 1;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR mode sets every covered pixel to fully transparent whatever the paint color is, so
        // drawing the same path again changes nothing already cleared.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);


        paint1.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint1.setAntiAlias(true);


        this.bitmap = b;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        point.x = display.getWidth();
        point.y = display.getHeight();
        return point;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Contrast multiplies each RGB channel and brightness is added as an offset in 0–255
        // units; contrast 1.5 with brightness 1 turns a red value of 100 into 151, while alpha
        // passes through unchanged.
        final ColorMatrix cm = new ColorMatrix(new float[]
                {
                        this.contrast, 0, 0, 0, this.brightness,
                        0, this.contrast, 0, 0, this.brightness,
                        0, 0, this.contrast, 0, this.brightness,
                        0, 0, 0, 1, 0
                });
        if (iserase) {
            final Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(this.Transparent, this.transform, paint);
            Log.e("paint", "else");
            canvas.drawPath(drawPath1, paint1);
        } else if (this.isInitialized) {
            final Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            this.transform.reset();
            this.transform.postTranslate(-this.width / 2.0f, -this.height / 2.0f);
            this.transform.postRotate(getDegreesFromRadians(this.angle));
            this.transform.postScale(this.scale, this.scale);
            this.transform.postTranslate(this.position.getX(), this.position.getY());
            canvas.drawBitmap(this.Transparent, this.transform, paint);
        } else {
            // The first draw places the layer at the origin without the filter and marks the view
            // initialized, so later draws go through the matrix.
            canvas.drawBitmap(this.Transparent, 0, 0, null);
            this.isInitialized = true;
        }
    }

    private static float getDegreesFromRadians(final float angle) {
        return (float) (angle * 180.0 / Math.PI);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (iserase) {
            int x1 = (int) event.getX();
            int y1 = (int) event.getY();
            // Map the touch point from screen space into bitmap space
            this.X = (int) ((x1 - this.position.getX()) / this.scale) + this.bitmap.getWidth() / 2;
            // For a 400x300 bitmap at position (200,150) and scale 2, a touch at (300,150) gives X
            // = 100/2 + 200 = 250 and Y = 0 + 150 = 150; angle takes no part in this mapping.
            this.Y = (int) ((y1 - this.position.getY()) / this.scale) + this.bitmap.getHeight() / 2;


            // Dividing by scale keeps the erased width on screen equal to cursor_size: 60 at scale
            // 2 clears a 30-pixel band in the bitmap, while paint1 draws the screen-space path at
            // the raw size.
            this.paint.setStrokeWidth(this.cursor_size / this.scale);
            this.paint1.setStrokeWidth(this.cursor_size);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    drawPath.moveTo(X, Y);
                    drawPath1.moveTo(x1, y1);
                    // drawPath holds the whole gesture and is redrawn on every event; with CLEAR
                    // this only adds the newly covered pixels.
                    canvas_old.drawPath(drawPath, paint);
                    break;
                case MotionEvent.ACTION_MOVE:
                    drawPath.lineTo(X, Y);
                    drawPath1.lineTo(x1, y1);
                    canvas_old.drawPath(drawPath, paint);
                    break;

                case MotionEvent.ACTION_UP:
                    drawPath.lineTo(X, Y);
                    drawPath1.lineTo(x1, y1);
                    erased = true;
                    canvas_old.drawPath(drawPath, paint);
                    // Both paths are emptied on release so the next gesture starts a new stroke
                    // instead of joining the previous one.
                    drawPath.reset();
                    drawPath1.reset();
                    break;
                default:
                    // Other actions, such as cancel or a second pointer, are reported as unhandled
                    // and trigger no redraw.
                    return false;
            }


            this.invalidate();
        } else {
            // Outside erase mode every touch is passed on and then reported as consumed.
            this.multiTouchListener.onTouch(view, event);
        }
        return true;
    }

    public void seterase(boolean iserase) {
        this.iserase = iserase;
        if (iserase) {
            // Alpha is only set to 0 on entering erase mode and is not restored when leaving it.
            paint.setAlpha(0);
        }
    }

    public void set_cursor_size(int i) {
        this.cursor_size = i;
    }

    public void set_contrast(int i) {
        // Takes a percentage: 100 gives 1.0, which leaves colors unchanged, and 50 halves each
        // channel before the brightness offset.
        this.contrast = i / 100f;
        invalidate();
    }

    public void set_reset() {

    }
}
