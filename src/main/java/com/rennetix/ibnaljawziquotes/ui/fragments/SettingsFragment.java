/*
 * Builds the settings screen for font size, font type, notifications and night mode. Each setup
 * step reads the saved preference into its widget and only then attaches a listener, so restoring
 * state writes nothing back and schedules no alarm. Listener classes in this package work through
 * the package-private fields. Font size is stored as a scale factor applied to the preview's
 * default text size, with 0 meaning no custom size.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.ui.adapters.FontAdapter;

public class SettingsFragment extends Fragment implements SeekBar.OnSeekBarChangeListener{

  Context context;
  private SwitchCompat notificationsSwitch,nightModeSwitch;
  SeekBar fontSizeSeekBar;
  TextView notificationsTimeText;
  private TextView previewText;
  private float defaultTextSize;
  private boolean nightMode;
  private Spinner fontTypeSpinner;
  private Button resetButton,notificationsTimeButton;
  boolean notificationsEnabled;
  int hour, minute;
  private TimePickerDialog.OnTimeSetListener timeSetListener = new NotificationTimeSetListener(this);

  /**
   * Inverse of progressToFontSize: 1.25 gives 125 - 50 = 75; rounding absorbs float error such as
   * 74.99.
   */
  private int fontSizeToProgress(Float size) {
    return Math.round(size*100-50);
  }

  private void bindViews(View rootView) {
    previewText = rootView.findViewById(R.id.textViewPreview);
    notificationsTimeText = rootView.findViewById(R.id.textViewNotificationsTime);
    resetButton = rootView.findViewById(R.id.buttonReset);
    notificationsTimeButton = rootView.findViewById(R.id.buttonNotificationsTime);
    fontSizeSeekBar = rootView.findViewById(R.id.seekBar);
    fontTypeSpinner = rootView.findViewById(R.id.spinner);
    notificationsSwitch = rootView.findViewById(R.id.switchCompatNotifications);
    nightModeSwitch = rootView.findViewById(R.id.switchCompatEnableNightMode);
  }

  // Maps seek bar progress 0..100 to a text scale factor 0.5..1.5
  private float progressToFontSize(int progress) {
    // E.g. progress 75 gives 125 / 100 = 1.25, and the midpoint 50 gives 1.0.
    return (float) (progress+50)/100;
  }

  private void setupFontSection() {
    setupFontSize();
    setupFontType();
    resetButton.setOnClickListener(new FontSizeResetListener(this));
  }

  private void setupNightMode(){
    nightMode = App.getPreferences().getBoolean("night_mode",false);
    nightModeSwitch.setChecked(nightMode);
    nightModeSwitch.setOnCheckedChangeListener(new NightModeToggleListener(this));
  }

  private void setupNotifications(){
    // Notifications default to on when nothing is stored.
    notificationsEnabled = App.getPreferences().getBoolean("enable_notifications",true);
    String time = App.getPreferences().getString("notifications_time");
    // With no saved time, noon is used and written back so later reads find the HH:mm form parsed
    // below.
    if (time.isEmpty()){
      time = "12:00";
      App.getPreferences().put("notifications_time",time);
    }
    // E.g. "07:05" gives hour 7 and minute 5.
    hour = Integer.parseInt(time.split(":")[0]);
    minute = Integer.parseInt(time.split(":")[1]);
    notificationsTimeText.setText(time);
    // Set before the listener is attached, so restoring the switch neither reschedules nor cancels
    // the alarm.
    notificationsSwitch.setChecked(notificationsEnabled);
    notificationsSwitch.setOnCheckedChangeListener(new NotificationsToggleListener(this));
    notificationsTimeButton.setOnClickListener(new NotificationTimeClickListener(this));
  }

  private void setupFontSize() {
    fontSizeSeekBar.setMax(100);
    // Set before the listener is attached, so no callback fires.
    fontSizeSeekBar.setProgress(50);
    fontSizeSeekBar.setOnSeekBarChangeListener(this);
    previewText.setText(getString(R.string.settings_fonts_preview));
    // Read before any setTextSize call so later scaling starts from the unscaled size instead of
    // compounding.
    defaultTextSize = previewText.getTextSize();
    Float fontSize = App.getPreferences().getFloat("font_size");
    // A stored 0, which the reset button writes, leaves the bar at 50 and the preview at default
    // size.
    if (fontSize!=0){
      int progress = fontSizeToProgress(fontSize);
      fontSizeSeekBar.setProgress(progress);
      previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize*fontSize);
    }
  }

  /*
   * Populate the font spinner with the font names
   * and restore the saved font type
   */
  private void setupFontType() {
    String[] fontNames  = {
        context.getResources().getString(R.string.font_default),
        context.getResources().getString(R.string.font1),
        context.getResources().getString(R.string.font2),
        context.getResources().getString(R.string.font3),
        context.getResources().getString(R.string.font4),
        context.getResources().getString(R.string.font5)};

    FontAdapter adapter = new FontAdapter(context,fontNames);
    fontTypeSpinner.setAdapter(adapter);
    // The stored value is a position in fontNames, so reordering that array changes which font a
    // saved value selects.
    int fontTypePosition = App.getPreferences().getInt("font_type");
    fontTypeSpinner.setSelection(fontTypePosition);
    fontTypeSpinner.setOnItemSelectedListener(new FontTypeSelectedListener(this));
  }

  final void showTimePicker() {
    TimePickerFragment newFragment = new TimePickerFragment();
    Bundle args = new Bundle();
    // The current time seeds the dialog through arguments, which TimePickerFragment copies in
    // setArguments.
    args.putInt("hour",hour);
    args.putInt("minute",minute);
    newFragment.setArguments(args);
    newFragment.setTimeSetListener(timeSetListener);
    newFragment.show(getParentFragmentManager(), "Time Picker");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
    // Must be set before the setup calls, since setupFontType reads resources and builds the
    // adapter from it.
    context = getActivity();
    setHasOptionsMenu(true);
    bindViews(rootView);
    setupFontSection();
    setupNotifications();
    setupNightMode();
    return rootView;
  }

  /**
   * Runs for user drags and programmatic setProgress alike, since fromUser is ignored, so the
   * reset button also redraws the preview.
   */
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize*progressToFontSize(progress));
  }

  public void onStartTrackingTouch(SeekBar seekBar) {}
  /**
   * The size is saved only when a drag ends, so the reset button's setProgress does not overwrite
   * the 0 it stores.
   */
  public void onStopTrackingTouch(SeekBar seekBar) {
    Float fontSize = progressToFontSize(seekBar.getProgress());
    App.getPreferences().put("font_size",fontSize);
  }
}
