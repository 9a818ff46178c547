/*
 * Binds the content_signup_complete layout to five typed child views under a CoordinatorLayout
 * root. Both inflate overloads build the view tree from that layout and hand it to bind. bind
 * looks up each required child by id, in the order the fields are declared, and returns an
 * instance only after every one is found. The first lookup that comes back null leaves the labeled
 * block, and that id is reported by resource name in a NullPointerException, so callers get either
 * a fully populated binding or none at all.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class ContentSignupCompleteBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the view it receives to
   * CoordinatorLayout to fill it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activateBluetoothTxt;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button nextOrangeBtn;

  @NonNull
  public final TextView profilePictureMain;

  @NonNull
  public final TextView withSuccess;

  /**
   * Private so instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private ContentSignupCompleteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activateBluetoothTxt, @NonNull RelativeLayout contentLayout,
      @NonNull Button nextOrangeBtn, @NonNull TextView profilePictureMain,
      @NonNull TextView withSuccess) {
    this.rootView = rootView;
    this.activateBluetoothTxt = activateBluetoothTxt;
    this.contentLayout = contentLayout;
    this.nextOrangeBtn = nextOrangeBtn;
    this.profilePictureMain = profilePictureMain;
    this.withSuccess = withSuccess;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so a non-null parent only supplies layout params, and attaching is
    // done explicitly below; passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_signup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignupCompleteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.activate_bluetooth_Txt;
      TextView activateBluetoothTxt = ViewBindings.findChildViewById(rootView, id);
      if (activateBluetoothTxt == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nextOrangeBtn;
      Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextOrangeBtn == null) {
        break missingId;
      }

      id = R.id.profile_picture_main;
      TextView profilePictureMain = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureMain == null) {
        break missingId;
      }

      id = R.id.with_success;
      TextView withSuccess = ViewBindings.findChildViewById(rootView, id);
      if (withSuccess == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new ContentSignupCompleteBinding((CoordinatorLayout) rootView, activateBluetoothTxt,
          contentLayout, nextOrangeBtn, profilePictureMain, withSuccess);
    }
    // Turns the numeric id of the first child not found into its resource name, for example a
    // missing with_success child gives a name ending in id/with_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
