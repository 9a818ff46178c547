/*
 * Holds direct references to the sixteen views of the change-display fragment layout, whose root
 * is a CoordinatorLayout. These are text views, buttons, four dial images, two layout containers,
 * dividers and a Lottie animation view. inflate builds the view tree and hands its root to bind.
 * bind looks each view up by id in a fixed order and creates the holder only when every lookup
 * returns a view. The first lookup that returns null ends the search and produces a
 * NullPointerException naming that id, so the layout and this class must keep the same ids.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.br.galrorex.mondaine.R;

public final class FragmentChangeDisplayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView dialsTxt;

  @NonNull
  public final Button edit;

  @NonNull
  public final ImageView imgDial;

  /**
   * Typed as a ConstraintLayout, so the view with id img_dial_edit must be that container type.
   */
  @NonNull
  public final ConstraintLayout imgDialEdit;

  @NonNull
  public final ImageView imgDialFour;

  @NonNull
  public final ImageView imgDialThree;

  @NonNull
  public final ImageView imgDialTwo;

  @NonNull
  public final TextView inferiorTextTop;

  /**
   * A view class from the Lottie library, so the layout must declare progress_view with that
   * class.
   */
  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final Button seeMoreBtn;

  @NonNull
  public final TextView superiorHour;

  @NonNull
  public final TextView superiorTextTop;

  @NonNull
  public final TextView titleDials;

  @NonNull
  public final LinearLayout topInformation;

  /**
   * Declared as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  /**
   * Private: parameters follow the field order, and bind is the only caller.
   */
  private FragmentChangeDisplayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView dialsTxt, @NonNull Button edit, @NonNull ImageView imgDial,
      @NonNull ConstraintLayout imgDialEdit, @NonNull ImageView imgDialFour,
      @NonNull ImageView imgDialThree, @NonNull ImageView imgDialTwo,
      @NonNull TextView inferiorTextTop, @NonNull LottieAnimationView progressView,
      @NonNull Button seeMoreBtn, @NonNull TextView superiorHour, @NonNull TextView superiorTextTop,
      @NonNull TextView titleDials, @NonNull LinearLayout topInformation, @NonNull View viewLineOne,
      @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.dialsTxt = dialsTxt;
    this.edit = edit;
    this.imgDial = imgDial;
    this.imgDialEdit = imgDialEdit;
    this.imgDialFour = imgDialFour;
    this.imgDialThree = imgDialThree;
    this.imgDialTwo = imgDialTwo;
    this.inferiorTextTop = inferiorTextTop;
    this.progressView = progressView;
    this.seeMoreBtn = seeMoreBtn;
    this.superiorHour = superiorHour;
    this.superiorTextTop = superiorTextTop;
    this.titleDials = titleDials;
    this.topInformation = topInformation;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses the parent's layout parameters but leaves attaching
    // to the check below.
    View root = inflater.inflate(R.layout.fragment_change_display, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeDisplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step records id before its lookup, so after a break id names the missing view. If
    // progress_view is absent, the eight lookups before it succeed and the ninth breaks. The
    // message then names progress_view, and the later ids are never checked.
    missingId: {
      id = R.id.dials_txt;
      TextView dialsTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialsTxt == null) {
        break missingId;
      }

      id = R.id.edit;
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.img_dial;
      ImageView imgDial = ViewBindings.findChildViewById(rootView, id);
      if (imgDial == null) {
        break missingId;
      }

      id = R.id.img_dial_edit;
      ConstraintLayout imgDialEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgDialEdit == null) {
        break missingId;
      }

      id = R.id.img_dial_four;
      ImageView imgDialFour = ViewBindings.findChildViewById(rootView, id);
      if (imgDialFour == null) {
        break missingId;
      }

      id = R.id.img_dial_three;
      ImageView imgDialThree = ViewBindings.findChildViewById(rootView, id);
      if (imgDialThree == null) {
        break missingId;
      }

      id = R.id.img_dial_two;
      ImageView imgDialTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgDialTwo == null) {
        break missingId;
      }

      id = R.id.inferior_text_top;
      TextView inferiorTextTop = ViewBindings.findChildViewById(rootView, id);
      if (inferiorTextTop == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.see_more_btn;
      Button seeMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreBtn == null) {
        break missingId;
      }

      id = R.id.superior_hour;
      TextView superiorHour = ViewBindings.findChildViewById(rootView, id);
      if (superiorHour == null) {
        break missingId;
      }

      id = R.id.superior_text_top;
      TextView superiorTextTop = ViewBindings.findChildViewById(rootView, id);
      if (superiorTextTop == null) {
        break missingId;
      }

      id = R.id.title_dials;
      TextView titleDials = ViewBindings.findChildViewById(rootView, id);
      if (titleDials == null) {
        break missingId;
      }

      id = R.id.top_information;
      LinearLayout topInformation = ViewBindings.findChildViewById(rootView, id);
      if (topInformation == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      return new FragmentChangeDisplayBinding((CoordinatorLayout) rootView, dialsTxt, edit, imgDial,
          imgDialEdit, imgDialFour, imgDialThree, imgDialTwo, inferiorTextTop, progressView,
          seeMoreBtn, superiorHour, superiorTextTop, titleDials, topInformation, viewLineOne,
          viewLineTwo);
    }
    // getResourceName converts the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
