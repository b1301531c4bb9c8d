package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component: the interfaces it provides, the ones it depends on, and the factory that creates
 * it. One built with intoSet() is a set component, not eager in the runtime's sense: its instance
 * joins the set of each interface it provides. Every other one is single-instance and eager.
 */
public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    private final boolean alwaysEager;
    private final boolean eagerInDefaultApp;
    private final boolean set;

    /**
     * Private, so components come only from of() or Builder.build().
     */
    private Component(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, ComponentFactory<T> factory, boolean alwaysEager, boolean eagerInDefaultApp, boolean set) {
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.factory = factory;
        this.alwaysEager = alwaysEager;
        this.eagerInDefaultApp = eagerInDefaultApp;
        this.set = set;
    }

    /**
     * The instance already exists, so the component counts as always eager; forcing it only
     * returns the instance.
     */
    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<? super T>... interfaces) {
        // Always eager, never eager in the default app, never a set, and with no dependencies. The
        // factory ignores its container and returns the same instance. Duplicate interfaces
        // collapse in the HashSet.
        return new Component<>(new HashSet<Class<? super T>>(Arrays.asList(interfaces)), Collections.emptySet(), container -> instance, true, false, false);
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    public ComponentFactory<T> getFactory() {
        return this.factory;
    }

    /**
     * Every non-set component reports eager, including builder-made ones. alwaysEager and
     * eagerInDefaultApp are separate flags.
     */
    public boolean isEager() {
        return !this.set;
    }

    public boolean isAlwaysEager() {
        return this.alwaysEager;
    }

    public boolean isEagerInDefaultApp() {
        return this.eagerInDefaultApp;
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return this.providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return this.dependencies;
    }

    /**
     * Fluent builder: each setter returns this, so calls chain in any order before build().
     */
    public static final class Builder<T> {
        private final Class<T> anInterface;
        /**
         * A HashSet, so adding the same Dependency object twice keeps one entry.
         */
        private final Set<Dependency> dependencies = new HashSet<>();
        private ComponentFactory<T> factory;
        private boolean eagerInDefaultApp;
        private boolean set;

        private Builder(Class<T> anInterface) {
            this.anInterface = anInterface;
        }

        public Builder<T> add(Dependency dependency) {
            this.dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        /**
         * Only records the flag. Whether an app counts as default is the runtime's decision.
         */
        public Builder<T> eagerInDefaultApp() {
            this.eagerInDefaultApp = true;
            return this;
        }

        /**
         * Makes a set component. isEager() then returns false, and the instance joins its
         * interface's set instead of being its single provider.
         */
        public Builder<T> intoSet() {
            this.set = true;
            return this;
        }

        public Component<T> build() {
            // A built component provides exactly the one interface given to builder(); only of()
            // can provide several. The dependency set is handed over as is, not copied.
            return new Component<>(Collections.singleton(this.anInterface), this.dependencies, this.factory, false, this.eagerInDefaultApp, this.set);
        }
    }
}
