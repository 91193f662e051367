package com.milera.editor.funnyimages.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

// An ImageView drawn as a circle, with a ring in the border colour (none for 0)
public class Feni_info_editor_CircleImageView extends ImageView {

    private int borderColor = 0;
    private final Path circle = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Feni_info_editor_CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp ring.
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits the shorter side, so a non-square view still gets a centred circle.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip lasts only for the image; restore drops it before the ring is drawn.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
        if (borderColor != 0) {
            borderPaint.setColor(borderColor);
            // Inset by half the stroke, so the ring's outer edge lies on the circle and the view's
            // bounds do not cut it.
            canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
