package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsAccount;

import x.Unit;
import x.a0.b.q;
import x.a0.c.i;

/**
 * Passes the account, code and message straight through to the wrapped callback.
 */
public final class AccountCallbackAdapter extends i implements q<OttSettingsAccount, String, String, Unit> {
    public final q callback;

    public AccountCallbackAdapter(q qVar) {
        super(3);
        this.callback = qVar;
    }

    @Override
    public Object b(Object obj, Object obj2, Object obj3) {
        OttSettingsAccount account = (OttSettingsAccount) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        callback.b(account, str, str2);
        return Unit.a;
    }
}
