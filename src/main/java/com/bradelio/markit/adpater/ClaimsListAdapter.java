/*
 * Displays the line items of one claim, each as its name with a currency label next to its cost.
 * ClaimsAdapter creates one instance per bound claim card and hands it that claim's ClaimDetails
 * list.
 */
package com.bradelio.markit.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelio.markit.R;
import com.bradelio.markit.model.ClaimDetails;

import java.util.ArrayList;

public class ClaimsListAdapter extends RecyclerView.Adapter<ClaimsListAdapter.MyViewHolder> {


    /**
     * The constructor replaces this list with the caller's list, so a null argument makes
     * getItemCount throw.
     */
    ArrayList<ClaimDetails> claimsmodelArrayList=new ArrayList<>();
    Context context;
    ItemClickListener mItemClickListener;
    public ClaimsListAdapter(Context context, ArrayList<ClaimDetails> claimsmodelArrayList) {
        this.claimsmodelArrayList=claimsmodelArrayList;
        this.context=context;
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.claims_details_item, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {



        // The name view ends in " - Rs.", and the cost goes into its own view, so a row reads as
        // "Fuel - Rs." beside "250".
        holder.detailsTextview.setText(claimsmodelArrayList.get(position).getItem_name()+" - "+"Rs.");
        holder.amountTextview.setText(claimsmodelArrayList.get(position).getCost());


    }

    @Override
    public int getItemCount()

    {
        return claimsmodelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {

        TextView claimDateTextview,timeTextView;
        TextView startTextview,endTextview;
        TextView detailsTextview,amountTextview;
        RecyclerView claimdetailsRecyclerview;



        public MyViewHolder(View view) {
            super(view);

            detailsTextview=(TextView)itemView.findViewById(R.id.detailsTextview);
            amountTextview=(TextView)itemView.findViewById(R.id.amountTextview);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
