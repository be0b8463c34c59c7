/*
 * Three difficulty levels, each with a description, a level from 1 to 3, a zero-based index from 0
 * to 2 and a reveal factor. The factor falls as difficulty rises: 0.45, 0.3, 0.15. Only index and
 * level have getters.
 */
package au.com.elnenix.awords.core.model;

import java.io.Serializable;

public enum GameType implements Serializable {
	EASY("Easy", 1, 0, 0.45f), STANDARD("Standard", 2, 1, (0.3f)), CHALLENGE("Challenge", 3, 2, (0.15f));
	private Float revealFactor;
	private String description;
	private Integer level;
	private Integer index;
	
	GameType(final String desc, final int level, final int index, final float revealFactor) {
		description = desc;
		this.level = level;
		this.index = index;
		this.revealFactor = revealFactor;
	}

	public final Integer getIndex() {
		return index;
	}

	public final Integer getLevel() {
		return level;
	}
}
