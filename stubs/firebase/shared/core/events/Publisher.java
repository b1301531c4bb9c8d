// Stand-in for Firebase's shared event publisher interface.
package firebase.shared.core.events;

public interface Publisher {
    void publish(Event<?> event);
}
