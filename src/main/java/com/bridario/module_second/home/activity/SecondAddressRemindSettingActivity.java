/*
 * Lists and adds in/out places for one watched person. getList fetches all watched people and
 * keeps the one at "posstion" in mPerson, filling the list from its places or showing the empty
 * view. The add button needs mPerson and a place name. It posts the stored latitude and longitude
 * as the place, then reloads the list. The path and extra key are used as they stand.
 */
package com.bridario.module_second.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_second.R;

import java.util.List;

/**
 * In/out places of the watched person at list index "posstion" (0 when absent, as from the mine
 * tab); the server tells the watcher when that person enters or leaves one.
 */
@Route(path = "/fourth/AddressRemindSettingActivity")
public class SecondAddressRemindSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvEmpty;
    private RecyclerView mRvAddress;
    private EditText mEtPlaceName;
    /**
     * Index into the server's watch list; it is read once and reused on each reload.
     */
    private int position;
    private PersonListInfo mPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_address_remind_setting);
        initTopbar("地点提醒");
        position = getIntent().getIntExtra("posstion", 0);
        mTvEmpty = findViewById(R.id.tv_empty);
        mRvAddress = findViewById(R.id.rv_address);
        mEtPlaceName = findViewById(R.id.et_place_name);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.tv_add_place).setOnClickListener(this);
        getList();
    }

    private void getList() {
        // No data map, so an empty form is sent.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String s) {
                List<PersonListInfo> list = DataAnalysisUtil.jsonToArrayList(s, PersonListInfo.class);
                // A failed parse or an index past the end, for example position 2 with two people,
                // shows the empty view and clears mPerson so adding is refused.
                if (list == null || list.size() <= position) {
                    mPerson = null;
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mRvAddress.setVisibility(View.GONE);
                    return;
                }
                mPerson = list.get(position);
                mTvEmpty.setVisibility(View.GONE);
                mRvAddress.setVisibility(View.VISIBLE);
                // A new adapter is set on each reload, so newly added places show.
                mRvAddress.setAdapter(new BaseQuickAdapter<PersonListInfo.InOutLocationsBean, BaseViewHolder>(R.layout.item_address_remind, mPerson.getInOutLocations()) {
                    @Override
                    protected void convert(BaseViewHolder helper, PersonListInfo.InOutLocationsBean item) {
                        helper.setText(R.id.tv_address_name, item.getName() + "  " + item.getGeo());
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_place) {
            String name = mEtPlaceName.getText().toString();
            // mPerson is also null until the first list reply arrives.
            if (mPerson == null) {
                ToastUtils.showLong("暂无关心的人，请先添加");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLong("请输入地点名称");
                return;
            }
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("uid", "" + mPerson.getUid());
            map.put("name", name);
            // geo is "latitude,longitude" from UserInfoManager's stored strings, not a place the
            // user picks.
            map.put("geo", UserInfoManager.getLatitudeStr() + "," + UserInfoManager.getLongitudeStr());
            NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/addInOutLocation", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.showLong("添加成功");
                    mEtPlaceName.setText("");
                    // Clears the field and reloads so the new place appears.
                    getList();
                }
            });
        }
    }
}
