/*
 * Gives typed access to the views of the fragment_profile layout, whose root is a
 * SwipeRefreshLayout. Callers can inflate the layout through either inflate method, or pass an
 * already inflated root to bind. Both routes end in bind, which looks up each required child by id
 * in a fixed order and hands them all to the private constructor. The resulting object only holds
 * final references, so it reflects the view tree as it was at bind time and does nothing further
 * on its own. The bottom sheet region is exposed through its own nested binding rather than as a
 * raw view.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.br.galrorex.mondaine.utils.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The inflated layout root. Every other field points at a view inside this tree, and getRoot
   * hands it out so it can be attached to a fragment or activity.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView activityType;

  @NonNull
  public final TextView actualWeight;

  @NonNull
  public final TextView actualWeightText;

  @NonNull
  public final TextView averageCalories;

  @NonNull
  public final TextView averageHearthRate;

  @NonNull
  public final TextView caloriesActivities;

  @NonNull
  public final LinearLayout caloriesData;

  @NonNull
  public final TextView caloriesMeasure;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Progress widget of the app's own CircleProgressBar class, found by the customProgressBar id.
   * If the view at that id is of another class, bind fails with a ClassCastException when it
   * assigns the lookup result.
   */
  @NonNull
  public final CircleProgressBar customProgressBar;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout distance;

  @NonNull
  public final LinearLayout distanceData;

  @NonNull
  public final TextView distanceGoal;

  @NonNull
  public final TextView distanceMeasure;

  @NonNull
  public final TextView distanceMeasureProfile;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final LinearLayout heartRateData;

  @NonNull
  public final TextView hearthRateMeasure;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lastUpdateText;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final TextView name;

  /**
   * Round image view from the de.hdodenhof circleimageview library, bound to the profilePicture
   * id.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final LinearLayout sleepData;

  @NonNull
  public final TextView sleepGoal;

  @NonNull
  public final ImageView sleepIcon;

  @NonNull
  public final TextView sleepMeasure;

  @NonNull
  public final CircleProgressBar sleepProgressBar;

  @NonNull
  public final LinearLayout steps;

  @NonNull
  public final TextView stepsGoal;

  @NonNull
  public final TextView stepsMeasure;

  @NonNull
  public final LinearLayout stepsProfile;

  @NonNull
  public final TextView stepsQuantity;

  /**
   * Same object as rootView. Bind fills it by casting the root itself rather than by an id lookup,
   * so both references reach one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding for the bottom sheet sub-layout. Its child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final BottomsheetMainBinding takePictureBottomSheetLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timer;

  @NonNull
  public final TextView timerMeasure;

  /**
   * view1, view2 and view3 are held as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final LinearLayout weightHistory;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * the layout. The constructor just stores the references.
   */
  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView activityType, @NonNull TextView actualWeight,
      @NonNull TextView actualWeightText, @NonNull TextView averageCalories,
      @NonNull TextView averageHearthRate, @NonNull TextView caloriesActivities,
      @NonNull LinearLayout caloriesData, @NonNull TextView caloriesMeasure,
      @NonNull RelativeLayout contentLayout, @NonNull CircleProgressBar customProgressBar,
      @NonNull TextView date, @NonNull LinearLayout distance, @NonNull LinearLayout distanceData,
      @NonNull TextView distanceGoal, @NonNull TextView distanceMeasure,
      @NonNull TextView distanceMeasureProfile, @NonNull TextView goalText,
      @NonNull LinearLayout heartRateData, @NonNull TextView hearthRateMeasure,
      @NonNull ImageView icMore, @NonNull ImageView icon, @NonNull TextView lastUpdateText,
      @NonNull TextView measureText, @NonNull TextView name,
      @NonNull CircleImageView profilePicture, @NonNull LinearLayout sleepData,
      @NonNull TextView sleepGoal, @NonNull ImageView sleepIcon, @NonNull TextView sleepMeasure,
      @NonNull CircleProgressBar sleepProgressBar, @NonNull LinearLayout steps,
      @NonNull TextView stepsGoal, @NonNull TextView stepsMeasure,
      @NonNull LinearLayout stepsProfile, @NonNull TextView stepsQuantity,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull BottomsheetMainBinding takePictureBottomSheetLayout, @NonNull TextView time,
      @NonNull LinearLayout timer, @NonNull TextView timerMeasure, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull LinearLayout weightHistory) {
    this.rootView = rootView;
    this.activityType = activityType;
    this.actualWeight = actualWeight;
    this.actualWeightText = actualWeightText;
    this.averageCalories = averageCalories;
    this.averageHearthRate = averageHearthRate;
    this.caloriesActivities = caloriesActivities;
    this.caloriesData = caloriesData;
    this.caloriesMeasure = caloriesMeasure;
    this.contentLayout = contentLayout;
    this.customProgressBar = customProgressBar;
    this.date = date;
    this.distance = distance;
    this.distanceData = distanceData;
    this.distanceGoal = distanceGoal;
    this.distanceMeasure = distanceMeasure;
    this.distanceMeasureProfile = distanceMeasureProfile;
    this.goalText = goalText;
    this.heartRateData = heartRateData;
    this.hearthRateMeasure = hearthRateMeasure;
    this.icMore = icMore;
    this.icon = icon;
    this.lastUpdateText = lastUpdateText;
    this.measureText = measureText;
    this.name = name;
    this.profilePicture = profilePicture;
    this.sleepData = sleepData;
    this.sleepGoal = sleepGoal;
    this.sleepIcon = sleepIcon;
    this.sleepMeasure = sleepMeasure;
    this.sleepProgressBar = sleepProgressBar;
    this.steps = steps;
    this.stepsGoal = stepsGoal;
    this.stepsMeasure = stepsMeasure;
    this.stepsProfile = stepsProfile;
    this.stepsQuantity = stepsQuantity;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.takePictureBottomSheetLayout = takePictureBottomSheetLayout;
    this.time = time;
    this.timer = timer;
    this.timerMeasure = timerMeasure;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.weightHistory = weightHistory;
  }

  /**
   * Returns the SwipeRefreshLayout root with its concrete type, so callers need no cast from View.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root therefore gets no layout parameters from a container and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds. With attachToParent true
   * the parent must be non-null, because it is dereferenced at the addView call.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is always false, so LayoutInflater uses it only to
    // build the root's layout parameters. Attaching is done separately below, so the value handed
    // to bind is the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree. The root must be a SwipeRefreshLayout;
   * otherwise, once every lookup before it succeeds, the cast fails with a ClassCastException.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step first stores the id in the shared variable and then looks it up. This way, when
      // a break happens, id always names the view that was being searched.
      id = R.id.activityType;
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // view has it, which is what each following null check tests.
      TextView activityType = ViewBindings.findChildViewById(rootView, id);
      if (activityType == null) {
        break missingId;
      }

      id = R.id.actualWeight;
      TextView actualWeight = ViewBindings.findChildViewById(rootView, id);
      if (actualWeight == null) {
        break missingId;
      }

      id = R.id.actual_weight_text;
      TextView actualWeightText = ViewBindings.findChildViewById(rootView, id);
      if (actualWeightText == null) {
        break missingId;
      }

      id = R.id.average_calories;
      TextView averageCalories = ViewBindings.findChildViewById(rootView, id);
      if (averageCalories == null) {
        break missingId;
      }

      id = R.id.average_hearth_rate;
      TextView averageHearthRate = ViewBindings.findChildViewById(rootView, id);
      if (averageHearthRate == null) {
        break missingId;
      }

      id = R.id.caloriesActivities;
      TextView caloriesActivities = ViewBindings.findChildViewById(rootView, id);
      if (caloriesActivities == null) {
        break missingId;
      }

      id = R.id.caloriesData;
      LinearLayout caloriesData = ViewBindings.findChildViewById(rootView, id);
      if (caloriesData == null) {
        break missingId;
      }

      id = R.id.caloriesMeasure;
      TextView caloriesMeasure = ViewBindings.findChildViewById(rootView, id);
      if (caloriesMeasure == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CircleProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance;
      LinearLayout distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceData;
      LinearLayout distanceData = ViewBindings.findChildViewById(rootView, id);
      if (distanceData == null) {
        break missingId;
      }

      id = R.id.distanceGoal;
      TextView distanceGoal = ViewBindings.findChildViewById(rootView, id);
      if (distanceGoal == null) {
        break missingId;
      }

      id = R.id.distanceMeasure;
      TextView distanceMeasure = ViewBindings.findChildViewById(rootView, id);
      if (distanceMeasure == null) {
        break missingId;
      }

      id = R.id.distance_measure_profile;
      TextView distanceMeasureProfile = ViewBindings.findChildViewById(rootView, id);
      if (distanceMeasureProfile == null) {
        break missingId;
      }

      id = R.id.goalText;
      TextView goalText = ViewBindings.findChildViewById(rootView, id);
      if (goalText == null) {
        break missingId;
      }

      id = R.id.heartRateData;
      LinearLayout heartRateData = ViewBindings.findChildViewById(rootView, id);
      if (heartRateData == null) {
        break missingId;
      }

      id = R.id.hearthRateMeasure;
      TextView hearthRateMeasure = ViewBindings.findChildViewById(rootView, id);
      if (hearthRateMeasure == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lastUpdateText;
      TextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateText == null) {
        break missingId;
      }

      id = R.id.measureText;
      TextView measureText = ViewBindings.findChildViewById(rootView, id);
      if (measureText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.sleepData;
      LinearLayout sleepData = ViewBindings.findChildViewById(rootView, id);
      if (sleepData == null) {
        break missingId;
      }

      id = R.id.sleepGoal;
      TextView sleepGoal = ViewBindings.findChildViewById(rootView, id);
      if (sleepGoal == null) {
        break missingId;
      }

      id = R.id.sleep_icon;
      ImageView sleepIcon = ViewBindings.findChildViewById(rootView, id);
      if (sleepIcon == null) {
        break missingId;
      }

      id = R.id.sleepMeasure;
      TextView sleepMeasure = ViewBindings.findChildViewById(rootView, id);
      if (sleepMeasure == null) {
        break missingId;
      }

      id = R.id.sleepProgressBar;
      CircleProgressBar sleepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sleepProgressBar == null) {
        break missingId;
      }

      id = R.id.steps;
      LinearLayout steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stepsGoal;
      TextView stepsGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepsGoal == null) {
        break missingId;
      }

      id = R.id.stepsMeasure;
      TextView stepsMeasure = ViewBindings.findChildViewById(rootView, id);
      if (stepsMeasure == null) {
        break missingId;
      }

      id = R.id.stepsProfile;
      LinearLayout stepsProfile = ViewBindings.findChildViewById(rootView, id);
      if (stepsProfile == null) {
        break missingId;
      }

      id = R.id.stepsQuantity;
      TextView stepsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (stepsQuantity == null) {
        break missingId;
      }

      // The root itself serves as the swipeRefreshLayout view, so this step needs no lookup and no
      // null check. The cast throws a ClassCastException if the root is of another type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.takePictureBottomSheetLayout;
      View takePictureBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePictureBottomSheetLayout == null) {
        break missingId;
      }
      // The view found above is passed to BottomsheetMainBinding.bind, which builds the nested
      // binding from that view's subtree before the remaining lookups run.
      BottomsheetMainBinding binding_takePictureBottomSheetLayout = BottomsheetMainBinding.bind(takePictureBottomSheetLayout);

      id = androidx.media.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timer;
      LinearLayout timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timerMeasure;
      TextView timerMeasure = ViewBindings.findChildViewById(rootView, id);
      if (timerMeasure == null) {
        break missingId;
      }

      // view1 to view3 are looked up as plain View, matching their field type, so any view class
      // at these ids is accepted.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.weightHistory;
      LinearLayout weightHistory = ViewBindings.findChildViewById(rootView, id);
      if (weightHistory == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument passed here is
      // non-null.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, activityType, actualWeight,
          actualWeightText, averageCalories, averageHearthRate, caloriesActivities, caloriesData,
          caloriesMeasure, contentLayout, customProgressBar, date, distance, distanceData,
          distanceGoal, distanceMeasure, distanceMeasureProfile, goalText, heartRateData,
          hearthRateMeasure, icMore, icon, lastUpdateText, measureText, name, profilePicture,
          sleepData, sleepGoal, sleepIcon, sleepMeasure, sleepProgressBar, steps, stepsGoal,
          stepsMeasure, stepsProfile, stepsQuantity, swipeRefreshLayout, binding_takePictureBottomSheetLayout, time, timer, timerMeasure, view1, view2, view3,
          weightHistory);
    }
    // Runs only after a break. Here id still holds the value set just before the failed lookup,
    // and getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind never returns null; any failed lookup ends in this exception. Only the first missing id
    // in lookup order is named, so if both date and name were absent, the message would mention
    // date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
