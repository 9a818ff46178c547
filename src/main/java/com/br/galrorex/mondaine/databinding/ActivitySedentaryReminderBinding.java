/*
 * Binds the activity_sedentary_reminder layout. inflate builds the view tree, and bind resolves
 * eighteen views by ID, in a fixed order, into public final fields that callers use directly.
 * Binding is all-or-nothing: the first lookup that returns null aborts bind and throws, naming
 * that ID, so a partly filled instance is never returned. The constructor is private, so bind,
 * reached directly or through inflate, is the only way to get an instance.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivitySedentaryReminderBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. It is a different view from the constraintLayout
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonSave;

    /**
     * A ConstraintLayout found by the ID constraintLayout. It is never the same object as
     * rootView, because bind stores the root separately.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView finalHour;

    @NonNull
    public final LinearLayout finalHourLayout;

    @NonNull
    public final RelativeLayout hourConfigurationContainer;

    @NonNull
    public final RelativeLayout hourIntervalContainer;

    @NonNull
    public final TextView initialHour;

    @NonNull
    public final LinearLayout initialHourLayout;

    /**
     * The three separator fields are typed as plain View, so their lookups fail only when the ID
     * is absent, whatever widget class the layout uses.
     */
    @NonNull
    public final View lineAboveHourIntervalContainer;

    @NonNull
    public final View lineAboveRememberContainer;

    @NonNull
    public final View lineBelowConfigurationContainer;

    @NonNull
    public final RelativeLayout rememberActivateContainer;

    @NonNull
    public final TextView rtvRemember;

    /**
     * The field name follows the resource ID swicth_lunch_activation exactly. Renaming the ID in
     * the layout changes the field name callers depend on.
     */
    @NonNull
    public final SwitchCompat swicthLunchActivation;

    @NonNull
    public final SwitchCompat switchActivateSedentaryRemembering;

    /**
     * Here toolbar_layout is held as a plain AppBarLayout view, not wrapped in a nested binding.
     */
    @NonNull
    public final AppBarLayout toolbarLayout;

    @NonNull
    public final TextView tvDontRememberInLunchTime;

    @NonNull
    public final MaterialToolbar waterToolbar;

    /**
     * Several parameters share a type: two SwitchCompat, three View, four TextView. Swapping
     * arguments of the same type in the call at the end of bind would still compile but would
     * attach fields to the wrong views.
     */
    private ActivitySedentaryReminderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonSave, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView finalHour, @NonNull LinearLayout finalHourLayout,
            @NonNull RelativeLayout hourConfigurationContainer,
            @NonNull RelativeLayout hourIntervalContainer, @NonNull TextView initialHour,
            @NonNull LinearLayout initialHourLayout, @NonNull View lineAboveHourIntervalContainer,
            @NonNull View lineAboveRememberContainer, @NonNull View lineBelowConfigurationContainer,
            @NonNull RelativeLayout rememberActivateContainer, @NonNull TextView rtvRemember,
            @NonNull SwitchCompat swicthLunchActivation,
            @NonNull SwitchCompat switchActivateSedentaryRemembering,
            @NonNull AppBarLayout toolbarLayout, @NonNull TextView tvDontRememberInLunchTime,
            @NonNull MaterialToolbar waterToolbar) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.constraintLayout = constraintLayout;
        this.finalHour = finalHour;
        this.finalHourLayout = finalHourLayout;
        this.hourConfigurationContainer = hourConfigurationContainer;
        this.hourIntervalContainer = hourIntervalContainer;
        this.initialHour = initialHour;
        this.initialHourLayout = initialHourLayout;
        this.lineAboveHourIntervalContainer = lineAboveHourIntervalContainer;
        this.lineAboveRememberContainer = lineAboveRememberContainer;
        this.lineBelowConfigurationContainer = lineBelowConfigurationContainer;
        this.rememberActivateContainer = rememberActivateContainer;
        this.rtvRemember = rtvRemember;
        this.swicthLunchActivation = swicthLunchActivation;
        this.switchActivateSedentaryRemembering = switchActivateSedentaryRemembering;
        this.toolbarLayout = toolbarLayout;
        this.tvDontRememberInLunchTime = tvDontRememberInLunchTime;
        this.waterToolbar = waterToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySedentaryReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySedentaryReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. attachToParent set to true needs a
        // non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_sedentary_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySedentaryReminderBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so after a break it holds exactly the ID whose
        // view was missing.
        int id;
        missingId: {
            id = R.id.button_save;
            // findChildViewById is generic, and its result is assigned to a MaterialButton. A view
            // of another class under this ID throws ClassCastException instead of the missing-ID
            // message.
            MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // final_hour is checked before initial_hour. If both are missing, the exception names
            // final_hour, and the later IDs are never looked up.
            id = R.id.final_hour;
            TextView finalHour = ViewBindings.findChildViewById(rootView, id);
            if (finalHour == null) {
                break missingId;
            }

            id = R.id.final_hour_layout;
            LinearLayout finalHourLayout = ViewBindings.findChildViewById(rootView, id);
            if (finalHourLayout == null) {
                break missingId;
            }

            id = R.id.hour_configuration_container;
            RelativeLayout hourConfigurationContainer = ViewBindings.findChildViewById(rootView, id);
            if (hourConfigurationContainer == null) {
                break missingId;
            }

            id = R.id.hour_interval_container;
            RelativeLayout hourIntervalContainer = ViewBindings.findChildViewById(rootView, id);
            if (hourIntervalContainer == null) {
                break missingId;
            }

            id = R.id.initial_hour;
            TextView initialHour = ViewBindings.findChildViewById(rootView, id);
            if (initialHour == null) {
                break missingId;
            }

            id = R.id.initial_hour_layout;
            LinearLayout initialHourLayout = ViewBindings.findChildViewById(rootView, id);
            if (initialHourLayout == null) {
                break missingId;
            }

            // This lookup and the next two accept any View, so only absence can stop them.
            id = R.id.line_above_hour_interval_container;
            View lineAboveHourIntervalContainer = ViewBindings.findChildViewById(rootView, id);
            if (lineAboveHourIntervalContainer == null) {
                break missingId;
            }

            id = R.id.line_above_remember_container;
            View lineAboveRememberContainer = ViewBindings.findChildViewById(rootView, id);
            if (lineAboveRememberContainer == null) {
                break missingId;
            }

            id = R.id.line_below_configuration_container;
            View lineBelowConfigurationContainer = ViewBindings.findChildViewById(rootView, id);
            if (lineBelowConfigurationContainer == null) {
                break missingId;
            }

            id = R.id.remember_activate_container;
            RelativeLayout rememberActivateContainer = ViewBindings.findChildViewById(rootView, id);
            if (rememberActivateContainer == null) {
                break missingId;
            }

            id = R.id.rtv_remember;
            TextView rtvRemember = ViewBindings.findChildViewById(rootView, id);
            if (rtvRemember == null) {
                break missingId;
            }

            // Both switches are looked up separately by ID. Each must be a SwitchCompat or the
            // assignment throws ClassCastException.
            id = R.id.swicth_lunch_activation;
            SwitchCompat swicthLunchActivation = ViewBindings.findChildViewById(rootView, id);
            if (swicthLunchActivation == null) {
                break missingId;
            }

            id = R.id.switch_activate_sedentary_remembering;
            SwitchCompat switchActivateSedentaryRemembering = ViewBindings.findChildViewById(rootView, id);
            if (switchActivateSedentaryRemembering == null) {
                break missingId;
            }

            // The view with ID toolbar_layout must be an AppBarLayout or the assignment throws
            // ClassCastException; it is stored as a view, not as a binding.
            id = R.id.toolbar_layout;
            AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_dont_remember_in_lunch_time;
            TextView tvDontRememberInLunchTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDontRememberInLunchTime == null) {
                break missingId;
            }

            // This is the last check. Getting past it means all eighteen views were found.
            id = R.id.water_toolbar;
            MaterialToolbar waterToolbar = ViewBindings.findChildViewById(rootView, id);
            if (waterToolbar == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after every lookup has already succeeded.
            return new ActivitySedentaryReminderBinding((ConstraintLayout) rootView, buttonSave,
                    constraintLayout, finalHour, finalHourLayout, hourConfigurationContainer,
                    hourIntervalContainer, initialHour, initialHourLayout,
                    lineAboveHourIntervalContainer, lineAboveRememberContainer,
                    lineBelowConfigurationContainer, rememberActivateContainer, rtvRemember,
                    swicthLunchActivation, switchActivateSedentaryRemembering, toolbarLayout,
                    tvDontRememberInLunchTime, waterToolbar);
        }
        // Reached only by a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
