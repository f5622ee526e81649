/*
 * Shows the details of one scanned code and hosts a type-specific result fragment, leaving all
 * decisions to a ScanResultPresenter. start() stores the code in the static currentCode field,
 * which the result fragments read directly, and puts only the scan source into the intent.
 * onCreate finishes at once when no code is stored; otherwise it binds the views, registers with
 * the event bus and lets the presenter load the result from the intent. The presenter then fills
 * the screen through the ScanResultView methods and may call showAd, which tries an adaptive
 * banner first and a narrower fallback banner if that load fails. onDestroy unregisters from the
 * bus and destroys any loaded ad.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtil;
import bus.EventBusHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.scan.result.presenter.ScanResultPresenter;

import theme.ThemeColors;

import ads.AdGate;

import resultview.ScanResultView;

import resultevent.NoteEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanResultActivity extends BaseActivity implements ScanResultView {

    /**
     * Every clickable view on the screen, including the action button, shares this listener, and
     * the presenter picks the action from the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.handleClick(v.getId());
        }
    };

    /**
     * Static and shared: start() writes it, onCreate checks it, and result fragments such as the
     * app, bookmark and calendar ones read it while binding their data. It keeps the last code
     * passed to start().
     */
    public static Code currentCode;
    private ScanResultPresenter presenter;
    private TextView titleView;
    private ImageView qrCodeView, iconView, actionButton, saveView;
    private TextView firstLineView, secondLineView, contentView, noteView;
    private RelativeLayout adLayout;
    private RelativeLayout adContainer;

    private void initViews() {
        setContentView(R.layout.activity_scan_result);
        findViewById(R.id.delete).setOnClickListener(clickListener);
        findViewById(R.id.more).setOnClickListener(clickListener);
        findViewById(R.id.note_copy).setOnClickListener(clickListener);
        findViewById(R.id.save).setOnClickListener(clickListener);
        findViewById(R.id.detail_copy).setOnClickListener(clickListener);
        findViewById(R.id.first_line_copy).setOnClickListener(clickListener);
        findViewById(R.id.second_line_copy).setOnClickListener(clickListener);
        findViewById(R.id.qr_image).setOnClickListener(clickListener);
        findViewById(R.id.share).setOnClickListener(clickListener);
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.start_edit).setOnClickListener(clickListener);

        titleView = findViewById(R.id.text_result_title);
        saveView = findViewById(R.id.save);
        contentView = findViewById(R.id.result_sub_content_layout);
        contentView.setTextColor(ThemeColors.getPrimaryColor());
        firstLineView = findViewById(R.id.content_layout);
        secondLineView = findViewById(R.id.title_layout);
        noteView = findViewById(R.id.text_note);
        qrCodeView = findViewById(R.id.qr_code_layout);
        iconView = findViewById(R.id.scan_result_icon);
        actionButton = findViewById(R.id.fab_code_action);
        actionButton.setOnClickListener(clickListener);
        adLayout = findViewById(R.id.bottom_ad_container);
        adContainer = findViewById(R.id.ad_container);
    }

    /**
     * The code travels through the static field, not the intent; the intent carries only the scan
     * source as an int under "SCAN_RESULT_FROM".
     */
    public static void start(Context context, Code code, int scanFrom) {
        currentCode = code;
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("SCAN_RESULT_FROM", scanFrom);
        context.startActivity(intent);
    }

    private void init() {
        initViews();
        initPresenter();
    }

    private void loadBannerAd() {
        // Any ad already in the container is destroyed first, so calling showAd again replaces the
        // banner instead of stacking another one.
        destroyAds();
        AdView adView = new AdView(this);
        // The adaptive size API takes a width in dp, so the pixel screen width is divided by the
        // density: for example 1080 px at density 3.0 gives a 360 dp banner.
        int displayWidth = (int) (DisplayUtil.getScreenWidth() / getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, displayWidth);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the narrower banner
                loadRectangleAd();
            }

            @Override
            public void onAdLoaded() {
                // A loaded ad shows its container only while AdGate reports ads as enabled;
                // otherwise the container's visibility is left as it was.
                if (!AdGate.isAdEnabled()) return;
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
        // The view is added to the container right after the load request is made, so it is in
        // place even before the ad arrives.
        adContainer.addView(adView);
    }

    private void destroyAds() {
        if (adContainer == null) return;
        // Each child AdView is destroyed before the views are removed, so every banner's resources
        // are released and not just taken off screen. The null check covers the case where
        // onCreate finished early and no views were bound.
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            View child = adContainer.getChildAt(i);
            if (child instanceof AdView) ((AdView) child).destroy();
        }
        adContainer.removeAllViews();
    }

    private void loadRectangleAd() {
        destroyAds();
        AdView adView = new AdView(this);
        float marginDp = 16.0F;
        // Unlike the first banner, twice a 16 dp margin is subtracted before converting to dp.
        // With a 1080 px screen at density 3.0, and 16 dp being 48 px, this gives (1080 - 96) / 3
        // = 328 dp.
        int displayWidth = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(marginDp) * 2) / getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, displayWidth);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_FALLBACK_BANNER_AD_UNIT_ID");
        // The fallback has no failure handler, so if it also fails, no further ad is tried.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (!AdGate.isAdEnabled()) return;
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
        adContainer.addView(adView);
    }

    private void initPresenter() {
        // The activity registers before the presenter loads the result, so it is already
        // subscribed to NoteEvent while the screen is filled.
        EventBusHelper.register(this);
        presenter = new ScanResultPresenter(this);
        presenter.loadResult(getIntent());
    }

    @Override
    public void showPauseIcon() {
        actionButton.setImageResource(R.drawable.ic_pause_24dp);
    }

    @Override
    public void setTypeName(String title) {
        titleView.setText(title);
    }

    @Override
    public void setResultFragment(BaseFragment fragment) {
        // The new fragment replaces whatever result fragment is in fragment_container, so only one
        // type-specific view is hosted at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void setTime(String firstLine) {
        // The time text goes into firstLineView (content_layout), while setFirstLine writes to
        // contentView; the method names do not match the widget names.
        firstLineView.setText(firstLine);
    }

    @Override
    public void setFirstLine(Spannable content) {
        contentView.setText(content);
    }

    @Override
    public String getNoteText() {
        // Returns whatever the note view currently shows, including a note that arrived through
        // NoteEvent.
        return noteView.getText().toString();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void setQrImage(Bitmap bitmap) {
        qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    public void showPlayIcon() {
        actionButton.setImageResource(R.drawable.ic_play_arrow_24dp);
    }

    @Override
    public void setFormatNameRes(int iconResource) {
        iconView.setImageResource(iconResource);
    }

    /**
     * An empty or null note hides the note view completely instead of showing an empty line.
     */
    @Override
    public void setNote(String note) {
        if (TextUtils.isEmpty(note)) {
            noteView.setVisibility(View.GONE);
        } else {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(note);
        }
    }

    @Override
    public String getDetailText() {
        // Reads contentView, the same view setFirstLine fills.
        return contentView.getText().toString();
    }

    @Override
    public void setSecondLineVisibility(int visibility) {
        secondLineView.setVisibility(visibility);
    }

    @Override
    public void showAd() {
        loadBannerAd();
    }

    @Override
    public void setSecondLine(String secondLine) {
        secondLineView.setText(secondLine);
    }

    @Override
    public String getAlternateText() {
        return secondLineView.getText().toString();
    }

    @Override
    public void showSavedState() {
        saveView.setImageResource(R.drawable.ic_favorite_saved);
    }

    @Override
    public void showUnsavedState() {
        saveView.setImageResource(R.drawable.ic_favorite_unsaved);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a stored code there is nothing to show, so the activity finishes before any view
        // or presenter is created.
        if (currentCode == null) {
            finish();
            return;
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // This also runs after the early finish in onCreate; destroyAds handles that case through
        // its null check on the container.
        super.onDestroy();
        EventBusHelper.unregister(this);
        destroyAds();
    }

    /**
     * Note changes arrive on the bus and are delivered on the main thread, so the note view can be
     * updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteEvent(NoteEvent event) {
        setNote(event.getText());
    }
}
