/*
 * Returns a new OptionalUpgradeViewModel on every get; InstanceHolder keeps one shared factory,
 * created when the holder is first used.
 */
package upgrade;

import javax.inject.Provider;

public final class OptionalUpgradeViewModelFactory implements Provider {

    public static final class InstanceHolder {
        public static final OptionalUpgradeViewModelFactory instance = new OptionalUpgradeViewModelFactory();
    }

    @Override
    public Object get() {
        return new OptionalUpgradeViewModel();
    }
}
