/*
 * Holds fixed string tables behind static getters. The getters return the arrays themselves, so a
 * caller that writes into one changes it for every later caller.
 */
package com.bradelio.markit.Utils;

/**
 * Section names and events for calendar event lists. EVENTS and EVENTS_DESCRIPTION are read with
 * one index, so they have the same length.
 */
public class CalendarUtils {
    /**
     * Independent of the two event tables; its length need not match theirs.
     */
    private static final String[] NAMES = {"Office", "Field", "Client", "Training"};
    private static final String[] EVENTS = {"Meeting", "Site visit", "Review", "Holiday"};
    private static final String[] EVENTS_DESCRIPTION = {"Team meeting at the office",
            "Visit to a client site", "Monthly work review", "Public holiday"};

    public static String[] getNAMES() {
        return NAMES;
    }

    public static String[] getEVENTS() {
        return EVENTS;
    }

    public static String[] getEventsDescription() {
        return EVENTS_DESCRIPTION;
    }
}
