/*
 * Gson-filled claim_info reply. MyClaimsActvity checks type against "true" and passes
 * tracking_info to ClaimsAdapter.
 */
package com.bradelio.markit.model;

import java.util.ArrayList;

public class ClaimInfoResponse {
    String type;
    ArrayList<TrackingInfo> tracking_info;

    public String getType() {
        return type;
    }

    public ArrayList<TrackingInfo> getTracking_info() {
        return tracking_info;
    }
}
