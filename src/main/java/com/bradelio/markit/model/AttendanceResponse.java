/*
 * Gson fills it by field name from the attendance reply. There are no setters, so values come only
 * from parsing.
 */
package com.bradelio.markit.model;

/**
 * attendance_date is "yyyy-MM-dd HH:mm:ss", or "" when there was no check-in; leave is "Leave"
 * or "".
 */
public class AttendanceResponse {
    String type;
    String attendance_date;
    String leave;

    public String getType() {
        return type;
    }

    public String getAttendance_date() {
        return attendance_date;
    }

    public String getLeave() {
        return leave;
    }
}
