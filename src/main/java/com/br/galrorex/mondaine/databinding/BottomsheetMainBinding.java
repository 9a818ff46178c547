/*
 * Typed view binding for the bottomsheet_main layout, holding three Buttons under a LinearLayout
 * root. Callers inflate it, optionally into a parent, or bind an existing root. bind looks up
 * back, bottom_sheet_background and bottom_sheet_profile in that order and builds the binding only
 * if all three exist. Otherwise it throws a NullPointerException naming the first view it could
 * not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class BottomsheetMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button bottomSheetBackground;

  @NonNull
  public final Button bottomSheetProfile;

  /**
   * Reached only from bind after all three lookups succeed, so every field holds a view.
   */
  private BottomsheetMainBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull Button bottomSheetBackground, @NonNull Button bottomSheetProfile) {
    this.rootView = rootView;
    this.back = back;
    this.bottomSheetBackground = bottomSheetBackground;
    this.bottomSheetProfile = bottomSheetProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_background;
      Button bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_profile;
      Button bottomSheetProfile = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetProfile == null) {
        break missingId;
      }

      // The cast means the given root must be a LinearLayout, or a ClassCastException is thrown.
      return new BottomsheetMainBinding((LinearLayout) rootView, back, bottomSheetBackground,
          bottomSheetProfile);
    }
    // For example, if only bottom_sheet_profile is missing, id still holds
    // R.id.bottom_sheet_profile, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
