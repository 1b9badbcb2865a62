/*
 * Coroutine body that starts an asynchronous PIN reset through the OttSettings singleton, using
 * the old and new PIN captured from QuateBexViewModel. The returned request is stored in the data
 * source's setRequest field. A ParentalSetHandler wrapping a ResultCallback is attached to it.
 * When the handler reports back, ResultCallback launches ChangePinContinuation in the view model's
 * scope, and that hands the status and token to handleSetResult as a ChangePin result.
 */
package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;

import app.quatebex.ParentalSetHandler;
import app.quatebex.QuateBexDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$changePin$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangePinRequestContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final /* synthetic */ String $newPin;
  public final /* synthetic */ String $oldPin;
  public final /* synthetic */ QuateBexViewModel this$0;
  public CoroutineScope p$;

  public ChangePinRequestContinuation(QuateBexViewModel quateBexViewModel, String str, String str2, Continuation completion) {
    super(2, completion);
    this.this$0 = quateBexViewModel;
    this.$oldPin = str;
    this.$newPin = str2;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    if (completion != null) {
      ChangePinRequestContinuation changePinRequestContinuation = new ChangePinRequestContinuation(this.this$0, this.$oldPin, this.$newPin, completion);
      changePinRequestContinuation.p$ = (CoroutineScope) obj;
      return (Continuation<Unit>) (Continuation) changePinRequestContinuation;
    }
    Intrinsics.checkNotNullParameter(completion, "completion");
    throw null;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    return ((ChangePinRequestContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
  }

  /** Receives the reset result and hands it back to the view model on a background dispatcher. */
  public final class ResultCallback extends Lambda<Unit> implements Function3<Boolean, String, String, Unit> {
    /**
     * Reference to the enclosing continuation, which ChangePinContinuation follows to reach the
     * view model.
     */
    public final ChangePinRequestContinuation outer = ChangePinRequestContinuation.this;

    public ResultCallback() {
      super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(Boolean bool, String str, String str2) {
      // Only the status and the first string (passed on as the token) are forwarded; the second
      // string is not passed on.
      boolean booleanValue = bool.booleanValue();
      // Launches on the main dispatcher inside the view model's scope, so the result is handled on
      // the main thread and is cancelled if the view model is cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(ChangePinRequestContinuation.this.this$0), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChangePinContinuation(this, booleanValue, str, null));
      return Unit.INSTANCE;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    QuateBexDataSource quateBexDataSource = this.this$0.dataSource;
    String str = this.$oldPin;
    String str2 = this.$newPin;
    ResultCallback resultCallback = new ResultCallback();
    // A missing data source throws NullPointerException, and null PINs fail checkNotNullParameter
    // with the parameter's name. All of these checks run before any request is made.
    if (quateBexDataSource != null) {
      if (str != null) {
        if (str2 != null) {
          OttSettingsSetAsyncRequest resetPin = OttSettings.getInstance().resetPin(str, str2);
          // The request is stored even when it is null, which replaces any earlier request held by
          // the data source. The handler is attached only to a non-null request, so a null request
          // never calls back.
          quateBexDataSource.setRequest = resetPin;
          if (resetPin != null) {
            resetPin.setHandler(new ParentalSetHandler(quateBexDataSource, resultCallback));
          }
        } else {
          Intrinsics.checkNotNullParameter(str2, "newPin");
          throw null;
        }
      } else {
        Intrinsics.checkNotNullParameter(str, "oldPin");
        throw null;
      }
    } else {
      throw null;
    }
    return Unit.INSTANCE;
  }
}
