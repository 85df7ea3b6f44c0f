/*
 * Has only the two-argument constructor, the one layout inflation calls.
 */
package com.bradelio.markit.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * A CalendarView that can be named in layouts.
 */
public class CustomCalendar extends CalendarView {
    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
