/*
 * Holds one record's title, clues and words strings, still wrapped, as read from the stream.
 */
package au.com.elnenix.awords.core.model;

public class ClueBlobData {
	public String title;
	public String clues;
	public String words;
}
