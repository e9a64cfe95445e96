package com.bridario.module_second;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's host does before the launcher activity starts: the backend stand-in on loopback
 * with the base-URL setting pointed at it, the package's signing certificate and granted
 * permissions that a device's installer gives, and fresh stored settings.
 */
public final class Host {
    public static BackendServer server;

    private Host() {
    }

    public static BackendServer prepare() throws Exception {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
            System.setProperty("api.base.url", server.baseUrl());
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signingInfo = new SigningInfo(3, Collections.singletonList(new Signature("3082010a")),
                Collections.emptyList(), null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        SPStaticUtils.clear();
        return server;
    }
}
