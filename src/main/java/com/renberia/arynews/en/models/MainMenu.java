package com.renberia.arynews.en.models;

/**
 * Response type of ApiInterface; the app reads none of its members.
 */
public class MainMenu {
}
