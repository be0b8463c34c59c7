/*
 * Game lengths, each holding a word count, a zero-based position and a short code: SHORT asks for
 * 10 words, LONG for 20 and MARATHON for 40.
 */
package au.com.elnenix.awords.app.model;

import java.io.Serializable;

public enum CountType implements Serializable {
    SHORT(10, 0, "S"), LONG(20, 1, "L"), MARATHON(40, 2, "XL");

    private String code;
    private Integer count;
    private Integer index;

    CountType(int count, int index, String code) {
        this.count = count;
        this.index = index;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
    public final int getCount() {
        return this.count;
    }
    /**
     * The position is returned boxed; callers comparing it should use equals.
     */
    public final Integer getIndex() {
        return this.index;
    }
}
