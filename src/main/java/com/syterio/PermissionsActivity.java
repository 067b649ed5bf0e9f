/*
 * Asks for phone-state, storage and camera permissions through the AgreeAuthorityActivity base,
 * with the product name from AppState as the title, and opens MyDrateto once they are granted.
 */
package com.syterio;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drateto.securities.phone.login.AgreeAuthorityActivity;
import com.drateto.variable.object.AppState;

public class PermissionsActivity extends AgreeAuthorityActivity {
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // permissions and title are assigned before super.onCreate, so they are set when the base
        // class's onCreate runs.
        permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        title = AppState.productName;
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.agree_authority_layout);
    }

    @Override
    protected void onPermissionsGranted() {
        startActivity(new Intent(this, MyDrateto.class));
        // Finishing removes this screen, so Back from MyDrateto does not return to it.
        PermissionsActivity.this.finish();
    }
}
