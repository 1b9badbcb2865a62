/*
 * Holds a wallet response's status, code and list of accounts, built by Moshi from JSON and able
 * to be written to and read from an Android Parcel. writeToParcel and ParcelCreator must agree on
 * the layout: two strings, then a presence flag for the list, then its size and each WalletAccount
 * in order. getValidWalletAccounts filters the list by id and expiry and puts a placeholder
 * account first. equals, hashCode, toString and copy treat the three fields as the object's value.
 */
package com.pelvatix.streamtv.sdk.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.pelvatix.streamtv.sdk.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

@JsonClass(generateAdapter = true)
public final class WalletInfoResponseModel extends BaseResponse implements Parcelable {
    /**
     * Android's Parcel code finds this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    public final String responseStatus;
    public final String responseCode;
    public final List<WalletAccount> walletAccounts;

    /**
     * Moshi's generated adapter passes the values of the three named JSON keys; the list reference
     * is stored as given.
     */
    public WalletInfoResponseModel(@Json(name = "responseStatus") String str, @Json(name = "responseCode") String str2,
            @Json(name = "walletAccounts") List<WalletAccount> list) {
        this.responseStatus = str;
        this.responseCode = str2;
        this.walletAccounts = list;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Parcel parcel2 = parcel;
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            ArrayList arrayList = null;
            // A zero flag means the writer had a null list, so the list stays null rather than
            // becoming empty.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Counts down from the stored size: a size of 2 reads at i=2 and i=1 and returns
                // at i=0, so exactly that many accounts are read.
                while (true) {
                    int i = readInt;
                    readInt = i - 1;
                    if (i != 0) {
                        // Accounts are read in the same order writeToParcel wrote them, each
                        // through WalletAccount's own creator.
                        arrayList.add((WalletAccount) WalletAccount.CREATOR.createFromParcel(parcel2));
                    } else {
                        ArrayList arrayList2 = arrayList;
                        return new WalletInfoResponseModel(readString, readString2, arrayList2);
                    }
                }
            } else {
                ArrayList arrayList3 = arrayList;
                return new WalletInfoResponseModel(readString, readString2, arrayList3);
            }
        }

        @Override
        public final Object[] newArray(int i) {
            return new WalletInfoResponseModel[i];
        }
    }

    /**
     * Returns a placeholder entry followed by the accounts that have an id and are not expired.
     * The placeholder is told whether none of those accounts is marked as default.
     */
    public final List<WalletAccount> getValidWalletAccounts() {
        List list;
        Object obj = null;
        List<WalletAccount> list2 = this.walletAccounts;
        boolean z = true;
        if (list2 == null) {
            list = null;
        } else {
            Collection<WalletAccount> arrayList = new ArrayList<>();
            for (WalletAccount next : list2) {
                String id = next.accountId;
                boolean z2 = false;
                // An account is kept only if its id is non-empty and it has no expiry date or one
                // that has not yet passed.
                if (id != null && id.length() != 0) {
                    Date expiry = next.getExpiryDate();
                    boolean expired = false;
                    if (expiry != null) {
                        // The test is strict, so an expiry equal to the current millisecond still
                        // counts as valid.
                        if (System.currentTimeMillis() > expiry.getTime()) {
                            expired = true;
                        }
                    }
                    if (!expired) {
                        z2 = true;
                    }
                }
                if (z2) {
                    arrayList.add(next);
                }
            }
            // list stays null when walletAccounts is null, and is empty when every account was
            // filtered out.
            list = CollectionsKt.toList(arrayList);
        }
        List<WalletAccount> list3 = list;
        if (list3 != null) {
            for (WalletAccount account : list3) {
                // Takes the first kept account whose isDefault is exactly TRUE; a null isDefault
                // counts as not default.
                if (Intrinsics.areEqual(account.isDefault, Boolean.TRUE)) {
                    obj = account;
                    break;
                }
            }
        }
        Collection arrayList2 = new ArrayList();
        if (obj != null) {
            z = false;
        }
        // The flag is true when no kept account is default, including a null or empty list.
        // Example: accounts A (id "x", default TRUE) and B (empty id) give [placeholder(false),
        // A].
        arrayList2.add(WalletAccount.Companion.createPlaceholder(Boolean.valueOf(z)));
        // The placeholder always comes first, so the result never has fewer than one entry.
        if (!(list3 == null || list3.isEmpty())) {
            arrayList2.addAll(list3);
        }
        return (List) arrayList2;
    }

    public final WalletInfoResponseModel copy(@Json(name = "responseStatus") String str, @Json(name = "responseCode") String str2, @Json(name = "walletAccounts") List<WalletAccount> list) {
        return new WalletInfoResponseModel(str, str2, list);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WalletInfoResponseModel) {
                WalletInfoResponseModel walletInfoResponseModel = (WalletInfoResponseModel) obj;
                // The lists are compared with List.equals, so accounts are matched element by
                // element.
                if (Intrinsics.areEqual(this.responseStatus, walletInfoResponseModel.responseStatus) && Intrinsics.areEqual(this.responseCode, walletInfoResponseModel.responseCode) && Intrinsics.areEqual(this.walletAccounts, walletInfoResponseModel.walletAccounts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2;
        String str = this.responseStatus;
        int i3 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        // Builds (h(status)*31 + h(code))*31 + h(walletAccounts), with each null field counting as
        // 0; all three null gives 0.
        i *= 31;
        String str2 = this.responseCode;
        if (str2 != null) {
            i2 = str2.hashCode();
        } else {
            i2 = 0;
        }
        i = (i + i2) * 31;
        List<WalletAccount> list = this.walletAccounts;
        if (list != null) {
            i3 = list.hashCode();
        }
        return i3 + i;
    }

    @Override
    public final String toString() {
        return "WalletInfoResponseModel(responseStatus=" + this.responseStatus + ", responseCode=" + this.responseCode + ", walletAccounts=" + this.walletAccounts + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the reads in ParcelCreator.createFromParcel.
        parcel.writeString(this.responseStatus);
        parcel.writeString(this.responseCode);
        List<WalletAccount> list = this.walletAccounts;
        if (list != null) {
            // Flag 1 and the size come before the entries so the reader can tell an empty list (1,
            // 0) from a null one.
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (WalletAccount account : list) {
                account.writeToParcel(parcel, 0);
            }
            return;
        }
        // A null list is written as a single 0, which the reader turns back into null.
        parcel.writeInt(0);
    }
}
