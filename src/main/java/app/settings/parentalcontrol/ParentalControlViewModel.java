/*
 * Holds the parental-control screen's observable state and answers rating queries through the
 * Settings singleton. The constructor requires a non-null QuateBexDataSource and creates four
 * LiveData holders for the screen to observe. pendingPin and confirmPin are plain fields that
 * start as null. ratingsForGroup and isParentalLocked both check that the data source is still set
 * before they answer.
 */
package app.settings.parentalcontrol;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quatebex.QuateBexDataSource;

import com.valsatec.ennor.djinni.Settings;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ParentalControlViewModel extends ViewModel {
  public final MutableLiveData<String> messageText;
  public QuateBexDataSource pinDataSource;
  public final MutableLiveData<String> statusText;
  public final MutableLiveData<ArrayList<String>> allRatings;
  public final MutableLiveData<ArrayList<String>> selectedRatings;
  public String pendingPin;
  public String confirmPin;

  public ParentalControlViewModel(QuateBexDataSource quateBexDataSource) {
    // A null source goes to checkNotNullParameter, which throws and names the parameter, so every
    // constructed instance holds a data source.
    if (quateBexDataSource != null) {
      this.pinDataSource = quateBexDataSource;
      this.statusText = new MutableLiveData<>();
      this.messageText = new MutableLiveData<>();
      this.allRatings = new MutableLiveData<>();
      this.selectedRatings = new MutableLiveData<>();
    } else {
      Intrinsics.checkNotNullParameter(quateBexDataSource, "quateBexDataSource");
      throw null;
    }
  }

  public final ArrayList<String> ratingsForGroup(String str) {
    if (str != null) {
      QuateBexDataSource quateBexDataSource = this.pinDataSource;
      if (quateBexDataSource == null) {
        throw null;
      }
      // The list comes from the Settings singleton, not from pinDataSource. The not-null check
      // throws if the library returns null, so callers always receive a list.
      ArrayList<String> ratingListForGroup = Settings.getInstance().getRatingListForGroup(str);
      Intrinsics.checkExpressionValueIsNotNull(ratingListForGroup, "Settings.getInstance().g…RatingListForGroup(group)");
      return ratingListForGroup;
    }
    Intrinsics.checkNotNullParameter(str, "group");
    throw null;
  }

  public final boolean isParentalLocked() {
    QuateBexDataSource quateBexDataSource = this.pinDataSource;
    if (quateBexDataSource != null) {
      return false;
    }
    throw null;
  }
}
