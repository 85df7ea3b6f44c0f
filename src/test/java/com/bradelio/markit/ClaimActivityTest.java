package com.bradelio.markit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelio.markit.Connection.ConnectionMannager;
import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.model.BasicDetails;
import com.bradelio.markit.model.ClaimInfoResponse;
import com.bradelio.markit.model.GeneralRequest;
import com.bradelio.markit.model.TrackingInfo;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClaimActivityTest extends BackendTest {

    static ClaimActivity open(String workid) {
        new MUtil(RuntimeEnvironment.getApplication()).setLoginId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClaimActivity.class)
                .putExtra("workTitle", "Entry " + workid).putExtra("workid", workid);
        return Robolectric.buildActivity(ClaimActivity.class, intent).setup().get();
    }

    static void fill(RecyclerView rows, int row, String item, String cost) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.itemEditText)).setText(item);
        ((EditText) rows.getChildAt(row).findViewById(R.id.costEditText)).setText(cost);
    }

    static String field(RecyclerView rows, int row, int id) {
        return ((EditText) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void pickedStartAndFilledRowsAreClaimed() throws Exception {
        ClaimActivity activity = open("103");
        EditText start = activity.findViewById(R.id.startpointEditext);
        EditText end = activity.findViewById(R.id.endpointEditext);
        waitFor(() -> "Electronic City, Bengaluru".equals(end.getText().toString()));
        assertTrue(start.isEnabled());
        assertFalse(end.isEnabled());

        start.performClick();
        assertEquals(PlaceAutocomplete.ACTION_PICK_PLACE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        shadowOf(activity).receiveResult(new Intent(PlaceAutocomplete.ACTION_PICK_PLACE), Activity.RESULT_OK,
                new Intent().putExtra("address", "Koramangala, Bengaluru").putExtra("lat", 12.9352).putExtra("lng", 77.6245));
        assertEquals("Koramangala, Bengaluru", start.getText().toString());

        RecyclerView rows = activity.findViewById(R.id.claimDetailsRecycleView);
        fill(rows, 0, "Fuel", "100");
        fill(rows, 1, "Lunch", "150");
        TextView total = activity.findViewById(R.id.totalcostTextview);
        assertEquals("250.0", total.getText().toString());

        activity.findViewById(R.id.plusimageview).performClick();
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Fuel", field(rows, 0, R.id.itemEditText));
        assertEquals("150", field(rows, 1, R.id.costEditText));
        // A row with only an item name is not sent.
        fill(rows, 2, "Parking", "");
        assertEquals("250.0", total.getText().toString());

        activity.findViewById(R.id.claimLinearLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your Claim Amount is: Rs.250.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> activity.isFinishing());
        assertEquals("Claim applied successfully", ShadowToast.getTextOfLatestToast());

        List<TrackingInfo> claims = new ArrayList<>();
        GeneralRequest request = new GeneralRequest();
        request.setUser_id("1");
        request.setUser_track_info_id("103");
        ConnectionMannager.getInstance(activity).claimInfo(request, new ConnectionMannager.ClaimInfoResponseListener() {
            @Override
            public void onClaimInfoResponseSuccess(ClaimInfoResponse response) {
                claims.addAll(response.getTracking_info());
            }

            @Override
            public void onClaimInfoResponseFailure(String message) {
            }
        });
        waitFor(() -> claims.size() == 1);
        BasicDetails basic = claims.get(0).getBasic();
        assertEquals("Koramangala, Bengaluru 12.9352 77.6245 250.0", basic.getStart_location() + " "
                + basic.getStart_location_lat() + " " + basic.getStart_location_lng() + " " + basic.getFinal_amount());
        assertEquals(2, claims.get(0).getClaim_details().size());
        assertEquals("Lunch", claims.get(0).getClaim_details().get(1).getItem_name());
    }

    @Test
    public void serverStartIsLockedAndEmptyFormIsRefused() throws Exception {
        ClaimActivity activity = open("101");
        EditText start = activity.findViewById(R.id.startpointEditext);
        waitFor(() -> !start.isEnabled());
        assertEquals("Head Office, MG Road, Bengaluru", start.getText().toString());

        activity.findViewById(R.id.claimLinearLayout).performClick();
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
    }
}
