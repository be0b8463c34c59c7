/*
 * Checked exception that the services throw to wrap failures, built from a message, a cause, or
 * both.
 */
package au.com.elnenix.awords.app.exception;

public class AcrossException extends Exception {
	
	public AcrossException(String detailMessage) {
		super(detailMessage);
	}

	public AcrossException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AcrossException(Throwable throwable) {
		super(throwable);
	}

}
