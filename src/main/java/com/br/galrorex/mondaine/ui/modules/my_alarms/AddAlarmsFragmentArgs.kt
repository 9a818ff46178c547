/*
 * Converts the add-alarm screen's navigation arguments between the data class and the two forms
 * navigation can pass them in, a Bundle and a SavedStateHandle. The toX methods write all six
 * fields under fixed string keys, and the fromX factories read those same keys back, so a round
 * trip rebuilds an equal object. Hour, minute, alarmPosition and positionToBeExcluded are
 * required: a missing key, or a null in the handle, throws IllegalArgumentException. A missing
 * alarmName becomes null and a missing alarmRepeat becomes 0.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the add-alarm screen; hour, minute and both positions are required,
 * alarmName is optional and defaults to null, alarmRepeat to 0 (no repeat).
 */
data class AddAlarmsFragmentArgs(
  val alarmHour: Int,
  val alarmMinute: Int,
  val alarmPosition: Int,
  val positionToBeExcluded: Int,
  val alarmName: String? = null,
  val alarmRepeat: Int = 0
) : NavArgs {
  /**
   * Writes alarmName even when it is null, so the key is still present and fromBundle reads it
   * back as null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("alarmHour", this.alarmHour)
    result.putInt("alarmMinute", this.alarmMinute)
    result.putString("alarmName", this.alarmName)
    result.putInt("alarmPosition", this.alarmPosition)
    result.putInt("positionToBeExcluded", this.positionToBeExcluded)
    result.putInt("alarmRepeat", this.alarmRepeat)
    return result
  }

  /**
   * Uses the same keys as toBundle; renaming a key in one place without the matching fromX factory
   * would make required arguments look missing.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("alarmHour", this.alarmHour)
    result.set("alarmMinute", this.alarmMinute)
    result.set("alarmName", this.alarmName)
    result.set("alarmPosition", this.alarmPosition)
    result.set("positionToBeExcluded", this.positionToBeExcluded)
    result.set("alarmRepeat", this.alarmRepeat)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddAlarmsFragmentArgs {
      // Set before the first read, so values unparcelled from this bundle resolve against this
      // app's classes.
      bundle.setClassLoader(AddAlarmsFragmentArgs::class.java.classLoader)
      val __alarmHour : Int
      if (bundle.containsKey("alarmHour")) {
        __alarmHour = bundle.getInt("alarmHour")
      } else {
        throw IllegalArgumentException("Required argument \"alarmHour\" is missing and does not have an android:defaultValue")
      }
      val __alarmMinute : Int
      if (bundle.containsKey("alarmMinute")) {
        __alarmMinute = bundle.getInt("alarmMinute")
      } else {
        throw IllegalArgumentException("Required argument \"alarmMinute\" is missing and does not have an android:defaultValue")
      }
      // Optional: an absent key yields null instead of throwing.
      val __alarmName : String?
      if (bundle.containsKey("alarmName")) {
        __alarmName = bundle.getString("alarmName")
      } else {
        __alarmName = null
      }
      val __alarmPosition : Int
      if (bundle.containsKey("alarmPosition")) {
        __alarmPosition = bundle.getInt("alarmPosition")
      } else {
        throw IllegalArgumentException("Required argument \"alarmPosition\" is missing and does not have an android:defaultValue")
      }
      val __positionToBeExcluded : Int
      if (bundle.containsKey("positionToBeExcluded")) {
        __positionToBeExcluded = bundle.getInt("positionToBeExcluded")
      } else {
        throw IllegalArgumentException("Required argument \"positionToBeExcluded\" is missing and does not have an android:defaultValue")
      }
      // alarmRepeat is read without a containsKey check: Bundle.getInt returns 0 for an absent
      // key, which matches the constructor default.
      return AddAlarmsFragmentArgs(__alarmHour, __alarmMinute, __alarmPosition,
          __positionToBeExcluded, __alarmName, bundle.getInt("alarmRepeat"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddAlarmsFragmentArgs {
      val __alarmHour : Int?
      if (savedStateHandle.contains("alarmHour")) {
        __alarmHour = savedStateHandle["alarmHour"]
        // contains only checks that the key exists, so a key stored with an explicit null gets
        // past it and is rejected here.
        if (__alarmHour == null) {
          throw IllegalArgumentException("Argument \"alarmHour\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarmHour\" is missing and does not have an android:defaultValue")
      }
      val __alarmMinute : Int?
      if (savedStateHandle.contains("alarmMinute")) {
        __alarmMinute = savedStateHandle["alarmMinute"]
        if (__alarmMinute == null) {
          throw IllegalArgumentException("Argument \"alarmMinute\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarmMinute\" is missing and does not have an android:defaultValue")
      }
      val __alarmName : String?
      if (savedStateHandle.contains("alarmName")) {
        __alarmName = savedStateHandle["alarmName"]
      } else {
        __alarmName = null
      }
      val __alarmPosition : Int?
      if (savedStateHandle.contains("alarmPosition")) {
        __alarmPosition = savedStateHandle["alarmPosition"]
        if (__alarmPosition == null) {
          throw IllegalArgumentException("Argument \"alarmPosition\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarmPosition\" is missing and does not have an android:defaultValue")
      }
      val __positionToBeExcluded : Int?
      if (savedStateHandle.contains("positionToBeExcluded")) {
        __positionToBeExcluded = savedStateHandle["positionToBeExcluded"]
        if (__positionToBeExcluded == null) {
          throw IllegalArgumentException("Argument \"positionToBeExcluded\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"positionToBeExcluded\" is missing and does not have an android:defaultValue")
      }
      // The elvis operator covers both an absent alarmRepeat key and a stored null, giving 0 in
      // either case.
      return AddAlarmsFragmentArgs(__alarmHour, __alarmMinute, __alarmPosition,
          __positionToBeExcluded, __alarmName, savedStateHandle["alarmRepeat"] ?: 0)
    }
  }
}
