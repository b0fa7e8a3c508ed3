package com.dornerio.tbapp.base

import android.content.Context

/**
 * Keeps the application context a module is started with and the key it is registered under.
 */
open class BaseInitializer(private val key: String) {
    lateinit var context: Context
        private set

    /** Set only by init(Context, String); null until then. */
    var packageName: String? = null
        private set

    open fun init(context: Context) {
        // In attachBaseContext the application has no application context yet: it is its own.
        this.context = context.applicationContext ?: context
    }

    fun init(context: Context, packageName: String) {
        init(context)
        this.packageName = packageName
    }

    fun getKey(): String = key
}
