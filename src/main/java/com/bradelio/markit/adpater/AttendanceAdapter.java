/*
 * Shows a list of attendance records in a RecyclerView, one row per AttendanceModel.
 * onCreateViewHolder inflates the attendance_item layout, and its holder looks up the four text
 * views once. onBindViewHolder then fills those views from the record at that position.
 * getItemCount sizes the list from the same list the caller passed in.
 */
package com.bradelio.markit.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelio.markit.R;
import com.bradelio.markit.model.AttendanceModel;

import java.util.ArrayList;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, so the adapter reads
     * that list directly. After changing it, the caller must notify the adapter before the rows
     * will update, and passing null makes getItemCount throw.
     */
    ArrayList<AttendanceModel> attendanceModelArrayList=new ArrayList<>();
    Context context;


    public AttendanceAdapter(Context context, ArrayList<AttendanceModel> attendanceModelArrayList) {
        this.attendanceModelArrayList=attendanceModelArrayList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendance_item, parent, false);

        return new MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.DateTextview.setText(attendanceModelArrayList.get(position).getDate());

        // Each value gets its label and a colon with no space, so an attendance value of "P" shows
        // as "Attendance:P".
        holder.attendenceTextview.setText("Attendance"+":"+attendanceModelArrayList.get(position).getAttendance());
        holder.loginTextview.setText("Login"+":"+attendanceModelArrayList.get(position).getLogin());
        holder.logoutTextview.setText("Logout"+":"+attendanceModelArrayList.get(position).getLogout());


    }

    @Override
    public int getItemCount()

    {
        return attendanceModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {

        TextView DateTextview;
        TextView attendenceTextview,loginTextview,logoutTextview;




        public MyViewHolder(View view) {
            super(view);

            DateTextview=(TextView)itemView.findViewById(R.id.DateTextview);
            attendenceTextview=(TextView)itemView.findViewById(R.id.attendenceTextview);
            loginTextview=(TextView)itemView.findViewById(R.id.loginTextview);

            logoutTextview=(TextView)itemView.findViewById(R.id.logoutTextview);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
