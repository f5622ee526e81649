/*
 * Hosts a CreateQRCodeFragment in the container view, with a back button that finishes the
 * activity. The static start method stores the chosen template in EditActivity.selectedTemplate
 * before launching, so that static field, not the Intent, carries the template.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

public class CreateQRCodeActivity extends BaseActivity {

    private void init () {
        setContentView(R.layout.activity_create_qrcode);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace puts a new fragment instance into the container each time init runs.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, CreateQRCodeFragment.newInstance())
                .commit();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public static void start ( Context context, Template template) {
        // Set before startActivity so the value is in place when the new screen is created. A null
        // template is stored as it is.
        EditActivity.selectedTemplate = template;
        context.startActivity(new Intent(context, CreateQRCodeActivity.class));
    }

}
