/*
 * Builds a dependency container from an executor, registrars and extra components. It wraps each
 * component's factory in a LazyProvider, so each instance is built at most once and only when
 * first asked for. Eager components are indexed one per interface and used for dependency checks;
 * non-eager ones are grouped into per-interface sets. An internal EventBus is itself registered as
 * a component. It holds every published event until initializeEagerComponents has built the chosen
 * eager components. After that it drains the queue, so early events reach handlers registered
 * during startup.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

public class ComponentRuntime extends ComponentContainer {
    /**
     * Shared fallback for set requests with no providers; each get returns an immutable empty set.
     */
    private static final Provider<Set<Object>> EMPTY_PROVIDER = Collections::emptySet;
    private final Map<Component<?>, LazyProvider<?>> factories = new HashMap<>();
    private final Map<Class<?>, LazyProvider<?>> lazyInstanceMap = new HashMap<>();
    private final Map<Class<?>, LazyProvider<Set<?>>> lazySetMap = new HashMap<>();
    private final EventBus eventBus;

    public ComponentRuntime(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
        this.eventBus = new EventBus(executor);
        List<Component<?>> components = new ArrayList<>();
        // Puts the bus first in the list so components can depend on Subscriber or Publisher like
        // any other interface.
        components.add(Component.of(this.eventBus, EventBus.class, Subscriber.class, Publisher.class));
        for (ComponentRegistrar registrar : registrars) {
            components.addAll(registrar.getComponents());
        }

        Collections.addAll(components, additionalComponents);
        ComponentSorter.sort(components);
        for (Component<?> component : components) {
            // Each factory receives a RestrictedComponentContainer for its own component rather
            // than this runtime directly.
            this.factories.put(component, new LazyProvider<>(
                    () -> component.getFactory().create(new RestrictedComponentContainer(component, this))));
        }

        this.indexEagerComponents();
        this.indexLazyComponents();
    }

    private void indexEagerComponents() {
        for (Map.Entry<Component<?>, LazyProvider<?>> entry : this.factories.entrySet()) {
            Component<?> component = entry.getKey();
            if (!component.isEager()) {
                continue;
            }

            LazyProvider<?> provider = entry.getValue();
            for (Class<?> anInterface : component.getProvidedInterfaces()) {
                // If two eager components provide the same interface, the one visited later in
                // HashMap order replaces the earlier one.
                this.lazyInstanceMap.put(anInterface, provider);
            }
        }

        // Runs before the lazy index exists, so a required dependency counts as met only when an
        // eager component provides it.
        this.validateDependencies();
    }

    private void indexLazyComponents() {
        Map<Class<?>, Set<LazyProvider<?>>> providersByInterface = new HashMap<>();
        for (Map.Entry<Component<?>, LazyProvider<?>> entry : this.factories.entrySet()) {
            Component<?> component = entry.getKey();
            if (component.isEager()) {
                continue;
            }

            LazyProvider<?> provider = entry.getValue();
            for (Class<?> anInterface : component.getProvidedInterfaces()) {
                if (!providersByInterface.containsKey(anInterface)) {
                    providersByInterface.put(anInterface, new HashSet<>());
                }

                providersByInterface.get(anInterface).add(provider);
            }
        }

        for (Map.Entry<Class<?>, Set<LazyProvider<?>>> entry : providersByInterface.entrySet()) {
            Set<LazyProvider<?>> providers = entry.getValue();
            // One lazy set per interface; the first get builds every member provider and freezes
            // the result, so later gets return the same unmodifiable set.
            this.lazySetMap.put(entry.getKey(), new LazyProvider<>(() -> {
                Set<Object> instances = new HashSet<>();
                for (LazyProvider<?> provider : providers) {
                    instances.add(provider.get());
                }
                return Collections.unmodifiableSet(instances);
            }));
        }
    }

    private void validateDependencies() {
        for (Component<?> component : this.factories.keySet()) {
            for (Dependency dependency : component.getDependencies()) {
                // Optional dependencies are never checked, so they may stay unresolved without an
                // exception.
                if (dependency.isRequired() && !this.lazyInstanceMap.containsKey(dependency.getInterface())) {
                    throw new DependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }

    public void initializeEagerComponents(boolean eagerInDefaultApp) {
        for (Map.Entry<Component<?>, LazyProvider<?>> entry : this.factories.entrySet()) {
            Component<?> component = entry.getKey();
            LazyProvider<?> provider = entry.getValue();
            // A component is built if it is always eager, or if it is eager in the default app and
            // the flag is true. For example, with the flag false, an eager-in-default-app
            // component is skipped.
            if (!component.isAlwaysEager() && (!component.isEagerInDefaultApp() || !eagerInDefaultApp)) {
                continue;
            }

            provider.get();
        }

        // Drained after construction so events published during it queue up until the built
        // components have subscribed.
        this.eventBus.drainPendingEvents();
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        // Returns null when no eager component provides the interface.
        return (Provider<T>) this.lazyInstanceMap.get(anInterface);
    }

    @Override
    public <T> Provider<Set<T>> getSetProvider(Class<T> anInterface) {
        // Keys exist only for interfaces of non-eager components; others fall back to the empty
        // provider.
        LazyProvider provider = this.lazySetMap.get(anInterface);
        if (provider != null) {
            return provider;
        }

        return (Provider<Set<T>>) (Provider) EMPTY_PROVIDER;
    }
}
