/*
 * Shows the profile passed in the launching Intent's "name", "designation" and "image" extras. On
 * every onResume it sends infoList with the stored login id and shows the reply's data through a
 * new InfoAdapter. The connection is checked through MUtil first; when there is none, an alert
 * appears and no request is sent. Results come back on the main thread through the
 * InfoResponseListener methods this class implements.
 */
package com.bradelio.markit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelio.markit.Connection.ConnectionMannager;
import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.adpater.InfoAdapter;
import com.bradelio.markit.model.GeneralRequest;
import com.bradelio.markit.model.InfoResponse;
import com.squareup.picasso.Picasso;

/**
 * The user's profile from the login extras and the work entries from the server, asked again
 * each time the screen comes to the front.
 */
public class DashboardActivity extends AppCompatActivity implements ConnectionMannager.InfoResponseListener {
    /**
     * Gets a fresh InfoAdapter on every successful reply, which replaces the old list.
     */
    RecyclerView infoRecyclerView;
    MUtil mUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        mUtil = new MUtil(this);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.nameTextView)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.designationTextView)).setText(intent.getStringExtra("designation"));
        Picasso.with(this).load(intent.getStringExtra("image")).into((ImageView) findViewById(R.id.profileImageView));

        infoRecyclerView = (RecyclerView) findViewById(R.id.infoRecyclerView);
        // The RecyclerView needs a layout manager before it can lay out any adapter.
        infoRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Coming back from AttendanceActivity runs onResume again, so the list is fetched anew.
        findViewById(R.id.attendanceButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, AttendanceActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only user_id is set; the other fields stay null and are left out of the body. getLoginId
        // returns null when no login is stored.
        GeneralRequest generalRequest = new GeneralRequest();
        generalRequest.setUser_id(mUtil.getLoginId());
        if (mUtil.isConnectingToInternet()) {
            ConnectionMannager.getInstance(this).infoList(generalRequest, this);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage(getString(R.string.no_internet_connection));
            // A null click listener lets the OK button just dismiss the dialog.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", (DialogInterface.OnClickListener) null);
            alertDialog.show();
        }
    }

    @Override
    public void onInfoResponseSuccess(InfoResponse response) {
        // The list is filled only when the body is non-null and its type reads "true" in any
        // letter case; any other reply gives a toast.
        if (response != null && response.getType().equalsIgnoreCase("true")) {
            infoRecyclerView.setAdapter(new InfoAdapter(this, response.getData()));
        } else {
            Toast.makeText(this, "Empty response", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInfoResponseFailure(String message) {
        // The message is not shown; every failure gives the same toast.
        Toast.makeText(this, "Response failure", Toast.LENGTH_SHORT).show();
    }
}
