package com.br.galrorex.mondaine.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * Flattens every group's permission strings in list order; duplicates across groups are kept and
 * an empty list gives an empty result.
 */
fun List<Permission>.getPermissionList(): List<String> {
    val permissionList = mutableListOf<String>()
    this.forEach {
        permissionList.addAll(it.permissions.toList())
    }
    return permissionList
}

fun List<Permission>.getPermissionArray(): Array<String> {
    val permissionList = mutableListOf<String>()
    this.forEach {
        permissionList.addAll(it.permissions.toList())
    }
    return permissionList.toTypedArray()
}

/**
 * A group counts as granted only when every string in it is granted; an empty group is granted.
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
 * True for an empty list; stops at the first group with any permission not granted.
 */
fun List<Permission>.areAllPermissionsGranted(context: Context): Boolean {

    for (permission in this) {
        if (!permission.isGranted(context))
            return false
    }
    return true
}
