/*
 * Lists expense claims as one card per TrackingInfo, and each card holds a nested list of its
 * ClaimDetails line items shown by ClaimsListAdapter. Binding fills the title, time, bold-labelled
 * start and end locations, total amount and claim ID. When an end latitude is present, binding
 * also starts a CalculateDistanceTime request between the two points and writes the first result
 * string into the distance view once the request completes. Row taps go to the ItemClickListener
 * set through setClickListener, if one is set. The class also holds a straight-line distance
 * helper and two date and time reformatters.
 */
package com.bradelio.markit.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelio.markit.R;
import com.bradelio.markit.Utils.CalculateDistanceTime;
import com.bradelio.markit.model.ClaimDetails;
import com.bradelio.markit.model.TrackingInfo;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClaimsAdapter extends RecyclerView.Adapter<ClaimsAdapter.MyViewHolder> {
    ArrayList<TrackingInfo> claimsmodelArrayList=new ArrayList<>();
    Context context;
    ArrayList<ClaimDetails> claimDetailsArrayList;
    /**
     * Stays null until setClickListener is called, and until then taps are ignored.
     */
    ItemClickListener mItemClickListener;
    LatLng start;
    LatLng end;

    public ClaimsAdapter(Context context, ArrayList<TrackingInfo> claimsmodelArrayList) {
        this.claimsmodelArrayList=claimsmodelArrayList;
        this.context=context;
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.claims_item, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.claimDateTextview.setText(claimsmodelArrayList.get(position).getBasic().getTitle());

        // Everything from here on sits in one try block. The first exception, such as one from
        // parsing a coordinate, is printed, and the rest of this row's views keep whatever they
        // held before, which for a recycled holder is the previous claim's values.
        try{
            Log.d("text", ""+claimsmodelArrayList.get(position).getBasic().getStart_location());
            holder.timeTextView.setText(claimsmodelArrayList.get(position).getBasic().getClaim_created_time());
            holder.startTextview.setText(makeBold("Start Location: "+claimsmodelArrayList.get(position).getBasic().getStart_location(),15));
            holder.endTextview.setText(makeBold("End Location: "+claimsmodelArrayList.get(position).getBasic().getEnd_location(),13));
            holder.totalamountTextView.setText(claimsmodelArrayList.get(position).getBasic().getFinal_amount());
            holder.claimIdTextview.setText("Claim ID: "+claimsmodelArrayList.get(position).getBasic().getUser_track_info_id());

            // A new layout manager and ClaimsListAdapter are built on every bind because each
            // claim has different line items. claimDetailsArrayList is only a scratch field that
            // each bind reuses.
            claimDetailsArrayList=claimsmodelArrayList.get(position).getClaim_details();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.claimdetailsRecyclerview.setLayoutManager(mLayoutManager);
            holder.claimdetailsRecyclerview.setItemAnimator(new DefaultItemAnimator());
            ClaimsListAdapter mAdapter = new ClaimsListAdapter(context,claimDetailsArrayList);
            holder.claimdetailsRecyclerview.setAdapter(mAdapter);

            // Only the end latitude is tested here. The start coordinates and end longitude are
            // still parsed with Double.parseDouble, so a null or non-numeric one throws into the
            // catch below.
            if(claimsmodelArrayList.get(position).getBasic().getEnd_location_lat()!=null)
            {
                // start and end are adapter fields and are overwritten on every bind. The listener
                // below writes to the holder it captured only while it still shows this position;
                // until then the distance is blank, not a recycled claim's.
                start=new LatLng(Double.parseDouble(claimsmodelArrayList.get(position).getBasic().getStart_location_lat()),Double.parseDouble(claimsmodelArrayList.get(position).getBasic().getStart_location_lng()));
                end=new LatLng(Double.parseDouble(claimsmodelArrayList.get(position).getBasic().getEnd_location_lat()),Double.parseDouble(claimsmodelArrayList.get(position).getBasic().getEnd_location_lng()));
                Log.d("source", "onBindViewHolder: "+start+end);
                holder.distanceTextview.setText("");
                CalculateDistanceTime distance_task = new CalculateDistanceTime(context);
                distance_task.getDirectionsUrl(start, end);
                distance_task.setLoadListener(new CalculateDistanceTime.taskCompleteListener() {
                    @Override
                    public void taskCompleted(String[] time_distance) {
                        Log.d("calculatedistance", "taskCompleted: ");
                        if (holder.getAdapterPosition() == position) {
                            holder.distanceTextview.setText(""+time_distance[0]);
                        }

                    }
                });

            }
            else
            {
                // Without an end point no request is made, and the row shows "--" in place of a
                // distance.
                holder.distanceTextview.setText("--");
            }
        }
        catch (Exception e)
        {
            e. printStackTrace();

        }


    }
    /**
     * Bolds characters from 0 up to, but not including, last, so the caller passes the label
     * length. With 15, "Start Location: " bolds "Start Location:" but not the space after it, and
     * with 13, "End Location: " bolds "End Location:". last must not pass the text's end or
     * setSpan throws, and SPAN_INCLUSIVE_INCLUSIVE also bolds text inserted later at either edge.
     */
    public SpannableStringBuilder makeBold(String text ,int last){
        SpannableStringBuilder word=new SpannableStringBuilder(text);
        StyleSpan boldSpan= new StyleSpan(Typeface.BOLD);
        word.setSpan(boldSpan, 0, last, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return word;
    }
    /**
     * Computes the great-circle distance in kilometres with the haversine formula on a sphere of
     * radius 6371 km. For two points one degree of latitude apart on the same meridian, dLat is
     * about 0.017453 rad, a is about 0.0000762, c is about 0.017453, and the result is about 111.2
     * km. The rounded figures are only logged, and the method returns the unrounded value.
     */
    public double CalculationByDistance(LatLng StartP, LatLng EndP) {
        int Radius = 6371;// radius of earth in Km
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        // The "####" pattern has no fraction digits, so format yields a whole number string that
        // Integer.valueOf can read back.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(valueResult));
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        Log.i("Radius Value", "" + valueResult + "   KM  " + kmInDec
                + " Meter   " + meterInDec);

        return Radius * c;
    }
    /**
     * Rewrites a "yyyy-MM-dd" date as "dd-MMM-yyyy", so the month becomes its short name in the
     * default locale. If parsing fails, the exception is only printed and d reaches format still
     * null.
     */
    private String dateConvert(String dateStart) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse(dateStart);
        } catch (Exception e) {
            e.printStackTrace();

        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String convertedDate = formatter.format(d);
        return convertedDate;
    }
    /**
     * Turns 24-hour "HH:mm" text into 12-hour "hh:mm a", so "14:05" becomes "02:05 PM" in an
     * English locale. It returns null when parsing fails.
     */
    private String convertTime(String time) {
        String convertedTime = null;
        try {
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
            Date _24HourDt = _24HourSDF.parse(time);
            convertedTime = _12HourSDF.format(_24HourDt);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return convertedTime;
    }

    @Override
    public int getItemCount()

    {
        return claimsmodelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {

        TextView distanceTextview,claimDateTextview,timeTextView;
        TextView startTextview,endTextview;
        TextView detailsTextview,amountTextview;
        TextView totalamountTextView,claimIdTextview;
        RecyclerView claimdetailsRecyclerview;



        public MyViewHolder(View view) {
            super(view);

            distanceTextview=(TextView)itemView.findViewById(R.id.distanceTextview);
            claimDateTextview=(TextView)itemView.findViewById(R.id.claimDateTextview);
            claimIdTextview=(TextView)itemView.findViewById(R.id.claimIdTextview);
            timeTextView=(TextView)itemView.findViewById(R.id.timeTextView);
            startTextview=(TextView)itemView.findViewById(R.id.startTextview);
            endTextview=(TextView)itemView.findViewById(R.id.endTextview);
            detailsTextview=(TextView)itemView.findViewById(R.id.detailsTextview);
            amountTextview=(TextView)itemView.findViewById(R.id.amountTextview);
            totalamountTextView=(TextView)itemView.findViewById(R.id.totalamountTextView);
            claimdetailsRecyclerview=(RecyclerView)itemView.findViewById(R.id.claimdetailsRecyclerview);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
                // and no layout has run since. Both string arguments are the literal "str".
                mItemClickListener.onClick(view, getAdapterPosition(),"str","str");
            }

        }
    }
}
