/*
 * Registers one component that provides AnalyticsProvider. Its factory gets the FirebaseApp, the
 * Android Context and the event Subscriber from the container and passes them to
 * FirebaseAnalyticsImpl.getInstance. The component is flagged to be created during eager startup
 * of the default app only.
 */
package com.google.firebase.analytics.impl;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

/**
 * Registers analytics as a component, created eagerly in the default app.
 */
public final class AnalyticsComponent implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // The factory may ask the container only for the three interfaces declared here;
        // requesting any other one throws DependencyException.
        return Collections.singletonList(Component.builder(AnalyticsProvider.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.required(Context.class))
                .add(Dependency.required(Subscriber.class))
                .factory(container -> FirebaseAnalyticsImpl.getInstance(container.get(FirebaseApp.class), container.get(Context.class), container.get(Subscriber.class)))
                .eagerInDefaultApp()
                .build());
    }
}
