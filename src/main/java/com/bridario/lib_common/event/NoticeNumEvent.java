/*
 * Immutable pair of a count kept as text and a clean flag.
 */
package com.bridario.lib_common.event;

public class NoticeNumEvent {
    private final String num;
    private final boolean clean;

    public NoticeNumEvent(String num, boolean clean) {
        this.num = num;
        this.clean = clean;
    }

    public String getNum() {
        return num;
    }

    public boolean isClean() {
        return clean;
    }
}
