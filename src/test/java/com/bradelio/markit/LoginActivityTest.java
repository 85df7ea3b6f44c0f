package com.bradelio.markit;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.bradelio.markit.Utils.IndicatorDots;
import com.bradelio.markit.Utils.MUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    static void type(LoginActivity activity, String digits) {
        ArrayList<View> keys = new ArrayList<>();
        for (char digit : digits.toCharArray()) {
            activity.findViewById(R.id.pin_lock_view).findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            keys.get(keys.size() - 1).performClick();
        }
    }

    @Test
    public void usersPinStoresProfileAndOpensDashboard() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, "1234");
        waitFor(() -> activity.isFinishing());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Asha Rao", intent.getStringExtra("name"));
        assertEquals("Field Executive", intent.getStringExtra("designation"));
        assertEquals("http://localhost:8089/images/asha.png", intent.getStringExtra("image"));
        assertEquals("asha.png", intent.getStringExtra("imagename"));
        assertEquals("1", new MUtil(activity).getLoginId());
    }

    @Test
    public void unknownPinClearsDotsAndSaysInvalid() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        IndicatorDots dots = activity.findViewById(R.id.indicator_dots);
        type(activity, "9999");
        assertEquals(4, dots.getFilled());
        waitFor(() -> "Invalid Pin".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dots.getFilled());
    }

    @Test
    public void serverDownGivesResponseFailureOnMainThread() throws Exception {
        stopBackend();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, "1234");
        // The toast can only be shown from the main thread.
        waitFor(() -> "Response failure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((IndicatorDots) activity.findViewById(R.id.indicator_dots)).getFilled());
    }

    @Test
    public void noNetworkAlertsAndSendsNothing() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(activity, "1234");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.no_internet_connection), message.getText().toString());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
