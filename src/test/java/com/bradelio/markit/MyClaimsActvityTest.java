package com.bradelio.markit;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.bradelio.markit.Connection.ConnectionMannager;
import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.adpater.ClaimsAdapter;
import com.bradelio.markit.model.ApplyClaimResponse;
import com.bradelio.markit.model.GeneralRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyClaimsActvityTest extends BackendTest {

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listsClaimsWithItemsAndDistance() throws Exception {
        new MUtil(RuntimeEnvironment.getApplication()).setLoginId("1");
        List<String> answers = new ArrayList<>();
        for (String workid : new String[]{"101", "104"}) {
            GeneralRequest item = new GeneralRequest();
            item.setItem_name("Fuel");
            item.setCost("100");
            GeneralRequest claim = new GeneralRequest();
            claim.setUser_id("1");
            claim.setUser_track_info_id(workid);
            claim.setFinal_amount("100.0");
            claim.setDetails(new ArrayList<>(List.of(item)));
            ConnectionMannager.getInstance(RuntimeEnvironment.getApplication()).applyClaim(claim, new ConnectionMannager.ApplyClaimResponseListener() {
                @Override
                public void onApplyClaimResponseSuccess(ApplyClaimResponse response) {
                    answers.add(response.getType());
                }

                @Override
                public void onApplyClaimResponseFailure(String message) {
                }
            });
        }
        waitFor(() -> answers.size() == 2);

        MyClaimsActvity activity = Robolectric.setupActivity(MyClaimsActvity.class);
        RecyclerView cards = activity.findViewById(R.id.claimsRecyclerView);
        waitFor(() -> cards.getChildCount() == 2 && text(cards.getChildAt(0), R.id.distanceTextview).endsWith("km"));

        View card = cards.getChildAt(0);
        assertEquals("Client visit", text(card, R.id.claimDateTextview));
        assertEquals("Start Location: Head Office, MG Road, Bengaluru", text(card, R.id.startTextview));
        Spanned start = (Spanned) ((TextView) card.findViewById(R.id.startTextview)).getText();
        StyleSpan bold = start.getSpans(0, start.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(15, start.getSpanEnd(bold));
        assertEquals("100.0", text(card, R.id.totalamountTextView));
        assertEquals("Claim ID: 101", text(card, R.id.claimIdTextview));
        assertEquals("15.7 km", text(card, R.id.distanceTextview));
        View item = ((RecyclerView) card.findViewById(R.id.claimdetailsRecyclerview)).getChildAt(0);
        assertEquals("Fuel - Rs.", text(item, R.id.detailsTextview));
        assertEquals("100", text(item, R.id.amountTextview));

        assertEquals("Stock audit", text(cards.getChildAt(1), R.id.claimDateTextview));
        assertEquals("--", text(cards.getChildAt(1), R.id.distanceTextview));

        // A card rebound to another claim before the lookup for the first one ends keeps "--".
        ClaimsAdapter adapter = (ClaimsAdapter) cards.getAdapter();
        ClaimsAdapter.MyViewHolder reused = (ClaimsAdapter.MyViewHolder) cards.getChildViewHolder(cards.getChildAt(1));
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 1);
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("--", text(cards.getChildAt(1), R.id.distanceTextview));
    }
}
