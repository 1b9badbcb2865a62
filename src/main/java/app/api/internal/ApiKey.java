/*
 * Identifies an API by its Api and options pair, so that two keys built from equal values compare
 * equal and hash alike, which lets them serve as map keys.
 */
package app.api.internal;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    public final int hash;
    @Nullable
    public final O options;

    public ApiKey(Api<O> api, @Nullable O options) {
        this.api = api;
        this.options = options;
        // The hash is computed once here from both fields, and because both fields are final it
        // cannot go stale.
        this.hash = Arrays.hashCode(new Object[]{this.api, this.options});
    }

    @RecentlyNonNull
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        // Objects.equal treats two null options as equal, so keys for APIs that have no options
        // still match each other.
        return Objects.equal(this.api, apiKey.api) && Objects.equal(this.options, apiKey.options);
    }

    @RecentlyNonNull
    @Override
    public final int hashCode() {
        return this.hash;
    }
}
