/*
 * Score record with ordering, equality and hashing for lists of scores. Equality and hashing use
 * all six fields, while the ordering looks only at solved plus penalties, then penalties, then
 * timestamp, so two scores can compare as 0 without being equal.
 */
package au.com.elnenix.awords.app.model;

import au.com.elnenix.awords.core.model.GameType;

public class Score implements Comparable {
    public int solved;
    public int penalties;
    public long timestamp;
    public long elapsedMillis;
    public CountType countType;
    public GameType gameType;

    @Override
    public final int compareTo(Object rhs) {
        Score s2 = (Score) rhs;
        int timeCompare;
        int i = s2.solved + s2.penalties;
        int i2 = this.solved + this.penalties;
        timeCompare = (i == i2 ? 0 : i > i2 ? 1 : -1);
        if (timeCompare == 0) {
            timeCompare = Integer.valueOf(s2.penalties).compareTo(this.penalties);
            if (timeCompare == 0) {
                Long tsOther = s2.timestamp;
                Long tsThis = this.timestamp;
                timeCompare = tsOther.compareTo(tsThis);
            }
        }
        return timeCompare;
    }

    @Override
    public final boolean equals(Object o) {
        // Game and count types are enums, so comparing them by identity is enough.
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (getClass() != o.getClass()) {
                return false;
            }
            Score score = (Score) o;
            if (this.timestamp != score.timestamp) {
                return false;
            }
            if (this.elapsedMillis != score.elapsedMillis) {
                return false;
            }
            if (this.penalties != score.penalties) {
                return false;
            }
            if (this.solved != score.solved) {
                return false;
            }
            if (this.gameType != score.gameType) {
                return false;
            }
            return this.countType == score.countType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each long's high half into its low half and mixes the same six fields that equals
        // checks, so equal scores share a hash.
        long ts = this.timestamp;
        int hashCodeThis = (((int) (ts ^ (ts >>> 32)) * 31 + this.solved) * 31 + this.penalties) * 31;
        CountType type = this.countType;
        int result2 = (hashCodeThis + (type != null ? type.hashCode() : 0)) * 31;
        long elapsed = this.elapsedMillis;
        return (result2 + (int) (elapsed ^ (elapsed >>> 32))) * 31 + (this.gameType != null ? this.gameType.hashCode() : 0);
    }
}
