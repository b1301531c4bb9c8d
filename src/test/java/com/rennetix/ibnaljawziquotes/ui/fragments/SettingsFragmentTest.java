/*
 * Exercises the settings screen inside MainActivity: font size seek bar, font spinner, night-mode
 * switch, notification switch and time picker, checking both the views and the values saved in the
 * "settings" shared preferences. reopen goes home and back so the fragment is rebuilt and must
 * restore its controls from saved values. Notification checks also read AlarmReceiver's enabled
 * state and the alarms held by Robolectric's AlarmManager, which must agree: enabled with one
 * alarm, or disabled with none.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;
import com.rennetix.ibnaljawziquotes.service.notifications.AlarmReceiver;
import com.rennetix.ibnaljawziquotes.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private App app;
    private MainActivity main;
    private SettingsFragment settings;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        app.setPreferences(new AppPreferences(app));
        new DatabaseHelper(app).createDatabase();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openSettings();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openSettings() {
        tap(R.id.linearLayoutSettings);
        // Looked up through the framework fragment manager by tag; tap has already idled, so the
        // transaction has run.
        settings = (SettingsFragment) main.getFragmentManager().findFragmentByTag("fragSettings");
    }

    private void reopen() {
        tap(R.id.linearLayoutHome);
        openSettings();
    }

    private <T extends View> T view(int id) {
        return settings.getView().findViewById(id);
    }

    private void assertTime(String time) {
        assertEquals(time, prefs().getString("notifications_time", ""));
        assertEquals(time, ((TextView) view(R.id.textViewNotificationsTime)).getText().toString());
    }

    private float size() {
        return ((TextView) view(R.id.textViewPreview)).getTextSize();
    }

    private int progress() {
        return ((SeekBar) view(R.id.seekBar)).getProgress();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("settings", 0);
    }

    /**
     * Mimics a drag ending at the given progress: setProgress, then onStopTrackingTouch, after
     * which the size is expected to be saved.
     */
    private void release(int progress) {
        SeekBar bar = view(R.id.seekBar);
        bar.setProgress(progress);
        settings.onStopTrackingTouch(bar);
    }

    @Test
    public void fontSizeScalesPreviewSavesOnReleaseAndResets() {
        // The checked pairs fit scale = 1 + (progress - 50) / 100: 70 gives 1.2 and 50 the base
        // size. Reset stores 0 rather than 1.0, yet the preview returns to base.
        float base = size();
        release(70);
        assertEquals(base * 1.2f, size(), 0.01f);
        assertEquals(1.2f, prefs().getFloat("font_size", -1), 1e-6f);
        reopen();
        assertEquals(70, progress());
        assertEquals(base * 1.2f, size(), 0.01f);
        tap(R.id.buttonReset);
        assertEquals(50, progress());
        assertEquals(base, size(), 0.01f);
        assertEquals(0f, prefs().getFloat("font_size", -1), 0f);
    }

    @Test
    public void reopenedSeekBarRoundsTheSavedSizeBack() {
        // 1.05f reads back as 54.999...; truncating it showed 54
        release(55);
        reopen();
        assertEquals(55, progress());
    }

    @Test
    public void fontSpinnerShowsTypefacesAndSavesChoice() {
        Spinner spinner = view(R.id.spinner);
        SpinnerAdapter adapter = spinner.getAdapter();
        int[] names = {R.string.font_default, R.string.font1, R.string.font2,
                R.string.font3, R.string.font4, R.string.font5};
        assertEquals(names.length, adapter.getCount());
        // Six distinct Typeface objects show each spinner row is drawn in its own face.
        Set<Typeface> faces = new HashSet<>();
        for (int i = 0; i < names.length; i++) {
            TextView item = (TextView) adapter.getView(i, null, spinner);
            assertEquals(app.getString(names[i]), item.getText().toString());
            faces.add(item.getTypeface());
        }
        assertEquals(6, faces.size());
        spinner.setSelection(3);
        // Idling runs the pending selection work before the saved value is read.
        idle();
        assertEquals(3, prefs().getInt("font_type", -1));
        reopen();
        assertEquals(3, ((Spinner) view(R.id.spinner)).getSelectedItemPosition());
    }

    @Test
    public void nightSwitchSavesNightMode() {
        // The defaults given to getBoolean are the opposite of the expected value, so a key that
        // was never written fails the check.
        tap(R.id.switchCompatEnableNightMode);
        assertTrue(prefs().getBoolean("night_mode", false));
        tap(R.id.switchCompatEnableNightMode);
        assertFalse(prefs().getBoolean("night_mode", true));
    }

    /**
     * Asserts AlarmReceiver's enabled state first, so each alarm check also covers whether the
     * receiver was turned on or off.
     */
    private List<ScheduledAlarm> alarms(int receiverState) {
        assertEquals(receiverState, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, AlarmReceiver.class)));
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private void assertOff() {
        assertEquals(0, alarms(COMPONENT_ENABLED_STATE_DISABLED).size());
    }

    private void assertAlarmAt(int hour, int minute) {
        List<ScheduledAlarm> alarms = alarms(COMPONENT_ENABLED_STATE_ENABLED);
        assertEquals(1, alarms.size());
        // Calendar uses the default time zone, so the trigger is checked as local hour and minute,
        // and it must lie after the moment captured here.
        Calendar at = Calendar.getInstance();
        long now = at.getTimeInMillis();
        at.setTimeInMillis(alarms.get(0).getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > now);
    }

    @Test
    public void notificationsSwitchSchedulesOrCancels() {
        // Notifications start enabled at 12:00, so the first tap turns them off.
        assertTime("12:00");
        tap(R.id.switchCompatNotifications);
        assertFalse(prefs().getBoolean("enable_notifications", true));
        assertOff();
        tap(R.id.switchCompatNotifications);
        assertTrue(prefs().getBoolean("enable_notifications", false));
        assertAlarmAt(12, 0);
        tap(R.id.switchCompatNotifications);
        assertOff();
    }

    @Test
    public void timePickerSavesAndReschedulesWhileEnabled() {
        tap(R.id.buttonNotificationsTime);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getIs24HourView());
        assertEquals(12, shadowOf(dialog).getHourOfDay());
        assertEquals(0, shadowOf(dialog).getMinute());
        dialog.updateTime(9, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // 09:05 confirms the saved time is zero-padded to two digits.
        assertTime("09:05");
        assertAlarmAt(9, 5);
        // With notifications switched off, tapping the time button opens no new dialog, so the
        // latest dialog stays the earlier one.
        tap(R.id.switchCompatNotifications);
        tap(R.id.buttonNotificationsTime);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
