/*
 * Memoizes a delegate provider with double-checked locking, calling the delegate at most once
 * after success. The sentinel lets a null result be cached as well. Releasing the delegate
 * afterwards frees whatever it captured.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

class LazyProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value = LazyProvider.UNINITIALIZED;
    private volatile Provider<T> delegate;

    LazyProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        Object result = this.value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.value;
                if (result == UNINITIALIZED) {
                    // If the delegate throws, the value stays at the sentinel and the delegate is
                    // kept, so the next get retries.
                    result = this.delegate.get();
                    this.value = result;
                    this.delegate = null;
                }
            }
        }

        return (T) result;
    }
}
