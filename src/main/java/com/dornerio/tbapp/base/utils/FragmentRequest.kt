package com.dornerio.tbapp.base.utils

/** The fragments the app's modules can ask the app for. */
enum class FragmentRequest {
    ProfileSettings
}
