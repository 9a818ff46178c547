/*
 * Supplies the concrete binding for content_search_bluetooth. Its only live binding puts the view
 * model's adapter onto devicesRecycler. The constructor collects the views into an array through
 * mapBindings, hands them to the parent class, tags the root, and calls invalidateAll to schedule
 * the first pass. Setters and invalidation set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings reads and clears those bits, then reapplies the adapter when the view
 * model changed or everything was invalidated.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.br.galrorex.mondaine.R;

public class ContentSearchBluetoothBindingImpl extends ContentSearchBluetoothBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is
        // devicesRecycler, which is not listed here. Together with slots 2 to 10 this makes the 11
        // slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.searching_your, 3);
        sViewsWithIds.put(R.id.device_three_dots, 4);
        sViewsWithIds.put(R.id.select_your, 5);
        sViewsWithIds.put(R.id.mondaine_bold, 6);
        sViewsWithIds.put(R.id.lineSeparator, 7);
        sViewsWithIds.put(R.id.nextBtn, 8);
        sViewsWithIds.put(R.id.nextOrangeBtn, 9);
        sViewsWithIds.put(R.id.textViewMessage, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ContentSearchBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 views, which the private constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentSearchBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots feed the parent constructor's parameters. For example, slot 1 becomes
        // devicesRecycler and slot 3 becomes searchingYour, following the sViewsWithIds table.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags on the recycler and root once mapBindings has used them to place these
        // views.
        this.devicesRecycler.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to its root, so a later bind on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation flag, 0x2, replacing any other bits. executeBindings
                // tests the mask 0x3, so this alone makes it rebind everything.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model, the same id that setViewmodel reports to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable is
        // not part of this layout.
        if (1 == variableId) {
            setViewmodel((com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x1 marks the view model as changed, so the next executeBindings reapplies the
            // adapter.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's property 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change made while binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.br.galrorex.mondaine.ui.adapter.DeviceAdapterNew viewmodelAdapter = null;
        com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel viewmodel = mViewmodel;

        // 0x3 covers a view model change (0x1) and full invalidation (0x2). Right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the adapter is bound on the first
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.adapter
                    viewmodelAdapter = viewmodel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs even when viewmodel is null, in which case the adapter passed is null.
            com.br.galrorex.mondaine.ui.adapter.CustomViewBindings.bindRecyclerViewAdapter(this.devicesRecycler, viewmodelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
