/*
 * Holds four strings set only by the constructor; with no setters, an instance never changes after
 * creation.
 */
package com.bradelio.markit.model;

public class AttendanceModel {
    String date;
    String attendance;
    String login;
    String logout;

    public AttendanceModel(String date, String attendance, String login, String logout) {
        this.date = date;
        this.attendance = attendance;
        this.login = login;
        this.logout = logout;
    }

    public String getDate() {
        return date;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getLogin() {
        return login;
    }

    public String getLogout() {
        return logout;
    }
}
