/*
 * Sorts components by depth-first search. It first indexes which components provide each
 * interface, then visits the components in list order and places each one after every provider of
 * its dependencies. Dependencies that nothing provides are skipped, and a cycle raises
 * DependencyException. The caller's list is rewritten in place.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders components so each follows the components providing the interfaces it depends on.
 */
final class ComponentSorter {
    /**
     * Components with no dependencies among them keep their original order. Example: with [A, B]
     * where A depends on B, visiting A first visits B, which gives [B, A].
     */
    static void sort(List<Component<?>> components) {
        // Several components can provide one interface, for example set components, so each
        // interface maps to a list and all of them are placed before a dependent.
        Map<Class<?>, List<Component<?>>> providers = new HashMap<>();
        for (Component<?> component : components) {
            for (Class<?> anInterface : component.getProvidedInterfaces()) {
                if (!providers.containsKey(anInterface)) {
                    providers.put(anInterface, new ArrayList<>());
                }

                providers.get(anInterface).add(component);
            }
        }

        List<Component<?>> sorted = new ArrayList<>();
        Set<Component<?>> visited = new HashSet<>();
        for (Component<?> component : components) {
            visit(component, providers, visited, sorted);
        }

        // Clearing and refilling keeps the same list object, so the caller sees the new order.
        components.clear();
        components.addAll(sorted);
    }

    /**
     * visited holds the components that have been entered, and sorted holds the finished ones.
     */
    private static void visit(Component<?> component, Map<Class<?>, List<Component<?>>> providers, Set<Component<?>> visited, List<Component<?>> sorted) {
        // Already placed, so the method returns; this also stops repeat work when several
        // components share a provider.
        if (sorted.contains(component)) {
            return;
        }

        // Visited but not yet sorted means it is still on the path being followed: a cycle.
        if (!visited.add(component)) {
            throw new DependencyException("Dependency cycle through component providing " + component.getProvidedInterfaces());
        }

        for (Dependency dependency : component.getDependencies()) {
            List<Component<?>> dependencyProviders = providers.get(dependency.getInterface());
            // No provider for this interface: the sorter does not report it and moves on.
            if (dependencyProviders != null) {
                for (Component<?> provider : dependencyProviders) {
                    visit(provider, providers, visited, sorted);
                }
            }
        }

        // Added only after all of its providers, which puts dependencies first.
        sorted.add(component);
    }
}
