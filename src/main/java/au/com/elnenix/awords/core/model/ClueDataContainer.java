/*
 * A set of records read from the stream; ClueBlobData defines no equals, so membership is by
 * identity.
 */
package au.com.elnenix.awords.core.model;

import java.util.HashSet;

public class ClueDataContainer {
	public final HashSet clueBlobs = new HashSet();
}
