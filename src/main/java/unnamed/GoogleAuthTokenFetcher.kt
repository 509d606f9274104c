/*
 * Fetches access tokens, account lists and account ids for Android accounts. It picks either the
 * newer client API or the legacy auth utility, depending on an availability check, and reports the
 * public calls' outcomes as AuthResult values. Public suspend entry points switch to the injected
 * scope's context and then call internal helpers. A token request flows from fetchAccountKey,
 * which shares one in-flight Deferred per account and scope, to fetchCachedToken, which reuses a
 * fresh cached token or clears a stale one before fetching anew. Each fetch path records latency
 * and a success or failure count, with a status taken from the exception type, and failures are
 * sorted into recoverable, network or permanent results by the same checks.
 */
package unnamed

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.google.android.gms.auth.TokenData
import com.google.android.gms.auth.UserRecoverableAuthException
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Implements TokenSource. The clock serves two roles: now() stamps fetch times and expiry checks,
 * and elapsedRealtime() measures latency. blockingContext is used only by fetchAccountsBlocking
 * when its flag is on.
 */
class GoogleAuthTokenFetcher(
    val context: Context,
    val proxyClient: ProxyClient,
    private val googleAuthClient: GoogleAuthClient,
    private val clock: AuthClock,
    val appInfo: AppInfo,
    val clientStreamz: ClientStreamz,
    private val scope: CoroutineScope,
    private val blockingContext: CoroutineContext,
    private val googleApiAvailability: ApiAvailability,
) : TokenSource {
    /**
     * Holds the last token fetched for each account and scope key. fetchNewToken writes it and
     * fetchCachedToken reads it. No entry is removed here; a stale one is simply overwritten by
     * the next successful fetch for its key.
     */
    private val tokenCache: MutableMap<AccountKey, CachedToken> = LinkedHashMap()
    val tokenMutex: Mutex = Mutex()
    /**
     * Holds the latest Deferred for each key. A finished entry stays in the map until a later
     * request for the same key replaces it.
     */
    val accountJobs: MutableMap<AccountKey, Deferred<AuthResult>> = LinkedHashMap()
    /**
     * Makes the lookup and insert into accountJobs one step, so two concurrent callers for the
     * same key cannot both start a job.
     */
    val accountMutex: Mutex = Mutex()

    // A token is fresh while it is more than the margin away from its expiry; tokens without an
    // expiry are treated as living for the default lifetime since they were fetched.
    private fun isFresh(cachedToken: CachedToken): Boolean {
        // Example with an expiry: expirationSeconds 1_000_000 is 1_000_000_000 ms; at now
        // 999_600_000 ms the gap is 400_000 ms, which is above the 300_000 ms margin, so the token
        // is fresh.
        val expirationSeconds = cachedToken.expirationSeconds
        if (expirationSeconds != null) {
            if (TimeUnit.SECONDS.toMillis(expirationSeconds) - clock.now().toEpochMilli() > refreshTokenMarginMs) {
                return true
            }
        } else if (clock.now().toEpochMilli() - cachedToken.fetchedAtMillis < tokenLifetimeMs - refreshTokenMarginMs) {
            return true
        }
        return false
    }

    /**
     * The id comes from the first account of type "com.google" whose name matches exactly.
     */
    override suspend fun fetchAccountId(accountName: String): AuthResult {
        return withContext(scope.coroutineContext) { fetchAccountIdOrFailure(accountName) }
    }

    override suspend fun fetchToken(accountName: String, authScope: String): AuthResult {
        return withContext(scope.coroutineContext) { fetchAccountKey(accountName, authScope) }
    }

    override suspend fun fetchAccounts(): AuthResult {
        return withContext(scope.coroutineContext) { fetchAccountList("com.google") }
    }

    override suspend fun fetchAccountsOfType(accountType: String): AuthResult {
        return withContext(scope.coroutineContext) { fetchAccountList(accountType) }
    }

    override suspend fun isAuthAvailable(): Boolean {
        // Returns false at once when the availability-check flag is off.
        return withContext(scope.coroutineContext) { uncaughtCheck() }
    }

    /**
     * Blocks the calling thread until the list arrives. With the flag on, the coroutine runs in
     * blockingContext instead of runBlocking's own event loop.
     */
    override fun fetchAccountsBlocking(): AuthResult {
        if (GnpFlags.useBlockingContext()) {
            return runBlocking(blockingContext) { fetchAccountList("com.google") }
        }
        return runBlocking { fetchAccountList("com.google") }
    }

    /**
     * Passes AuthSuccess through unchanged and rebuilds any failure with the same reason.
     * UserRecoverableAuthException is tested first, then IOException, and everything else becomes
     * permanent. Any non-success result is cast to AuthFailure, so a result of another type throws
     * ClassCastException here.
     */
    fun toAuthFailure(authResult: AuthResult): AuthResult {
        if (authResult is AuthSuccess) {
            return authResult
        }
        val failure = authResult as AuthFailure
        val exception = failure.exception
        return when (exception) {
            is UserRecoverableAuthException -> {
                RecoverableFailure(exception, failure.reason)
            }
            is IOException -> {
                NetworkFailure(exception, failure.reason)
            }
            else -> {
                PermanentFailure(exception, failure.reason)
            }
        }
    }

    /**
     * Clears the token so that a later fetch returns a new one. The client API is used when the
     * availability check passes; otherwise the legacy utility is used.
     */
    suspend fun refreshToken(cachedToken: CachedToken) {
        if (uncaughtCheck()) {
            refreshAccessToken(cachedToken)
            return
        }
        // Clears the token through the legacy auth util path.
        val token = cachedToken.instance
        // Both start stamps are taken before the call so that logApiCall receives the wall-clock
        // start, the wall-clock end and the elapsed-realtime start.
        val currentTimeMillis: Long = System.currentTimeMillis()
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        val usageLogger = UsageLogger.getInstance(context)
        try {
            ThreadChecks.checkNotMainThread("Calling this from your main thread can lead to deadlock")
            LegacyAuthUtil.ensurePlayServicesAvailable(context)
            val bundle = Bundle()
            LegacyAuthUtil.addClientPackage(context, bundle)
            val clearTokenCall = ClearTokenCall(token, bundle)
            LegacyAuthUtil.runWithService(context, LegacyAuthUtil.SERVICE_COMPONENT, clearTokenCall)
        } catch (e: Exception) {
            // Logs the failure code and rethrows, so the caller's own error handling still sees
            // the original exception.
            usageLogger.logApiCall(1707, 13, currentTimeMillis, System.currentTimeMillis(), elapsedRealtime)
            throw e
        }
        usageLogger.logApiCall(1707, 0, currentTimeMillis, System.currentTimeMillis(), elapsedRealtime)
    }

    suspend fun refreshAccessToken(cachedToken: CachedToken) {
        // await suspends until the Task completes and throws the Task's exception if it fails.
        googleAuthClient.clearToken(cachedToken.instance).await()
    }

    // Shares one fetch per account and scope between concurrent callers.
    suspend fun fetchAccountKey(accountName: String, authScope: String): AuthResult {
        // The account type is fixed to "com.google". The same account name with different scopes
        // therefore gets separate jobs and cache entries.
        val accountKey = AccountKey(Account(accountName, "com.google"), authScope)
        val deferred: Deferred<AuthResult>
        accountMutex.lock()
        try {
            val jobs = accountJobs
            val existing = jobs[accountKey]
            // A completed job is never reused, so its result, success or error, is not served
            // again. The next request starts a new job, which may still be answered from
            // tokenCache.
            if (existing == null || existing.isCompleted) {
                // Every concurrent caller for the same account and scope awaits this one Deferred. Exceptions
                // become AuthError inside the job, so await hands back a result instead of
                // throwing them.
                val created = scope.async {
                    try {
                        AuthSuccess(fetchCachedToken(accountKey))
                    } catch (e: Exception) {
                        AuthError(e, AuthFailureReason.GNP_AUTH_FETCH_TOKEN_FAILURE)
                    }
                }
                jobs[accountKey] = created
                deferred = created
            } else {
                deferred = existing
            }
        } finally {
            accountMutex.unlock()
        }
        // Awaiting after the unlock lets other keys start or join jobs while this fetch runs.
        val result = toAuthFailure(deferred.await())
        if (result is AuthSuccess) {
            // The job's success value is a CachedToken; callers receive only its token.
            return AuthSuccess((result.value as CachedToken).instance)
        }
        return result as AuthFailure
    }

    suspend fun fetchAccountIdOrFailure(accountName: String): AuthResult {
        val reason = AuthFailureReason.GOOGLE_AUTH_UTIL_ACCOUNT_ID_FAILURE
        // The flag selects the error style. The try branch catches only Exception and rethrows
        // cancellation through ensureActive. The other branch wraps everything in runCatching and
        // converts it with toAuthResult under the same reason.
        val result: AuthResult = if (GnpFlags.catchExceptionsOnly()) {
            try {
                AuthSuccess(findAccount(accountName, "com.google").accountId)
            } catch (e: Exception) {
                // Throws CancellationException when this coroutine has been cancelled, so
                // cancellation propagates instead of being reported as an AuthError.
                coroutineContext.ensureActive()
                AuthError(e, reason)
            }
        } else {
            runCatching {
                findAccount(accountName, "com.google").accountId
            }.toAuthResult(reason)
        }
        return toAuthFailure(result)
    }

    suspend fun fetchAccountList(accountType: String): AuthResult {
        val reason = AuthFailureReason.GOOGLE_AUTH_UTIL_ACCOUNTS_FAILURE
        val result: AuthResult = if (GnpFlags.catchExceptionsOnly()) {
            try {
                val requestBuilder = AccountsRequest.builder()
                requestBuilder.setAccountType(accountType)
                val accountList = googleAuthClient.getAccounts(requestBuilder.build()).await()
                // Each returned account is copied into an android.accounts.Account with its name
                // and type.
                AuthSuccess(accountList.accounts.map { Account(it.name, it.type) })
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                AuthError(e, reason)
            }
        } else {
            runCatching {
                val requestBuilder = AccountsRequest.builder()
                requestBuilder.setAccountType(accountType)
                val accountList = googleAuthClient.getAccounts(requestBuilder.build()).await()
                accountList.accounts.map { Account(it.name, it.type) }
            }.toAuthResult(reason)
        }
        return toAuthFailure(result)
    }

    /**
     * Overwrites any earlier entry for the key, including a stale one that was just cleared.
     */
    suspend fun fetchNewToken(accountKey: AccountKey): CachedToken {
        val newToken: CachedToken = fetchOAuthToken(accountKey.account, accountKey.scope)
        tokenCache[accountKey] = newToken
        return newToken
    }

    suspend fun fetchAccountToken(account: Account, authScope: String): CachedToken {
        // elapsedRealtime is used for latency so that wall-clock changes do not distort it; now()
        // is used only for the fetched-at stamp.
        val startMillis = clock.elapsedRealtime()
        try {
            val googleAccount = findAccount(account.name, account.type)
            val builder = AuthTokenRequestBuilder()
            // setBits is a bitmask whose meaning the missing-properties check below spells out: 1
            // delegationType, 2 handleNotification, 4 suppressProgressScreen, 8 useNewExceptions,
            // 0x10 clientVersion. ORing 7 marks the first three as set.
            builder.setBits = (builder.setBits.toInt() or 7).toByte()
            var tokenTypeCount = 0
            builder.setUseNewExceptions(false)
            builder.clientVersion = 1
            builder.setBits = (builder.setBits.toInt() or 0x10).toByte()
            builder.account = googleAccount
            builder.setUseNewExceptions(true)
            // The scope prefix chooses the token type. For example, "oauth2:a b" becomes
            // oauth2Scopes ["a", "b"].
            if (authScope.startsWith("oauth2:")) {
                builder.oauth2Scopes = authScope.removePrefix("oauth2:").split(" ")
            } else if (authScope.startsWith("weblogin:")) {
                builder.webLoginUrls = authScope.removePrefix("weblogin:").split(" ")
            } else if (authScope.startsWith("audience:server:client_id:")) {
                // 26 is the length of "audience:server:client_id:", so
                // "audience:server:client_id:abc" yields ["abc"].
                builder.oauth2TokenIdScopes = listOf(authScope.substring(26))
            } else {
                // A scope with no recognised prefix is taken whole as client-login scopes, split
                // on spaces.
                builder.clientLoginScopes = authScope.split(" ")
            }
            // Validates the request the same way the request builder does.
            val requestAccount = builder.account
                ?: throw IllegalArgumentException("#setAccount or #setObfuscatedGaiaId must be called.")
            // Counts how many of the four token-type lists are set; a request with none or with
            // more than one is rejected.
            val oauth2Scopes = builder.oauth2Scopes
            if (oauth2Scopes == null && builder.webLoginUrls == null && builder.clientLoginScopes == null && builder.oauth2TokenIdScopes == null) {
                throw IllegalArgumentException("A token type must be specified.")
            }
            if (oauth2Scopes != null) {
                tokenTypeCount = 1
            }
            val webLoginUrls = builder.webLoginUrls
            if (webLoginUrls != null) {
                tokenTypeCount++
            }
            val clientLoginScopes = builder.clientLoginScopes
            if (clientLoginScopes != null) {
                tokenTypeCount++
            }
            val oauth2TokenIdScopes = builder.oauth2TokenIdScopes
            if (oauth2TokenIdScopes != null) {
                tokenTypeCount++
            }
            if (tokenTypeCount == 0) {
                throw IllegalArgumentException("No auth token type specified. Please specify exactly one type of auth token.")
            }
            if (tokenTypeCount > 1) {
                throw IllegalArgumentException("GetTokenRequest supports only one token type per request. Please call only one of setOauth2Scopes(), setWebLoginUrls(), setClientLoginScopes(), setOauth2TokenIdScopes()")
            }
            // A missing bit 1 gets its own message. Otherwise every bit absent from 31 is named
            // after "Missing required properties:".
            val setBits = builder.setBits
            if ((setBits.toInt() and 1) == 0) {
                throw IllegalStateException("Property \"delegationType\" has not been set")
            }
            if (setBits.toInt() != 31) {
                val missing = StringBuilder()
                if ((builder.setBits.toInt() and 1) == 0) {
                    missing.append(" delegationType")
                }
                if ((builder.setBits.toInt() and 2) == 0) {
                    missing.append(" handleNotification")
                }
                if ((builder.setBits.toInt() and 4) == 0) {
                    missing.append(" suppressProgressScreen")
                }
                if ((builder.setBits.toInt() and 8) == 0) {
                    missing.append(" useNewExceptions")
                }
                if ((builder.setBits.toInt() and 0x10) == 0) {
                    missing.append(" clientVersion")
                }
                throw IllegalStateException("Missing required properties:".plus(missing.toString()))
            }
            val request = AuthTokenRequest(
                requestAccount, null, oauth2Scopes, webLoginUrls, clientLoginScopes, oauth2TokenIdScopes,
                0, null, false, null, null, false, null, builder.useNewExceptions, builder.clientVersion,
            )
            // A failed Task makes await throw, which sends control to the catch below.
            val tokenResponse: AuthTokenResponse = googleAuthClient.getToken(request).await()
            val latencyMs: Long = clock.elapsedRealtime() - startMillis
            val packageName = context.packageName
            val clientId = appInfo.instance
            clientStreamz.recordLatency(latencyMs.toDouble(), packageName, clientId, "AANG", "SUCCESS", "NONE")
            clientStreamz.incrementCount(context.packageName, clientId, "AANG", "SUCCESS", "NONE")
            val token = tokenResponse.token
            val fetchedAtMillis = clock.now().toEpochMilli()
            val details = tokenResponse.details
            // Null details give a null expiry, so isFresh then judges the token by its fetch time
            // and the one-hour lifetime.
            return CachedToken(token, fetchedAtMillis, details?.expirationSeconds)
        } catch (e: Exception) {
            val latencyMs: Long = clock.elapsedRealtime() - startMillis
            // Uses the same exception order as toAuthFailure, so the metric status and the
            // returned failure type match.
            val status = if (e is UserRecoverableAuthException) {
                "RECOVERABLE"
            } else if (e is IOException) {
                "NETWORK"
            } else {
                "PERMANENT"
            }
            val packageName = context.packageName
            val clientId = appInfo.instance
            clientStreamz.recordLatency(latencyMs.toDouble(), packageName, clientId, "AANG", "FAILURE", status)
            clientStreamz.incrementCount(context.packageName, clientId, "AANG", "FAILURE", status)
            // Rethrows unchanged after recording, leaving error reporting to the caller.
            throw e
        }
    }

    /**
     * Uses the legacy utility when the availability check fails or is disabled, and the client API
     * otherwise.
     */
    suspend fun fetchOAuthToken(account: Account, authScope: String): CachedToken {
        if (!uncaughtCheck()) {
            val startMillis = clock.elapsedRealtime()
            val data: TokenData
            try {
                data = LegacyAuthUtil.getTokenWithDetails(context, account, authScope, Bundle.EMPTY)
            } catch (e: Exception) {
                val latencyMs: Long = clock.elapsedRealtime() - startMillis
                val status = if (e is UserRecoverableAuthException) {
                    "RECOVERABLE"
                } else if (e is IOException) {
                    "NETWORK"
                } else {
                    "PERMANENT"
                }
                val packageName = context.packageName
                val clientId = appInfo.instance
                clientStreamz.recordLatency(latencyMs.toDouble(), packageName, clientId, "LEGACY", "FAILURE", status)
                clientStreamz.incrementCount(context.packageName, clientId, "LEGACY", "FAILURE", status)
                throw e
            }
            val latencyMs: Long = clock.elapsedRealtime() - startMillis
            val packageName = context.packageName
            val clientId = appInfo.instance
            clientStreamz.recordLatency(latencyMs.toDouble(), packageName, clientId, "LEGACY", "SUCCESS", "NONE")
            clientStreamz.incrementCount(context.packageName, clientId, "LEGACY", "SUCCESS", "NONE")
            val token = data.token
            val fetchedAtMillis = clock.now().toEpochMilli()
            // data.c fills the constructor slot that the client-API path fills with expiration
            // seconds.
            return CachedToken(token, fetchedAtMillis, data.c)
        }
        return fetchAccountToken(account, authScope)
    }

    /**
     * Bypasses both tokenCache and the shared jobs. A stale token is cleared and fetched once
     * more, and the second token is returned without a freshness check.
     */
    suspend fun fetchTokenWithRetry(accountName: String, authScope: String): AuthResult {
        val account = Account(accountName, "com.google")
        val reason = AuthFailureReason.GNP_AUTH_FETCH_TOKEN_FAILURE
        val result: AuthResult = if (GnpFlags.catchExceptionsOnly()) {
            try {
                var oAuthToken: CachedToken = fetchOAuthToken(account, authScope)
                if (!isFresh(oAuthToken)) {
                    refreshToken(oAuthToken)
                    oAuthToken = fetchOAuthToken(account, authScope)
                }
                AuthSuccess(oAuthToken.instance)
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                AuthError(e, reason)
            }
        } else {
            runCatching {
                var oAuthToken: CachedToken = fetchOAuthToken(account, authScope)
                if (!isFresh(oAuthToken)) {
                    refreshToken(oAuthToken)
                    oAuthToken = fetchOAuthToken(account, authScope)
                }
                oAuthToken.instance
            }.toAuthResult(reason)
        }
        return toAuthFailure(result)
    }

    /**
     * Exceptions from clearing or fetching propagate to the async block in fetchAccountKey, which
     * turns them into an AuthError.
     */
    suspend fun fetchCachedToken(accountKey: AccountKey): CachedToken {
        val cachedToken: CachedToken? = tokenCache[accountKey]
        if (cachedToken != null) {
            if (isFresh(cachedToken)) {
                return cachedToken
            }
            // If clearing throws, no new fetch is made and the stale entry stays in the cache.
            refreshToken(cachedToken)
        }
        return fetchNewToken(accountKey)
    }

    suspend fun findAccount(accountName: String, accountType: String): GoogleAccount {
        val requestBuilder = AccountsRequest.builder()
        requestBuilder.setAccountType(accountType)
        val accountList = googleAuthClient.getAccounts(requestBuilder.build()).await()
        // Takes the first exact name match. An empty list or no match ends in
        // AccountNotFoundException.
        for (googleAccount in accountList.accounts) {
            if (googleAccount.name == accountName) {
                return googleAccount
            }
        }
        throw AccountNotFoundException("Account not found: ".plus(accountName))
    }

    suspend fun uncaughtCheck(): Boolean {
        // With the flag off, the check is skipped and false routes every caller to the legacy
        // paths.
        if (!GnpFlags.instance.flags().enableApiAvailabilityCheck()) {
            return false
        }
        val reason = AuthFailureReason.UNCAUGHT_EXCEPTION
        val result: AuthResult = if (GnpFlags.catchExceptionsOnly()) {
            try {
                AuthSuccess(googleApiAvailability.checkAvailability(googleAuthClient).await())
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                AuthError(e, reason)
            }
        } else {
            runCatching {
                googleApiAvailability.checkAvailability(googleAuthClient).await()
            }.toAuthResult(reason)
        }
        // Only whether the result counts as success decides the answer; the value returned by
        // checkAvailability is not otherwise inspected here.
        return result.isSuccess()
    }

    companion object {
        const val STATE_NONE: Int = 0

        /**
         * Runs GnpInit.ensureInitialized once, when the companion is initialised.
         */
        init {
            GnpInit.ensureInitialized()
        }

        /**
         * 5 minutes is 300_000 ms and 1 hour is 3_600_000 ms. A token without an expiry is
         * therefore treated as stale 55 minutes after it was fetched.
         */
        private val refreshTokenMarginMs: Long = TimeUnit.MINUTES.toMillis(5)
        private val tokenLifetimeMs: Long = TimeUnit.HOURS.toMillis(1)
    }
}
