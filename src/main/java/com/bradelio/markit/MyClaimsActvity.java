/*
 * Lists all of the user's claims. onCreate sets up a toolbar with a back arrow, then sends a
 * single claimInfo request that carries only user_id. A "true" reply's tracking_info goes to
 * ClaimsAdapter, and anything else ends in a toast. The fetch runs once per creation, with no
 * connectivity check first, so an offline device ends up in onClaimInfoResponseFailure.
 */
package com.bradelio.markit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelio.markit.Connection.ConnectionMannager;
import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.adpater.ClaimsAdapter;
import com.bradelio.markit.model.ClaimInfoResponse;
import com.bradelio.markit.model.GeneralRequest;

/**
 * Every claim of the user, each card with its items and the distance travelled.
 */
public class MyClaimsActvity extends AppCompatActivity implements ConnectionMannager.ClaimInfoResponseListener {
    RecyclerView claimsRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_claims);

        // The title goes in the layout's own TextView, and the built-in title is hidden below so
        // it is not shown twice.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.titleToolbar)).setText("My Claims");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just run.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        claimsRecyclerView = (RecyclerView) findViewById(R.id.claimsRecyclerView);
        claimsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without user_track_info_id the server answers every claimed entry of the user.
        GeneralRequest generalRequest = new GeneralRequest();
        generalRequest.setUser_id(new MUtil(this).getLoginId());
        ConnectionMannager.getInstance(this).claimInfo(generalRequest, this);
    }

    @Override
    public void onClaimInfoResponseSuccess(ClaimInfoResponse response) {
        if (response != null && response.getType().equalsIgnoreCase("true")) {
            // The list is passed as it arrives; the adapter receives whatever tracking_info holds.
            claimsRecyclerView.setAdapter(new ClaimsAdapter(this, response.getTracking_info()));
        } else {
            Toast.makeText(this, "Empty response", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClaimInfoResponseFailure(String message) {
        Toast.makeText(this, "Response failure", Toast.LENGTH_SHORT).show();
    }

    /**
     * The up arrow finishes this screen and returns to the one below it, without building a new
     * parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
