/*
 * Base for repositories: ApiClient's current Retrofit, read on each access, and the IO dispatcher.
 */
package com.dornerio.tbapp.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit

open class BaseRepository {
    val retrofit: Retrofit get() = ApiClient.retrofit

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
