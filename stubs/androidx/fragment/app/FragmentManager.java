// Stand-in for AndroidX: FragmentManager wrapping android.app.FragmentManager.
package androidx.fragment.app;

/**
 * Wraps a framework FragmentManager, whereas AndroidX manages its own fragments.
 */
public class FragmentManager {
    final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fragmentManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) fragmentManager.findFragmentByTag(tag);
    }
}
