/*
 * Binds the day screen's layout, whose root is a NestedScrollView holding one plain content
 * layout, a no-data text and four included sub-layouts. For each include, bind finds the included
 * root by id and wraps it in that layout's own binding class, so callers reach nested views
 * through fields such as layoutProgress. As elsewhere, any absent required id ends binding with a
 * NullPointerException naming it.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class FragmentDayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final NestedScrollView fragmentDay;

  /**
   * The four include fields hold child bindings rather than views; the included root of each is
   * reached through that binding's getRoot.
   */
  @NonNull
  public final LayoutActivitiesBinding layoutActivities;

  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final LayoutStatisticsBinding layoutStatistics;

  @NonNull
  public final TextView noData;

  @NonNull
  public final LayoutSleepQualityBinding sleepQuality;

  private FragmentDayBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView fragmentDay,
      @NonNull LayoutActivitiesBinding layoutActivities,
      @NonNull LayoutProgressBinding layoutProgress,
      @NonNull LayoutStatisticsBinding layoutStatistics, @NonNull TextView noData,
      @NonNull LayoutSleepQualityBinding sleepQuality) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fragmentDay = fragmentDay;
    this.layoutActivities = layoutActivities;
    this.layoutProgress = layoutProgress;
    this.layoutStatistics = layoutStatistics;
    this.noData = noData;
    this.sleepQuality = sleepQuality;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so it returns the layout's root for bind.
    // Attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block on the first missing view.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Casting here means a root that is not a NestedScrollView throws ClassCastException before
      // the remaining lookups run.
      NestedScrollView fragmentDay = (NestedScrollView) rootView;

      id = R.id.layout_activities;
      // The included root is found as a plain View; its actual type is checked only by the nested
      // class's bind.
      View layoutActivities = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivities == null) {
        break missingId;
      }
      // Each nested bind runs right after its include is found, so the nested layout's views are
      // bound before the next sibling lookup.
      LayoutActivitiesBinding binding_layoutActivities = LayoutActivitiesBinding.bind(layoutActivities);

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.layout_statistics;
      View layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }
      LayoutStatisticsBinding binding_layoutStatistics = LayoutStatisticsBinding.bind(layoutStatistics);

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.sleepQuality;
      View sleepQuality = ViewBindings.findChildViewById(rootView, id);
      if (sleepQuality == null) {
        break missingId;
      }
      LayoutSleepQualityBinding binding_sleepQuality = LayoutSleepQualityBinding.bind(sleepQuality);

      return new FragmentDayBinding((NestedScrollView) rootView, contentLayout, fragmentDay,
          binding_layoutActivities, binding_layoutProgress, binding_layoutStatistics, noData,
          binding_sleepQuality);
    }
    // id still holds the last id tried, which names the missing view or include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
