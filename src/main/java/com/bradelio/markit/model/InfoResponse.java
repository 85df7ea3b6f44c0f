/*
 * DashboardActivity shows data only when type reads "true".
 */
package com.bradelio.markit.model;

import java.util.ArrayList;

/**
 * The user's work entries, ordered by date.
 */
public class InfoResponse {
    String type;
    ArrayList<Infomodel> data;

    public String getType() {
        return type;
    }

    public ArrayList<Infomodel> getData() {
        return data;
    }
}
