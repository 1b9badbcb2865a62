/*
 * Runs a Kotlin suspend-style request block, marked as account-based or not, that gets a string
 * map and produces a typed Result.
 */
package app.network;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface RequestRunner {

    enum AccountType {
        NON_ACCOUNT_BASED,
        ACCOUNT_BASED;
    }

    <T> Object request(AccountType accountType,
                       Function2<? super HashMap<String, String>, ? super Continuation<? super Result<T>>, ?> block,
                       Continuation<? super Result<T>> continuation);
}
