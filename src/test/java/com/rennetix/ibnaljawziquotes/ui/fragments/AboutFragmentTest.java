/*
 * Opens MainActivity, switches to the About screen and checks what each control starts: share
 * chooser, feedback mail, store links and the privacy policy page. tap idles the main looper
 * before and after each click so the fragment transaction and any posted work run, then returns
 * the next recorded started intent, or null if none.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.rennetix.ibnaljawziquotes.*;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;
import com.rennetix.ibnaljawziquotes.ui.activities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private Application app;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((App) app).setPreferences(new AppPreferences(app));
        new DatabaseHelper(app).createDatabase();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(R.id.linearLayoutAbout);
    }

    private Intent tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsVersionSharesAppAndMailsFeedback() {
        String appName = app.getString(R.string.app_name);
        assertEquals("1.0.2", ((TextView) main.findViewById(R.id.textViewVersion)).getText());
        var chooser = tap(R.id.imageViewShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        var send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(appName, send.getStringExtra(Intent.EXTRA_SUBJECT));
        var mail = tap(R.id.imageViewSend);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(appName, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * checkActivities(true) makes Robolectric throw for an intent no activity resolves instead of
     * recording it. Only the URI under test is registered, so with the web prefix a store-app
     * attempt cannot succeed, and the null check proves one intent was started per tap.
     */
    private void assertStoreLinksOpen(String prefix) {
        shadowOf(app).checkActivities(true);
        // The two tails pair by index with the More and Rate buttons.
        String[] tails = {"developer?id=Example+Developer", "details?id=" + app.getPackageName()};
        int[] buttons = {R.id.imageViewMore, R.id.imageViewRate};
        for (int i = 0; i < 2; i++) {
            Uri uri = Uri.parse(prefix + tails[i]);
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), new ResolveInfo());
            assertEquals(uri, tap(buttons[i]).getData());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void storeLinksOpenStoreAppWhenOneAnswers() {
        assertStoreLinksOpen("market://");
    }

    @Test
    public void storeLinksOpenWebPageWithoutStoreApp() {
        assertStoreLinksOpen("http://play.google.com/store/apps/");
    }

    @Test
    public void privacyPolicyShowsBundledPageAndUpGoesBack() {
        var intent = tap(R.id.textViewPrivacyPolicy);
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        var policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
        ViewGroup bar = policy.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, which is how the navigation (up) button is
        // reached without an id.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(policy.isFinishing());
    }
}
