/*
 * Holds the seven named views of the content_define_goals layout, which has a CoordinatorLayout
 * root. Callers either inflate the layout, optionally into a parent, or pass an existing root to
 * bind; both paths reach bind, which looks each child up by id in declaration order and builds the
 * binding only when all are present. Any missing child aborts with a NullPointerException whose
 * message carries that child's resource name, so no instance has a null field.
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

/** ViewBinding for content_define_goals.xml */
public final class ContentDefineGoalsBinding implements ViewBinding {
    @NonNull private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * Uses the same R.id.activate_bluetooth_Txt constant as ContentActivateBluetoothBinding; each
     * binding resolves it only beneath its own root, so the two do not interfere.
     */
    @NonNull public final android.widget.TextView activateBluetoothTxt;
    @NonNull public final android.widget.RelativeLayout contentLayout;
    @NonNull public final android.widget.TextView dailyText;
    /**
     * defineBtn and skipBtn are both required; bind checks defineBtn fourth and skipBtn last.
     */
    @NonNull public final android.widget.Button defineBtn;
    @NonNull public final android.widget.TextView defineTxt;
    @NonNull public final android.widget.TextView deviceQuestion;
    @NonNull public final android.widget.Button skipBtn;

    /**
     * Private; bind is the only caller and passes views it has already checked against null.
     */
    private ContentDefineGoalsBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull android.widget.TextView activateBluetoothTxt,
            @NonNull android.widget.RelativeLayout contentLayout,
            @NonNull android.widget.TextView dailyText,
            @NonNull android.widget.Button defineBtn,
            @NonNull android.widget.TextView defineTxt,
            @NonNull android.widget.TextView deviceQuestion,
            @NonNull android.widget.Button skipBtn) {
        this.rootView = rootView;
        this.activateBluetoothTxt = activateBluetoothTxt;
        this.contentLayout = contentLayout;
        this.dailyText = dailyText;
        this.defineBtn = defineBtn;
        this.defineTxt = defineTxt;
        this.deviceQuestion = deviceQuestion;
        this.skipBtn = skipBtn;
    }

    /**
     * Returns the root exactly as bind cast it, typed as CoordinatorLayout.
     */
    @NonNull @Override public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() { return rootView; }

    @NonNull
    public static ContentDefineGoalsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    @NonNull
    public static ContentDefineGoalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.content_define_goals, parent, false);
        // The inflate call above never attaches, so the root is added here when asked; a null
        // parent with attachToParent true throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ContentDefineGoalsBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            // id is reassigned before each lookup; if, say, dailyText is missing, the block exits
            // at the third check with id equal to R.id.dailyText and the two views already found
            // are discarded.
            id = R.id.activate_bluetooth_Txt;
            android.widget.TextView activateBluetoothTxt = ViewBindings.findChildViewById(rootView, id);
            if (activateBluetoothTxt == null) break missingId;
            id = R.id.contentLayout;
            android.widget.RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.dailyText;
            android.widget.TextView dailyText = ViewBindings.findChildViewById(rootView, id);
            if (dailyText == null) break missingId;
            id = R.id.defineBtn;
            android.widget.Button defineBtn = ViewBindings.findChildViewById(rootView, id);
            if (defineBtn == null) break missingId;
            id = R.id.defineTxt;
            android.widget.TextView defineTxt = ViewBindings.findChildViewById(rootView, id);
            if (defineTxt == null) break missingId;
            id = R.id.device_question;
            android.widget.TextView deviceQuestion = ViewBindings.findChildViewById(rootView, id);
            if (deviceQuestion == null) break missingId;
            id = R.id.skipBtn;
            android.widget.Button skipBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipBtn == null) break missingId;

            // Runs only when all seven lookups are non-null; a root that is not a
            // CoordinatorLayout fails here with ClassCastException.
            return new ContentDefineGoalsBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, activateBluetoothTxt, contentLayout, dailyText, defineBtn, defineTxt, deviceQuestion, skipBtn);
        }
        // getResourceName turns the numeric id left by the failed step into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
