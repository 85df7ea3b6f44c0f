package com.bradelio.markit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.adpater.InfoAdapter;
import com.bradelio.markit.model.Infomodel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DashboardActivityTest extends BackendTest {

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void showsProfileAndEntriesUnderDateHeaders() throws Exception {
        new MUtil(RuntimeEnvironment.getApplication()).setLoginId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("name", "Asha Rao").putExtra("designation", "Field Executive");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.infoRecyclerView);
        waitFor(() -> list.getChildCount() == 4);

        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
        String[][] rows = {{"2026-12-01", "Client visit", "Claim"}, {"2026-12-02", "On Leave", "Claim"},
                {"2026-12-03", "Site survey", "Claim"}, {"-", "Stock audit", "Claim"}};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.infoDateTextview));
            assertEquals(rows[i][1], text(row, R.id.infoTitleTextview));
            assertEquals(rows[i][2], text(row, R.id.claimButton));
        }

        list.getChildAt(2).findViewById(R.id.claimButton).performClick();
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClaimActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("Site survey", claim.getStringExtra("workTitle"));
        assertEquals("103", claim.getStringExtra("workid"));

        activity.findViewById(R.id.attendanceButton).performClick();
        assertEquals(AttendanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reusedRowForAnUnclaimedEntryLosesTheClaimedColour() {
        Infomodel[] entries = new Gson().fromJson("[{'title':'Client visit','type':'Meeting','date':'2026-12-01','final_amount':'250.00'},"
                + "{'title':'Site survey','type':'Survey','date':'2026-12-03','final_amount':'0.00'}]", Infomodel[].class);
        InfoAdapter adapter = new InfoAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(entries)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        InfoAdapter.MyViewHolder fresh = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(fresh, 1);
        InfoAdapter.MyViewHolder reused = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(reused, 0);
        assertEquals("Claimed", text(reused.itemView, R.id.claimButton));
        adapter.onBindViewHolder(reused, 1);

        assertEquals("Claim", text(reused.itemView, R.id.claimButton));
        assertEquals(((TextView) fresh.itemView.findViewById(R.id.claimButton)).getCurrentTextColor(),
                ((TextView) reused.itemView.findViewById(R.id.claimButton)).getCurrentTextColor());
    }
}
