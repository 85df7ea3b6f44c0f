package com.bradelio.markit;

import android.widget.FrameLayout;

import com.bradelio.markit.Utils.CalendarUtils;
import com.bradelio.markit.adpater.AttendanceAdapter;
import com.bradelio.markit.dao.EventData;
import com.bradelio.markit.dao.dataAboutDate;
import com.bradelio.markit.model.AttendanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * AttendanceAdapter and AttendanceActivity.getEventDataList, which no screen uses yet.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendancePiecesTest {

    @Test
    public void adapterBindsLabelledAttendance() {
        AttendanceAdapter adapter = new AttendanceAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of(new AttendanceModel("2026-12-01", "Present", "09:30", "18:00"))));
        AttendanceAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        android.widget.TextView login = holder.itemView.findViewById(R.id.loginTextview);
        assertEquals("Login:09:30", login.getText().toString());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void eventDataListPairsTitlesWithTheirDescriptions() {
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).get();
        ArrayList<EventData> events = activity.getEventDataList(20);
        assertEquals(20, events.size());
        for (EventData event : events) {
            assertTrue(Arrays.asList(CalendarUtils.getNAMES()).contains(event.getSection()));
            dataAboutDate data = event.getData().get(0);
            int index = Arrays.asList(CalendarUtils.getEVENTS()).indexOf(data.getTitle());
            assertEquals(CalendarUtils.getEventsDescription()[index], data.getSubject());
        }
        assertEquals(0, activity.getEventDataList(0).size());
    }
}
