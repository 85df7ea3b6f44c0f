/*
 * Binds count rows, each made of two EditTexts, from the parallel arrays item and cost. Every
 * holder installs two RowWatchers once, in its constructor. They report to mItemClickListener with
 * the holder's current position, so each edit reaches the caller tagged with its row and field.
 * The adapter never writes to item or cost, so a recycled row shows the array's value again unless
 * the listener writes edits back into the arrays.
 */
package com.bradelio.markit.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bradelio.markit.R;

/**
 * count rows of an item-name field and a whole-number cost field showing item[i] and cost[i].
 * Every edit calls onClick(view, position, text, "item" or "cost") on the registered listener.
 */
public class ClaimItemAdapter extends RecyclerView.Adapter<ClaimItemAdapter.MyViewHolder> {
    Context context;
    String[] item;
    String[] cost;
    /**
     * Sets the number of rows. Both arrays need at least count entries, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    int count;
    ItemClickListener mItemClickListener;

    public ClaimItemAdapter(Context context, String[] item, String[] cost, int count) {
        this.context = context;
        this.item = item;
        this.cost = cost;
        this.count = count;
    }

    /**
     * Can be set after the adapter is created; the watchers read the field on every edit.
     */
    public void itemClickEvent(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.claim_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is set first, so the watchers fired by setText report this row.
        holder.position = position;
        // setText fires afterTextChanged, so binding alone reports each shown value to the
        // listener, even with no typing.
        holder.itemEditText.setText(item[position]);
        holder.costEditText.setText(cost[position]);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText itemEditText, costEditText;
        /**
         * Updated on every bind and read by both watchers of this holder.
         */
        int position;

        public MyViewHolder(View view) {
            super(view);
            itemEditText = (EditText) view.findViewById(R.id.itemEditText);
            costEditText = (EditText) view.findViewById(R.id.costEditText);
            // Added once per holder; adding them in onBindViewHolder would stack another pair of
            // watchers on each rebind.
            itemEditText.addTextChangedListener(new RowWatcher(itemEditText, "item"));
            costEditText.addTextChangedListener(new RowWatcher(costEditText, "cost"));
        }

        class RowWatcher implements TextWatcher {
            /**
             * The EditText handed back to the listener as the view argument.
             */
            final View view;
            final String type;

            RowWatcher(View view, String type) {
                this.view = view;
                this.type = type;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * Fires for both user typing and programmatic setText.
             */
            @Override
            public void afterTextChanged(Editable s) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(view, position, s.toString(), type);
                }
            }
        }
    }
}
