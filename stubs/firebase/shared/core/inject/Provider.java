// Stand-in for Firebase's shared Provider interface, used by the component runtime.
package firebase.shared.core.inject;

public interface Provider<T> {
    T get();
}
