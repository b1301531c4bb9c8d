/*
 * Delivers events to handlers registered per event class, each handler running on its own
 * executor. Until drainPendingEvents is called, publish only queues events. The drain swaps the
 * queue out, sets it to null, and republishes the queued events, so every later publish dispatches
 * at once. Subscriptions may happen at any time and are matched by the event's exact type.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import com.google.android.gms.common.internal.Preconditions;

class EventBus implements Subscriber, Publisher {
    /**
     * The inner maps are ConcurrentHashMaps because publish iterates them outside the lock while
     * subscribe may add entries.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribers;
    /**
     * A null value is the marker that draining has happened; it never becomes non-null again.
     */
    private Queue<Event<?>> pendingEvents;
    private final Executor executor;

    EventBus(Executor executor) {
        this.subscribers = new HashMap<>();
        this.pendingEvents = new ArrayDeque<>();
        this.executor = executor;
    }

    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        Map<EventHandler<Object>, Executor> handlers = this.subscribers.get(event.getType());
        // Returns the live entry set, not a copy, so handlers added during a dispatch may or may
        // not be reached.
        return handlers == null ? Collections.emptySet() : handlers.entrySet();
    }

    void drainPendingEvents() {
        Queue<Event<?>> events;
        synchronized (this) {
            if (this.pendingEvents != null) {
                events = this.pendingEvents;
                // Cleared under the lock, so only the first drain gets the queue; a second call
                // finds null and does nothing.
                this.pendingEvents = null;
            } else {
                events = null;
            }
        }

        if (events != null) {
            for (Event<?> event : events) {
                // Republishing now dispatches directly, because the field is already null.
                this.publish(event);
            }
        }
    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // Events published before draining are queued
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<EventHandler<Object>, Executor> entry : this.getSubscribers(event)) {
            // Each handler runs through its own executor; a synchronous executor runs the handler
            // inline in this loop.
            entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
        }
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        // Uses the executor given to the bus when the caller gives none.
        this.subscribe(type, this.executor, handler);
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.subscribers.containsKey(type)) {
            this.subscribers.put(type, new ConcurrentHashMap<>());
        }

        // The handler is the map key, so subscribing the same handler twice keeps one entry with
        // the newer executor.
        this.subscribers.get(type).put((EventHandler<Object>) handler, executor);
    }
}
