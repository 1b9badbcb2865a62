/*
 * Wraps a Kotlin no-argument callback so it can be passed where a Parcelable is required.
 */
package app.settings.quatebex;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Silences the lint check that asks Parcelable classes to declare a CREATOR field.
 */
@SuppressLint({"ParcelCreator"})
public final class CallbackParcelable implements Parcelable {
  public final Function0<Unit> callback;

  public CallbackParcelable(Function0<Unit> callback) {
    this.callback = callback;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
  }
}
