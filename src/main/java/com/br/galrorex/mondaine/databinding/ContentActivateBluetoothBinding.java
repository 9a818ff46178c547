/*
 * Holds typed references to the views of the content_activate_bluetooth layout so callers can
 * reach them without their own lookups. Either inflate overload builds the layout from
 * R.layout.content_activate_bluetooth and hands the new root to bind, and bind can also be called
 * directly on a tree that already exists. bind fetches ten children by id, casts the root to
 * CoordinatorLayout, and stores everything in final fields through the private constructor, so
 * every instance comes from bind and holds no null view. If any child is absent, no binding is
 * made and a NullPointerException naming that child's resource id is thrown.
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

/**
 * ViewBinding for content_activate_bluetooth.xml
 */
public final class ContentActivateBluetoothBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the view it is given to this type, so that view must be a
     * CoordinatorLayout or the cast throws ClassCastException.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    // Views
    @NonNull public final android.widget.TextView activateBluetoothTxt;
    /**
     * Looked up as a RelativeLayout here; the same R.id.contentLayout constant is bound by other
     * classes with other view types, which works because each lookup only searches beneath its own
     * root.
     */
    @NonNull public final android.widget.RelativeLayout contentLayout;
    @NonNull public final android.widget.TextView deviceQuestion;
    /**
     * The four point views are separate fields, and bind looks them up in alphabetical order
     * (four, one, three, two), which decides which one is reported when several are missing.
     */
    @NonNull public final android.widget.TextView fourPoint;
    /**
     * nextBtn and nextOrangeBtn are two separate required buttons; a layout lacking either makes
     * bind throw.
     */
    @NonNull public final android.widget.Button nextBtn;
    @NonNull public final android.widget.Button nextOrangeBtn;
    @NonNull public final android.widget.TextView onePoint;
    @NonNull public final android.widget.TextView selectDevicesTxt;
    @NonNull public final android.widget.TextView threePoint;
    @NonNull public final android.widget.TextView twoPoint;

    /**
     * Private, so the only way to get an instance is bind, which has already checked every
     * argument for null; each reference is stored once and never changes.
     */
    private ContentActivateBluetoothBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull android.widget.TextView activateBluetoothTxt,
            @NonNull android.widget.RelativeLayout contentLayout,
            @NonNull android.widget.TextView deviceQuestion,
            @NonNull android.widget.TextView fourPoint,
            @NonNull android.widget.Button nextBtn,
            @NonNull android.widget.Button nextOrangeBtn,
            @NonNull android.widget.TextView onePoint,
            @NonNull android.widget.TextView selectDevicesTxt,
            @NonNull android.widget.TextView threePoint,
            @NonNull android.widget.TextView twoPoint) {
        this.rootView = rootView;
        this.activateBluetoothTxt = activateBluetoothTxt;
        this.contentLayout = contentLayout;
        this.deviceQuestion = deviceQuestion;
        this.fourPoint = fourPoint;
        this.nextBtn = nextBtn;
        this.nextOrangeBtn = nextOrangeBtn;
        this.onePoint = onePoint;
        this.selectDevicesTxt = selectDevicesTxt;
        this.threePoint = threePoint;
        this.twoPoint = twoPoint;
    }

    /**
     * Returns the same view bind received, typed as CoordinatorLayout; this is the top of the
     * bound tree that a caller shows or attaches.
     */
    @NonNull
    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching, so the root comes back detached and
     * without layout params derived from a parent.
     */
    @NonNull
    public static ContentActivateBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is handed to the inflater only to build layout params for the root;
     * attachToParent true with a null parent makes parent.addView throw NullPointerException.
     */
    @NonNull
    public static ContentActivateBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because with true the inflater would return parent
        // instead of the new root and bind would search and cast the wrong view.
        android.view.View root = inflater.inflate(R.layout.content_activate_bluetooth, parent, false);
        // Attaching is done by hand after inflating so the view given to bind is always the
        // layout's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActivateBluetoothBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            // Each step stores the id before looking it up, so the error path reports the right
            // view. Example: if activate_bluetooth_Txt and contentLayout exist but device_question
            // does not, the block leaves at the third check with id equal to R.id.device_question.
            id = R.id.activate_bluetooth_Txt;
            android.widget.TextView activateBluetoothTxt = ViewBindings.findChildViewById(rootView, id);
            if (activateBluetoothTxt == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            android.widget.RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.device_question;
            android.widget.TextView deviceQuestion = ViewBindings.findChildViewById(rootView, id);
            if (deviceQuestion == null) {
                break missingId;
            }
            id = R.id.four_point;
            android.widget.TextView fourPoint = ViewBindings.findChildViewById(rootView, id);
            if (fourPoint == null) {
                break missingId;
            }
            id = R.id.nextBtn;
            android.widget.Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }
            id = R.id.nextOrangeBtn;
            android.widget.Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextOrangeBtn == null) {
                break missingId;
            }
            id = R.id.one_point;
            android.widget.TextView onePoint = ViewBindings.findChildViewById(rootView, id);
            if (onePoint == null) {
                break missingId;
            }
            id = R.id.selectDevicesTxt;
            android.widget.TextView selectDevicesTxt = ViewBindings.findChildViewById(rootView, id);
            if (selectDevicesTxt == null) {
                break missingId;
            }
            id = R.id.three_point;
            android.widget.TextView threePoint = ViewBindings.findChildViewById(rootView, id);
            if (threePoint == null) {
                break missingId;
            }
            id = R.id.two_point;
            android.widget.TextView twoPoint = ViewBindings.findChildViewById(rootView, id);
            if (twoPoint == null) {
                break missingId;
            }

            // Only reached when all ten lookups returned non-null; the cast comes last, so a
            // missing child is reported before a wrong root type would be.
            return new ContentActivateBluetoothBinding(
                    (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, // root is CoordinatorLayout
                    activateBluetoothTxt,
                    contentLayout,
                    deviceQuestion,
                    fourPoint,
                    nextBtn,
                    nextOrangeBtn,
                    onePoint,
                    selectDevicesTxt,
                    threePoint,
                    twoPoint
            );
        }
        // getResourceName gives the name in package:type/entry form, for example ending in
        // id/device_question, for the id left by the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled binding, so callers never receive a binding
        // with null fields.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
