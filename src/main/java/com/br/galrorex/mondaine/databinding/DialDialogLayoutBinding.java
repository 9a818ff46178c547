/*
 * Binds the dial_dialog_layout layout, rooted at a LinearLayout, to its two buttons. inflate
 * builds the tree and calls bind, which looks up back and then change_display. It returns a
 * binding only when both exist; otherwise the missing id is named in a NullPointerException.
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

public final class DialDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button changeDisplay;

  /**
   * Private so instances come only from bind, which has already found both buttons.
   */
  private DialDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull Button changeDisplay) {
    this.rootView = rootView;
    this.back = back;
    this.changeDisplay = changeDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches explicitly;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dial_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_display;
      Button changeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (changeDisplay == null) {
        break missingId;
      }

      return new DialDialogLayoutBinding((LinearLayout) rootView, back, changeDisplay);
    }
    // id is R.id.back if the first lookup failed, otherwise R.id.change_display.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
