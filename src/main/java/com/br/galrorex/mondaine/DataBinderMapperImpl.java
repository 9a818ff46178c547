/*
 * Turns an inflated view into its typed binding object. A layout resource id is first translated
 * by INTERNAL_LAYOUT_ID_LOOKUP to a small local id. The view's tag is then checked against the one
 * tag string expected for that layout before the matching BindingImpl is built. getLayoutId goes
 * the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns the ids in BR into their names. collectDependencies returns the base
 * adapters mapper, so layouts not listed here can be resolved there. The static tables are filled
 * once in static initializers and are only read afterwards.
 */
package com.br.galrorex.mondaine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.br.galrorex.mondaine.databinding.ActivityActivitiesBindingImpl;
import com.br.galrorex.mondaine.databinding.ActivityActivitiesInfoBindingImpl;
import com.br.galrorex.mondaine.databinding.ActivityPermissionsDetailBindingImpl;
import com.br.galrorex.mondaine.databinding.ActivitySearchBluetoothBindingImpl;
import com.br.galrorex.mondaine.databinding.ActivityUserInfoBindingImpl;
import com.br.galrorex.mondaine.databinding.ContentSearchBluetoothBindingImpl;
import com.br.galrorex.mondaine.databinding.DialogFragmentPendingPermissionsBindingImpl;
import com.br.galrorex.mondaine.databinding.DialogFragmentPermissionsDeniedBindingImpl;
import com.br.galrorex.mondaine.databinding.ReportsItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 on purpose: SparseIntArray.get yields 0 for an absent key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYACTIVITIES = 1;

  private static final int LAYOUT_ACTIVITYACTIVITIESINFO = 2;

  private static final int LAYOUT_ACTIVITYPERMISSIONSDETAIL = 3;

  private static final int LAYOUT_ACTIVITYSEARCHBLUETOOTH = 4;

  private static final int LAYOUT_ACTIVITYUSERINFO = 5;

  private static final int LAYOUT_CONTENTSEARCHBLUETOOTH = 6;

  private static final int LAYOUT_DIALOGFRAGMENTPENDINGPERMISSIONS = 7;

  private static final int LAYOUT_DIALOGFRAGMENTPERMISSIONSDENIED = 8;

  private static final int LAYOUT_REPORTSITEM = 9;

  /**
   * Keyed by R.layout resource id; the nine entries below must stay in step with the switch cases
   * and with InnerLayoutIdLookup, or a layout will resolve here but find no case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activities, LAYOUT_ACTIVITYACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activities_info, LAYOUT_ACTIVITYACTIVITIESINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permissions_detail, LAYOUT_ACTIVITYPERMISSIONSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_bluetooth, LAYOUT_ACTIVITYSEARCHBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_search_bluetooth, LAYOUT_CONTENTSEARCHBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_pending_permissions, LAYOUT_DIALOGFRAGMENTPENDINGPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_permissions_denied, LAYOUT_DIALOGFRAGMENTPERMISSIONSDENIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reports_item, LAYOUT_REPORTSITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the table comes back as 0, which skips the whole block and ends in the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is how the mapper confirms the view really came from the expected
      // layout, so a known layout without a tag is treated as an error rather than passed over.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVITIES: {
          // The match is exact string equality with the constant on the left, so a tag of another
          // type or a different suffix (for example "_1" instead of "_0") falls through to the
          // exception.
          if ("layout/activity_activities_0".equals(tag)) {
            return new ActivityActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVITIESINFO: {
          if ("layout/activity_activities_info_0".equals(tag)) {
            return new ActivityActivitiesInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activities_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSDETAIL: {
          if ("layout/activity_permissions_detail_0".equals(tag)) {
            return new ActivityPermissionsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permissions_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHBLUETOOTH: {
          if ("layout/activity_search_bluetooth_0".equals(tag)) {
            return new ActivitySearchBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSEARCHBLUETOOTH: {
          if ("layout/content_search_bluetooth_0".equals(tag)) {
            return new ContentSearchBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_search_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPENDINGPERMISSIONS: {
          if ("layout/dialog_fragment_pending_permissions_0".equals(tag)) {
            return new DialogFragmentPendingPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_pending_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPERMISSIONSDENIED: {
          if ("layout/dialog_fragment_permissions_denied_0".equals(tag)) {
            return new DialogFragmentPermissionsDeniedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_permissions_denied is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTSITEM: {
          if ("layout/reports_item_0".equals(tag)) {
            return new ReportsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reports_item is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned for any layout id not in INTERNAL_LAYOUT_ID_LOOKUP, leaving the caller free
    // to try another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws; in every
    // other case this overload returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same "not found" value the layout lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 and 1, so callers receive null for any
    // unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh base adapters mapper is created on each call and is the only dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id-to-name table in its own nested class, so it is built the first time
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to resource id; each key must equal the
   * tag string tested in the matching switch case above.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_activities_0", R.layout.activity_activities);
      sKeys.put("layout/activity_activities_info_0", R.layout.activity_activities_info);
      sKeys.put("layout/activity_permissions_detail_0", R.layout.activity_permissions_detail);
      sKeys.put("layout/activity_search_bluetooth_0", R.layout.activity_search_bluetooth);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/content_search_bluetooth_0", R.layout.content_search_bluetooth);
      sKeys.put("layout/dialog_fragment_pending_permissions_0", R.layout.dialog_fragment_pending_permissions);
      sKeys.put("layout/dialog_fragment_permissions_denied_0", R.layout.dialog_fragment_permissions_denied);
      sKeys.put("layout/reports_item_0", R.layout.reports_item);
    }
  }
}
