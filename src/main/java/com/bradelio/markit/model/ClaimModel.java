/*
 * Fields are package-private with no getters, so only code in this package reads them directly.
 */
package com.bradelio.markit.model;

/**
 * One claim row: its position, item name and cost.
 */
public class ClaimModel {
    int position;
    String item_name;
    String cost;

    public ClaimModel(int position, String item_name, String cost) {
        this.position = position;
        this.item_name = item_name;
        this.cost = cost;
    }
}
