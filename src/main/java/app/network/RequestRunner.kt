package app.network

/**
 * Runs a request with the headers its account type needs.
 */
interface RequestRunner {

    /**
     * Tells the runner whether the request needs account credentials.
     */
    enum class AccountType {
        NON_ACCOUNT_BASED,
        ACCOUNT_BASED;
    }

    /**
     * accountType defaults to NON_ACCOUNT_BASED, so a caller that omits it gets no account
     * credentials. block receives the headers to send.
     */
    suspend fun <T> request(
        accountType: AccountType = AccountType.NON_ACCOUNT_BASED,
        block: suspend (HashMap<String, String>) -> Result<T>
    ): Result<T>
}

/**
 * Runs block with the headers of a non-account request.
 */
suspend fun <T> RequestRunner.executeWithHeaders(block: suspend (HashMap<String, String>) -> Result<T>): Result<T> =
    request(block = block)
