package com.dornerio.tbapp.android.models.settings

/** The user's passes, named as the server names them. */
data class PassSettingsScreenData(val passes: List<String>)
