/*
 * Subclasses fix the endpoint path, read-mark key and count event type. This base builds a plain
 * ListView, fetches the list through NetRequestUtil and binds content and time as two-line rows.
 * setData can be called again to reload, but it does nothing until onCreateView has made the list.
 */
package com.bridario.lib_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.lib_common.bean.MessageInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A server message list. After each load it posts the count and newest id ("0" when empty);
 * setRefresh marks all read by storing the newest id under the read-mark key.
 */
public abstract class MessageListFragment extends Fragment {
    private final String mPath;
    private final String mReadKey;
    private ListView mListView;
    /**
     * Largest id from the last load; 0 before any load and after an empty one.
     */
    private int mNewestId;

    /**
     * Package-private, so only subclasses in this package exist; each gives the public no-argument
     * constructor that fragment recreation needs.
     */
    MessageListFragment(String path, String readKey) {
        mPath = path;
        mReadKey = readKey;
    }

    /** The count event to post after a load. */
    abstract Object countEvent(String count, String newestId);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getContext());
        setData();
        return mListView;
    }

    public void setData() {
        if (mListView == null) {
            return; // no view yet: onCreateView loads
        }
        NetRequestUtil.netSuccessRequest(getContext(), new ArrayMap<>(), mPath, new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                List<MessageInfo> messages = DataAnalysisUtil.jsonToArrayList(data, MessageInfo.class);
                List<Map<String, String>> rows = new ArrayList<>();
                // Reset first so a reload never keeps an older maximum; ids 3, 7 and 5 give 7.
                mNewestId = 0;
                for (MessageInfo message : messages) {
                    mNewestId = Math.max(mNewestId, message.getId());
                    Map<String, String> row = new HashMap<>();
                    row.put("content", message.getContent());
                    row.put("time", message.getTime());
                    rows.add(row);
                }
                // If the fragment was detached while the request ran, the adapter is skipped but
                // the count event is still posted.
                if (getContext() != null) {
                    mListView.setAdapter(new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                            new String[]{"content", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
                }
                // The count is the size of the whole list, not the number above the stored read
                // mark.
                EventBus.getDefault().post(countEvent(String.valueOf(messages.size()), String.valueOf(mNewestId)));
            }
        });
    }

    public void setRefresh() {
        // Stores the newest id of the previous load, so entries arriving with this reload stay
        // unread; called before any load, it stores 0.
        SPStaticUtils.put(mReadKey, mNewestId);
        setData();
    }
}
