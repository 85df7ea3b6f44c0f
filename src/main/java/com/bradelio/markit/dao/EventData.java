/*
 * A plain bean pairing a section name with its list of dataAboutDate; getData returns the same
 * list that was set.
 */
package com.bradelio.markit.dao;

import java.util.ArrayList;

/**
 * A section of calendar events.
 */
public class EventData {
    String section;
    ArrayList<dataAboutDate> data;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public ArrayList<dataAboutDate> getData() {
        return data;
    }

    public void setData(ArrayList<dataAboutDate> data) {
        this.data = data;
    }
}
