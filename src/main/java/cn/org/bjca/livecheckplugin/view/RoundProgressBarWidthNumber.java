/*
 * Draws a ProgressBar as a grey ring with a blue arc for progress out of max, and the progress
 * number centred inside. Progress and max come from the inherited ProgressBar state, so
 * setProgress and setMax drive the drawing.
 */
package cn.org.bjca.livecheckplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A round countdown: a ring whose arc shows progress of max, with the progress in its middle.
 */
public class RoundProgressBarWidthNumber extends android.widget.ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBarWidthNumber(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The ring is a twelfth of the width thick, and the oval is inset by padding plus one
        // stroke. For example, 120 px wide with no padding gives a 10 px stroke on an oval from 10
        // to 110.
        float stroke = getWidth() / 12f;
        RectF ring = new RectF(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // The arc starts at the top (-90 degrees) and sweeps clockwise in proportion; for example,
        // progress 3 of max 10 sweeps 108 degrees. Math.max keeps a max of zero from dividing by
        // zero.
        canvas.drawArc(ring, -90, 360f * getProgress() / Math.max(1, getMax()), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(ring.height() / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the digits' middle sits on the ring's centre.
        canvas.drawText(String.valueOf(getProgress()), ring.centerX(),
                ring.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
