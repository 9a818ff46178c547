/*
 * Declares the data-binding form of the content_search_bluetooth layout. It holds final references
 * to ten views plus a bindable SearchActivityViewModel. The concrete subclass receives the views
 * from the data-binding library and implements setViewmodel and the rebinding logic. Every static
 * inflate and bind method ends in a ViewDataBinding helper with this layout's id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(); the deprecated overloads take one
 * explicitly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mondaine.R;
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel;

public abstract class ContentSearchBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView deviceThreeDots;

  @NonNull
  public final RecyclerView devicesRecycler;

  @NonNull
  public final View lineSeparator;

  @NonNull
  public final TextView mondaineBold;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button nextOrangeBtn;

  @NonNull
  public final TextView searchingYour;

  @NonNull
  public final TextView selectYour;

  @NonNull
  public final TextView textViewMessage;

  @Bindable
  protected SearchActivityViewModel mViewmodel;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the subclass passes 0 because it
   * observes no fields of its own.
   */
  protected ContentSearchBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, TextView deviceThreeDots, RecyclerView devicesRecycler,
      View lineSeparator, TextView mondaineBold, Button nextBtn, Button nextOrangeBtn,
      TextView searchingYour, TextView selectYour, TextView textViewMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.deviceThreeDots = deviceThreeDots;
    this.devicesRecycler = devicesRecycler;
    this.lineSeparator = lineSeparator;
    this.mondaineBold = mondaineBold;
    this.nextBtn = nextBtn;
    this.nextOrangeBtn = nextOrangeBtn;
    this.searchingYour = searchingYour;
    this.selectYour = selectYour;
    this.textViewMessage = textViewMessage;
  }

  /**
   * Implementations must store the model and schedule a rebind so views reflect it.
   */
  public abstract void setViewmodel(@Nullable SearchActivityViewModel viewmodel);

  @Nullable
  public SearchActivityViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ContentSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ContentSearchBluetoothBinding>inflateInternal(inflater, R.layout.content_search_bluetooth, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ContentSearchBluetoothBinding>inflateInternal(inflater, R.layout.content_search_bluetooth, null, false, component);
  }

  public static ContentSearchBluetoothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSearchBluetoothBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding the library creates for this layout id, cast to this type; the view
    // must be the root of that layout.
    return (ContentSearchBluetoothBinding)bind(component, view, R.layout.content_search_bluetooth);
  }
}
