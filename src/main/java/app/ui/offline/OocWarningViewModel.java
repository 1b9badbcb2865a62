/*
 * A view model with no state, created by ViewModelFactory.
 */
package app.ui.offline;

import androidx.lifecycle.ViewModel;

public final class OocWarningViewModel extends ViewModel {
}
