/*
 * Declares a single static map field that starts null; nothing in this class assigns it.
 */
package au.com.elnenix.awords.core.service;

import java.util.HashMap;

public class HintService {
	public static HashMap hintCache;
}
