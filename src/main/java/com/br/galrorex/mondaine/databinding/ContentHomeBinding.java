/*
 * Gives typed access to the views of the content_home layout, so callers don't have to look each
 * one up themselves. There are two ways in. Either of the two inflate methods creates the layout
 * and then calls bind, or a caller passes an already inflated root straight to bind. bind looks up
 * the required children in a fixed order and throws if one is missing; otherwise it builds an
 * instance whose view fields are final. The root view must be a RelativeLayout, because bind casts
 * it to that type.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.br.galrorex.mondaine.R;
import com.rd.PageIndicatorView;

public final class ContentHomeBinding implements ViewBinding {
  /**
   * The root passed to bind; it is the same object as relativeLayout, since bind uses the cast
   * root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button homeSignupButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final PageIndicatorView textLoginIndicator;

  @NonNull
  public final ViewPager textLoginPager;

  private ContentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView appVersion,
      @NonNull LinearLayout buttons, @NonNull Button homeSignupButton,
      @NonNull ImageView logoImageView, @NonNull RelativeLayout relativeLayout,
      @NonNull PageIndicatorView textLoginIndicator, @NonNull ViewPager textLoginPager) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.buttons = buttons;
    this.homeSignupButton = homeSignupButton;
    this.logoImageView = logoImageView;
    this.relativeLayout = relativeLayout;
    this.textLoginIndicator = textLoginIndicator;
    this.textLoginPager = textLoginPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not
    // parent; that root is what bind needs. When attachToParent is true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the view that was not
    // found. A full run returns from inside the block and never reaches the throw. For example, if
    // logoImageView is absent, the first three lookups succeed and id stays R.id.logoImageView, so
    // the exception message names that resource.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.homeSignupButton;
      Button homeSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSignupButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // relativeLayout is not a child lookup; it is the root itself, so this cast throws
      // ClassCastException when the root is another view type.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.textLoginIndicator;
      PageIndicatorView textLoginIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textLoginIndicator == null) {
        break missingId;
      }

      id = R.id.textLoginPager;
      ViewPager textLoginPager = ViewBindings.findChildViewById(rootView, id);
      if (textLoginPager == null) {
        break missingId;
      }

      return new ContentHomeBinding((RelativeLayout) rootView, appVersion, buttons,
          homeSignupButton, logoImageView, relativeLayout, textLoginIndicator, textLoginPager);
    }
    // Turns the numeric id into its resource name so the error message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
