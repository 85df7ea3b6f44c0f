/*
 * A plain holder for two strings, with getters and setters and no checks.
 */
package com.bradelio.markit.dao;

/**
 * One event on a date: its title and subject.
 */
public class dataAboutDate {
    String title;
    String subject;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
