/*
 * Callback that receives the updated rating selections together with the rating just selected.
 */
package app.settings.parentalcontrol;

import java.util.ArrayList;

public interface RatingsListener {
  void ratingsChanged(ArrayList<String> newSelections, String selected);
}
