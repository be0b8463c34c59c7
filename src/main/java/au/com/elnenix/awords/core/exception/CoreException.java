/*
 * A checked exception that the core services throw, carrying either a message or a cause.
 */
package au.com.elnenix.awords.core.exception;

public class CoreException extends Exception {

	public CoreException(String s) {
		super(s);
	}

	public CoreException(Throwable th) {
		super(th);
	}

}
