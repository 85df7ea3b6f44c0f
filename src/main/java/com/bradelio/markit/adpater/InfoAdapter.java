/*
 * Lists work entries in date order, with a date header only at the start of each run of equal
 * dates. Each row shows a title, type, description and time, or an "On Leave" row when both title
 * and type are null. The claim button opens ClaimActivity for the entry when its final amount is
 * "0.00", and MyClaimsActvity otherwise. Because holders are recycled between rows, every choice
 * sets text, visibility and listeners on both of its branches.
 */
package com.bradelio.markit.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelio.markit.ClaimActivity;
import com.bradelio.markit.MyClaimsActvity;
import com.bradelio.markit.R;
import com.bradelio.markit.model.Infomodel;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.MyViewHolder> {


    /**
     * The constructor replaces this with its raw ArrayList argument, so each element is only
     * checked as an Infomodel when get casts it.
     */
    ArrayList<Infomodel> infomodelArrayList=new ArrayList<>();
    Context context;

    public InfoAdapter(Context context, ArrayList infomodelArrayList) {
        this.infomodelArrayList=infomodelArrayList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.info_item, parent, false);

        return new MyViewHolder(itemView);

    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A leave row hides the type view and shows the description without the bold label. The
        // else branch makes the type view visible again for recycled holders.
        if(infomodelArrayList.get(position).getTitle()==null&&infomodelArrayList.get(position).getType()==null)
        {
            holder.infoTitleTextview.setText("On Leave");
            holder.infotypeTextview.setVisibility(View.GONE);
            holder.infoDescriptioTextview.setText(infomodelArrayList.get(position).getDescription());
        }
        else{
            holder.infoTitleTextview.setText(infomodelArrayList.get(position).getTitle());
            holder.infotypeTextview.setVisibility(View.VISIBLE);
            holder.infotypeTextview.setText(infomodelArrayList.get(position).getType());
            // 13 is the length of "Description: ", so both the label and its trailing space are
            // bold.
            holder.infoDescriptioTextview.setText(makeBold("Description: "+infomodelArrayList.get(position).getDescription(),13));
        }

        holder.timeTextView.setText(infomodelArrayList.get(position).getTime());
        // This is an exact text comparison: "0.00" offers a claim, while "0" or "0.0" would count
        // as already claimed. A null amount throws here.
        if(infomodelArrayList.get(position).getFinal_amount().equalsIgnoreCase("0.00"))
        {
            holder.claimButton.setText("Claim");
            holder.claimButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ClaimActivity.class);
                    intent.putExtra("workTitle",infomodelArrayList.get(position).getTitle());
                    intent.putExtra("workid", infomodelArrayList.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
        else
        {
            holder.claimButton.setText("Claimed");
            holder.claimButton.setTextColor(Color.parseColor("#F44336"));
            holder.claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,MyClaimsActvity.class);
                    context.startActivity(intent);
                }
            });
        }

        // The date header is shown only on the first item of each date
        if(position>=1)
        {
            // The check relies on entries of the same date being next to each other, so dates A,
            // A, B show headers on rows 0 and 2 only. A null date on the previous entry throws
            // here.
            String dateCheck=infomodelArrayList.get(position-1).getDate();
            if(dateCheck.equalsIgnoreCase(infomodelArrayList.get(position).getDate()))
            {
                holder.infoDateTextview.setVisibility(View.GONE);
            }
            else {
                holder.infoDateTextview.setVisibility(View.VISIBLE);
                holder.infoDateTextview.setText(infomodelArrayList.get(position).getDate());
            }
        }
        // The first row has no earlier row to compare with, so it always shows its header.
        if(position==0)
        {
            holder.infoDateTextview.setVisibility(View.VISIBLE);
            holder.infoDateTextview.setText(infomodelArrayList.get(0).getDate());
        }
    }
    /**
     * Works like ClaimsAdapter's makeBold: it bolds characters 0 up to last, exclusive, and throws
     * if last passes the text's end.
     */
    public SpannableStringBuilder makeBold(String text , int last){
        SpannableStringBuilder word=new SpannableStringBuilder(text);
        StyleSpan boldSpan= new StyleSpan(Typeface.BOLD);
        word.setSpan(boldSpan, 0, last, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return word;
    }

    @Override
    public int getItemCount()

    {
        return infomodelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {

        TextView infoDescriptioTextview,infoTitleTextview,timeTextView,claimButton,infotypeTextview;
        TextView infoDateTextview;


        public MyViewHolder(View view) {
            super(view);

            infoTitleTextview=(TextView)itemView.findViewById(R.id.infoTitleTextview);
            timeTextView=(TextView)itemView.findViewById(R.id.timeTextView);
            claimButton=(TextView)itemView.findViewById(R.id.claimButton);
            infotypeTextview=(TextView)itemView.findViewById(R.id.infotypeTextview);

            infoDescriptioTextview=(TextView)itemView.findViewById(R.id.infoDescriptioTextview);
            infoDateTextview=(TextView)itemView.findViewById(R.id.infoDateTextview);



            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
