package com.br.galrorex.mondaine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of activity_activities (no variables, no views by id); the code inflates that layout itself.
 */
public abstract class ActivityActivitiesBinding extends ViewDataBinding {
  protected ActivityActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
