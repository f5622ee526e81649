/*
 * Shows a fixed FAQ of seven question rows that expand and collapse on tap, plus a close button.
 * Every click goes through one listener that switches on the view id and calls a static handler.
 * That handler then calls the matching private method on the activity. Each row keeps its own
 * state as a boolean, an arrow ImageView and an answer TextView. A toggle flips the boolean and
 * sets the arrow rotation and answer visibility to match, so rows change independently of one
 * another.
 */
package com.welteno.barcodescanner.qrcodescanner.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

public class FAQActivity extends BaseActivity {

  /**
   * The flags start false, as Java's default for boolean fields, so the first tap on any row takes
   * the expand branch.
   */
  private boolean expanded1, expanded2, expanded3, expanded4, expanded5, expanded6, expanded7;
  /**
   * These views are assigned in initViews, which must run before any toggle, since each toggle
   * dereferences its arrow and answer.
   */
  private TextView answer1, answer2, answer3, answer4, answer5, answer6, answer7;
  private ImageView arrow1, arrow2, arrow3, arrow4, arrow5, arrow6, arrow7;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.init();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, FAQActivity.class);
    context.startActivity(intent);
  }

  private void init() {
    this.initViews();
  }

  private void initViews() {
    this.setContentView(R.layout.activity_faq);
    // The close button and all seven row layouts share one listener, created by a field
    // initializer before onCreate runs.
    findViewById(R.id.close).setOnClickListener(this.clickListener);
    findViewById(R.id.toggleItem1Layout).setOnClickListener(this.clickListener);
    findViewById(R.id.toggleItem2Layout).setOnClickListener(this.clickListener);
    findViewById(R.id.toggleItem3Layout).setOnClickListener(this.clickListener);
    findViewById(R.id.toggleItem4Layout).setOnClickListener(this.clickListener);
    findViewById(R.id.toggleItem5Layout).setOnClickListener(this.clickListener);
    findViewById(R.id.toggleItem6Layout).setOnClickListener(this.clickListener);
    findViewById(R.id.toggleItem7Layout).setOnClickListener(this.clickListener);

    // One drawable instance is shared by all seven arrows. The rotation in each toggle is applied
    // to the ImageView, not the drawable, so turning one arrow leaves the others as they are.
    VectorDrawableCompat arrowIcon = VectorDrawableCompat.create(
        this.getResources(),
        R.drawable.arrow,
        this.getTheme()
    );

    this.arrow1 = findViewById(R.id.toggleItem1ArrowIcon);
    this.arrow1.setImageDrawable(arrowIcon);

    this.answer1 = findViewById(R.id.toggleItem1Description);
    // String.format fills the answer1 resource's format specifier with the second string. A
    // resource with more specifiers than arguments throws MissingFormatArgumentException, and
    // extra arguments are ignored.
    String answer1Text = String.format(this.getString(R.string.answer1), this.getString(R.string.make_sure_to_select_the_correct_format_of_your_barcode));
    this.answer1.setText(answer1Text);

    this.arrow2 = findViewById(R.id.toggleItem2ArrowIcon);
    this.arrow2.setImageDrawable(arrowIcon);

    this.answer2 = findViewById(R.id.toggleItem2Description);

    this.arrow3 = findViewById(R.id.toggleItem3ArrowIcon);
    this.arrow3.setImageDrawable(arrowIcon);

    this.answer3 = findViewById(R.id.toggleItem3Description);

    this.arrow4 = findViewById(R.id.toggleItem4ArrowIcon);
    this.arrow4.setImageDrawable(arrowIcon);

    this.answer4 = findViewById(R.id.toggleItem4Description);
    // Same rule as answer 1: the answer4 resource needs a specifier for the inserted string.
    // Answers 2, 3, 5, 6 and 7 are not set here, so they show whatever text the layout gives them.
    String answer4Text = String.format(this.getString(R.string.answer4), this.getString(R.string.quickly_change_the_format_of_your_barcode));
    this.answer4.setText(answer4Text);

    this.arrow5 = findViewById(R.id.toggleItem5ArrowIcon);
    this.arrow5.setImageDrawable(arrowIcon);

    this.answer5 = findViewById(R.id.toggleItem5Description);

    this.arrow6 = findViewById(R.id.toggleItem6ArrowIcon);
    this.arrow6.setImageDrawable(arrowIcon);

    this.answer6 = findViewById(R.id.toggleItem6Description);

    this.arrow7 = findViewById(R.id.toggleItem7ArrowIcon);
    this.arrow7.setImageDrawable(arrowIcon);

    this.answer7 = findViewById(R.id.toggleItem7Description);
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Ids other than the close button and the seven row layouts fall to default and are ignored.
      switch (v.getId()) {
        case R.id.close:
          handleCloseClick(FAQActivity.this);
          break;
        case R.id.toggleItem1Layout:
          handleToggle1Click(FAQActivity.this);
          break;
        case R.id.toggleItem2Layout:
          handleToggle2Click(FAQActivity.this);
          break;
        case R.id.toggleItem3Layout:
          handleToggle3Click(FAQActivity.this);
          break;
        case R.id.toggleItem4Layout:
          toggleItem4Handler(FAQActivity.this);
          break;
        case R.id.toggleItem5Layout:
          toggleItem5Handler(FAQActivity.this);
          break;
        case R.id.toggleItem6Layout:
          toggleItem6Handler(FAQActivity.this);
          break;
        case R.id.toggleItem7Layout:
          toggleItem7Handler(FAQActivity.this);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Each static handler takes the activity explicitly and can still call its private methods
   * because both are in the same class.
   */
  static void handleCloseClick(FAQActivity activity) {
    activity.closeScreen();
  }

  static void handleToggle1Click(FAQActivity activity) {
    activity.toggleItem1();
  }

  static void handleToggle2Click(FAQActivity activity) {
    activity.toggleItem2();
  }

  static void handleToggle3Click(FAQActivity activity) {
    activity.toggleItem3();
  }

  static void toggleItem4Handler(FAQActivity activity) {
    activity.toggleItem4();
  }

  static void toggleItem5Handler(FAQActivity activity) {
    activity.toggleItem5();
  }

  static void toggleItem6Handler(FAQActivity activity) {
    activity.toggleItem6();
  }

  static void toggleItem7Handler(FAQActivity activity) {
    activity.toggleItem7();
  }

  private void closeScreen() {
    // finish ends this activity and returns to the screen that started it.
    this.finish();
  }

  private void toggleItem1() {
    // Collapsed means rotation 0 with the answer GONE, and expanded means rotation 180 with it
    // VISIBLE. A tap on a collapsed row turns the arrow half round and shows the answer, and GONE
    // also frees the answer's layout space.
    if (this.expanded1) {
      this.expanded1 = false;
      this.arrow1.setRotation(0);
      this.answer1.setVisibility(View.GONE);
    } else {
      this.expanded1 = true;
      this.arrow1.setRotation(180);
      this.answer1.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Items 2 to 7 repeat the item 1 logic with their own flag, arrow and answer, so a change to one
   * toggle has to be made to all seven.
   */
  private void toggleItem2() {
    if (this.expanded2) {
      this.expanded2 = false;
      this.arrow2.setRotation(0);
      this.answer2.setVisibility(View.GONE);
    } else {
      this.expanded2 = true;
      this.arrow2.setRotation(180);
      this.answer2.setVisibility(View.VISIBLE);
    }
  }

  private void toggleItem3() {
    if (this.expanded3) {
      this.expanded3 = false;
      this.arrow3.setRotation(0);
      this.answer3.setVisibility(View.GONE);
    } else {
      this.expanded3 = true;
      this.arrow3.setRotation(180);
      this.answer3.setVisibility(View.VISIBLE);
    }
  }

  private void toggleItem4() {
    if (this.expanded4) {
      this.expanded4 = false;
      this.arrow4.setRotation(0);
      this.answer4.setVisibility(View.GONE);
    } else {
      this.expanded4 = true;
      this.arrow4.setRotation(180);
      this.answer4.setVisibility(View.VISIBLE);
    }
  }

  private void toggleItem5() {
    if (this.expanded5) {
      this.expanded5 = false;
      this.arrow5.setRotation(0);
      this.answer5.setVisibility(View.GONE);
    } else {
      this.expanded5 = true;
      this.arrow5.setRotation(180);
      this.answer5.setVisibility(View.VISIBLE);
    }
  }

  private void toggleItem6() {
    if (this.expanded6) {
      this.expanded6 = false;
      this.arrow6.setRotation(0);
      this.answer6.setVisibility(View.GONE);
    } else {
      this.expanded6 = true;
      this.arrow6.setRotation(180);
      this.answer6.setVisibility(View.VISIBLE);
    }
  }

  private void toggleItem7() {
    if (this.expanded7) {
      this.expanded7 = false;
      this.arrow7.setRotation(0);
      this.answer7.setVisibility(View.GONE);
    } else {
      this.expanded7 = true;
      this.arrow7.setRotation(180);
      this.answer7.setVisibility(View.VISIBLE);
    }
  }
}
