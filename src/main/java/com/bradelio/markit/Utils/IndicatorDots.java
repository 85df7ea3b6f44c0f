/*
 * Draws pinLength circles spread evenly across the view's width, with the first filled ones solid
 * and the rest outlined. PinLockView drives it through the package-private setPinLength and
 * updateDot, and each of those calls invalidate so the view redraws. getFilled reports the last
 * count passed in.
 */
package com.bradelio.markit.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per digit of the PIN length, filled as digits are typed.
 */
public class IndicatorDots extends View {
    int indicatorType;
    int pinLength = 4;
    int filled;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    public int getFilled() {
        return filled;
    }

    void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        invalidate();
    }

    void updateDot(int filled) {
        this.filled = filled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 400 and pinLength 4, step is 100 and the centres fall at 50, 150, 250 and
        // 350. With pinLength 0 the step is infinite, but the loop draws nothing.
        float step = getWidth() / (float) pinLength;
        // A third of the smaller of the slot width and the height keeps each dot inside its slot;
        // with height 60 and step 100 the radius is 20.
        float radius = Math.min(step, getHeight()) / 3;
        for (int i = 0; i < pinLength; i++) {
            // A filled count above pinLength just draws every dot solid.
            paint.setStyle(i < filled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
        }
    }
}
