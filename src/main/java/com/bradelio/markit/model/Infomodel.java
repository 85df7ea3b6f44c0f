/*
 * Read-only bean filled by Gson. Every value is a string, so amounts and dates arrive exactly as
 * the server formats them.
 */
package com.bradelio.markit.model;

/**
 * One work entry. A leave day has neither title nor type; final_amount is "0.00" until claimed.
 */
public class Infomodel {
    String id;
    String title;
    String type;
    String description;
    String time;
    String date;
    String final_amount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getFinal_amount() {
        return final_amount;
    }
}
