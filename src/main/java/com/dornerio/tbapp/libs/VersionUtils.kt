package com.dornerio.tbapp.libs

import android.content.Context

object VersionUtils {
    /** The versionName of the installed package. */
    @JvmStatic
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
