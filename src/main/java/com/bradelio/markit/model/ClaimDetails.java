/*
 * Holds one claim's item name, cost and creation date as plain strings, filled by the
 * three-argument constructor or the setters, with no parsing or checks.
 */
package com.bradelio.markit.model;

public class ClaimDetails {
    String item_name;
    /**
     * Cost stays text, so no numeric format is enforced here.
     */
    String cost;
    String claim_created_date;

    public ClaimDetails(String item_name, String cost, String claim_created_date) {
        this.item_name = item_name;
        this.cost = cost;
        this.claim_created_date = claim_created_date;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public ClaimDetails(){

    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getClaim_created_date() {
        return claim_created_date;
    }

    public void setClaim_created_date(String claim_created_date) {
        this.claim_created_date = claim_created_date;
    }
}
