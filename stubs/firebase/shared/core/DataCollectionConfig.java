// Stand-in for Firebase's data collection event payload.
package firebase.shared.core;

public class DataCollectionConfig {
    public final boolean enabled;

    public DataCollectionConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
