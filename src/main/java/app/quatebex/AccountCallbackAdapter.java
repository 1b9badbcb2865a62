/*
 * Wraps a three-argument callback so it can be passed where a Kotlin Function3 returning Unit is
 * needed; invoke casts its arguments and forwards them unchanged.
 */
package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AccountCallbackAdapter extends Lambda<Unit> implements Function3<OttSettingsAccount, String, String, Unit> {
    public final Function3 callback;

    public AccountCallbackAdapter(Function3 qVar) {
        // Declares arity three to the Kotlin Lambda base.
        super(3);
        this.callback = qVar;
    }

    @Override
    public Unit invoke(OttSettingsAccount obj, String obj2, String obj3) {
        OttSettingsAccount account = (OttSettingsAccount) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        callback.invoke(account, str, str2);
        return Unit.INSTANCE;
    }
}
