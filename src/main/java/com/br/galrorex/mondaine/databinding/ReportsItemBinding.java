package com.br.galrorex.mondaine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of reports_item (no variables, no views by id); the code inflates that layout itself.
 */
public abstract class ReportsItemBinding extends ViewDataBinding {
  protected ReportsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
