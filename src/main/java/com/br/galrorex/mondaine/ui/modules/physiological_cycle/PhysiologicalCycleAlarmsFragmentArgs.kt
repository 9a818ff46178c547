/*
 * Carries the three arguments the alarms screen needs and converts them to and from a Bundle or a
 * SavedStateHandle. Every writer and reader uses the same three keys, so
 * fromBundle(args.toBundle()) returns an equal object. Both readers throw IllegalArgumentException
 * when a key is missing or when a present key holds a null value. Any instance built by a reader
 * therefore has all three values.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * As a data class, equals, hashCode and copy cover all three values.
 */
data class PhysiologicalCycleAlarmsFragmentArgs(
  val lastMenstrualData: String,
  val menstrualPeriod: Int,
  val physioCyclePeriod: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("lastMenstrualData", this.lastMenstrualData)
    result.putInt("menstrualPeriod", this.menstrualPeriod)
    result.putInt("physioCyclePeriod", this.physioCyclePeriod)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("lastMenstrualData", this.lastMenstrualData)
    result.set("menstrualPeriod", this.menstrualPeriod)
    result.set("physioCyclePeriod", this.physioCyclePeriod)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhysiologicalCycleAlarmsFragmentArgs {
      // Set before any read, so values unparcelled from the bundle resolve their classes with this
      // class's loader.
      bundle.classLoader = PhysiologicalCycleAlarmsFragmentArgs::class.java.classLoader
      val __lastMenstrualData : String?
      if (bundle.containsKey("lastMenstrualData")) {
        __lastMenstrualData = bundle.getString("lastMenstrualData")
        if (__lastMenstrualData == null) {
          throw IllegalArgumentException("Argument \"lastMenstrualData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lastMenstrualData\" is missing and does not have an android:defaultValue")
      }
      val __menstrualPeriod : Int
      // getInt returns 0 for an absent key, so the containsKey check is what separates a missing
      // argument from a real 0.
      if (bundle.containsKey("menstrualPeriod")) {
        __menstrualPeriod = bundle.getInt("menstrualPeriod")
      } else {
        throw IllegalArgumentException("Required argument \"menstrualPeriod\" is missing and does not have an android:defaultValue")
      }
      val __physioCyclePeriod : Int
      if (bundle.containsKey("physioCyclePeriod")) {
        __physioCyclePeriod = bundle.getInt("physioCyclePeriod")
      } else {
        throw IllegalArgumentException("Required argument \"physioCyclePeriod\" is missing and does not have an android:defaultValue")
      }
      return PhysiologicalCycleAlarmsFragmentArgs(__lastMenstrualData, __menstrualPeriod,
          __physioCyclePeriod)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PhysiologicalCycleAlarmsFragmentArgs {
      val __lastMenstrualData : String?
      if (savedStateHandle.contains("lastMenstrualData")) {
        __lastMenstrualData = savedStateHandle["lastMenstrualData"]
        if (__lastMenstrualData == null) {
          throw IllegalArgumentException("Argument \"lastMenstrualData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lastMenstrualData\" is missing and does not have an android:defaultValue")
      }
      val __menstrualPeriod : Int?
      if (savedStateHandle.contains("menstrualPeriod")) {
        // A handle can hold a null under a present key, so the integers get an explicit null check
        // here that fromBundle does not need.
        __menstrualPeriod = savedStateHandle["menstrualPeriod"]
        if (__menstrualPeriod == null) {
          throw IllegalArgumentException("Argument \"menstrualPeriod\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menstrualPeriod\" is missing and does not have an android:defaultValue")
      }
      val __physioCyclePeriod : Int?
      if (savedStateHandle.contains("physioCyclePeriod")) {
        __physioCyclePeriod = savedStateHandle["physioCyclePeriod"]
        if (__physioCyclePeriod == null) {
          throw IllegalArgumentException("Argument \"physioCyclePeriod\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"physioCyclePeriod\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three checks pass, so every value is non-null here.
      return PhysiologicalCycleAlarmsFragmentArgs(__lastMenstrualData, __menstrualPeriod,
          __physioCyclePeriod)
    }
  }
}
