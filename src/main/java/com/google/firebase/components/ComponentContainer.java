/*
 * Lookup that component factories receive. Single instances and sets both come through providers,
 * and get resolves a provider and reads it at once.
 */
package com.google.firebase.components;

import java.util.Set;

import com.google.firebase.inject.Provider;

/**
 * What a component factory resolves its dependencies from.
 */
public abstract class ComponentContainer {
    public abstract <T> Provider<T> getProvider(Class<T> anInterface);

    public abstract <T> Provider<Set<T>> getSetProvider(Class<T> anInterface);

    /**
     * If getProvider returns null, this throws NullPointerException.
     */
    public <T> T get(Class<T> anInterface) {
        return this.getProvider(anInterface).get();
    }
}
