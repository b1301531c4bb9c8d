package com.google.firebase.components;

/**
 * An interface a component needs. Only required dependencies can be declared so far.
 */
public final class Dependency {
    private final Class<?> anInterface;

    private Dependency(Class<?> anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * Each call makes a new object. With no equals override, two for the same interface are
     * distinct set entries.
     */
    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface);
    }

    public Class<?> getInterface() {
        return this.anInterface;
    }

    /**
     * Always true, since required() is the only factory.
     */
    public boolean isRequired() {
        return true;
    }
}
