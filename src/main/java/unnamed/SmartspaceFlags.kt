package unnamed

/**
 * The feature gates of the smartspace messages (SmartSpaceController), read from the P flag group;
 * kept apart from CommonUtils so that the utilities don't wait for the flag classes to compile.
 */
object SmartspaceFlags {
        @JvmStatic
        fun isFeatureTwoEnabled(): Boolean {
            return isFeatureFourEnabled() && CachedFlagHolderP.INSTANCE.get().isSecond()
        }

        @JvmStatic
        fun isFeatureThreeEnabled(): Boolean {
            return isFeatureFiveEnabled() && CachedFlagHolderP.INSTANCE.get().isThird()
        }

        @JvmStatic
        fun isFeatureFourEnabled(): Boolean {
            return CommonUtils.isAtLeastS() && CachedFlagHolderP.INSTANCE.get().isFourth()
        }

        @JvmStatic
        fun isFeatureFiveEnabled(): Boolean {
            return CommonUtils.isAtLeastS() && CachedFlagHolderP.INSTANCE.get().isFifth()
        }
}
