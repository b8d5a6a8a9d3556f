/*
 * Gson sets each private field from the JSON key of the same name, and the class only exposes
 * getters. A post is therefore read-only after parsing, and absent keys stay null, or 0 for ID.
 */
package com.renberia.arynews.en.models;

/**
 * One post of the news API; the JSON keys are the field names.
 */
public class SpecificPosts {

    private int ID;
    private String title;
    private String permalink;
    private String author_pic;
    private String thumbnail;
    /**
     * Kept as the raw string. Utils.DateFormat turns it into display form, or returns it unchanged
     * if it does not parse.
     */
    private String date;
    private String author_display_name;
    private String content;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getPermalink() {
        return permalink;
    }

    public String getAuthor_pic() {
        return author_pic;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDate() {
        return date;
    }

    public String getAuthor_display_name() {
        return author_display_name;
    }

    public String getContent() {
        return content;
    }
}
