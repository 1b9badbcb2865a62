/*
 * Each get() call yields a new AuthCreator as an inner instance of the stored
 * QuateBexActivitySubcomponent; a null component makes get() throw NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class AuthCreatorProvider implements Provider<Object> {
  public final ActivityComponentImpl.QuateBexActivitySubcomponent component;

  @Override
  public Object get() {
    return component.new AuthCreator();
  }

  public AuthCreatorProvider(ActivityComponentImpl.QuateBexActivitySubcomponent component) {
    this.component = component;
  }
}
