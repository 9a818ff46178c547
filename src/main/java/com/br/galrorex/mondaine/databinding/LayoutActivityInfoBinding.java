/*
 * Wraps the view tree of layout_activity_info with one typed, final reference per required child,
 * so callers reach each view without repeated id lookups. An instance comes from inflate, which
 * builds the tree and passes it to bind, or from bind on a tree the caller already has. bind looks
 * up every child in a fixed order and either returns a fully populated binding or throws an error
 * that names the first id it could not find. Beyond these references, set once in the private
 * constructor, an instance holds no state.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutActivityInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts whatever root it is given to
   * LinearLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView begin;

  @NonNull
  public final TextView beginText;

  @NonNull
  public final LinearLayout cyclingCalories;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView endText;

  @NonNull
  public final RelativeLayout initLinear;

  @NonNull
  public final RelativeLayout linear1;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final TextView rhythm;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewTop;

  /**
   * Private so that bind is the only caller, which means every field of a constructed instance has
   * already been found and is non-null.
   */
  private LayoutActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView begin,
      @NonNull TextView beginText, @NonNull LinearLayout cyclingCalories, @NonNull TextView date,
      @NonNull TextView duration, @NonNull TextView end, @NonNull TextView endText,
      @NonNull RelativeLayout initLinear, @NonNull RelativeLayout linear1,
      @NonNull RelativeLayout relative1, @NonNull TextView rhythm, @NonNull View view,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View viewTop) {
    this.rootView = rootView;
    this.begin = begin;
    this.beginText = beginText;
    this.cyclingCalories = cyclingCalories;
    this.date = date;
    this.duration = duration;
    this.end = end;
    this.endText = endText;
    this.initLinear = initLinear;
    this.linear1 = linear1;
    this.relative1 = relative1;
    this.rhythm = rhythm;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_* attributes
   * against; use the three-argument form when the view will be placed in one.
   */
  @NonNull
  public static LayoutActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is what bind
    // needs; a given parent still supplies layout parameters. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.layout_activity_info, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order below and stops at the first one that is absent, leaving id
   * set to that child's id. Example: if every view up to relative1 exists but rhythm does not, id
   * equals R.id.rhythm and the message ends in "<package>:id/rhythm".
   */
  @NonNull
  public static LayoutActivityInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.begin;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of reaching the null check.
      TextView begin = ViewBindings.findChildViewById(rootView, id);
      if (begin == null) {
        break missingId;
      }

      id = R.id.beginText;
      TextView beginText = ViewBindings.findChildViewById(rootView, id);
      if (beginText == null) {
        break missingId;
      }

      id = R.id.cyclingCalories;
      LinearLayout cyclingCalories = ViewBindings.findChildViewById(rootView, id);
      if (cyclingCalories == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.initLinear;
      RelativeLayout initLinear = ViewBindings.findChildViewById(rootView, id);
      if (initLinear == null) {
        break missingId;
      }

      id = R.id.linear1;
      RelativeLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.rhythm;
      TextView rhythm = ViewBindings.findChildViewById(rootView, id);
      if (rhythm == null) {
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

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All sixteen children have been found here; the root cast is the only step left that can
      // fail.
      return new LayoutActivityInfoBinding((LinearLayout) rootView, begin, beginText,
          cyclingCalories, date, duration, end, endText, initLinear, linear1, relative1, rhythm,
          view, view1, view2, view3, viewTop);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
