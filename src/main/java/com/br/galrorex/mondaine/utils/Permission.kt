/*
 * Maps a string key to the Android runtime permission names it needs, picking the set by SDK
 * level, and checks whether those names are granted. Callers pass one of the companion constants
 * to from, gather the returned objects into a list, then flatten it with getPermissionList or
 * getPermissionArray when they request permissions. To check them, they call
 * areAllPermissionsGranted, which tests each name through ContextCompat.
 */
package com.br.galrorex.mondaine.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

/**
 * Each subclass holds its permission names in permissions; the vararg is stored as an array in
 * declaration order.
 */
sealed class Permission(vararg val permissions: String) {

    object Camera : Permission(
        Manifest.permission.CAMERA,
    )

    object Storage : Permission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    object StorageVersionCodeTiramisu : Permission(
        Manifest.permission.READ_MEDIA_IMAGES,
    )

    object Phone : Permission(
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
    )

    object BluetoothVersionCodeN : Permission(
        Manifest.permission.BLUETOOTH
    )

    object LocationVersionCodeN : Permission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    object BluetoothVersionCodeMAndQ : Permission(
        "android.permission.BLUETOOTH"
    )

    object LocationVersionCodeMandQ : Permission(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )

    object BluetoothVersionCodeS : Permission(
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT",
    )

    object LocationVersionCodeS : Permission(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    )

    companion object {
        const val CAMERA_PERMISSION = "CAMERA_PERMISSION"
        const val STORAGE_PERMISSION = "STORAGE_PERMISSION"
        const val LOCATION_PERMISSION = "LOCATION_PERMISSION"
        const val BLUETOOTH_PERMISSION = "BLUETOOTH_PERMISSION"
        const val PHONE_PERMISSION = "PHONE_PERMISSION"

        /**
         * Any key other than the five constants throws IllegalArgumentException. Example: on API
         * 31, BLUETOOTH_PERMISSION returns BluetoothVersionCodeS, on API 29 it returns
         * BluetoothVersionCodeMAndQ, and below N the else branch also returns
         * BluetoothVersionCodeMAndQ.
         */
        fun from(permission: String): Permission = when (permission) {
            CAMERA_PERMISSION -> Camera

            STORAGE_PERMISSION -> when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> StorageVersionCodeTiramisu
                else -> Storage
            }

            // Branches are tested from the highest SDK down, so the first match wins; putting the
            // N check first would return the N set on every newer device.
            BLUETOOTH_PERMISSION -> when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> BluetoothVersionCodeS
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> BluetoothVersionCodeMAndQ
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> BluetoothVersionCodeN
                else -> BluetoothVersionCodeMAndQ
            }

            LOCATION_PERMISSION -> when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> LocationVersionCodeS
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> LocationVersionCodeMandQ
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> LocationVersionCodeN
                else -> LocationVersionCodeMandQ
            }

            PHONE_PERMISSION -> Phone

            else -> throw IllegalArgumentException("Unknown permission: $permission")
        }
    }
}

/**
 * Names are flattened in list order and duplicates are kept, so [Camera, Phone] gives four names.
 */
fun List<Permission>.getPermissionList(): List<String> {
    val permissionList = mutableListOf<String>()
    this.forEach {
        permissionList.addAll(it.permissions.toList())
    }
    return permissionList
}

/**
 * Flattens the same way as getPermissionList but returns an Array instead of a List.
 */
fun List<Permission>.getPermissionArray(): Array<String> {
    val permissionList = mutableListOf<String>()
    this.forEach {
        permissionList.addAll(it.permissions.toList())
    }
    return permissionList.toTypedArray()
}

/**
 * Returns false at the first name that is not granted; an object with no names counts as granted.
 */
private fun Permission.isGranted(context: Context): Boolean {
    permissions.forEach { permission ->
        if (!hasPermission(context = context, permission = permission))
            return false
    }
    return true
}

private fun hasPermission(context: Context, permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * An empty list returns true; otherwise it stops at the first object that has any name not
 * granted.
 */
fun List<Permission>.areAllPermissionsGranted(context: Context): Boolean {

    for (permission in this) {
        if (!permission.isGranted(context))
            return false
    }
    return true
}
