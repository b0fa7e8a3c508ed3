package com.dornerio.tbapp.base.utils

object BuildPropertyReader {
    /** The system property, "" when it is not set; android.os.SystemProperties is hidden, so it is called by reflection. */
    fun getProperty(key: String): String =
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String
}
