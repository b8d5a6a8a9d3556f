/*
 * Holds a single title that Gson fills from the "title" key; it stays null when the key is absent.
 */
package com.renberia.arynews.en.models;

/**
 * One entry of the side menu.
 */
public class Sidebar {

    private String title;

    public String getTitle() {
        return title;
    }
}
