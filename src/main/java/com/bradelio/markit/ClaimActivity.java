/*
 * Lets the user file an expense claim for the work entry identified by the "workid" and
 * "workTitle" intent extras. On open it requests claim info, whose callback prefills and locks the
 * start and end location fields. Tapping the start field opens Places autocomplete, and the chosen
 * place's coordinates are kept in latitude and longitude. Edits to the item and cost rows in the
 * RecyclerView come back through onClick into the parallel item and cost arrays and a running sum.
 * Tapping the claim layout asks for confirmation, then serviceCalling sends the filled rows with
 * the total, and a successful reply closes the screen.
 */
package com.bradelio.markit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelio.markit.Connection.ConnectionMannager;
import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.adpater.ClaimItemAdapter;
import com.bradelio.markit.adpater.ItemClickListener;
import com.bradelio.markit.model.ApplyClaimResponse;
import com.bradelio.markit.model.ClaimInfoResponse;
import com.bradelio.markit.model.ClaimModel;
import com.bradelio.markit.model.GeneralRequest;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class ClaimActivity extends AppCompatActivity implements ConnectionMannager.ApplyClaimResponseListener, ItemClickListener, ConnectionMannager.ClaimInfoResponseListener {
    GeneralRequest generalRequest;
    MUtil mUtil;
    ClaimItemAdapter claimItemAdapter;
    LinearLayout claimLinearLayout, itefivelayout, itemsixlayout, itemsevenlayout, itemeightlayout, itemfourlayout, itemthreelayout, img_linear;
    TextView claimAmountTextView, totalcostTextview;
    ArrayList<ClaimModel> sclaimEditArrayList;
    EditText startpointEditext, endpointEditext;
    ImageView plusimageview;
    Intent intent;
    RecyclerView claimDetailsRecycleView;
    int count = 1;
    /**
     * The number of rows the adapter shows. It starts at 2 and each tap on the plus icon adds one,
     * up to 100, the length of item and cost.
     */
    int counts = 2;
    /**
     * Recomputed from every row's cost on each cost edit. While it is zero, submitting is refused.
     */
    double sum = 0;
    LatLng start, end;
    int totalvalue = 0;
    /**
     * item and cost are parallel arrays indexed by row position, so item[i] and cost[i] describe
     * the same row.
     */
    String[] item = new String[100];
    String[] cost = new String[100];

    /**
     * Set only by an autocomplete pick. Without one they stay 0.0 and are sent as "0.0".
     */
    double latitude, longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim);

        mUtil = new MUtil(getBaseContext());
        intent = getIntent();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView titleToolbar = (TextView) findViewById(R.id.titleToolbar);
        titleToolbar.setText(intent.getStringExtra("workTitle"));

        img_linear = (LinearLayout) findViewById(R.id.img_linear);
        startpointEditext = (EditText) findViewById(R.id.startpointEditext);
        endpointEditext = (EditText) findViewById(R.id.endpointEditext);
        claimLinearLayout = (LinearLayout) findViewById(R.id.claimLinearLayout);
        claimDetailsRecycleView = (RecyclerView) findViewById(R.id.claimDetailsRecycleView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right);
        img_linear.setAnimation(animation);
        img_linear.animate();
        animation.start();
        sclaimEditArrayList = new ArrayList<>();

        // Runs asynchronously, so the location fields are filled by onClaimInfoResponseSuccess
        // after setup finishes.
        serviceCallingForClaimInfo();

        sclaimEditArrayList.add(new ClaimModel(0, null, null));
        sclaimEditArrayList.add(new ClaimModel(1, null, null));

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        claimDetailsRecycleView.setLayoutManager(mLayoutManager);
        claimDetailsRecycleView.setItemAnimator(new DefaultItemAnimator());

        // specify an adapter

        claimItemAdapter = new ClaimItemAdapter(this, item, cost, counts);
        claimDetailsRecycleView.setAdapter(claimItemAdapter);
        // Registers this activity as the listener through which the adapter reports row edits to
        // onClick.
        claimItemAdapter.itemClickEvent(this);

        // Every slot starts as an empty string, so the length checks in onClick and serviceCalling
        // never dereference null.
        for (int p = 0; p < 100; p++) {
            cost[p] = "";
            item[p] = "";
        }

        plusimageview = (ImageView) findViewById(R.id.plusimageview);
        plusimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Grows by one per tap and stops at 100, e.g. 2 becomes 3, and 100 stays 100. The
                // adapter is rebuilt over the same arrays, so values already entered remain, and
                // the listener must be registered again on the new adapter.
                counts = Math.min(counts + 1, item.length);

                claimItemAdapter = new ClaimItemAdapter(ClaimActivity.this, item, cost, counts);
                claimDetailsRecycleView.setAdapter(claimItemAdapter);
                claimItemAdapter.itemClickEvent(ClaimActivity.this);
            }
        });


        totalcostTextview = (TextView) findViewById(R.id.totalcostTextview);
        claimAmountTextView = (TextView) findViewById(R.id.claimAmountTextView);
        claimLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A total of zero counts as "nothing filled in", including rows whose costs are
                // all "0".
                if (sum != 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ClaimActivity.this).create();
                    alertDialog.setTitle("Are you sure to proceed?");
                    // sum is a double, so a total of 150 reads "Rs.150.0".
                    alertDialog.setMessage("Your Claim Amount is: Rs." + sum);
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            serviceCalling();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else {
                    Toast.makeText(ClaimActivity.this, "Fill all fields", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Only the start field opens the picker. Request code 1 is matched in onActivityResult,
        // and if Play services is missing or needs repair, the caught exceptions mean the tap does
        // nothing.
        startpointEditext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    Intent intent =
                            new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                                    .build(ClaimActivity.this);
                    startActivityForResult(intent, 1);
                } catch (GooglePlayServicesRepairableException e) {
                } catch (GooglePlayServicesNotAvailableException e) {
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick matches neither branch and leaves the field and the coordinates
        // unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.e("Tag", "Place: " + place.getAddress() + place.getPhoneNumber() + place.getLatLng().latitude);
                startpointEditext.setText(place.getAddress());
                place.getAddress().toString();
                // The coordinates are kept in fields so serviceCalling can send them with the
                // typed address text.
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;


            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.e("Tag", status.getStatusMessage());

            }
        }
    }

    /**
     * The top-level request carries the user, work entry, start location and final amount. Only
     * rows among the first counts rows with both an item and a cost go into details; for example,
     * rows (Taxi, 100), (Lunch, empty) and (empty, 50) send only Taxi.
     */
    private void serviceCalling() {
        this.generalRequest = new GeneralRequest();
        generalRequest.setUser_id(mUtil.getLoginId());
        generalRequest.setUser_track_info_id(intent.getStringExtra("workid"));
        generalRequest.setStart_location_lat(String.valueOf(latitude));
        generalRequest.setStart_location_lng(String.valueOf(longitude));
        generalRequest.setStart_location(startpointEditext.getText().toString());
        // The amount is taken from the total label, which onClick keeps equal to
        // String.valueOf(sum), e.g. "150.0".
        generalRequest.setFinal_amount(totalcostTextview.getText().toString());
        ArrayList<GeneralRequest> generalRequestArrayList = new ArrayList<>();

        for (int u = 0; u < counts; u++) {
            GeneralRequest generalRequestNew = new GeneralRequest();
            if (item[u].length() > 0 && cost[u].length() > 0) {
                generalRequestNew.setItem_name(item[u]);
                generalRequestNew.setCost(cost[u]);
                generalRequestArrayList.add(generalRequestNew);
            }

        }
        this.generalRequest.setDetails(generalRequestArrayList);
        if (mUtil.isConnectingToInternet()) {
            ConnectionMannager.getInstance(this).applyClaim(generalRequest, this);
        } else {
            popAlert(getString(R.string.no_internet_connection));
        }

    }

    @Override
    public void onApplyClaimResponseSuccess(ApplyClaimResponse response) {
        try {
            if (response != null) {
                // "true" shows the server message and closes the screen, "false" asks the user to
                // fill the fields, and any other type does nothing.
                if (response.getType().equalsIgnoreCase("true")) {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    if (response.getType().equalsIgnoreCase("false")) {
                        Toast.makeText(this, "Fill all fields", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                popAlert(getString(R.string.something_went_wrong));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onApplyClaimResponseFailure(String message) {
        Toast.makeText(this, "Response failure", Toast.LENGTH_SHORT).show();


    }

    /**
     * Uses the same workid extra as the later claim submission. It replaces the generalRequest
     * field, which serviceCalling rebuilds in any case.
     */
    private void serviceCallingForClaimInfo() {
        generalRequest = new GeneralRequest();
        generalRequest.setUser_id(mUtil.getLoginId());
        generalRequest.setUser_track_info_id(intent.getStringExtra("workid"));

        if (mUtil.isConnectingToInternet()) {
            ConnectionMannager.getInstance(this).claimInfo(generalRequest, this);
        } else {
            popAlert(getString(R.string.no_internet_connection));
        }

    }

    @Override
    public void onClaimInfoResponseSuccess(ClaimInfoResponse response) {
        try {
            if (response != null) {
                if (response.getType().equalsIgnoreCase("true")) {
                    // Only the first tracking entry is used. An empty list throws, the exception
                    // is caught below, and both fields stay editable.
                    startpointEditext.setText(response.getTracking_info().get(0).getBasic().getStart_location());
                    endpointEditext.setText(response.getTracking_info().get(0).getBasic().getEnd_location());
                    // The start field is locked only when the server supplied a start location,
                    // while the end field is locked after any "true" response.
                    if (response.getTracking_info().get(0).getBasic().getStart_location() != null) {
                        startpointEditext.setEnabled(false);
                    }
                    endpointEditext.setEnabled(false);


                }


            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public void onClaimInfoResponseFailure(String message) {
        Toast.makeText(this, "Response failure", Toast.LENGTH_SHORT).show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;

    }

    //popMethod
    private void popAlert(String msg) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }

    @Override
    public void onClick(View view, int pos, String value, String type) {


        if (type.equalsIgnoreCase("item")) {
            item[pos] = value;
        } else if (type.equalsIgnoreCase("cost")) {
            cost[pos] = value;
            sum = 0;
            for (int i = 0; i < counts; i++) {
                if (cost[i].length() > 0) {
                    int currentcost = Integer.parseInt(cost[i]);

                    sum = sum + currentcost;


                }

            }


        }
        // The label is also refreshed after item edits, showing the unchanged sum.
        totalcostTextview.setText(String.valueOf(sum));

    }
}
