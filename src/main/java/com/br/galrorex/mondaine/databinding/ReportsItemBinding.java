package com.br.galrorex.mondaine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type of the reports_item layout (no variables); DataBinderMapperImpl creates its Impl for views whose
 * root carries the tag "layout/reports_item_0".
 */
public abstract class ReportsItemBinding extends ViewDataBinding {
  protected ReportsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
