/*
 * Draws the points in list order as dots joined by straight lines. A whole day spans the full
 * width and levels 0 to 100 span the full height. ChartActivity supplies the list, and setPoints
 * triggers a redraw.
 */
package com.daltatia.saving.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.daltatia.saving.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart's graph: x is the time of day, y the level from 0 at the bottom to 100 at the top.
 */
public class ViewGraphics extends View {

    private static final float DAY = 24 * 60 * 60 * 1000f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The points as {milliseconds since midnight, level}. */
    List<long[]> points = new ArrayList<long[]>();

    public ViewGraphics(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.color_graphics));
        paint.setStrokeWidth(4);
    }

    void setPoints(List<long[]> points) {
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < points.size(); i++) {
            // Width times milliseconds is computed as a long before the float division, so 06:00
            // on a 1000-pixel view gives 1000 * 21600000 / 86400000 = 250.
            float x = getWidth() * points.get(i)[0] / DAY;
            // Level 100 lands at y 0 at the top and level 0 at the full height; level 45 on a
            // 200-pixel view gives 200 * 55 / 100 = 110.
            float y = getHeight() * (100 - points.get(i)[1]) / 100f;
            canvas.drawCircle(x, y, 4, paint);
            // No line is drawn before the first point, and an empty list draws nothing at all.
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
