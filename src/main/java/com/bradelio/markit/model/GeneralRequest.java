/*
 * One mutable bean is reused by every endpoint, and each caller sets only the fields its endpoint
 * reads. Gson writes fields under their own names, so renaming a field changes the JSON key the
 * server receives. details nests more GeneralRequest objects, so a request can carry item_name and
 * cost rows in the same shape.
 */
package com.bradelio.markit.model;

import java.util.ArrayList;

/**
 * Request body shared by every service call; fields left unset are not sent.
 */
public class GeneralRequest {
    String pin;
    String user_id;
    String attendanceDate;
    String user_track_info_id;
    String start_location;
    String start_location_lat;
    String start_location_lng;
    String final_amount;
    String item_name;
    String cost;
    /**
     * Nested requests follow the same rule and leave out their null fields.
     */
    ArrayList<GeneralRequest> details;

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setUser_track_info_id(String user_track_info_id) {
        this.user_track_info_id = user_track_info_id;
    }

    public void setStart_location(String start_location) {
        this.start_location = start_location;
    }

    public void setStart_location_lat(String start_location_lat) {
        this.start_location_lat = start_location_lat;
    }

    public void setStart_location_lng(String start_location_lng) {
        this.start_location_lng = start_location_lng;
    }

    public void setFinal_amount(String final_amount) {
        this.final_amount = final_amount;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDetails(ArrayList<GeneralRequest> details) {
        this.details = details;
    }
}
