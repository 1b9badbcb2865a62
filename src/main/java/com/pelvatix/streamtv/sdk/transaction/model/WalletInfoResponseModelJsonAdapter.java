/*
 * Reads a JSON object into a WalletInfoResponseModel by matching its keys against three fixed
 * names, and skips any other key. The walletAccounts list is passed to a List<WalletAccount>
 * adapter that Moshi builds once, in the constructor. toJson writes the three fields back in a
 * fixed order. Keys missing from the input leave their fields null.
 */
package com.pelvatix.streamtv.sdk.transaction.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * The adapter that Moshi looks up by name for WalletInfoResponseModel (@JsonClass(generateAdapter
 * = true)): reads and writes its three @Json names; other names are skipped.
 */
public final class WalletInfoResponseModelJsonAdapter extends JsonAdapter<WalletInfoResponseModel> {
    /**
     * The position of each name here is the case number that selectName returns, so reordering
     * these names breaks the switch below.
     */
    private final JsonReader.Options options = JsonReader.Options.of("responseStatus", "responseCode", "walletAccounts");
    private final JsonAdapter<List<WalletAccount>> walletAccountsAdapter;

    public WalletInfoResponseModelJsonAdapter(Moshi moshi) {
        walletAccountsAdapter = moshi.adapter(Types.newParameterizedType(List.class, WalletAccount.class));
    }

    @Override
    public WalletInfoResponseModel fromJson(JsonReader reader) throws IOException {
        String responseStatus = null;
        String responseCode = null;
        List<WalletAccount> walletAccounts = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unread, which
            // sends it to the default branch.
            switch (reader.selectName(options)) {
                case 0:
                    // A JSON null is consumed with nextNull; nextString on a null token would
                    // throw.
                    responseStatus = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case 1:
                    responseCode = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case 2:
                    walletAccounts = walletAccountsAdapter.fromJson(reader);
                    break;
                default:
                    // Both calls are needed: the unmatched name is still pending, and then its
                    // value must be consumed so the loop stays aligned on the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new WalletInfoResponseModel(responseStatus, responseCode, walletAccounts);
    }

    @Override
    public void toJson(JsonWriter writer, WalletInfoResponseModel value) throws IOException {
        // A null model becomes a JSON null, not an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("responseStatus").value(value.responseStatus);
        writer.name("responseCode").value(value.responseCode);
        writer.name("walletAccounts");
        walletAccountsAdapter.toJson(writer, value.walletAccounts);
        writer.endObject();
    }
}
