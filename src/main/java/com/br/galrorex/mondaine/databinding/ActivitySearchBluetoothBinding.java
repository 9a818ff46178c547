/*
 * Abstract data-binding base for the activity_search_bluetooth layout. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Those hand off to ViewDataBinding's internal inflate or bind, using this layout's ID. The class
 * keeps the SearchActivityViewModel variable: reading returns the stored field, and setting it is
 * left to the concrete subclass.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.br.galrorex.mondaine.R;
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel;

public abstract class ActivitySearchBluetoothBinding extends ViewDataBinding {

	  @NonNull
    public static ActivitySearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivitySearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding class registered for this layout ID. The cast
    // relies on that class extending this type.
    return (ActivitySearchBluetoothBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_bluetooth, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivitySearchBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivitySearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, but with no parent and no attaching.
    return (ActivitySearchBluetoothBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_bluetooth, null, false, component);
  }
  
  @NonNull
  public static ActivitySearchBluetoothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivitySearchBluetoothBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's protected static bind with the layout ID, not one of this
    // class's own bind overloads.
    return (ActivitySearchBluetoothBinding)bind(component, view, R.layout.activity_search_bluetooth);
  }

  @Bindable
  protected SearchActivityViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected ActivitySearchBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(@Nullable SearchActivityViewModel viewmodel);

  @Nullable
  public SearchActivityViewModel getViewmodel() {
    return mViewmodel;
  }
}
