package com.milera.editor.funnyimages.multitouch;

import android.view.MotionEvent;
import android.view.View;

// Drags a view with one finger; with two, scales and turns it about its centre
public class Feni_info_editor_MultiTouchListener implements View.OnTouchListener {

    /**
     * Raw screen coordinates, because the view moves under the finger and its own coordinates
     * would shift with each translation.
     */
    private float prevX, prevY;
    private Feni_info_editor_Vector2D prevSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger sets the baseline for scaling and turning.
                prevSpan = span(view, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Scaling stops; later one-finger moves drag.
                prevSpan = null;
                // when the first finger is lifted, the second one becomes the first: go on from where it is
                Feni_info_editor_Vector2D stays = event.getActionIndex() == 0
                        ? span(view, event) : new Feni_info_editor_Vector2D(0, 0);
                // Adding the span finds the finger that stays: with fingers at 100 and 200,
                // lifting the first gives 200, so a move to 210 drags by 10.
                prevX = event.getRawX() + stays.x;
                prevY = event.getRawY() + stays.y;
                break;
            case MotionEvent.ACTION_DOWN:
                prevX = event.getRawX();
                prevY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // One finger, or two without a baseline, falls through to dragging.
                if (prevSpan != null && event.getPointerCount() > 1) {
                    // getAngle normalizes its vectors: keep a copy for the next move
                    Feni_info_editor_Vector2D span = span(view, event), next = span(view, event);
                    // fingers at one point give no length or direction to scale or turn by
                    if (span.length() > 0) {
                        // A zero baseline skips this move, but the new span still becomes the
                        // baseline below.
                        if (prevSpan.length() > 0) {
                            // Relative to the last move: a span going from 100 to 200 doubles the
                            // current scale.
                            float scale = view.getScaleX() * span.length() / prevSpan.length();
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            view.setRotation(view.getRotation() + Feni_info_editor_Vector2D.getAngle(prevSpan, span));
                        }
                        prevSpan = next;
                    }
                } else {
                    // Drags by how far the raw pointer moved since the last event.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - prevX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - prevY);
                }
                // Also updated during a pinch, so a drag that follows does not jump.
                prevX = event.getRawX();
                prevY = event.getRawY();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    // The vector from the first finger to the second, in the parent's frame: the event's points are the view's own
    private static Feni_info_editor_Vector2D span(View view, MotionEvent event) {
        float[] v = {event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)};
        // mapVectors applies only scale and rotation, which is all a difference of two points
        // needs.
        view.getMatrix().mapVectors(v);
        return new Feni_info_editor_Vector2D(v[0], v[1]);
    }
}
