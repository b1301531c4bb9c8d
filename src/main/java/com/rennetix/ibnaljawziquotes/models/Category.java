/*
 * Holds a category's numeric id and display name; there are no setters, so both keep their
 * constructor values.
 */
package com.rennetix.ibnaljawziquotes.models;

public class Category {

    private int id;
    private String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
