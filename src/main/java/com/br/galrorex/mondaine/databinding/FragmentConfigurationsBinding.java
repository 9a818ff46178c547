/*
 * Wraps the configurations screen's layout so callers get typed references to its views. Both
 * inflate overloads build the view tree from R.layout.fragment_configurations and then hand its
 * root to bind. bind looks up each of the 25 required children by id, in field order. It stops at
 * the first one that is absent and throws with that id's resource name; otherwise it passes them
 * all to the private constructor. Every public field is therefore non-null once an instance
 * exists.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentConfigurationsBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to RelativeLayout. It stays private and is
   * exposed only through getRoot, so callers reach the tree's top through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alarmsButton;

  @NonNull
  public final RelativeLayout appFunctions;

  @NonNull
  public final RelativeLayout appTutorial;

  /**
   * batteryLevel and batteryText are the only TextViews among the children apart from mainTitle.
   * The rest, except icon and toolbar, are RelativeLayouts.
   */
  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final RelativeLayout changeDisplay;

  @NonNull
  public final RelativeLayout cleanData;

  @NonNull
  public final RelativeLayout deviceButton;

  @NonNull
  public final RelativeLayout faq;

  @NonNull
  public final RelativeLayout findSmartwatch;

  @NonNull
  public final RelativeLayout goalsButton;

  @NonNull
  public final RelativeLayout howToCharge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout permissions;

  @NonNull
  public final RelativeLayout physiologicalCycleButton;

  @NonNull
  public final RelativeLayout restoreWatch;

  @NonNull
  public final RelativeLayout sedentaryRememberButton;

  @NonNull
  public final RelativeLayout syncTime;

  @NonNull
  public final RelativeLayout takePicture;

  @NonNull
  public final RelativeLayout talkWithUs;

  /**
   * findChildViewById is generic, so its result is cast to the type of the variable it is assigned
   * to. If the view found under R.id.toolbar is not an AppBarLayout, bind throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final RelativeLayout userTerms;

  @NonNull
  public final RelativeLayout waterRemmemberButton;

  @NonNull
  public final RelativeLayout weightButton;

  /**
   * Private, so bind is the only way to build an instance. The arguments come in the same order as
   * the fields and are stored without any checks, because bind has already rejected nulls.
   */
  private FragmentConfigurationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alarmsButton, @NonNull RelativeLayout appFunctions,
      @NonNull RelativeLayout appTutorial, @NonNull TextView batteryLevel,
      @NonNull TextView batteryText, @NonNull RelativeLayout changeDisplay,
      @NonNull RelativeLayout cleanData, @NonNull RelativeLayout deviceButton,
      @NonNull RelativeLayout faq, @NonNull RelativeLayout findSmartwatch,
      @NonNull RelativeLayout goalsButton, @NonNull RelativeLayout howToCharge,
      @NonNull ImageView icon, @NonNull TextView mainTitle, @NonNull RelativeLayout permissions,
      @NonNull RelativeLayout physiologicalCycleButton, @NonNull RelativeLayout restoreWatch,
      @NonNull RelativeLayout sedentaryRememberButton, @NonNull RelativeLayout syncTime,
      @NonNull RelativeLayout takePicture, @NonNull RelativeLayout talkWithUs,
      @NonNull AppBarLayout toolbar, @NonNull RelativeLayout userTerms,
      @NonNull RelativeLayout waterRemmemberButton, @NonNull RelativeLayout weightButton) {
    this.rootView = rootView;
    this.alarmsButton = alarmsButton;
    this.appFunctions = appFunctions;
    this.appTutorial = appTutorial;
    this.batteryLevel = batteryLevel;
    this.batteryText = batteryText;
    this.changeDisplay = changeDisplay;
    this.cleanData = cleanData;
    this.deviceButton = deviceButton;
    this.faq = faq;
    this.findSmartwatch = findSmartwatch;
    this.goalsButton = goalsButton;
    this.howToCharge = howToCharge;
    this.icon = icon;
    this.mainTitle = mainTitle;
    this.permissions = permissions;
    this.physiologicalCycleButton = physiologicalCycleButton;
    this.restoreWatch = restoreWatch;
    this.sedentaryRememberButton = sedentaryRememberButton;
    this.syncTime = syncTime;
    this.takePicture = takePicture;
    this.talkWithUs = talkWithUs;
    this.toolbar = toolbar;
    this.userTerms = userTerms;
    this.waterRemmemberButton = waterRemmemberButton;
    this.weightButton = weightButton;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The layout's root is therefore inflated without a parent
   * to resolve its layout_ attributes against, and the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentConfigurationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call. Attaching is optional and done by hand after
   * inflation.
   */
  @NonNull
  public static FragmentConfigurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. With true,
    // LayoutInflater.inflate would return the parent instead of the layout's root, and bind would
    // then search and cast the wrong view. The parent is still passed so the root's layout
    // parameters are built for that container.
    View root = inflater.inflate(R.layout.fragment_configurations, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view already inflated from this layout. The root must be a RelativeLayout, or
   * the cast at the end fails after all lookups succeed.
   */
  @NonNull
  public static FragmentConfigurationsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block on the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found. The code after the block reads it from there.
    missingId: {
      id = R.id.alarms_button;
      // A null result means no view with this id exists under rootView. Lookups run in field
      // order, so the first missing id in that order is the one reported.
      RelativeLayout alarmsButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmsButton == null) {
        break missingId;
      }

      id = R.id.appFunctions;
      RelativeLayout appFunctions = ViewBindings.findChildViewById(rootView, id);
      if (appFunctions == null) {
        break missingId;
      }

      id = R.id.appTutorial;
      RelativeLayout appTutorial = ViewBindings.findChildViewById(rootView, id);
      if (appTutorial == null) {
        break missingId;
      }

      id = R.id.batteryLevel;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.batteryText;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.changeDisplay;
      RelativeLayout changeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (changeDisplay == null) {
        break missingId;
      }

      id = R.id.cleanData;
      RelativeLayout cleanData = ViewBindings.findChildViewById(rootView, id);
      if (cleanData == null) {
        break missingId;
      }

      id = R.id.device_button;
      RelativeLayout deviceButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceButton == null) {
        break missingId;
      }

      id = R.id.faq;
      RelativeLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.findSmartwatch;
      RelativeLayout findSmartwatch = ViewBindings.findChildViewById(rootView, id);
      if (findSmartwatch == null) {
        break missingId;
      }

      id = R.id.goals_button;
      RelativeLayout goalsButton = ViewBindings.findChildViewById(rootView, id);
      if (goalsButton == null) {
        break missingId;
      }

      id = R.id.howToCharge;
      RelativeLayout howToCharge = ViewBindings.findChildViewById(rootView, id);
      if (howToCharge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.permissions;
      RelativeLayout permissions = ViewBindings.findChildViewById(rootView, id);
      if (permissions == null) {
        break missingId;
      }

      id = R.id.physiological_cycle_button;
      RelativeLayout physiologicalCycleButton = ViewBindings.findChildViewById(rootView, id);
      if (physiologicalCycleButton == null) {
        break missingId;
      }

      id = R.id.restoreWatch;
      RelativeLayout restoreWatch = ViewBindings.findChildViewById(rootView, id);
      if (restoreWatch == null) {
        break missingId;
      }

      id = R.id.sedentary_remember_button;
      RelativeLayout sedentaryRememberButton = ViewBindings.findChildViewById(rootView, id);
      if (sedentaryRememberButton == null) {
        break missingId;
      }

      id = R.id.syncTime;
      RelativeLayout syncTime = ViewBindings.findChildViewById(rootView, id);
      if (syncTime == null) {
        break missingId;
      }

      id = R.id.takePicture;
      RelativeLayout takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.talkWithUs;
      RelativeLayout talkWithUs = ViewBindings.findChildViewById(rootView, id);
      if (talkWithUs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userTerms;
      RelativeLayout userTerms = ViewBindings.findChildViewById(rootView, id);
      if (userTerms == null) {
        break missingId;
      }

      // The id spelling and the field spelling differ and are used as they stand. Renaming the id
      // in the layout requires changing this R.id reference too.
      id = R.id.water_rememmber_button;
      RelativeLayout waterRemmemberButton = ViewBindings.findChildViewById(rootView, id);
      if (waterRemmemberButton == null) {
        break missingId;
      }

      id = R.id.weight_button;
      RelativeLayout weightButton = ViewBindings.findChildViewById(rootView, id);
      if (weightButton == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The casts at each assignment have already
      // checked the child types.
      return new FragmentConfigurationsBinding((RelativeLayout) rootView, alarmsButton,
          appFunctions, appTutorial, batteryLevel, batteryText, changeDisplay, cleanData,
          deviceButton, faq, findSmartwatch, goalsButton, howToCharge, icon, mainTitle,
          permissions, physiologicalCycleButton, restoreWatch, sedentaryRememberButton, syncTime,
          takePicture, talkWithUs, toolbar, userTerms, waterRemmemberButton, weightButton);
    }
    // getResourceName gives the full "package:type/entry" form, for example one ending in
    // ":id/faq" when the faq row is absent. This makes the exception message name the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name, so a layout missing any required row fails at
    // binding time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
