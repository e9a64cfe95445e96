/*
 * Lets the user pick a phone number from the device contacts and hands it back through setResult.
 * onCreate shows the list at once when READ_CONTACTS is already granted; otherwise it asks, and
 * onRequestPermissionsResult either builds the list or shows a toast. showContacts reads every
 * phone row into maps, binds them to a two-line list and finishes on the first tap.
 */
package com.bridario.lib_common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lists the phone's contacts; a tap returns its number as extra "phoneNum". */
public class AddressBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_list);
        initTopbar("通讯录");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            // Request code 1 is not checked in the callback, which looks only at the first grant
            // result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the prompt is dismissed, counts as denied and leaves the
        // list without an adapter.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            ToastUtils.showLong("请允许读取通讯录");
        }
    }

    private void showContacts() {
        List<Map<String, String>> contacts = new ArrayList<>();
        // Each phone row holds one number, so a contact with two numbers shows twice;
        // try-with-resources closes the cursor, and the null check covers a query that returns
        // none.
        try (Cursor c = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME)) {
            while (c != null && c.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                // Indices 0 and 1 follow the projection order: name, then number.
                contact.put("name", c.getString(0));
                contact.put("phone", c.getString(1));
                contacts.add(contact);
            }
        }
        ListView listView = findViewById(R.id.common_list);
        listView.setAdapter(new SimpleAdapter(this, contacts, android.R.layout.simple_list_item_2,
                new String[]{"name", "phone"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("phoneNum", contacts.get(position).get("phone")));
            finish();
        });
    }
}
