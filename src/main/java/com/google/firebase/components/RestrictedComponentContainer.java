/*
 * Wraps another container for one component. At construction it copies that component's declared
 * dependency interfaces into an allow set. Each lookup checks the requested interface against the
 * set and forwards to the delegate only when it is present.
 */
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

import com.google.firebase.inject.Provider;

/**
 * What a component's factory sees: only the interfaces the component declared as dependencies.
 */
final class RestrictedComponentContainer extends ComponentContainer {
    private final Set<Class<?>> allowedInterfaces = new HashSet<>();
    private final ComponentContainer delegate;

    RestrictedComponentContainer(Component<?> component, ComponentContainer delegate) {
        for (Dependency dependency : component.getDependencies()) {
            this.allowedInterfaces.add(dependency.getInterface());
        }

        this.delegate = delegate;
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> anInterface) {
        // The check runs before delegating, so an undeclared request fails even when the delegate
        // could supply the interface.
        this.checkDeclared(anInterface);
        return this.delegate.getProvider(anInterface);
    }

    @Override
    public <T> Provider<Set<T>> getSetProvider(Class<T> anInterface) {
        this.checkDeclared(anInterface);
        return this.delegate.getSetProvider(anInterface);
    }

    private void checkDeclared(Class<?> anInterface) {
        // The match is on the exact class: declaring Number does not allow a request for Integer.
        if (!this.allowedInterfaces.contains(anInterface)) {
            throw new DependencyException("Undeclared dependency requested: " + anInterface);
        }
    }
}
