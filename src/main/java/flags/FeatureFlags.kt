package flags

import buildinfo.BuildInfo

object FeatureFlags {
    /** The feature flag of this build's values. */
    @JvmStatic
    fun isEnabled(): Boolean = BuildInfo.getProperty("feature_flag").toBoolean()
}
