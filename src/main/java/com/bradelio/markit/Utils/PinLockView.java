/*
 * Builds its keypad in code. Each key's tag is its character from KEYS, and onClick edits pin,
 * updates the dots and then informs the listener. The entered pin exists only in this view, and
 * resetPinLockView clears it. Both the dots and the listener are optional, and every use checks
 * for null.
 */
package com.bradelio.markit.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A key pad of 1 to 9, 0 and a delete key. Each key updates the attached IndicatorDots and the
 * PinLockListener; the digit that makes the PIN pinLength long completes it.
 */
public class PinLockView extends LinearLayout implements View.OnClickListener {
    /**
     * Read three at a time into rows "123", "456", "789" and " 0<". The space shows as a blank key
     * and is ignored when tapped, which keeps 0 in the middle column.
     */
    static final String KEYS = "123456789 0<";
    String pin = "";
    int pinLength = 4;
    IndicatorDots indicatorDots;
    PinLockListener pinLockListener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        // A new row starts at i = 0, 3, 6 and 9, so 12 characters make four rows.
        for (int i = 0; i < KEYS.length(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            TextView key = new TextView(context);
            key.setText(KEYS.charAt(i) == '<' ? "DEL" : String.valueOf(KEYS.charAt(i)));
            // The char is boxed into a Character, which onClick unboxes.
            key.setTag(KEYS.charAt(i));
            key.setTextSize(28);
            key.setGravity(Gravity.CENTER);
            key.setPadding(0, 16, 0, 16);
            key.setOnClickListener(this);
            // Width 0 with weight 1 gives the three keys of a row equal width.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        // The dots take the current length, and later calls to setPinLength keep them in step.
        indicatorDots.setPinLength(pinLength);
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
        }
    }

    public void setTextColor(int color) {
        // Relies on every child being a row of TextViews, which is how the constructor builds the
        // view.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                ((TextView) row.getChildAt(j)).setTextColor(color);
            }
        }
    }

    /**
     * No listener method is called on reset.
     */
    public void resetPinLockView() {
        pin = "";
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }

    @Override
    public void onClick(View view) {
        char key = (Character) view.getTag();
        // A delete on an empty pin, the blank key and digits beyond pinLength all return early, so
        // no callback fires.
        if (key == '<') {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (key != ' ' && pin.length() < pinLength) {
            pin = pin + key;
        } else {
            return;
        }
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (pinLockListener == null) {
            return;
        }
        // With pinLength 4, typing 1, 2, 3, 4 ends with onPinChange(4, "1234") and then
        // onComplete("1234"); further digits are ignored until a delete or a reset. Deleting the
        // last digit gives onPinChange(0, "") and then onEmpty.
        pinLockListener.onPinChange(pin.length(), pin);
        if (pin.isEmpty()) {
            pinLockListener.onEmpty();
        } else if (pin.length() == pinLength) {
            pinLockListener.onComplete(pin);
        }
    }
}
