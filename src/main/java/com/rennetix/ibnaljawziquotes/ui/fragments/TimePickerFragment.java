/*
 * Dialog fragment showing a 24-hour TimePickerDialog. setArguments copies hour and minute into
 * fields, and onCreateDialog builds the dialog from them and the listener, so both setArguments
 * and setTimeSetListener must be called before show.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class TimePickerFragment extends DialogFragment {

  private TimePickerDialog.OnTimeSetListener timeSetListener;
  private int hour,minute;

  void setTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
    this.timeSetListener = listener;
  }

  @SuppressLint("NewApi")
  @Override
  public void setArguments(Bundle args) {
    super.setArguments(args);
    hour = args.getInt("hour");
    minute = args.getInt("minute");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new TimePickerDialog(getActivity(), timeSetListener, hour, minute, true);
  }

}
