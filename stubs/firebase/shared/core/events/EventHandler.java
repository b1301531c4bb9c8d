// Stand-in for Firebase's shared event handler interface.
package firebase.shared.core.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
