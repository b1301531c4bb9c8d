// Stand-in for AndroidX: Fragment is the framework Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    public final FragmentManager getParentFragmentManager() {
        // Unattached, this wraps null; AndroidX throws IllegalStateException instead.
        return new FragmentManager(getFragmentManager());
    }
}
