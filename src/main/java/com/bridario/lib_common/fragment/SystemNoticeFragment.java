/*
 * System notice list: loads /v1/message/systemList, keeps its read mark under systemLastNum and
 * reports counts as SystemNoticeNumEvent.
 */
package com.bridario.lib_common.fragment;

import com.bridario.lib_common.event.SystemNoticeNumEvent;

public class SystemNoticeFragment extends MessageListFragment {

    public SystemNoticeFragment() {
        super("/v1/message/systemList", "systemLastNum");
    }

    @Override
    Object countEvent(String count, String newestId) {
        return new SystemNoticeNumEvent(count, newestId);
    }
}
