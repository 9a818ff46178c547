/*
 * Concrete binding for activity_search_bluetooth. It captures the root CoordinatorLayout, an
 * AppBarLayout and the included content_search_bluetooth binding, and forwards the view model to
 * the included binding. Its only state is a long of dirty bits guarded by synchronized(this).
 * setViewmodel and invalidateAll set bits and request a rebind; executeBindings snapshots and
 * clears the bits, then pushes the view model down. Invalidation, pending checks and the lifecycle
 * owner are also passed on to the included binding.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel;

public class ActivitySearchBluetoothBindingImpl extends ActivitySearchBluetoothBinding  {

	  @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are three binding slots: 0 is the root, 1 is the app bar, and 2 is the included
        // layout. The include entry places content_search_bluetooth inside the view at index 0,
        // bound into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_search_bluetooth"},
            new int[] {2},
            new int[] {com.br.galrorex.mondaine.R.layout.content_search_bluetooth});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.br.galrorex.mondaine.databinding.ContentSearchBluetoothBinding mboundView01;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivitySearchBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a three-element array, with includes placed
        // according to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are tracked, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.br.galrorex.mondaine.databinding.ContentSearchBluetoothBinding) bindings[2];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the view model, even if it is
        // still null, into the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the bit with no variable, instead of OR-ing. Because 0x2 & 0x3 is
                // nonzero, the next pass still pushes the view model.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked under the same lock that setViewmodel and executeBindings
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included binding also counts as pending.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the viewmodel
        if (1 == variableId) {
            setViewmodel((com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel) variable);
        }
        else {
            // An unknown variable ID returns false so callers know this binding did not take the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable SearchActivityViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // The bit is OR-ed in under the lock so a concurrent executeBindings snapshot cannot
            // lose it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property ID 1, the same ID that setVariable maps to the view
        // model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so LiveData bound inside it follows the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared atomically. A setViewmodel call during this pass
            // sets fresh bits that trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel viewmodel = mViewmodel;
        // Mask 0x3 covers both bits. After invalidateAll the flags are 0x2 and 0x2 & 0x3 = 2, so
        // the view model is pushed. After setViewmodel the flags are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                mboundView01.setViewmodel(viewmodel);
        }
        // Runs the include's pending bindings right away, so it applies the view model set just
        // above in the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
