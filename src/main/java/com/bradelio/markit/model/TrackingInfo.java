/*
 * Pairs one BasicDetails record with a list of ClaimDetails entries, filled by the constructor or
 * setters as passed.
 */
package com.bradelio.markit.model;

import java.util.ArrayList;

public class TrackingInfo {
    BasicDetails basic;
    ArrayList<ClaimDetails> claim_details;

    public TrackingInfo(BasicDetails basic, ArrayList<ClaimDetails> claim_details) {
        this.basic = basic;
        this.claim_details = claim_details;
    }

    /**
     * Leaves both fields null, so getClaim_details returns null, not an empty list, until set.
     */
    public TrackingInfo(){

    }

    public BasicDetails getBasic() {
        return basic;
    }

    public void setBasic(BasicDetails basic) {
        this.basic = basic;
    }

    /**
     * Returns the stored list itself, so changes to it show up here.
     */
    public ArrayList<ClaimDetails> getClaim_details() {
        return claim_details;
    }

    public void setClaim_details(ArrayList<ClaimDetails> claim_details) {
        this.claim_details = claim_details;
    }
}
