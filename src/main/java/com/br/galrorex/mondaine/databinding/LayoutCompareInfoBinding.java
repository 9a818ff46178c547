/*
 * Wraps the view tree of layout_compare_info with typed, final references to its required views.
 * inflate builds the tree and hands it to bind; bind can also be called directly on an existing
 * tree. The root RelativeLayout is exposed twice, privately through getRoot and publicly as
 * compareInfo, while the other sixteen views are looked up by id in a fixed order. The first
 * lookup that fails ends the search and produces an error naming that id, so a returned binding
 * always has every field filled.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutCompareInfoBinding implements ViewBinding {
  /**
   * Same object as compareInfo, since bind passes the root cast for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the root itself rather than looked up, because findChildViewById searches only the
   * root's children and would not find the root's own id.
   */
  @NonNull
  public final RelativeLayout compareInfo;

  @NonNull
  public final RelativeLayout linear1;

  @NonNull
  public final TextView measure1;

  @NonNull
  public final TextView measure2;

  @NonNull
  public final TextView measure2Text;

  @NonNull
  public final TextView measure3;

  @NonNull
  public final TextView measure4;

  @NonNull
  public final TextView measure5;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView periodRelated;

  @NonNull
  public final TextView periodRelatedPercent;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private so that only bind builds instances, after every lookup has succeeded.
   */
  private LayoutCompareInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout compareInfo, @NonNull RelativeLayout linear1,
      @NonNull TextView measure1, @NonNull TextView measure2, @NonNull TextView measure2Text,
      @NonNull TextView measure3, @NonNull TextView measure4, @NonNull TextView measure5,
      @NonNull TextView period, @NonNull TextView periodRelated,
      @NonNull TextView periodRelatedPercent, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull View view, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.compareInfo = compareInfo;
    this.linear1 = linear1;
    this.measure1 = measure1;
    this.measure2 = measure2;
    this.measure2Text = measure2Text;
    this.measure3 = measure3;
    this.measure4 = measure4;
    this.measure5 = measure5;
    this.period = period;
    this.periodRelated = periodRelated;
    this.periodRelatedPercent = periodRelatedPercent;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to be resolved against; the
   * three-argument form supplies one.
   */
  @NonNull
  public static LayoutCompareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not the parent, so bind receives
    // the right view; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.layout_compare_info, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order below and stops at the first missing one, with id still
   * holding its id. Example: if linear1, measure1, measure2 and measure2Text exist but measure3
   * does not, the error names "<package>:id/measure3" and no later view is looked up.
   */
  @NonNull
  public static LayoutCompareInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // A break jumps past the return to the error path; reaching the end of the block is impossible
    // because it always returns.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before id is ever set.
      RelativeLayout compareInfo = (RelativeLayout) rootView;

      id = R.id.linear1;
      // The generic result is cast on assignment, so a view with this id but a different class
      // throws ClassCastException rather than being treated as missing.
      RelativeLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.measure1;
      TextView measure1 = ViewBindings.findChildViewById(rootView, id);
      if (measure1 == null) {
        break missingId;
      }

      id = R.id.measure2;
      TextView measure2 = ViewBindings.findChildViewById(rootView, id);
      if (measure2 == null) {
        break missingId;
      }

      id = R.id.measure2Text;
      TextView measure2Text = ViewBindings.findChildViewById(rootView, id);
      if (measure2Text == null) {
        break missingId;
      }

      id = R.id.measure3;
      TextView measure3 = ViewBindings.findChildViewById(rootView, id);
      if (measure3 == null) {
        break missingId;
      }

      id = R.id.measure4;
      TextView measure4 = ViewBindings.findChildViewById(rootView, id);
      if (measure4 == null) {
        break missingId;
      }

      id = R.id.measure5;
      TextView measure5 = ViewBindings.findChildViewById(rootView, id);
      if (measure5 == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodRelated;
      TextView periodRelated = ViewBindings.findChildViewById(rootView, id);
      if (periodRelated == null) {
        break missingId;
      }

      id = R.id.periodRelatedPercent;
      TextView periodRelatedPercent = ViewBindings.findChildViewById(rootView, id);
      if (periodRelatedPercent == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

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

      // The root is cast again and passed as the private root, making it the same object as
      // compareInfo.
      return new LayoutCompareInfoBinding((RelativeLayout) rootView, compareInfo, linear1, measure1,
          measure2, measure2Text, measure3, measure4, measure5, period, periodRelated,
          periodRelatedPercent, relative1, relative2, view, view1, view2, view3);
    }
    // getResourceName yields the "package:type/entry" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees no caller ever holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
