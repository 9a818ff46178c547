package com.br.galrorex.mondaine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type of the activity_activities_info layout (no variables); DataBinderMapperImpl creates its Impl for views whose
 * root carries the tag "layout/activity_activities_info_0".
 */
public abstract class ActivityActivitiesInfoBinding extends ViewDataBinding {
  protected ActivityActivitiesInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
