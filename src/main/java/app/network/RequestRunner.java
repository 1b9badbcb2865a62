package app.network;

import java.util.HashMap;

import x.a0.b.p;
import x.x.d;

public interface RequestRunner {

    /**
     * Tells the runner whether the request needs account credentials.
     */
    enum AccountType {
        NON_ACCOUNT_BASED,
        ACCOUNT_BASED;
    }

    <T> Object request(AccountType accountType,
                       p<? super HashMap<String, String>, ? super d<? super Result<T>>, ?> block,
                       d<? super Result<T>> continuation);
}
