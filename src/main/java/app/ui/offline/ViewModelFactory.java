/*
 * Creates a new OocWarningViewModel on each get call, with a single shared factory in
 * InstanceHolder.
 */
package app.ui.offline;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {

    @Override
    public Object get() {
        return new OocWarningViewModel();
    }

    public static final class InstanceHolder {
        public static final ViewModelFactory instance = new ViewModelFactory();
    }
}
