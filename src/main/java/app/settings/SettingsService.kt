package app.settings

import com.dornerio.tbapp.android.models.settings.PassSettingsScreenData
import com.dornerio.tbapp.network.ApiClient
import prefs.UserPrefs
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SettingsService {
    @POST("settings/whatsapp-opt-in")
    suspend fun setWhatsappOptIn(@Body body: Map<String, Boolean>)

    @GET("settings/passes")
    suspend fun getPassSettings(@Query("user_id") userId: String?): PassSettingsScreenData
}

/** Sends the opt-in to the server and stores it once the server has taken it. */
suspend fun setWhatsappOptInTask(optIn: Boolean, repo: SettingsRepo) {
    repo.service.setWhatsappOptIn(mapOf("opt_in" to optIn))
    UserPrefs.setGlobalWhatsappOptIn(optIn)
}

/** Asks the server for the user's passes. */
suspend fun loadPassSettingsTask(): PassSettingsScreenData =
    ApiClient.retrofit.create(SettingsService::class.java).getPassSettings(UserPrefs.getUserId())
