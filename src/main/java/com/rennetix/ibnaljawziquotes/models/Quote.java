/*
 * Data holder that stores the values it is built with unchanged and returns them as stored; there
 * is no validation.
 */
package com.rennetix.ibnaljawziquotes.models;

/**
 * Plain holder for one row of the quotes table; only the favorite flag changes once built.
 */
public class Quote {

    private int id;
    private int categoryId;
    private String quote;
    /**
     * Stored as an int flag rather than a boolean; the tests mark a favorite by setting the column
     * to 1.
     */
    private int favorite;
    private int position;

    public Quote(int id, int categoryId, String quote, int favorite, int position) {
        this.id = id;
        this.categoryId = categoryId;
        this.quote = quote;
        this.favorite = favorite;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getQuote() {
        return quote;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getPosition() {
        return position;
    }
}
