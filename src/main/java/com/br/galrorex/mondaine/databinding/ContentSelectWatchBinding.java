/*
 * Gives typed, final references to the thirteen views that the content_select_watch layout must
 * contain, below a ScrollView root. Both inflate methods create the layout without letting the
 * inflater attach it, optionally add it to the parent, and pass the root to bind. bind searches
 * the root for each child in a fixed order, and the first id it cannot find becomes a
 * NullPointerException naming that resource. Only after all the lookups succeed does it cast the
 * root to ScrollView and build the instance. So a layout change that removes or renames any of
 * these ids makes bind fail at runtime, not at compile time.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class ContentSelectWatchBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; the layout's top view must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout deviceOne;

  /**
   * deviceOneOrange and deviceTwoOrange are separate required views alongside deviceOne and
   * deviceTwo; bind looks up each of the four by its own id.
   */
  @NonNull
  public final LinearLayout deviceOneOrange;

  @NonNull
  public final TextView deviceQuestion;

  @NonNull
  public final LinearLayout deviceThree;

  @NonNull
  public final TextView deviceThreeName;

  @NonNull
  public final TextView deviceThreeText;

  @NonNull
  public final LinearLayout deviceTwo;

  @NonNull
  public final LinearLayout deviceTwoOrange;

  /**
   * The devices container is looked up by its own id like the other children, so it must be
   * present even though device views are also bound individually.
   */
  @NonNull
  public final LinearLayout devices;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button nextOrangeBtn;

  @NonNull
  public final TextView selectDevicesTxt;

  private ContentSelectWatchBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout deviceOne,
      @NonNull LinearLayout deviceOneOrange, @NonNull TextView deviceQuestion,
      @NonNull LinearLayout deviceThree, @NonNull TextView deviceThreeName,
      @NonNull TextView deviceThreeText, @NonNull LinearLayout deviceTwo,
      @NonNull LinearLayout deviceTwoOrange, @NonNull LinearLayout devices, @NonNull Button nextBtn,
      @NonNull Button nextOrangeBtn, @NonNull TextView selectDevicesTxt) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceOne = deviceOne;
    this.deviceOneOrange = deviceOneOrange;
    this.deviceQuestion = deviceQuestion;
    this.deviceThree = deviceThree;
    this.deviceThreeName = deviceThreeName;
    this.deviceThreeText = deviceThreeText;
    this.deviceTwo = deviceTwo;
    this.deviceTwoOrange = deviceTwoOrange;
    this.devices = devices;
    this.nextBtn = nextBtn;
    this.nextOrangeBtn = nextOrangeBtn;
    this.selectDevicesTxt = selectDevicesTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSelectWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result stands alone until the caller adds getRoot()
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSelectWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own ScrollView rather than parent. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.content_select_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSelectWatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block with id naming that view. For
    // example, if device_three_name is missing, the earlier lookups from contentLayout through
    // device_three succeed, and the exception names device_three_name. The later views, from
    // device_three_text on, are not checked at all.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The layout ids use underscores; the fields use the camelCase form, so deviceOne comes from
      // device_one.
      id = R.id.device_one;
      LinearLayout deviceOne = ViewBindings.findChildViewById(rootView, id);
      if (deviceOne == null) {
        break missingId;
      }

      id = R.id.device_one_orange;
      LinearLayout deviceOneOrange = ViewBindings.findChildViewById(rootView, id);
      if (deviceOneOrange == null) {
        break missingId;
      }

      id = R.id.device_question;
      TextView deviceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (deviceQuestion == null) {
        break missingId;
      }

      id = R.id.device_three;
      LinearLayout deviceThree = ViewBindings.findChildViewById(rootView, id);
      if (deviceThree == null) {
        break missingId;
      }

      id = R.id.device_three_name;
      TextView deviceThreeName = ViewBindings.findChildViewById(rootView, id);
      if (deviceThreeName == null) {
        break missingId;
      }

      id = R.id.device_three_text;
      TextView deviceThreeText = ViewBindings.findChildViewById(rootView, id);
      if (deviceThreeText == null) {
        break missingId;
      }

      id = R.id.device_two;
      LinearLayout deviceTwo = ViewBindings.findChildViewById(rootView, id);
      if (deviceTwo == null) {
        break missingId;
      }

      id = R.id.device_two_orange;
      LinearLayout deviceTwoOrange = ViewBindings.findChildViewById(rootView, id);
      if (deviceTwoOrange == null) {
        break missingId;
      }

      id = R.id.devices;
      LinearLayout devices = ViewBindings.findChildViewById(rootView, id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextOrangeBtn;
      Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextOrangeBtn == null) {
        break missingId;
      }

      // The last required lookup. Only when it succeeds does the code reach the constructor call.
      id = R.id.selectDevicesTxt;
      TextView selectDevicesTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectDevicesTxt == null) {
        break missingId;
      }

      // The cast runs after every lookup has succeeded, so a root that is not a ScrollView fails
      // with ClassCastException, not the missing-view exception.
      return new ContentSelectWatchBinding((ScrollView) rootView, contentLayout, deviceOne,
          deviceOneOrange, deviceQuestion, deviceThree, deviceThreeName, deviceThreeText, deviceTwo,
          deviceTwoOrange, devices, nextBtn, nextOrangeBtn, selectDevicesTxt);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
