/*
 * Builds registration protos describing this app install: the package name, the device user serial
 * number and, on request, a user ID, a shared instance ID token and the Android ID. createRequest
 * and buildRegistrationInfo both go through buildRegistrationRequest. The first allows a cached
 * token; the second forbids it and copies the set fields into a separate message type. The token
 * fetch is a suspend call bridged with runBlocking, so building blocks the calling thread.
 * refreshRegistration and readRegistrationData are separate suspend entry points for token refresh
 * and stored data.
 */
package unnamed

import com.google.common.flogger.GoogleLogger

import android.content.Context
import android.os.UserManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RegistrationRequestProvider(
    private val context: Context,
    val registrationDataStore: StoreProvider,
    private val registrationTokenManager: RegistrationTokenManager,
    private val backgroundContext: CoroutineContext,
    private val foregroundContext: CoroutineContext,
) : RegistrationRequestSource {

    /**
     * Passed to every token fetch, so all requests built by this instance share it.
     */
    val cachedTokenHolder: CallbackHolder = CallbackHolder()

    /**
     * Build a registration proto based on the input.
     */
    private fun buildRegistrationRequest(
        includeClearcutUserId: Boolean,
        includeFirebaseInstanceIdToken: Boolean,
        includeAndroidID: Boolean,
        useCachedToken: Boolean,
    ): AuthResult {
        // Only RegistrationTokenUnavailable becomes a failure result; other exceptions leave the
        // method.
        try {
            val registrationBuilder = RegistrationMessage.newBuilder()
            // Start constructing the registration info.
            val builder = RegistrationInfo.newBuilder()
            // We add a package name to Registration builder.
            val appId = context.packageName
            builder.setAppPackage(appId)

            // Add a device user serial number if available.
            val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
            val deviceUserSerialNumber =
                userManager.getSerialNumberForUser(android.os.Process.myUserHandle())
            // getSerialNumberForUser returns -1 when the handle has no user, and then the field is
            // left unset.
            if (deviceUserSerialNumber != -1L) {
                builder.setDeviceUserSerialNum(deviceUserSerialNumber)
            }

            // Optionally add an account.
            if (includeClearcutUserId) {
                // Requires a non-null user ID; null throws here and is not turned into a failure
                // result.
                val userId: String = registrationTokenManager.userId()!!
                builder.setOwnerClearcutUserId(userId)
            }

            // Optionally add a FIS token.
            if (includeFirebaseInstanceIdToken) {
                // Send cached token if requested.

                var sharedInstanceIdToken =
                    if (FeatureFlags.useForegroundContext()) {
                        // runBlocking blocks the calling thread until fetchToken returns; the flag
                        // picks whether the fetch runs in foregroundContext or on the calling
                        // thread's own event loop.
                        runBlocking(foregroundContext) {
                            registrationTokenManager.fetchToken(useCachedToken, cachedTokenHolder)
                        }
                    } else {
                        runBlocking {
                            registrationTokenManager.fetchToken(useCachedToken, cachedTokenHolder)
                        }
                    }

                // A null or empty token leaves the field unset.
                if (!sharedInstanceIdToken.isNullOrEmpty()) {
                    // Add shared instance ID token.
                    builder.setSharedInstanceIdToken(sharedInstanceIdToken)
                }
            }

            // Optionally add Android ID
            var androidID = -1L
            // -1 marks a missing ID: it is the default passed in, and it remains if the read
            // throws SecurityException; in either case the field is not set.
            if (includeAndroidID) {
                try {
                    androidID =
                        SettingsHelper.getAndroidId(
                            context.contentResolver,
                            -1
                        )
                    if (androidID == -1L) {
                        logger.atWarning().log("Failed to get android ID.")
                    }
                } catch (e: SecurityException) {
                    LogHelper.logWithCause(logger.atSevere(), "Exception reading GServices key.", e)
                }

                if (androidID != -1L) {
                    builder.setAndroidId(androidID)
                }
            }

            return AuthSuccess(
                registrationBuilder
                    .setRegistrationInfo(builder.build())
                    .build()
            )
        } catch (ex: RegistrationTokenUnavailable) {
            return AuthFailureWithReason(ex, AuthFailureReason.REGISTRATION_TOKEN_NOT_AVAILABLE)
        }
    }

    /**
     * Return the full registration request.
     */
    override fun createRequest(input: RegistrationInput): AuthResult {
        // true lets the token fetch return the cached token.
        return buildRegistrationRequest(
            input.includeClearcutUserId,
            input.includeFirebaseInstanceIdToken,
            input.includeAndroidId,
            true
        )
    }

    /**
     * includeDeviceIds switches both the token and the Android ID; the user ID is never included
     * and the cached token is not used.
     */
    override fun buildRegistrationInfo(includeDeviceIds: Boolean): AuthResult {
        val registrationBuilderWrapper =
            buildRegistrationRequest(
                /* includeClearcutUserId= */ false,
                /* includeFirebaseInstanceIdToken= */ includeDeviceIds,
                /* includeAndroidID= */ includeDeviceIds,
                false
            )
        if (registrationBuilderWrapper is AuthSuccess) {
            // Returns registration info only.
            val builder = RegistrationRequestMessage.newBuilder()
            val wrapper = registrationBuilderWrapper.value as RegistrationMessage

            // A missing registration info falls back to the default instance, whose has-checks are
            // all false, so the output info is empty.
            val registrationInfo =
                if (wrapper.hasRegistrationInfo()) wrapper.registrationInfo
                else RegistrationInfo.getDefaultInstance()

            // Copies only the five fields that are set, so absent fields stay absent in the new
            // message instead of taking default values.
            val fixedBuilder = RegistrationInfoBuilder.newBuilder()
            if (registrationInfo.hasOwnerClearcutUserId()) {
                fixedBuilder.setOwnerClearcutUserId(registrationInfo.ownerClearcutUserId)
            }
            if (registrationInfo.hasSharedInstanceIdToken()) {
                fixedBuilder.setSharedInstanceIdToken(registrationInfo.sharedInstanceIdToken)
            }
            if (registrationInfo.hasAndroidId()) {
                fixedBuilder.setAndroidId(registrationInfo.androidId)
            }
            if (registrationInfo.hasAppPackage()) {
                fixedBuilder.setAppPackage(registrationInfo.appPackage)
            }
            if (registrationInfo.hasDeviceUserSerialNum()) {
                fixedBuilder.setDeviceUserSerialNum(registrationInfo.deviceUserSerialNum)
            }
            builder.setRegistrationInfo(fixedBuilder.build())
            return AuthSuccess(builder.build())
        }
        // Any non-success result is returned through a cast to AuthFailure.
        return registrationBuilderWrapper as AuthFailure
    }

    companion object {
        @JvmField
        val logger: GoogleLogger = GoogleLogger.forEnclosingClass()
    }

    override suspend fun refreshRegistration() {
        // The token refresh runs on backgroundContext; the caller suspends until it finishes.
        withContext(backgroundContext) {
            registrationTokenManager.refreshToken()
        }
    }

    /**
     * first() suspends until the store emits one value and returns it; the cast requires the store
     * to be a RegistrationStoreAccess.
     */
    suspend fun readRegistrationData(): Any? =
        (registrationDataStore.get() as RegistrationStoreAccess).data().first()
}
