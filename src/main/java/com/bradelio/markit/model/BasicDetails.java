/*
 * Read-only bean filled by Gson, whose field names are the JSON keys, so renaming a field breaks
 * the mapping. Every value, amounts and coordinates included, is kept as the string the server
 * sent.
 */
package com.bradelio.markit.model;

/**
 * One work entry's claim summary. Coordinates stay strings and may be null.
 */
public class BasicDetails {
    String title;
    String claim_created_time;
    String start_location;
    String end_location;
    /**
     * These stay as text; a caller that needs numbers parses them itself and has to allow for
     * null.
     */
    String start_location_lat;
    String start_location_lng;
    String end_location_lat;
    String end_location_lng;
    /**
     * Kept as text, so the server's formatting, such as two decimals, arrives unchanged.
     */
    String final_amount;
    /**
     * Uses the same key name as GeneralRequest's user_track_info_id.
     */
    String user_track_info_id;

    public String getTitle() {
        return title;
    }

    public String getClaim_created_time() {
        return claim_created_time;
    }

    public String getStart_location() {
        return start_location;
    }

    public String getEnd_location() {
        return end_location;
    }

    public String getStart_location_lat() {
        return start_location_lat;
    }

    public String getStart_location_lng() {
        return start_location_lng;
    }

    public String getEnd_location_lat() {
        return end_location_lat;
    }

    public String getEnd_location_lng() {
        return end_location_lng;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public String getUser_track_info_id() {
        return user_track_info_id;
    }
}
