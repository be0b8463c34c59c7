/*
 * One unwrapped puzzle: a title plus parallel lists, where the clue at index i belongs to the word
 * at index i.
 */
package au.com.elnenix.awords.core.model;

import java.util.ArrayList;

public class ClueData {
	public String title;
	public final ArrayList words = new ArrayList();
	public final ArrayList clues = new ArrayList();
}
