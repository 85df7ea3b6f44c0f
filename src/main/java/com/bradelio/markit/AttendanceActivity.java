/*
 * Shows the logged-in user's attendance for one day: it requests today's record on open, and each
 * day tapped on the calendar triggers a new request. Both paths go through serviceCalling, which
 * builds a GeneralRequest from the stored login id and the date and passes it to
 * ConnectionMannager. The result comes back through onAttendanceResponseSuccess or
 * onAttendanceResponseFailure on this activity, and the success handler fills the time and leave
 * labels. The calendar only allows dates from 1 January 2017 to the end of today. A logout button
 * closes the whole task after a confirmation dialog.
 */
package com.bradelio.markit;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelio.markit.Connection.ConnectionMannager;
import com.bradelio.markit.Utils.CalendarUtils;
import com.bradelio.markit.Utils.CustomCalendar;
import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.dao.EventData;
import com.bradelio.markit.dao.dataAboutDate;
import com.bradelio.markit.model.AttendanceResponse;
import com.bradelio.markit.model.GeneralRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AttendanceActivity extends AppCompatActivity implements ConnectionMannager.AttendanceResponseListener {
    TextView dateTextView, leaveTextView;
    Button logoutButton;
    CalendarView calendarView;
    String selectedDate;
    CustomCalendar customCalendar;
    GeneralRequest generalRequest;
    MUtil mUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_attendance);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleToolbar = (TextView) findViewById(R.id.titleToolbar);
        titleToolbar.setText("My Attendance");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // mUtil must exist before the first serviceCalling, which reads the login id and
        // connectivity from it.
        mUtil = new MUtil(this);

        leaveTextView = (TextView) findViewById(R.id.leaveTextView);
        dateTextView = (TextView) findViewById(R.id.dateTextView);
        logoutButton = (Button) findViewById(R.id.logoutButton);

        calendarView = (CalendarView) findViewById(R.id.calendarView);
        long date = System.currentTimeMillis();
        // The pattern yields a zero-padded date such as 2018-03-05, the form sent as the
        // attendance date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(date);
        // The request runs asynchronously, so the labels are filled later by the callback, after
        // the calendar bounds below are set.
        serviceCalling(dateString);
        // Setting the maximum to 23:59:59 today keeps the whole current day selectable while
        // blocking every later day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        long datetime = c.getTimeInMillis();
        calendarView.setMaxDate(datetime);

        // Only year, month and day are changed, so the minimum is 1 January 2017 at the current
        // time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2017);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendarView.setMinDate(calendar.getTimeInMillis());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, hence the +1; the result is unpadded, e.g.
                // 2018-3-5 for 5 March.
                String selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date convertedDate = null;
                try {
                    // Parsing and then formatting again normalises the unpadded text: "2018-3-5"
                    // parses with the dash-separated pattern and formats back as "2018-03-05",
                    // matching the format used on open.
                    convertedDate = sdf.parse(selectedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                serviceCalling(sdf.format(convertedDate));
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog alertDialog = new AlertDialog.Builder(AttendanceActivity.this).create();
                alertDialog.setTitle("Are you sure to logout?");
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                        new DialogInterface.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                // finishAffinity closes this activity and every activity below it
                                // in the same task, and it needs API 16, which is why the listener
                                // carries the annotation.
                                finishAffinity();
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();

            }
        });


    }

    /**
     * Builds a new request each time, replacing the generalRequest field. When there is no
     * connection, only the alert is shown and no request is sent.
     */
    private void serviceCalling(String date) {
        generalRequest = new GeneralRequest();
        generalRequest.setUser_id(mUtil.getLoginId());
        generalRequest.setAttendanceDate(date);

        if (mUtil.isConnectingToInternet()) {
            ConnectionMannager.getInstance(this).attendanceReport(generalRequest, this);
        } else {
            popAlert(getString(R.string.no_internet_connection));
        }

    }

    @Override
    public void onAttendanceResponseSuccess(AttendanceResponse response) {
        try {
            if (response != null) {
                // The server's type is compared as text. "true" fills the labels, "false" shows a
                // toast, and any other value changes nothing.
                if (response.getType().equalsIgnoreCase("true")) {
                    if (!response.getAttendance_date().equals("")) {
                        // Characters 11 to 16 are taken as the HH:mm part of a timestamp shaped
                        // like "2018-03-05 09:30:00", giving "09:30" and then "09:30 AM". A
                        // shorter string throws, the exception is caught below, and the labels
                        // stay as they were.
                        dateTextView.setText(convertTime(response.getAttendance_date().substring(11, 16)));
                    } else {
                        // An empty attendance date means no check-in for that day, so a
                        // placeholder replaces the previous day's time.
                        dateTextView.setText("-- : -- --");
                    }
                    if (response.getLeave().equalsIgnoreCase("Leave")) {
                        leaveTextView.setText("On Leave");
                    } else {
                        // The label is cleared rather than left alone, so "On Leave" from an
                        // earlier selected day does not carry over.
                        leaveTextView.setText("");
                    }
                } else {
                    if (response.getType().equalsIgnoreCase("false")) {
                        Toast.makeText(this, "Empty response", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                popAlert(getString(R.string.something_went_wrong));
            }

        } catch (Exception e) {
            // Any runtime exception, including a NullPointerException from a null type or leave
            // field, ends up here and leaves the labels unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttendanceResponseFailure(String message) {
        Toast.makeText(this, "Response failure", Toast.LENGTH_SHORT).show();

    }

    /**
     * Converts 24-hour "HH:mm" text to 12-hour text, e.g. "14:05" becomes "02:05 PM". It returns
     * null when parsing fails, and the AM/PM marker follows the default locale.
     */
    private String convertTime(String time) {
        String _12HourTimeConverted = null;
        try {
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
            Date _24HourDt = _24HourSDF.parse(time);
            _12HourTimeConverted = _12HourSDF.format(_24HourDt);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return _12HourTimeConverted;
    }


    /**
     * Builds maxSize random entries, each with a random section name and one dataAboutDate. Its
     * title and subject use the same random index, so the events and descriptions arrays must line
     * up by index. A maxSize of zero or less returns an empty list.
     */
    public ArrayList<EventData> getEventDataList(int maxSize) {
        ArrayList<EventData> eventDataList = new ArrayList<>();
        for (int i = 0; i < maxSize; i++) {
            EventData eventData = new EventData();

            eventData.setSection(CalendarUtils.getNAMES()[new Random().nextInt(CalendarUtils.getNAMES().length)]);
            ArrayList<dataAboutDate> dataAboutDates = new ArrayList<>();

            dataAboutDate dataAboutDate = new dataAboutDate();

            int randomEventInt = new Random().nextInt(CalendarUtils.getEVENTS().length);
            dataAboutDate.setTitle(CalendarUtils.getEVENTS()[randomEventInt]);
            dataAboutDate.setSubject(CalendarUtils.getEventsDescription()[randomEventInt]);

            dataAboutDates.add(dataAboutDate);

            eventData.setData(dataAboutDates);
            eventDataList.add(eventData);
        }
        return eventDataList;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation closes only this activity and returns true to consume the event. Every
        // other item goes to the superclass.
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

        // A single OK button, placed in the negative slot, that only dismisses the dialog.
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
}
