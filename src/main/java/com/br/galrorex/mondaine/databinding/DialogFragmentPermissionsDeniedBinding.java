/*
 * Declares the typed view fields for the permissions-denied dialog layout and the static entry
 * points that create a binding for it. Every inflate overload ends in inflateInternal with the
 * dialog_fragment_permissions_denied layout. The bind overloads build a binding for an existing
 * view through ViewDataBinding.bind. Overloads that take no component pass DataBindingUtil's
 * default component. A subclass fills the four public fields through the protected constructor,
 * which takes them in a fixed parameter order.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.br.galrorex.mondaine.R;

public abstract class DialogFragmentPermissionsDeniedBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDescriptionDialog;

  @NonNull
  public final TextView textViewIAgree;

  @NonNull
  public final TextView textViewTitleDialog;

  /**
   * Stores the four text views exactly as given, so callers must pass them in this parameter
   * order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DialogFragmentPermissionsDeniedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewBack, TextView textViewDescriptionDialog,
      TextView textViewIAgree, TextView textViewTitleDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewBack = textViewBack;
    this.textViewDescriptionDialog = textViewDescriptionDialog;
    this.textViewIAgree = textViewIAgree;
    this.textViewTitleDialog = textViewTitleDialog;
  }

  @NonNull
  public static DialogFragmentPermissionsDeniedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentPermissionsDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<DialogFragmentPermissionsDeniedBinding>inflateInternal(inflater, R.layout.dialog_fragment_permissions_denied, null, false, component);
  }

  @NonNull
  public static DialogFragmentPermissionsDeniedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentPermissionsDeniedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root as part of inflation.
    return ViewDataBinding.<DialogFragmentPermissionsDeniedBinding>inflateInternal(inflater, R.layout.dialog_fragment_permissions_denied, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentPermissionsDeniedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentPermissionsDeniedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view; the cast
    // assumes that view was inflated from this layout.
    return (DialogFragmentPermissionsDeniedBinding)bind(component, view, R.layout.dialog_fragment_permissions_denied);
  }
}
