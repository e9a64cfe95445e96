/*
 * Binds each phone string to one row through BaseQuickAdapter's convert.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;

import com.bridario.lib_common.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** SOS contacts by phone; iv_delete is a child click. */
public class OneKeySosContactAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OneKeySosContactAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_contact_phone, item);
        // Registering iv_delete as a child click lets the owner's item-child-click listener learn
        // which row's delete icon was tapped.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
