/*
 * Static help screen that fills its description with two strings and closes when the close button
 * is tapped.
 */
package com.welteno.barcodescanner.qrcodescanner.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

public class ScanningDoesNotWorkActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.init();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, ScanningDoesNotWorkActivity.class);
    context.startActivity(intent);
  }

  private void init() {
    this.setContentView(R.layout.activity_scanning_does_not_work);
    TextView descriptionText = findViewById(R.id.descriptionText);
    // descriptionString must hold specifiers for both inserted strings, which are filled in the
    // order given, help-and-feedback first. A specifier with no matching argument throws
    // MissingFormatArgumentException.
    String description = String.format(
        this.getString(R.string.descriptionString),
        this.getString(R.string.options_help_and_feedback),
        this.getString(R.string.close_delete_or_force_stop_the_app)
    );
    descriptionText.setText(description);
    findViewById(R.id.close).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // finish returns to the screen that started this one.
        finish();
      }
    });
  }
}
