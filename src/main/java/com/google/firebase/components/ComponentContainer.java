package com.google.firebase.components;

import java.util.Set;

import firebase.shared.core.inject.Provider;

/**
 * What a component factory resolves its dependencies from.
 */
public abstract class ComponentContainer {
    public abstract <T> Provider<T> getProvider(Class<T> anInterface);

    public abstract <T> Provider<Set<T>> getSetProvider(Class<T> anInterface);

    public <T> T get(Class<T> anInterface) {
        return this.getProvider(anInterface).get();
    }
}
