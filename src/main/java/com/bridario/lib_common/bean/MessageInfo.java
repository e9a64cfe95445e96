/*
 * Plain holder for one list entry's id, content and time.
 */
package com.bridario.lib_common.bean;

/** A friend message or system notice; time is "yyyy-MM-dd HH:mm". */
public class MessageInfo {
    /**
     * MessageListFragment takes the largest id of a load as its newest id, so larger ids count as
     * newer; 0 when unset.
     */
    private int id;
    private String content = "";
    private String time = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
