/*
 * Robolectric tests that drive AttendanceActivity against the server setup and waitFor helper
 * inherited from BackendTest. The first test picks days through the calendar's own listener and
 * waits for the asynchronous replies to change the text views. The second opens the logout dialog,
 * confirms it and checks that the activity is finishing.
 */
package com.bradelio.markit;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CalendarView;
import android.widget.TextView;

import com.bradelio.markit.Utils.MUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest extends BackendTest {

    @Test
    public void pickedDatesShowCheckInLeaveOrEmpty() throws Exception {
        // Stored before the activity exists, so any login id it reads at start-up is "1".
        new MUtil(RuntimeEnvironment.getApplication()).setLoginId("1");
        AttendanceActivity activity = Robolectric.setupActivity(AttendanceActivity.class);
        // Today has no record.
        waitFor(() -> "Empty response".equals(ShadowToast.getTextOfLatestToast()));
        CalendarView calendarView = activity.findViewById(R.id.calendarView);
        // CalendarView does not expose its listener, so reflection reads it from the internal
        // delegate. This depends on the framework field names "mDelegate" and
        // "mOnDateChangeListener".
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendarView, "mDelegate"), "mOnDateChangeListener");
        TextView date = activity.findViewById(R.id.dateTextView);
        TextView leave = activity.findViewById(R.id.leaveTextView);

        // Calling the listener directly stands in for a tap on that day. Months in this callback
        // are zero-based.
        listener.onSelectedDayChange(calendarView, 2026, 11, 1);
        // A wait is needed because the reply arrives on a later main-thread callback.
        waitFor(() -> "09:05 AM".equals(date.getText().toString()));
        assertEquals("", leave.getText().toString());

        listener.onSelectedDayChange(calendarView, 2026, 11, 2);
        waitFor(() -> "On Leave".equals(leave.getText().toString()));
        // The dash placeholder appears when the day has no check-in.
        assertEquals("-- : -- --", date.getText().toString());
    }

    @Test
    public void logoutYesClosesTheScreens() {
        AttendanceActivity activity = Robolectric.setupActivity(AttendanceActivity.class);
        activity.findViewById(R.id.logoutButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to logout?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread tasks so the positive button's effect has happened before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
