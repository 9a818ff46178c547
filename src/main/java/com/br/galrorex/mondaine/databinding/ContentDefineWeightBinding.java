/*
 * Ties the content_define_weight layout's CoordinatorLayout root and six children to final typed
 * fields. inflate creates the view tree from R.layout.content_define_weight, attaches it to parent
 * only when asked, and calls bind; bind can also wrap a tree inflated elsewhere. Children are
 * found by id one after another, and the first absent one ends binding with a NullPointerException
 * naming its resource, so a returned binding is always complete.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

/** ViewBinding for content_define_weight.xml */
public final class ContentDefineWeightBinding implements ViewBinding {
    @NonNull private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * The activate_bluetooth_Txt and dailyText ids are also bound by ContentDefineGoalsBinding;
     * lookups here only search beneath this binding's own root.
     */
    @NonNull public final android.widget.TextView activateBluetoothTxt;
    @NonNull public final android.widget.RelativeLayout contentLayout;
    @NonNull public final android.widget.TextView dailyText;
    /**
     * insertWeightBtn and nextOrangeBtn are separate required buttons; a layout missing either
     * stops bind.
     */
    @NonNull public final android.widget.Button insertWeightBtn;
    @NonNull public final android.widget.Button nextOrangeBtn;
    @NonNull public final android.widget.TextView registerMonitor;

    /**
     * Only bind calls this, after checking every view; the fields are final, so a binding cannot
     * be pointed at other views later.
     */
    private ContentDefineWeightBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull android.widget.TextView activateBluetoothTxt,
            @NonNull android.widget.RelativeLayout contentLayout,
            @NonNull android.widget.TextView dailyText,
            @NonNull android.widget.Button insertWeightBtn,
            @NonNull android.widget.Button nextOrangeBtn,
            @NonNull android.widget.TextView registerMonitor) {
        this.rootView = rootView;
        this.activateBluetoothTxt = activateBluetoothTxt;
        this.contentLayout = contentLayout;
        this.dailyText = dailyText;
        this.insertWeightBtn = insertWeightBtn;
        this.nextOrangeBtn = nextOrangeBtn;
        this.registerMonitor = registerMonitor;
    }

    @NonNull @Override public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() { return rootView; }

    @NonNull
    public static ContentDefineWeightBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    @NonNull
    public static ContentDefineWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root rather than parent, so bind always
        // receives the view it casts.
        android.view.View root = inflater.inflate(R.layout.content_define_weight, parent, false);
        // Needs a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ContentDefineWeightBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            id = R.id.activate_bluetooth_Txt;
            android.widget.TextView activateBluetoothTxt = ViewBindings.findChildViewById(rootView, id);
            if (activateBluetoothTxt == null) break missingId;
            id = R.id.contentLayout;
            android.widget.RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.dailyText;
            android.widget.TextView dailyText = ViewBindings.findChildViewById(rootView, id);
            if (dailyText == null) break missingId;
            id = R.id.insertWeightBtn;
            android.widget.Button insertWeightBtn = ViewBindings.findChildViewById(rootView, id);
            if (insertWeightBtn == null) break missingId;
            id = R.id.nextOrangeBtn;
            android.widget.Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextOrangeBtn == null) break missingId;
            // register_monitor is checked last; for example, if only it is missing, every earlier
            // lookup succeeds and the error names id/register_monitor.
            id = R.id.register_monitor;
            android.widget.TextView registerMonitor = ViewBindings.findChildViewById(rootView, id);
            if (registerMonitor == null) break missingId;

            // Cast and construction happen only after all six children are found; a root of
            // another type throws ClassCastException.
            return new ContentDefineWeightBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, activateBluetoothTxt, contentLayout, dailyText, insertWeightBtn, nextOrangeBtn, registerMonitor);
        }
        // id is usable here because it was declared before the block and set just before the
        // lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
