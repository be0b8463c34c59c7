/*
 * Declares no methods, so implementing it adds no code to a class.
 */
package au.com.elnenix.awords.app.model;

public interface Callback {
}
