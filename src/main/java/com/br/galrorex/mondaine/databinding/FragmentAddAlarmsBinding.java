/*
 * Holds direct references to the views of the add-alarm fragment layout. Its RelativeLayout root
 * contains a scroll area, name and hour text fields with TextInputLayout wrappers, a week-day
 * switch, a days-of-the-week list and a save button. inflate builds the view tree and passes its
 * root to bind, which resolves eight required children by id in a fixed order. The holder exists
 * only if all eight lookups succeed. Otherwise bind throws a NullPointerException naming the first
 * id it could not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddAlarmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final TextInputEditText hourField;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final TextInputEditText nameField;

  @NonNull
  public final RecyclerView rvDaysOfTheWeek;

  @NonNull
  public final SwitchCompat switchShowWeekDays;

  @NonNull
  public final TextInputLayout textFieldAlarmHour;

  @NonNull
  public final TextInputLayout textFieldAlarmName;

  /**
   * Private: only bind creates instances, after every lookup has returned a view.
   */
  private FragmentAddAlarmsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull TextInputEditText hourField,
      @NonNull ScrollView mainScroll, @NonNull TextInputEditText nameField,
      @NonNull RecyclerView rvDaysOfTheWeek, @NonNull SwitchCompat switchShowWeekDays,
      @NonNull TextInputLayout textFieldAlarmHour, @NonNull TextInputLayout textFieldAlarmName) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.hourField = hourField;
    this.mainScroll = mainScroll;
    this.nameField = nameField;
    this.rvDaysOfTheWeek = rvDaysOfTheWeek;
    this.switchShowWeekDays = switchShowWeekDays;
    this.textFieldAlarmHour = textFieldAlarmHour;
    this.textFieldAlarmName = textFieldAlarmName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflation only borrows the parent's layout parameters; the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_add_alarms, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAlarmsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first null. If both name_field and
    // switch_show_week_days are missing, the exception names name_field because it is checked
    // first.
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.hour_field;
      TextInputEditText hourField = ViewBindings.findChildViewById(rootView, id);
      if (hourField == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.name_field;
      TextInputEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.rv_days_of_the_week;
      RecyclerView rvDaysOfTheWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysOfTheWeek == null) {
        break missingId;
      }

      id = R.id.switch_show_week_days;
      // findChildViewById infers its result type from the assignment, so a view with this id that
      // is not a SwitchCompat fails with ClassCastException rather than a missing-view error.
      SwitchCompat switchShowWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (switchShowWeekDays == null) {
        break missingId;
      }

      id = R.id.text_field_alarm_hour;
      TextInputLayout textFieldAlarmHour = ViewBindings.findChildViewById(rootView, id);
      if (textFieldAlarmHour == null) {
        break missingId;
      }

      id = R.id.text_field_alarm_name;
      TextInputLayout textFieldAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (textFieldAlarmName == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a view with another root type throws
      // ClassCastException.
      return new FragmentAddAlarmsBinding((RelativeLayout) rootView, buttonSave, hourField,
          mainScroll, nameField, rvDaysOfTheWeek, switchShowWeekDays, textFieldAlarmHour,
          textFieldAlarmName);
    }
    // Reached only through a break, when id holds the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
