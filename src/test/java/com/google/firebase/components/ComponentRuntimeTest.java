/*
 * Tests that fix the component runtime's behavior. Components are created in dependency order
 * whatever their listing order, eager ones only for the default app, and lazy ones once on first
 * get. Events published before startup are held until initializeEagerComponents. Missing,
 * undeclared and cyclic dependencies throw DependencyException. Set components merge into one
 * shared set per interface. The event bus delivers only to subscribers of the exact type, each on
 * its own executor. The got list records what handlers received.
 */
package com.google.firebase.components;

import static org.junit.Assert.*;

import com.google.firebase.events.*;
import java.util.*;
import org.junit.Test;

public class ComponentRuntimeTest {
    private final List<Object> got = new ArrayList<>();

    /**
     * Base builder for a Number component that already declares CharSequence; callers add a
     * factory and any further dependencies.
     */
    private static Component.Builder<Number> number() {
        return Component.builder(Number.class).add(Dependency.required(CharSequence.class));
    }

    /**
     * Passes no registrars, and Runnable::run as the executor so handlers run inline.
     */
    private static ComponentRuntime runtime(Component<?>... components) {
        return new ComponentRuntime(Runnable::run, List.of(), components);
    }

    @Test
    public void runtimeCreatesSharedInstancesAndDrainsStartupEvents() {
        // Records factory calls in order, showing which components were created and when.
        List<String> made = new ArrayList<>();
        // Listed before the Number it needs
        ComponentRegistrar registrar = () -> List.of(
                Component.builder(Runnable.class).add(Dependency.required(Number.class)).add(Dependency.required(CharSequence.class))
                        .factory(c -> { made.add("lazy " + c.get(Number.class)); return () -> { }; }).build(),
                number().add(Dependency.required(Subscriber.class)).factory(c -> {
                    made.add("number");
                    c.get(Subscriber.class).subscribe(Integer.class, e -> got.add(e.getPayload()));
                    // The number is the length of the CharSequence, 3 for "abc", which the lazy
                    // Runnable later logs as "lazy 3".
                    return c.get(CharSequence.class).length();
                }).eagerInDefaultApp().build());
        // This instance component provides both CharSequence and String, so both resolve to the
        // same object.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, List.of(registrar), Component.of("abc", CharSequence.class, String.class));
        // Published before the number component has subscribed, so the event has to be held.
        runtime.get(Publisher.class).publish(new Event<>(Integer.class, 7));
        runtime.initializeEagerComponents(true);
        // Only the eager number component was created; the Runnable stays lazy.
        assertEquals(List.of("number"), made);
        // The held event 7 reached the handler that subscribed during eager creation, so startup
        // events are drained after eager components are built.
        assertEquals(List.of(7), got);
        assertSame(runtime.get(CharSequence.class), runtime.get(String.class));
        // Two gets return the same instance, and the made list below shows its factory ran only
        // once.
        assertSame(runtime.get(Runnable.class), runtime.get(Runnable.class));
        assertEquals(List.of("number", "lazy 3"), made);
        made.clear();
        // false means not the default app, so the eagerInDefaultApp component is not created.
        new ComponentRuntime(Runnable::run, List.of(registrar), Component.of("", CharSequence.class)).initializeEagerComponents(false);
        assertTrue(made.isEmpty());
    }

    @Test
    public void missingUndeclaredAndCyclicDependenciesThrow() {
        // Number requires CharSequence, but nothing provides it, so construction throws.
        assertThrows(DependencyException.class, () -> runtime(number().factory(c -> 1).build()));
        Component<Integer> cycle = Component.builder(Integer.class).add(Dependency.required(Number.class)).factory(c -> 1).build();
        // Integer needs Number and Number needs Integer, so the cycle is found at construction.
        assertThrows(DependencyException.class, () -> runtime(cycle,
                number().add(Dependency.required(Integer.class)).factory(c -> 1).build(), Component.of("", CharSequence.class)));
        // Publisher exists but is undeclared, so construction succeeds and the failure comes only
        // when the factory runs on first get.
        ComponentRuntime runtime = runtime(number().factory(c -> c.get(Publisher.class).hashCode()).build(), Component.of("", CharSequence.class));
        assertThrows(DependencyException.class, () -> runtime.get(Number.class));
    }

    @Test
    public void setComponentsShareOneSetPerInterface() {
        Component<Number> one = Component.builder(Number.class).factory(c -> 1).intoSet().build();
        ComponentRuntime runtime = runtime(one, Component.builder(Number.class).factory(c -> 2L).intoSet().build());
        Set<Number> numbers = runtime.getSetProvider(Number.class).get();
        // Both instances, 1 and 2L, end up in one set.
        assertEquals(Set.of(1, 2L), numbers);
        // The set is built once, and later calls return the same object.
        assertSame(numbers, runtime.getSetProvider(Number.class).get());
        // An interface with no set components yields an empty set, not null.
        assertTrue(runtime.getSetProvider(Double.class).get().isEmpty());
        // Set components provide no single instance, so getProvider returns null.
        assertNull(runtime.getProvider(Number.class));
        // A plain dependency on an interface that only set components provide is rejected at
        // construction.
        assertThrows(DependencyException.class, () -> runtime(one,
                Component.builder(String.class).add(Dependency.required(Number.class)).factory(c -> "").build()));
    }

    @Test
    public void eventBusDeliversExactTypeOnSubscriberExecutor() {
        // Even a runtime with no components supplies its own Subscriber and Publisher.
        ComponentRuntime runtime = runtime();
        Subscriber subscriber = runtime.get(Subscriber.class);
        Publisher publisher = runtime.get(Publisher.class);
        List<Runnable> queued = new ArrayList<>();
        EventHandler<Object> handler = e -> got.add(e.getPayload());
        // This subscriber's executor is queued::add, so a delivery is queued rather than run.
        subscriber.subscribe(Integer.class, queued::add, handler);
        subscriber.subscribe(Number.class, e -> got.add("n" + e.getPayload()));
        publisher.publish(new Event<>(Integer.class, 1));
        // Before initialization the event is held, so nothing is queued yet.
        assertTrue(queued.isEmpty());
        runtime.initializeEagerComponents(true);
        // Startup delivers the held event by queuing one task; running it records 1.
        assertEquals(1, queued.size());
        queued.get(0).run();
        // Delivery is by exact type. The Number event reaches only the Number subscriber, as n2,
        // and the String event has no subscriber and is dropped.
        publisher.publish(new Event<>(Number.class, 2));
        publisher.publish(new Event<>(String.class, "s"));
        // Subscribing the same handler again without an executor replaces the queued registration,
        // so event 3 runs inline and the queue stays at one task.
        subscriber.subscribe(Integer.class, handler);
        publisher.publish(new Event<>(Integer.class, 3));
        assertEquals(List.of(1, "n2", 3), got);
        assertEquals(1, queued.size());
    }
}
