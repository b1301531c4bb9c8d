// Stand-in for Firebase's data collection event payload.
package com.google.firebase;

public class DataCollectionConfig {
    public final boolean enabled;

    public DataCollectionConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
