/*
 * Wraps ProgramInfoActivity's attachBottomSheetCallback as a no-argument Kotlin function object
 * bound to one activity instance, for code that expects a Function0. getName, getOwner and
 * getSignature describe the target for Kotlin reflection, and invoke runs it.
 */
package app.programinfo;

import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class AttachBottomSheetCallbackReference extends FunctionReference implements Function0 {
  public AttachBottomSheetCallbackReference(ProgramInfoActivity programInfoActivity) {
    super(0, programInfoActivity);
  }

  @Override public final String getName() {
    return "attachBottomSheetCallback";
  }

  @Override public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ProgramInfoActivity.class);
  }

  @Override public final String getSignature() {
    return "attachBottomSheetCallback()V";
  }

  @Override public Unit invoke() {
    // The receiver is the activity passed to the constructor. The call goes through the access$
    // bridge, and the method returns Unit.
    ProgramInfoActivity.access$attachBottomSheetCallback((ProgramInfoActivity) this.receiver);
    return Unit.INSTANCE;
  }
}
