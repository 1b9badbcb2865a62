/*
 * Callback contract with one method that receives a boolean active flag.
 */
package app.core;

public interface StateListener
{
	void onStateChanged( boolean isActive );
}
