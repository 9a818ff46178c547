package com.br.galrorex.mondaine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type of the activity_activities layout (no variables); DataBinderMapperImpl creates its Impl for views whose
 * root carries the tag "layout/activity_activities_0".
 */
public abstract class ActivityActivitiesBinding extends ViewDataBinding {
  protected ActivityActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
