/*
 * Gson fills specificPosts by field name; if the key is missing, getSpecificPosts returns null.
 */
package com.renberia.arynews.en.models;

import java.util.List;

/**
 * A list of posts as the news API sends it: {"specificPosts": [ ... ]}.
 */
public class Category {

    private List<SpecificPosts> specificPosts;

    public List<SpecificPosts> getSpecificPosts() {
        return specificPosts;
    }
}
