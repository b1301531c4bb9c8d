// Stand-in for Firebase's shared Provider interface, used by the component runtime.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
