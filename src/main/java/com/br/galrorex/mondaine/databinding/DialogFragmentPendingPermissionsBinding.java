/*
 * Declares the data-binding class for the dialog_fragment_pending_permissions layout, with three
 * TextView fields and static inflate and bind entry points that route to ViewDataBinding. Each
 * non-deprecated overload passes DataBindingUtil's default component to its deprecated
 * counterpart. The deprecated inflate overloads call inflateInternal with the layout id, and the
 * deprecated bind calls the base class's bind with it. The class is abstract, so the object
 * returned is a subclass produced through the data binding library for this layout.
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

public abstract class DialogFragmentPendingPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewDescriptionDialog;

  @NonNull
  public final TextView textViewSeePermissions;

  @NonNull
  public final TextView textViewTitleDialog;

  /**
   * Protected so only a subclass can supply the root, the local field count ViewDataBinding uses
   * for its own bookkeeping, and the three text views found in the layout.
   */
  protected DialogFragmentPendingPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewDescriptionDialog, TextView textViewSeePermissions,
      TextView textViewTitleDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDescriptionDialog = textViewDescriptionDialog;
    this.textViewSeePermissions = textViewSeePermissions;
    this.textViewTitleDialog = textViewTitleDialog;
  }

  @NonNull
  public static DialogFragmentPendingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPendingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, attachToRoot is passed straight through, so the library
    // itself attaches the view when it is true.
    return ViewDataBinding.<DialogFragmentPendingPermissionsBinding>inflateInternal(inflater, R.layout.dialog_fragment_pending_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentPendingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPendingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attach, matching the one-argument overload that calls it.
    return ViewDataBinding.<DialogFragmentPendingPermissionsBinding>inflateInternal(inflater, R.layout.dialog_fragment_pending_permissions, null, false, component);
  }

  public static DialogFragmentPendingPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPendingPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the library for the binding registered for this layout id with the given view; the cast
    // narrows the general ViewDataBinding result to this type.
    return (DialogFragmentPendingPermissionsBinding)bind(component, view, R.layout.dialog_fragment_pending_permissions);
  }
}
