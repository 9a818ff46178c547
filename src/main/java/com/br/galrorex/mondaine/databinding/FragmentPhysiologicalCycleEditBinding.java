/*
 * Wraps the layout inflated from R.layout.fragment_physiological_cycle_edit in typed references to
 * its ConstraintLayout root and nine children. The children are three TextInputEditText fields,
 * each with a TextInputLayout, plus a TextView, a ProgressBar and a Button. inflate builds the
 * views and hands them to bind. bind resolves each child by ID, and the private constructor runs
 * only once all of them are found, so every field of a returned binding is non-null.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The references are fixed at construction and show the tree as bind found it; the class holds no
 * other state.
 */
public final class FragmentPhysiologicalCycleEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each edit field and its TextInputLayout are separate fields, so code can reach the text widget
   * and its wrapper independently.
   */
  @NonNull
  public final TextInputEditText daysField;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText menstrualField;

  @NonNull
  public final TextInputEditText menstrualLastDayField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveCycleInfoButton;

  @NonNull
  public final TextInputLayout textFieldDayOfCycle;

  @NonNull
  public final TextInputLayout textFieldDayOfMenstrualPeriod;

  @NonNull
  public final TextInputLayout textFieldMenstrualLastDay;

  /**
   * Stores its arguments as given, with no checks; only bind calls it, after every lookup has
   * returned a view.
   */
  private FragmentPhysiologicalCycleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText daysField, @NonNull TextView errorText,
      @NonNull TextInputEditText menstrualField, @NonNull TextInputEditText menstrualLastDayField,
      @NonNull ProgressBar progressBar, @NonNull Button saveCycleInfoButton,
      @NonNull TextInputLayout textFieldDayOfCycle,
      @NonNull TextInputLayout textFieldDayOfMenstrualPeriod,
      @NonNull TextInputLayout textFieldMenstrualLastDay) {
    this.rootView = rootView;
    this.daysField = daysField;
    this.errorText = errorText;
    this.menstrualField = menstrualField;
    this.menstrualLastDayField = menstrualLastDayField;
    this.progressBar = progressBar;
    this.saveCycleInfoButton = saveCycleInfoButton;
    this.textFieldDayOfCycle = textFieldDayOfCycle;
    this.textFieldDayOfMenstrualPeriod = textFieldDayOfMenstrualPeriod;
    this.textFieldMenstrualLastDay = textFieldMenstrualLastDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhysiologicalCycleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not applied at inflation, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhysiologicalCycleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so root is always the ConstraintLayout
    // itself. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_physiological_cycle_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhysiologicalCycleEditBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // Lookups follow field order, and the first one that fails decides which ID the exception
      // names. An existing ID that belongs to the wrong widget class fails instead with
      // ClassCastException at the typed assignment.
      id = R.id.days_field;
      TextInputEditText daysField = ViewBindings.findChildViewById(rootView, id);
      if (daysField == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.menstrual_field;
      TextInputEditText menstrualField = ViewBindings.findChildViewById(rootView, id);
      if (menstrualField == null) {
        break missingId;
      }

      id = R.id.menstrual_last_day_field;
      TextInputEditText menstrualLastDayField = ViewBindings.findChildViewById(rootView, id);
      if (menstrualLastDayField == null) {
        break missingId;
      }

      // progress_bar is the same R.id constant the info binding uses. The search starts from this
      // rootView, so it finds the view in this tree only.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_cycle_info_button;
      Button saveCycleInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCycleInfoButton == null) {
        break missingId;
      }

      id = R.id.text_field_day_of_cycle;
      TextInputLayout textFieldDayOfCycle = ViewBindings.findChildViewById(rootView, id);
      if (textFieldDayOfCycle == null) {
        break missingId;
      }

      id = R.id.text_field_day_of_menstrual_period;
      TextInputLayout textFieldDayOfMenstrualPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textFieldDayOfMenstrualPeriod == null) {
        break missingId;
      }

      id = R.id.text_field_menstrual_last_day;
      TextInputLayout textFieldMenstrualLastDay = ViewBindings.findChildViewById(rootView, id);
      if (textFieldMenstrualLastDay == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a wrong root type shows up only after all
      // nine children were found.
      return new FragmentPhysiologicalCycleEditBinding((ConstraintLayout) rootView, daysField,
          errorText, menstrualField, menstrualLastDayField, progressBar, saveCycleInfoButton,
          textFieldDayOfCycle, textFieldDayOfMenstrualPeriod, textFieldMenstrualLastDay);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
