/*
 * Builds a static help screen of code tiles and sizes every tile from the screen width when the
 * activity is created. onCreate hands off to init. init inflates the layout, wires the back button
 * to finish, and derives one cell size w from the screen width; every other dimension is a fixed
 * fraction of w. Two GradientDrawable instances, one filled with the theme color and one with the
 * bg color resource, are shared across the hint views rather than built per view. No state
 * outlives init except the click listener field, so sizes are recomputed only when the platform
 * creates the activity again.
 */
package com.welteno.barcodescanner.qrcodescanner.help;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtil;
import theme.ThemeColors;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

/**
 * Opened through start, which passes no intent extras, so every launch shows the same content laid
 * out by init.
 */
public class SupportedCodesActivity extends BaseActivity {

    /**
     * One listener that dispatches on view id, so further clickable ids can be added as cases.
     * Only the back view is given this listener in init, and any other id falls through the switch
     * and does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back:
                    // Closes this screen and returns to whichever activity launched it, with no
                    // result set.
                    finish();
                    break;
            }
        }
    };


    /**
     * Builds an explicit intent with no extras and no flags. From a context that is not an
     * Activity, Android requires FLAG_ACTIVITY_NEW_TASK, so pass an Activity here.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, SupportedCodesActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, as Android requires for onCreate, before init
        // inflates and sizes any views.
        super.onCreate(savedInstanceState);
        // All view setup lives in init, and it runs once per activity instance.
        init();
    }

    private void init(){
        // Inflation must happen before any findViewById below. Otherwise each lookup returns null,
        // and the first getLayoutParams call throws.
        setContentView(R.layout.activity_supported_codes);

        // Only the back view receives the listener; no tile is made clickable by this code.
        findViewById(R.id.back).setOnClickListener(onClickListener);

        // Cell size: two cells per row, separated by three 16dp margins
        int w = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0f) * 3) / 2;
        // Worked example, assuming dpToPx(16) returns 48 on a 1080 px wide screen: w = (1080 -
        // 144) / 2 = 468. The integer division drops an odd leftover pixel, and every int cast
        // below truncates its fraction of w.
        GradientDrawable gd = new GradientDrawable();
        // The theme color is read once here, so a later theme change does not reach this drawable
        // until init runs again.
        gd.setColor(ThemeColors.getThemeColor());
        // radius is half of w, 234 for w = 468. It also serves as tile one's icon size below, and
        // it passes through dpToPx before becoming the corner radius of both drawables.
        int radius = (int) (w * 0.5f);
        gd.setCornerRadius(DisplayUtil.dpToPx(radius));

        GradientDrawable gd2 = new GradientDrawable();
        // gd2 has the same corner radius as gd but the bg color resource. It backs the hints of
        // tiles two, three, six, eight and nineteen, and every other hint uses gd.
        gd2.setColor(getResources().getColor(R.color.bg));
        gd2.setCornerRadius(DisplayUtil.dpToPx(radius));

        // Each LinearLayout container gets its height set to w; its width is left as the layout
        // file declares it.
        LinearLayout one = findViewById(R.id.one);
        // This cast requires the container's parent to be a LinearLayout, and the RelativeLayout
        // casts below require the same of the titles', icons' and hints' parents. If the layout
        // file changes a parent type, the matching line throws ClassCastException.
        LinearLayout.LayoutParams oneParams = (LinearLayout.LayoutParams) one.getLayoutParams();
        oneParams.height=w;
        // Editing the params object in place does not by itself request a layout pass. Setting it
        // back on the view is what makes the new size take effect.
        one.setLayoutParams(oneParams);

        TextView oneTitle = findViewById(R.id.one_title);
        RelativeLayout.LayoutParams oneTitleParams = (RelativeLayout.LayoutParams) oneTitle.getLayoutParams();
        // titleHeight is a quarter of w, 117 for w = 468, and is reused as the height of every
        // title from one to nineteen.
        int titleHeight = (int) (w * 0.25f);
        oneTitleParams.height = titleHeight;
        oneTitle.setLayoutParams(oneTitleParams);

        ImageView oneIcon = findViewById(R.id.one_icon);
        RelativeLayout.LayoutParams oneIconParams = (RelativeLayout.LayoutParams) oneIcon.getLayoutParams();
        // Tile one's icon is the only one sized by radius, half of w; the other tiles use the
        // named icon fractions computed further down.
        oneIconParams.width=radius;
        oneIconParams.height=radius;
        oneIcon.setLayoutParams(oneIconParams);

        ImageView oneHint = findViewById(R.id.one_hint);
        // The same gd instance is shared by many hints, and gd2 by others. A later change to
        // either drawable, such as its color, shows on every hint that uses it.
        oneHint.setBackground(gd);
        RelativeLayout.LayoutParams oneHintParams = (RelativeLayout.LayoutParams) oneHint.getLayoutParams();
        // hintSize uses a double literal, unlike the float fractions elsewhere. For w = 468 it is
        // 105.3, truncated to 105, and it sets the width of every hint.
        int hintSize = (int) (w * 0.225);
        oneHintParams.width=hintSize;
        oneHintParams.height=hintSize;
        oneHint.setLayoutParams(oneHintParams);

        // Titles two to nineteen repeat title one's steps: fetch by id, set height to titleHeight,
        // and apply the params again.
        TextView twoTitle = findViewById(R.id.two_title);
        RelativeLayout.LayoutParams twoTitleParams = (RelativeLayout.LayoutParams) twoTitle.getLayoutParams();
        twoTitleParams.height = titleHeight;
        twoTitle.setLayoutParams(twoTitleParams);

        ImageView twoIcon = findViewById(R.id.two_icon);
        RelativeLayout.LayoutParams twoIconParams = (RelativeLayout.LayoutParams) twoIcon.getLayoutParams();
        // iconHeight is 0.475 of w, 222 for w = 468. It is applied to both sides, so the icons of
        // tiles two, three, sixteen and seventeen are square.
        int iconHeight = (int) (w * 0.475f);
        twoIconParams.width=iconHeight;
        twoIconParams.height=iconHeight;
        twoIcon.setLayoutParams(twoIconParams);

        ImageView twoHint = findViewById(R.id.two_hint);
        twoHint.setBackground(gd2);
        RelativeLayout.LayoutParams twoHintParams = (RelativeLayout.LayoutParams) twoHint.getLayoutParams();
        twoHintParams.width=hintSize;
        twoHintParams.height=hintSize;
        twoHint.setLayoutParams(twoHintParams);

        // Each container call touches only its own params. The order in which containers are sized
        // therefore does not change the result, and all of it runs before the first layout pass.
        LinearLayout three = findViewById(R.id.three);
        LinearLayout.LayoutParams threeParams = (LinearLayout.LayoutParams) three.getLayoutParams();
        threeParams.height=w;
        three.setLayoutParams(threeParams);

        TextView threeTitle = findViewById(R.id.three_title);
        RelativeLayout.LayoutParams threeTitleParams = (RelativeLayout.LayoutParams) threeTitle.getLayoutParams();
        threeTitleParams.height = titleHeight;
        threeTitle.setLayoutParams(threeTitleParams);

        ImageView threeIcon = findViewById(R.id.three_icon);
        RelativeLayout.LayoutParams threeIconParams = (RelativeLayout.LayoutParams) threeIcon.getLayoutParams();
        threeIconParams.width=iconHeight;
        threeIconParams.height=iconHeight;
        threeIcon.setLayoutParams(threeIconParams);

        ImageView threeHint = findViewById(R.id.three_hint);
        threeHint.setBackground(gd2);
        RelativeLayout.LayoutParams threeHintParams = (RelativeLayout.LayoutParams) threeHint.getLayoutParams();
        threeHintParams.width=hintSize;
        threeHintParams.height=hintSize;
        threeHint.setLayoutParams(threeHintParams);

        TextView fourTitle = findViewById(R.id.four_title);
        RelativeLayout.LayoutParams fourTitleParams = (RelativeLayout.LayoutParams) fourTitle.getLayoutParams();
        fourTitleParams.height = titleHeight;
        fourTitle.setLayoutParams(fourTitleParams);

        ImageView fourIcon = findViewById(R.id.four_icon);
        RelativeLayout.LayoutParams fourIconParams = (RelativeLayout.LayoutParams) fourIcon.getLayoutParams();
        // largeIconSize is 0.7 of w, 327 for w = 468. Tiles four, nine and ten use it for both
        // sides, while seven, eleven, twelve, thirteen and fourteen use it for width only.
        int largeIconSize = (int) (w * 0.7f);
        fourIconParams.width=largeIconSize;
        fourIconParams.height=largeIconSize;
        fourIcon.setLayoutParams(fourIconParams);

        ImageView fourHint = findViewById(R.id.four_hint);
        fourHint.setBackground(gd);
        RelativeLayout.LayoutParams fourHintParams = (RelativeLayout.LayoutParams) fourHint.getLayoutParams();
        fourHintParams.width=hintSize;
        fourHintParams.height=hintSize;
        fourHint.setLayoutParams(fourHintParams);

        LinearLayout four = findViewById(R.id.four);
        LinearLayout.LayoutParams fourParams = (LinearLayout.LayoutParams) four.getLayoutParams();
        fourParams.height=w;
        four.setLayoutParams(fourParams);

        TextView fiveTitle = findViewById(R.id.five_title);
        RelativeLayout.LayoutParams fiveTitleParams = (RelativeLayout.LayoutParams) fiveTitle.getLayoutParams();
        fiveTitleParams.height = titleHeight;
        fiveTitle.setLayoutParams(fiveTitleParams);

        ImageView fiveIcon = findViewById(R.id.five_icon);
        RelativeLayout.LayoutParams fiveIconParams = (RelativeLayout.LayoutParams) fiveIcon.getLayoutParams();
        // mediumIconSize is 0.6 of w, 280 for w = 468, and sets both sides for tiles five, six and
        // fifteen.
        int mediumIconSize = (int) (w * 0.6f);
        fiveIconParams.width=mediumIconSize;
        fiveIconParams.height=mediumIconSize;
        fiveIcon.setLayoutParams(fiveIconParams);

        ImageView fiveHint = findViewById(R.id.five_hint);
        fiveHint.setBackground(gd);
        RelativeLayout.LayoutParams fiveHintParams = (RelativeLayout.LayoutParams) fiveHint.getLayoutParams();
        fiveHintParams.width=hintSize;
        fiveHintParams.height=hintSize;
        fiveHint.setLayoutParams(fiveHintParams);

        TextView sixTitle = findViewById(R.id.six_title);
        RelativeLayout.LayoutParams sixTitleParams = (RelativeLayout.LayoutParams) sixTitle.getLayoutParams();
        sixTitleParams.height = titleHeight;
        sixTitle.setLayoutParams(sixTitleParams);

        ImageView sixIcon = findViewById(R.id.six_icon);
        RelativeLayout.LayoutParams sixIconParams = (RelativeLayout.LayoutParams) sixIcon.getLayoutParams();
        sixIconParams.width=mediumIconSize;
        sixIconParams.height=mediumIconSize;
        sixIcon.setLayoutParams(sixIconParams);

        ImageView sixHint = findViewById(R.id.six_hint);
        sixHint.setBackground(gd2);
        RelativeLayout.LayoutParams sixHintParams = (RelativeLayout.LayoutParams) sixHint.getLayoutParams();
        sixHintParams.width=hintSize;
        sixHintParams.height=hintSize;
        sixHint.setLayoutParams(sixHintParams);

        LinearLayout five = findViewById(R.id.five);
        LinearLayout.LayoutParams fiveParams = (LinearLayout.LayoutParams) five.getLayoutParams();
        fiveParams.height=w;
        five.setLayoutParams(fiveParams);

        TextView sevenTitle = findViewById(R.id.seven_title);
        RelativeLayout.LayoutParams sevenTitleParams = (RelativeLayout.LayoutParams) sevenTitle.getLayoutParams();
        sevenTitleParams.height = titleHeight;
        sevenTitle.setLayoutParams(sevenTitleParams);

        ImageView sevenIcon = findViewById(R.id.seven_icon);
        RelativeLayout.LayoutParams sevenIconParams = (RelativeLayout.LayoutParams) sevenIcon.getLayoutParams();
        // Only the width is assigned, so this icon's height stays as the layout file declares it.
        // Several later icons follow the same pattern.
        sevenIconParams.width=largeIconSize;
        sevenIcon.setLayoutParams(sevenIconParams);

        ImageView sevenHint = findViewById(R.id.seven_hint);
        sevenHint.setBackground(gd);
        RelativeLayout.LayoutParams sevenHintParams = (RelativeLayout.LayoutParams) sevenHint.getLayoutParams();
        sevenHintParams.width=hintSize;
        sevenHintParams.height=hintSize;
        sevenHint.setLayoutParams(sevenHintParams);

        TextView eightTitle = findViewById(R.id.eight_title);
        RelativeLayout.LayoutParams eightTitleParams = (RelativeLayout.LayoutParams) eightTitle.getLayoutParams();
        eightTitleParams.height = titleHeight;
        eightTitle.setLayoutParams(eightTitleParams);

        ImageView eightIcon = findViewById(R.id.eight_icon);
        RelativeLayout.LayoutParams eightIconParams = (RelativeLayout.LayoutParams) eightIcon.getLayoutParams();
        // The chained assignment gives height and width the same value, 0.615 of w, which is
        // 287.82 truncated to 287 for w = 468.
        eightIconParams.height=eightIconParams.width=(int) (w * 0.615f);
        eightIcon.setLayoutParams(eightIconParams);

        ImageView eightHint = findViewById(R.id.eight_hint);
        eightHint.setBackground(gd2);
        RelativeLayout.LayoutParams eightHintParams = (RelativeLayout.LayoutParams) eightHint.getLayoutParams();
        eightHintParams.width=hintSize;
        eightHintParams.height=hintSize;
        eightHint.setLayoutParams(eightHintParams);

        LinearLayout six = findViewById(R.id.six);
        LinearLayout.LayoutParams sixParams = (LinearLayout.LayoutParams) six.getLayoutParams();
        sixParams.height=w;
        six.setLayoutParams(sixParams);

        TextView nineTitle = findViewById(R.id.nine_title);
        RelativeLayout.LayoutParams nineTitleParams = (RelativeLayout.LayoutParams) nineTitle.getLayoutParams();
        nineTitleParams.height = titleHeight;
        nineTitle.setLayoutParams(nineTitleParams);

        ImageView nineIcon = findViewById(R.id.nine_icon);
        RelativeLayout.LayoutParams nineIconParams = (RelativeLayout.LayoutParams) nineIcon.getLayoutParams();
        nineIconParams.width=largeIconSize;
        nineIconParams.height=largeIconSize;
        nineIcon.setLayoutParams(nineIconParams);

        // Tiles nine and ten share largeIconSize on both sides, and both of their hints use gd.
        ImageView nineHint = findViewById(R.id.nine_hint);
        nineHint.setBackground(gd);
        RelativeLayout.LayoutParams nineHintParams = (RelativeLayout.LayoutParams) nineHint.getLayoutParams();
        nineHintParams.width=hintSize;
        nineHintParams.height=hintSize;
        nineHint.setLayoutParams(nineHintParams);

        TextView tenTitle = findViewById(R.id.ten_title);
        RelativeLayout.LayoutParams tenTitleParams = (RelativeLayout.LayoutParams) tenTitle.getLayoutParams();
        tenTitleParams.height = titleHeight;
        tenTitle.setLayoutParams(tenTitleParams);

        ImageView tenIcon = findViewById(R.id.ten_icon);
        RelativeLayout.LayoutParams tenIconParams = (RelativeLayout.LayoutParams) tenIcon.getLayoutParams();
        tenIconParams.width=largeIconSize;
        tenIconParams.height=largeIconSize;
        tenIcon.setLayoutParams(tenIconParams);

        ImageView tenHint = findViewById(R.id.ten_hint);
        tenHint.setBackground(gd);
        RelativeLayout.LayoutParams tenHintParams = (RelativeLayout.LayoutParams) tenHint.getLayoutParams();
        tenHintParams.width=hintSize;
        tenHintParams.height=hintSize;
        tenHint.setLayoutParams(tenHintParams);

        LinearLayout seven = findViewById(R.id.seven);
        LinearLayout.LayoutParams sevenParams = (LinearLayout.LayoutParams) seven.getLayoutParams();
        sevenParams.height=w;
        seven.setLayoutParams(sevenParams);

        TextView elevenTitle = findViewById(R.id.eleven_title);
        RelativeLayout.LayoutParams elevenTitleParams = (RelativeLayout.LayoutParams) elevenTitle.getLayoutParams();
        elevenTitleParams.height = titleHeight;
        elevenTitle.setLayoutParams(elevenTitleParams);

        ImageView elevenIcon = findViewById(R.id.eleven_icon);
        RelativeLayout.LayoutParams elevenIconParams = (RelativeLayout.LayoutParams) elevenIcon.getLayoutParams();
        elevenIconParams.width=largeIconSize;
        // As with tile seven, only the width is set here, so this icon's height comes from the
        // layout file.
        elevenIcon.setLayoutParams(elevenIconParams);

        ImageView elevenHint = findViewById(R.id.eleven_hint);
        elevenHint.setBackground(gd);
        RelativeLayout.LayoutParams elevenHintParams = (RelativeLayout.LayoutParams) elevenHint.getLayoutParams();
        elevenHintParams.width=hintSize;
        elevenHintParams.height=hintSize;
        elevenHint.setLayoutParams(elevenHintParams);

        TextView twelveTitle = findViewById(R.id.twelve_title);
        RelativeLayout.LayoutParams twelveTitleParams = (RelativeLayout.LayoutParams) twelveTitle.getLayoutParams();
        twelveTitleParams.height = titleHeight;
        twelveTitle.setLayoutParams(twelveTitleParams);

        ImageView twelveIcon = findViewById(R.id.twelve_icon);
        RelativeLayout.LayoutParams twelveIconParams = (RelativeLayout.LayoutParams) twelveIcon.getLayoutParams();
        twelveIconParams.width=largeIconSize;
        twelveIcon.setLayoutParams(twelveIconParams);

        ImageView twelveHint = findViewById(R.id.twelve_hint);
        twelveHint.setBackground(gd);
        RelativeLayout.LayoutParams twelveHintParams = (RelativeLayout.LayoutParams) twelveHint.getLayoutParams();
        twelveHintParams.width=hintSize;
        twelveHintParams.height=hintSize;
        twelveHint.setLayoutParams(twelveHintParams);

        // Like the other containers, this one gets height w while its width stays as inflated.
        LinearLayout ten = findViewById(R.id.ten);
        LinearLayout.LayoutParams tenParams = (LinearLayout.LayoutParams) ten.getLayoutParams();
        tenParams.height=w;
        ten.setLayoutParams(tenParams);

        TextView thirteenTitle = findViewById(R.id.thirteen_title);
        RelativeLayout.LayoutParams thirteenTitleParams = (RelativeLayout.LayoutParams) thirteenTitle.getLayoutParams();
        thirteenTitleParams.height = titleHeight;
        thirteenTitle.setLayoutParams(thirteenTitleParams);

        ImageView thirteenIcon = findViewById(R.id.thirteen_icon);
        RelativeLayout.LayoutParams thirteenIconParams = (RelativeLayout.LayoutParams) thirteenIcon.getLayoutParams();
        thirteenIconParams.width=largeIconSize;
        thirteenIcon.setLayoutParams(thirteenIconParams);

        ImageView thirteenHint = findViewById(R.id.thirteen_hint);
        thirteenHint.setBackground(gd);
        RelativeLayout.LayoutParams thirteenHintParams = (RelativeLayout.LayoutParams) thirteenHint.getLayoutParams();
        thirteenHintParams.width=hintSize;
        thirteenHintParams.height=hintSize;
        thirteenHint.setLayoutParams(thirteenHintParams);

        TextView fourteenTitle = findViewById(R.id.fourteen_title);
        RelativeLayout.LayoutParams fourteenTitleParams = (RelativeLayout.LayoutParams) fourteenTitle.getLayoutParams();
        fourteenTitleParams.height = titleHeight;
        fourteenTitle.setLayoutParams(fourteenTitleParams);

        ImageView fourteenIcon = findViewById(R.id.fourteen_icon);
        RelativeLayout.LayoutParams fourteenIconParams = (RelativeLayout.LayoutParams) fourteenIcon.getLayoutParams();
        fourteenIconParams.width=largeIconSize;
        fourteenIcon.setLayoutParams(fourteenIconParams);

        ImageView fourteenHint = findViewById(R.id.fourteen_hint);
        fourteenHint.setBackground(gd);
        RelativeLayout.LayoutParams fourteenHintParams = (RelativeLayout.LayoutParams) fourteenHint.getLayoutParams();
        fourteenHintParams.width=hintSize;
        fourteenHintParams.height=hintSize;
        fourteenHint.setLayoutParams(fourteenHintParams);

        LinearLayout eight = findViewById(R.id.eight);
        LinearLayout.LayoutParams eightParams = (LinearLayout.LayoutParams) eight.getLayoutParams();
        eightParams.height=w;
        eight.setLayoutParams(eightParams);

        TextView fifteenTitle = findViewById(R.id.fifteen_title);
        RelativeLayout.LayoutParams fifteenTitleParams = (RelativeLayout.LayoutParams) fifteenTitle.getLayoutParams();
        fifteenTitleParams.height = titleHeight;
        fifteenTitle.setLayoutParams(fifteenTitleParams);

        ImageView fifteenIcon = findViewById(R.id.fifteen_icon);
        RelativeLayout.LayoutParams fifteenIconParams = (RelativeLayout.LayoutParams) fifteenIcon.getLayoutParams();
        fifteenIconParams.width=mediumIconSize;
        fifteenIconParams.height=mediumIconSize;
        fifteenIcon.setLayoutParams(fifteenIconParams);

        ImageView fifteenHint = findViewById(R.id.fifteen_hint);
        fifteenHint.setBackground(gd);
        RelativeLayout.LayoutParams fifteenHintParams = (RelativeLayout.LayoutParams) fifteenHint.getLayoutParams();
        fifteenHintParams.width=hintSize;
        fifteenHintParams.height=hintSize;
        fifteenHint.setLayoutParams(fifteenHintParams);

        TextView sixteenTitle = findViewById(R.id.sixteen_title);
        RelativeLayout.LayoutParams sixteenTitleParams = (RelativeLayout.LayoutParams) sixteenTitle.getLayoutParams();
        sixteenTitleParams.height = titleHeight;
        sixteenTitle.setLayoutParams(sixteenTitleParams);

        ImageView sixteenIcon = findViewById(R.id.sixteen_icon);
        RelativeLayout.LayoutParams sixteenIconParams = (RelativeLayout.LayoutParams) sixteenIcon.getLayoutParams();
        // Tile sixteen reuses iconHeight instead of a size of its own, so changing that fraction
        // also resizes tiles two, three and seventeen.
        sixteenIconParams.width=iconHeight;
        sixteenIconParams.height=iconHeight;
        sixteenIcon.setLayoutParams(sixteenIconParams);

        ImageView sixteenHint = findViewById(R.id.sixteen_hint);
        sixteenHint.setBackground(gd);
        RelativeLayout.LayoutParams sixteenHintParams = (RelativeLayout.LayoutParams) sixteenHint.getLayoutParams();
        sixteenHintParams.width=hintSize;
        sixteenHintParams.height=hintSize;
        sixteenHint.setLayoutParams(sixteenHintParams);

        LinearLayout nine = findViewById(R.id.nine);
        LinearLayout.LayoutParams nineParams = (LinearLayout.LayoutParams) nine.getLayoutParams();
        nineParams.height=w;
        nine.setLayoutParams(nineParams);

        TextView seventeenTitle = findViewById(R.id.seventeen_title);
        RelativeLayout.LayoutParams seventeenTitleParams = (RelativeLayout.LayoutParams) seventeenTitle.getLayoutParams();
        seventeenTitleParams.height = titleHeight;
        seventeenTitle.setLayoutParams(seventeenTitleParams);

        ImageView seventeenIcon = findViewById(R.id.seventeen_icon);
        RelativeLayout.LayoutParams seventeenIconParams = (RelativeLayout.LayoutParams) seventeenIcon.getLayoutParams();
        seventeenIconParams.width=iconHeight;
        seventeenIconParams.height=iconHeight;
        seventeenIcon.setLayoutParams(seventeenIconParams);

        ImageView seventeenHint = findViewById(R.id.seventeen_hint);
        seventeenHint.setBackground(gd);
        RelativeLayout.LayoutParams seventeenHintParams = (RelativeLayout.LayoutParams) seventeenHint.getLayoutParams();
        seventeenHintParams.width=hintSize;
        seventeenHintParams.height=hintSize;
        seventeenHint.setLayoutParams(seventeenHintParams);

        TextView eighteenTitle = findViewById(R.id.eighteen_title);
        RelativeLayout.LayoutParams eighteenTitleParams = (RelativeLayout.LayoutParams) eighteenTitle.getLayoutParams();
        eighteenTitleParams.height = titleHeight;
        eighteenTitle.setLayoutParams(eighteenTitleParams);

        ImageView eighteenIcon = findViewById(R.id.eighteen_icon);
        RelativeLayout.LayoutParams eighteenIconParams = (RelativeLayout.LayoutParams) eighteenIcon.getLayoutParams();
        // Tile eighteen has its own fraction, 0.8 of w (374 for w = 468), and only its width is
        // set.
        eighteenIconParams.width=(int) (w * 0.8f);
        eighteenIcon.setLayoutParams(eighteenIconParams);

        ImageView eighteenHint = findViewById(R.id.eighteen_hint);
        eighteenHint.setBackground(gd);
        RelativeLayout.LayoutParams eighteenHintParams = (RelativeLayout.LayoutParams) eighteenHint.getLayoutParams();
        eighteenHintParams.width=hintSize;
        eighteenHintParams.height=hintSize;
        eighteenHint.setLayoutParams(eighteenHintParams);

        // This container is sized last, but as with the others the position of this block has no
        // effect on the result.
        LinearLayout two = findViewById(R.id.two);
        LinearLayout.LayoutParams twoParams = (LinearLayout.LayoutParams) two.getLayoutParams();
        twoParams.height=w;
        two.setLayoutParams(twoParams);

        TextView nineteenTitle = findViewById(R.id.nineteen_title);
        RelativeLayout.LayoutParams nineteenTitleParams = (RelativeLayout.LayoutParams) nineteenTitle.getLayoutParams();
        nineteenTitleParams.height = titleHeight;
        nineteenTitle.setLayoutParams(nineteenTitleParams);

        ImageView nineteenIcon = findViewById(R.id.nineteen_icon);
        RelativeLayout.LayoutParams nineteenIconParams = (RelativeLayout.LayoutParams) nineteenIcon.getLayoutParams();
        // Tile nineteen's icon width is 0.75 of w, 351 for w = 468, and its height is left to the
        // layout.
        nineteenIconParams.width=(int) (w * 0.75f);
        nineteenIcon.setLayoutParams(nineteenIconParams);

        ImageView nineteenHint = findViewById(R.id.nineteen_hint);
        nineteenHint.setBackground(gd2);
        RelativeLayout.LayoutParams nineteenHintParams = (RelativeLayout.LayoutParams) nineteenHint.getLayoutParams();
        nineteenHintParams.width=hintSize;
        // This hint's height is computed on its own, 0.235 of w: 109.98 truncated to 109 for w =
        // 468. Its width is still hintSize, 105, so it is not square like the other hints, whose
        // sides both use hintSize.
        nineteenHintParams.height=(int) (w * 0.235);
        nineteenHint.setLayoutParams(nineteenHintParams);

    }
}
