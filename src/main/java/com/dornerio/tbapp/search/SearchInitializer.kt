/*
 * Initializer object keeping its application context under the key "search".
 */
package com.dornerio.tbapp.search

import com.dornerio.tbapp.base.BaseInitializer

object SearchInitializer : BaseInitializer("search")
