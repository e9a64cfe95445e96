/*
 * Base for the app's activities, adding shortcuts to start another activity and a shared QMUI top
 * bar setup.
 */
package com.bridario.lib_common.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bridario.lib_common.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BaseActivity extends AppCompatActivity {

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    /**
     * Call after setContentView with a layout that holds R.id.topbar; the back button it adds
     * finishes this activity.
     */
    public void initTopbar(String title) {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
