/*
 * Connects activity_permissions_detail to its binding fields. The static table maps each view id
 * to a slot. The public constructor has mapBindings fill a 23-slot array from the root's views,
 * and the private one casts slots 1 to 22 into the base class's fields, in parameter order. The
 * dirty flag tracks only one pending pass, and that pass clears it.
 */
package com.br.galrorex.mondaine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.br.galrorex.mondaine.R;

/**
 * Binding with no variables for activity_permissions_detail: slot 0 is the root, slots 1 to 22 the
 * views with ids, in the order of the table below.
 */
public class ActivityPermissionsDetailBindingImpl extends ActivityPermissionsDetailBinding {

    /**
     * The key is the view's resource id and the value its slot. For example, R.id.textView_close
     * maps to 16, so mapBindings puts that view in bindings[16] and it becomes textViewClose.
     * Adding a view means a new entry here, a larger count below and a new cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout_camera, 1);
        sViewsWithIds.put(R.id.constraintLayout_devicesAround, 2);
        sViewsWithIds.put(R.id.constraintLayout_location, 3);
        sViewsWithIds.put(R.id.constraintLayout_phone, 4);
        sViewsWithIds.put(R.id.constraintLayout_storage, 5);
        sViewsWithIds.put(R.id.imageView_arrowCamera, 6);
        sViewsWithIds.put(R.id.imageView_arrowDevicesAround, 7);
        sViewsWithIds.put(R.id.imageView_arrowLocation, 8);
        sViewsWithIds.put(R.id.imageView_arrowPhone, 9);
        sViewsWithIds.put(R.id.imageView_arrowStorage, 10);
        sViewsWithIds.put(R.id.imageView_iconPermissionStatusCamera, 11);
        sViewsWithIds.put(R.id.imageView_iconPermissionStatusDevicesAround, 12);
        sViewsWithIds.put(R.id.imageView_iconPermissionStatusLocation, 13);
        sViewsWithIds.put(R.id.imageView_iconPermissionStatusPhone, 14);
        sViewsWithIds.put(R.id.imageView_iconPermissionStatusStorage, 15);
        sViewsWithIds.put(R.id.textView_close, 16);
        sViewsWithIds.put(R.id.textView_permissionCameraPermanentlyDenied, 17);
        sViewsWithIds.put(R.id.textView_permissionDevicesAroundPermanentlyDenied, 18);
        sViewsWithIds.put(R.id.textView_permissionLocationPermanentlyDenied, 19);
        sViewsWithIds.put(R.id.textView_permissionPhonePermanentlyDenied, 20);
        sViewsWithIds.put(R.id.textView_permissionStoragePermanentlyDenied, 21);
        sViewsWithIds.put(R.id.view_dividerDevicesAround, 22);
    }

    public ActivityPermissionsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the 22 listed ids; the null argument means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityPermissionsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields. Each cast must match the view's real class, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[22]
            );
        // Clears the root's tag; setRootTag then puts this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks the single pending pass; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings; the flag is read under
            // the same lock that writes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, yet every id is reported as set; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing besides invalidateAll can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to bind; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
