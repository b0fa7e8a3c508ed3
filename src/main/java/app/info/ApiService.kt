package app.info

import android.content.Context
import com.dornerio.tbapp.models.events.EventGsonConstants
import com.dornerio.tbapp.models.misc.LoadingInterface
import com.dornerio.tbapp.network.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Sends the app's info requests through ApiClient's Retrofit; each call returns at once and
 * answers later.
 */
class ApiService {
    interface Endpoints {
        @GET("events/constants")
        fun getEventConstants(): Call<EventGsonConstants>

        @POST("profile")
        fun updateProfile(@Body profile: HashMap<String, String>): Call<ResponseBody>
    }

    private val endpoints: Endpoints get() = ApiClient.retrofit.create(Endpoints::class.java)

    /** Gives the callback the parsed constants, or the error's code and message. */
    fun fetchEventConstants(context: Context, callback: ApiCallback<EventGsonConstants>) {
        endpoints.getEventConstants().enqueue(object : Callback<EventGsonConstants> {
            override fun onResponse(call: Call<EventGsonConstants>, response: Response<EventGsonConstants>) {
                val body = response.body()
                if (body != null) callback.onSuccess(body) else callback.onError(response.code(), response.message())
            }

            override fun onFailure(call: Call<EventGsonConstants>, t: Throwable) {
                callback.onError(0, t.message ?: t.toString())
            }
        })
    }

    /** Sends the profile map as the JSON body; the loading interface is told around the request. */
    fun updateProfile(context: Context, profile: HashMap<String, String>, loading: LoadingInterface) {
        loading.showLoading()
        endpoints.updateProfile(profile).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                loading.hideLoading()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loading.hideLoading()
            }
        })
    }
}
