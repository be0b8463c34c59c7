/*
 * A single no-argument action that a dialog runs when a button fires or on cancel.
 */
package au.com.elnenix.awords.app.view;

public interface AwsDiagCallback {
	public void call();
}
