/*
 * Posted by SystemNoticeFragment after each load with the list size and newest id as decimal
 * strings, the id being "0" for an empty list.
 */
package com.bridario.lib_common.event;

public class SystemNoticeNumEvent {
    private final String systemNoticeNum;
    private final String systemNoticeLastId;

    public SystemNoticeNumEvent(String systemNoticeNum, String systemNoticeLastId) {
        this.systemNoticeNum = systemNoticeNum;
        this.systemNoticeLastId = systemNoticeLastId;
    }

    public String getSystemNoticeNum() {
        return systemNoticeNum;
    }

    public String getSystemNoticeLastId() {
        return systemNoticeLastId;
    }
}
