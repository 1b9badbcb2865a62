package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;

import app.quatebex.ParentalSetHandler;
import app.quatebex.QuateBexDataSource;

import j.d.b.c.i.a.aj;

import x.a0.b.p;
import x.a0.b.q;
import x.a0.c.h;
import x.s;
import x.x.j.a.e;

import y.a.e0_2;
import y.a.q0;

/**
 * Coroutine that sends a change-PIN request and waits for its result through a handler.
 */
@e(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$changePin$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangePinRequestContinuation extends x.x.j.a.h implements p<e0_2, x.x.d<? super s>, Object> {
  public final /* synthetic */ String $newPin;
  public final /* synthetic */ String $oldPin;
  public final /* synthetic */ QuateBexViewModel this$0;
  public e0_2 p$;

  public ChangePinRequestContinuation(QuateBexViewModel quateBexViewModel, String str, String str2, x.x.d completion) {
    super(2, completion);
    this.this$0 = quateBexViewModel;
    this.$oldPin = str;
    this.$newPin = str2;
  }

  @Override
  public final x.x.d<s> create(Object obj, x.x.d<?> completion) {
    if (completion != null) {
      ChangePinRequestContinuation changePinRequestContinuation = new ChangePinRequestContinuation(this.this$0, this.$oldPin, this.$newPin, completion);
      changePinRequestContinuation.p$ = (e0_2) obj;
      return (x.x.d<s>) (x.x.d) changePinRequestContinuation;
    }
    h.m("completion");
    throw null;
  }

  @Override // x.a0.b.p
  public final Object invoke(e0_2 scope, x.x.d<? super s> completion) {
    return ((ChangePinRequestContinuation) (Object) create(scope, completion)).invokeSuspend(s.a);
  }

  /** Receives the reset result and hands it back to the view model on a background dispatcher. */
  public final class ResultCallback extends x.a0.c.i implements q<Boolean, String, String, s> {
    public final ChangePinRequestContinuation outer = ChangePinRequestContinuation.this;

    public ResultCallback() {
      super(3);
    }

    @Override // x.a0.b.q
    public s b(Boolean bool, String str, String str2) {
      boolean booleanValue = bool.booleanValue();
      // The result is handed back on a background dispatcher inside the view model's scope, so it
      // is cancelled with the view model.
      x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(ChangePinRequestContinuation.this.this$0), q0.a(), null, new ChangePinContinuation(this, booleanValue, str, null), 2, null);
      return s.a;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    aj.R4(obj);
    // A null data source throws, as does a null old or new PIN.
    QuateBexDataSource quateBexDataSource = this.this$0.pinDataSource;
    String str = this.$oldPin;
    String str2 = this.$newPin;
    ResultCallback resultCallback = new ResultCallback();
    if (quateBexDataSource != null) {
      if (str != null) {
        if (str2 != null) {
          // The new PIN is passed first and the old PIN second.
          OttSettingsSetAsyncRequest resetPin = OttSettings.getInstance().resetPin(str2, str);
          // The request is kept on the data source even when it is null.
          quateBexDataSource.setRequest = resetPin;
          // Without a request no handler is attached, so the callback never fires and no result is
          // reported.
          if (resetPin != null) {
            resetPin.setHandler(new ParentalSetHandler(quateBexDataSource, resultCallback));
          }
        } else {
          h.m("newPin");
          throw null;
        }
      } else {
        h.m("oldPin");
        throw null;
      }
    } else {
      throw null;
    }
    return s.a;
  }
}
