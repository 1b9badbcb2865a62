/*
 * Abstract application base that adds nothing to DaggerApplication.
 */
package e0.a.a;

import dagger.android.DaggerApplication;

public abstract class a extends DaggerApplication {}
