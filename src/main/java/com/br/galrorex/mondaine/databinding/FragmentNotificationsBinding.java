/*
 * Turns the inflated notifications layout into one object that holds typed references to its
 * LinearLayout root and 29 child views. The children are one ImageView, nine sets of a
 * RelativeLayout, a SwitchCompat and a View, and one extra View in one of those sets. Callers
 * either use inflate, which builds the tree from R.layout.fragment_notifications and passes it to
 * bind, or call bind on a tree they already hold. bind resolves every child by ID before it calls
 * the private constructor, so a returned binding never has a null field. getRoot gives back the
 * top of the tree.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

/**
 * The only state is final view references that are set once in the constructor, so they keep
 * pointing at the views that bind found even if the tree is changed later.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts its argument to that type; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  /**
   * Each of the nine sets has the same shape: a RelativeLayout, its SwitchCompat and a View, all
   * sharing a name prefix. The fields are public final, so callers read them directly but cannot
   * reassign them.
   */
  @NonNull
  public final RelativeLayout callLayout;

  @NonNull
  public final SwitchCompat callSwitch;

  @NonNull
  public final View callView;

  @NonNull
  public final RelativeLayout facebookLayout;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final View facebookView;

  /**
   * This is the only second View in any set, and bind looks it up right after its sibling, so its
   * ID must also exist in the layout or bind fails.
   */
  @NonNull
  public final View facebookView2;

  @NonNull
  public final RelativeLayout gmailLayout;

  @NonNull
  public final SwitchCompat gmailSwitch;

  @NonNull
  public final View gmailView;

  @NonNull
  public final RelativeLayout instagramLayout;

  @NonNull
  public final SwitchCompat instagramSwitch;

  @NonNull
  public final View instagramView;

  @NonNull
  public final RelativeLayout skypeLayout;

  @NonNull
  public final SwitchCompat skypeSwitch;

  @NonNull
  public final View skypeView;

  @NonNull
  public final RelativeLayout smsLayout;

  @NonNull
  public final SwitchCompat smsSwitch;

  @NonNull
  public final View smsView;

  @NonNull
  public final RelativeLayout twitterLayout;

  @NonNull
  public final SwitchCompat twitterSwitch;

  @NonNull
  public final View twitterView;

  @NonNull
  public final RelativeLayout whatsappBusinessLayout;

  @NonNull
  public final SwitchCompat whatsappBusinessSwitch;

  @NonNull
  public final View whatsappBusinessView;

  @NonNull
  public final RelativeLayout whatsappLayout;

  @NonNull
  public final SwitchCompat whatsappSwitch;

  @NonNull
  public final View whatsappView;

  /**
   * Private, so bind is the only way to create an instance. It stores each argument unchanged and
   * checks nothing, because bind has already rejected null lookups. Its 30 parameters follow field
   * order, so adding a view means adding a field, a parameter, an assignment here and a lookup in
   * bind.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull RelativeLayout callLayout, @NonNull SwitchCompat callSwitch, @NonNull View callView,
      @NonNull RelativeLayout facebookLayout, @NonNull SwitchCompat facebookSwitch,
      @NonNull View facebookView, @NonNull View facebookView2, @NonNull RelativeLayout gmailLayout,
      @NonNull SwitchCompat gmailSwitch, @NonNull View gmailView,
      @NonNull RelativeLayout instagramLayout, @NonNull SwitchCompat instagramSwitch,
      @NonNull View instagramView, @NonNull RelativeLayout skypeLayout,
      @NonNull SwitchCompat skypeSwitch, @NonNull View skypeView, @NonNull RelativeLayout smsLayout,
      @NonNull SwitchCompat smsSwitch, @NonNull View smsView, @NonNull RelativeLayout twitterLayout,
      @NonNull SwitchCompat twitterSwitch, @NonNull View twitterView,
      @NonNull RelativeLayout whatsappBusinessLayout,
      @NonNull SwitchCompat whatsappBusinessSwitch, @NonNull View whatsappBusinessView,
      @NonNull RelativeLayout whatsappLayout, @NonNull SwitchCompat whatsappSwitch,
      @NonNull View whatsappView) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.callLayout = callLayout;
    this.callSwitch = callSwitch;
    this.callView = callView;
    this.facebookLayout = facebookLayout;
    this.facebookSwitch = facebookSwitch;
    this.facebookView = facebookView;
    this.facebookView2 = facebookView2;
    this.gmailLayout = gmailLayout;
    this.gmailSwitch = gmailSwitch;
    this.gmailView = gmailView;
    this.instagramLayout = instagramLayout;
    this.instagramSwitch = instagramSwitch;
    this.instagramView = instagramView;
    this.skypeLayout = skypeLayout;
    this.skypeSwitch = skypeSwitch;
    this.skypeView = skypeView;
    this.smsLayout = smsLayout;
    this.smsSwitch = smsSwitch;
    this.smsView = smsView;
    this.twitterLayout = twitterLayout;
    this.twitterSwitch = twitterSwitch;
    this.twitterView = twitterView;
    this.whatsappBusinessLayout = whatsappBusinessLayout;
    this.whatsappBusinessSwitch = whatsappBusinessSwitch;
    this.whatsappBusinessView = whatsappBusinessView;
    this.whatsappLayout = whatsappLayout;
    this.whatsappSwitch = whatsappSwitch;
    this.whatsappView = whatsappView;
  }

  /**
   * Meets the ViewBinding contract with a covariant return type, so callers get the LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes in the XML are not applied when it is inflated.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, and attaching is done by hand afterwards, so the View returned
   * is the layout root itself and never the parent. A non-null parent still supplies the layout
   * params. Passing attachToParent as true needs a non-null parent, because addView below is
   * called on it.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and which contains all 29 IDs, whether the
   * tree came from inflate or from somewhere else.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Every break jumps past the return to the throw below, and control cannot fall off the end of
    // the block because the block ends in a return. Lookups run in field order, so if both appIcon
    // and callSwitch are missing, only appIcon's name is reported.
    missingId: {
      id = R.id.appIcon;
      // findChildViewById is generic in its return type, so the assignment to a typed local
      // carries a cast. An ID that exists but belongs to a different widget class throws
      // ClassCastException here, not the missing-view error.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.callLayout;
      RelativeLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.callSwitch;
      SwitchCompat callSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callSwitch == null) {
        break missingId;
      }

      id = R.id.callView;
      View callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.facebookLayout;
      RelativeLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.facebookSwitch;
      SwitchCompat facebookSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebookView;
      View facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.facebookView2;
      View facebookView2 = ViewBindings.findChildViewById(rootView, id);
      if (facebookView2 == null) {
        break missingId;
      }

      id = R.id.gmailLayout;
      RelativeLayout gmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (gmailLayout == null) {
        break missingId;
      }

      id = R.id.gmailSwitch;
      SwitchCompat gmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gmailSwitch == null) {
        break missingId;
      }

      id = R.id.gmailView;
      View gmailView = ViewBindings.findChildViewById(rootView, id);
      if (gmailView == null) {
        break missingId;
      }

      id = R.id.instagramLayout;
      RelativeLayout instagramLayout = ViewBindings.findChildViewById(rootView, id);
      if (instagramLayout == null) {
        break missingId;
      }

      id = R.id.instagramSwitch;
      SwitchCompat instagramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (instagramSwitch == null) {
        break missingId;
      }

      id = R.id.instagramView;
      View instagramView = ViewBindings.findChildViewById(rootView, id);
      if (instagramView == null) {
        break missingId;
      }

      id = R.id.skypeLayout;
      RelativeLayout skypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (skypeLayout == null) {
        break missingId;
      }

      id = R.id.skypeSwitch;
      SwitchCompat skypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skypeSwitch == null) {
        break missingId;
      }

      id = R.id.skypeView;
      View skypeView = ViewBindings.findChildViewById(rootView, id);
      if (skypeView == null) {
        break missingId;
      }

      id = R.id.smsLayout;
      RelativeLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.smsSwitch;
      SwitchCompat smsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsSwitch == null) {
        break missingId;
      }

      id = R.id.smsView;
      View smsView = ViewBindings.findChildViewById(rootView, id);
      if (smsView == null) {
        break missingId;
      }

      id = R.id.twitterLayout;
      RelativeLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.twitterSwitch;
      SwitchCompat twitterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twitterSwitch == null) {
        break missingId;
      }

      id = R.id.twitterView;
      View twitterView = ViewBindings.findChildViewById(rootView, id);
      if (twitterView == null) {
        break missingId;
      }

      id = R.id.whatsappBusinessLayout;
      RelativeLayout whatsappBusinessLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBusinessLayout == null) {
        break missingId;
      }

      id = R.id.whatsappBusinessSwitch;
      SwitchCompat whatsappBusinessSwitch = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBusinessSwitch == null) {
        break missingId;
      }

      id = R.id.whatsappBusinessView;
      View whatsappBusinessView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBusinessView == null) {
        break missingId;
      }

      id = R.id.whatsappLayout;
      RelativeLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.whatsappSwitch;
      SwitchCompat whatsappSwitch = ViewBindings.findChildViewById(rootView, id);
      if (whatsappSwitch == null) {
        break missingId;
      }

      id = R.id.whatsappView;
      View whatsappView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all 29 lookups succeed, so a root of another type
      // throws ClassCastException rather than the NullPointerException below.
      return new FragmentNotificationsBinding((LinearLayout) rootView, appIcon, callLayout,
          callSwitch, callView, facebookLayout, facebookSwitch, facebookView, facebookView2,
          gmailLayout, gmailSwitch, gmailView, instagramLayout, instagramSwitch, instagramView,
          skypeLayout, skypeSwitch, skypeView, smsLayout, smsSwitch, smsView, twitterLayout,
          twitterSwitch, twitterView, whatsappBusinessLayout, whatsappBusinessSwitch,
          whatsappBusinessView, whatsappLayout, whatsappSwitch, whatsappView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example one
    // ending in id/callSwitch, so the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it leaves bind and both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
