package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

/**
 * Holds direct references to the views of the activities fragment layout, whose root is a
 * ScrollView. inflate creates the layout and then calls bind. bind looks up each required child by
 * id and builds the holder only when all five are found. A missing child stops the lookup at the
 * first gap and raises a NullPointerException that names that id.
 */
public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activitiesLayout;

  @NonNull
  public final RecyclerView activitiesRecycler;

  @NonNull
  public final Button nextOrangeBtn;

  @NonNull
  public final LinearLayout noActivity;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances come only from bind, after it has checked that every argument is
   * non-null.
   */
  private FragmentActivitiesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activitiesLayout, @NonNull RecyclerView activitiesRecycler,
      @NonNull Button nextOrangeBtn, @NonNull LinearLayout noActivity, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.activitiesLayout = activitiesLayout;
    this.activitiesRecycler = activitiesRecycler;
    this.nextOrangeBtn = nextOrangeBtn;
    this.noActivity = noActivity;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout parameters, then
    // attaches by hand below.
    View root = inflater.inflate(R.layout.fragment_activities, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each check sets id before its lookup, so on break id names the first missing view. For
    // example, if next_orange_btn is absent, the two earlier finds succeed and id holds
    // next_orange_btn.
    missingId: {
      id = R.id.activities_layout;
      LinearLayout activitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitiesLayout == null) {
        break missingId;
      }

      id = R.id.activities_recycler;
      RecyclerView activitiesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activitiesRecycler == null) {
        break missingId;
      }

      id = R.id.next_orange_btn;
      Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextOrangeBtn == null) {
        break missingId;
      }

      id = R.id.no_activity;
      LinearLayout noActivity = ViewBindings.findChildViewById(rootView, id);
      if (noActivity == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentActivitiesBinding((ScrollView) rootView, activitiesLayout,
          activitiesRecycler, nextOrangeBtn, noActivity, viewBottom);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
