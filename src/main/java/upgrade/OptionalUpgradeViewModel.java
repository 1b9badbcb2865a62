/*
 * An empty ViewModel that holds no state and defines no behavior.
 */
package upgrade;

import androidx.lifecycle.ViewModel;

public final class OptionalUpgradeViewModel extends ViewModel {
}
