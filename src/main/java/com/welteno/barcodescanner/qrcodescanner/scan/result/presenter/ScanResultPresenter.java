/*
 * Presents the scan result screen for the static ScanResultActivity.currentCode: loadResult fills
 * ScanResultView from it and records the source extra, then handleClick routes each tapped view id
 * to a copy, share, edit, favorite, delete or dialog action. Favorites and scan history live in
 * AppPreferences as Gson-serialized List<Code> strings. Every change reads the whole list, edits
 * it in memory and writes it back. The source value decides whether auto-copy and an interstitial
 * run and which list a delete touches. saved carries the favorite state from loadResult into later
 * toggles, so loadResult must run before clicks are handled.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result.presenter;

import app.util.AppPreferences;
import app.util.ClipboardUtil;
import app.util.CrashReporter;

import ads.AdGate;
import ads.AdManager;

import resultview.ScanResultView;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.common.view.CommonDialog;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.EditBarcodeActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.result.view.ScanResultImagePreviewDialog;
import com.welteno.barcodescanner.qrcodescanner.scan.result.view.ScanResultMoreDialog;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Background;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Eye;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Foreground;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Logo;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Point;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Text;

import java.util.ArrayList;
import java.util.List;

public class ScanResultPresenter {

    private ScanResultView view;
    /**
     * Read from the SCAN_RESULT_FROM extra and defaults to 1 when that extra is absent. 1 or 2
     * allow auto-copy, 4 or 5 allow an interstitial, and 5 sends deletion to the favorites list.
     */
    private int source;
    /**
     * Mirrors whether currentCode is in the stored favorites list; refreshSavedState sets it and
     * toggleFavorite flips it and uses it to choose between removing and adding.
     */
    private boolean saved;

    public ScanResultPresenter(ScanResultView view) {
        this.view = view;
    }

    /**
     * A null intent closes the screen at once; a null current code leaves the view unfilled,
     * though the interstitial check below still runs.
     */
    public void loadResult(Intent intent) {
        if (intent == null) {
            view.finish();
            return;
        }
        this.source = intent.getIntExtra("SCAN_RESULT_FROM", 1);
        if (ScanResultActivity.currentCode != null) {
            view.setTypeName(ScanResultActivity.currentCode.getTypeName());
            view.setFirstLine(ScanResultActivity.currentCode.buildDisplayText());
            String secondLine = ScanResultActivity.currentCode.getCountryAndFormatName();
            // A null or empty country/format string hides the second line, but the text is passed
            // to the view either way.
            if (TextUtils.isEmpty(secondLine)) {
                view.setSecondLineVisibility(View.GONE);
            } else {
                view.setSecondLineVisibility(View.VISIBLE);
            }
            view.setSecondLine(secondLine);
            view.setTime(ScanResultActivity.currentCode.getFormattedTime());
            // An empty note makes no setNote call at all.
            if (!TextUtils.isEmpty(ScanResultActivity.currentCode.getNote())) {
                view.setNote(ScanResultActivity.currentCode.getNote());
            }
            view.setQrImage(ScanResultActivity.currentCode.getMarkedBitmap());
            view.setFormatNameRes(ScanResultActivity.currentCode.getFormatImageRes());
            view.setResultFragment(ScanResultActivity.currentCode.createResultFragment());
            // Without this, toggleFavorite would start from the default false and could add a code
            // that is already stored.
            refreshSavedState(ScanResultActivity.currentCode);
            // 延迟片刻后尝试自动复制。
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoCopy();
                }
            }, 500L);
            if (AdGate.isBannerEnabled()) {
                view.showAd();
            }
        }
        // Sits outside the currentCode block, so it runs even when no code was loaded.
        if ((source == 4 || source == 5) && AdGate.isInterstitialEnabled()) {
            AdManager.getInstance().showInterstitial(view.getContext());
        }
    }

    /**
     * Maps a clicked view id to its action; ids not listed fall to default and are ignored.
     */
    public void handleClick(int id) {
        switch (id) {
            case R.id.back:
                close();
                break;
            case R.id.detail_copy:
                copyDetail();
                break;
            case R.id.start_edit:
                editResult();
                break;
            case R.id.more:
                showMoreDialog();
                break;
            case R.id.save:
                toggleFavorite();
                break;
            case R.id.qr_image:
                showImagePreview();
                break;
            case R.id.second_line_copy:
                copyAlternate();
                break;
            case R.id.first_line_copy:
                copyContent();
                break;
            case R.id.note_copy:
                copyNote();
                break;
            case R.id.share:
                shareResult();
                break;
            case R.id.delete:
                confirmDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Removal runs only from the confirm callback, so nothing is deleted unless that callback
     * fires.
     */
    private void confirmDelete() {
        CommonDialog dlg = new CommonDialog(view.getContext());
        dlg.setTitleResId(2131821132)
                .setConfirmListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        removeRecord();
                    }
                }).show();
    }

    /**
     * Source 5 deletes from favorites; every other value, including the default 1, deletes from
     * scan history.
     */
    private void removeRecord() {
        if (source == 5) {
            removeFromFavorites();
        } else {
            removeFromHistory();
        }
    }

    /**
     * Removes the first stored entry that equals currentCode (List.remove uses equals), writes the
     * list back and closes the screen; a null or empty list writes nothing and leaves the screen
     * open.
     */
    private void removeFromFavorites() {
        if (ScanResultActivity.currentCode != null) {
            // The anonymous TypeToken subclass carries the generic type List<Code>, so Gson builds
            // Code elements rather than plain maps.
            List<Code> favoriteList = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), new TypeToken<List<Code>>() {
            }.getType());
            if (favoriteList != null && favoriteList.size() > 0) {
                favoriteList.remove(ScanResultActivity.currentCode);
                AppPreferences.getInstance().setFavoriteList(new Gson().toJson(favoriteList));
                view.finish();
            }
        }

    }

    /**
     * Same read-remove-write cycle as removeFromFavorites, applied to the scan history string.
     */
    private void removeFromHistory() {
        if (ScanResultActivity.currentCode != null) {
            List<Code> historyList = new Gson().fromJson(AppPreferences.getInstance().getScanList(), new TypeToken<List<Code>>() {
            }.getType());
            if (historyList != null && historyList.size() > 0) {
                historyList.remove(ScanResultActivity.currentCode);
                AppPreferences.getInstance().setScanList(new Gson().toJson(historyList));
                view.finish();
            }
        }
    }

    private void close() {
        view.finish();
    }

    /**
     * 如果启用自动复制。
     */
    private void autoCopy() {
        // Only sources 1 and 2 auto-copy, and only while the auto-copy preference is on; a result
        // opened with source 5 is never copied automatically.
        if ((source == 1 || source == 2) && AppPreferences.getInstance().isAutoCopy()) {
            copyContent();
        }
    }

    /**
     * Copies the same display text shown on the first line, converted to a String.
     */
    private void copyContent() {
        if (ScanResultActivity.currentCode != null) {
            ClipboardUtil.setClipboardText(ScanResultActivity.currentCode.buildDisplayText().toString());
            // Android 13 (API 33) and later show their own confirmation when the clipboard
            // changes, so the toast is limited to older releases; the same check repeats in every
            // copy method.
            if (Build.VERSION.SDK_INT < 33) {
                Toast.makeText(view.getContext(), 2131820595, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies whatever detail text the view reports, without checking currentCode.
     */
    private void copyDetail() {
        ClipboardUtil.setClipboardText(view.getDetailText());
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(view.getContext(), 2131820595, Toast.LENGTH_SHORT).show();
        }
    }

    private void copyNote() {
        ClipboardUtil.setClipboardText(view.getNoteText());
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(view.getContext(), 2131820595, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flips saved and updates storage to match. Unsaving removes the first equal entry. Saving
     * inserts currentCode.copy() at index 0, so the newest favorite comes first. A missing list is
     * created only on the saving path.
     */
    private void toggleFavorite() {
        if (ScanResultActivity.currentCode != null) {
            if (saved) {
                saved = false;
                List<Code> favoriteList = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), new TypeToken<List<Code>>() {
                }.getType());
                if (favoriteList != null) {
                    favoriteList.remove(ScanResultActivity.currentCode);
                }
                AppPreferences.getInstance().setFavoriteList(new Gson().toJson(favoriteList));
                view.showUnsavedState();
            } else {
                saved = true;
                List<Code> favoriteList = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), new TypeToken<List<Code>>() {
                }.getType());
                if (favoriteList == null) {
                    favoriteList = new ArrayList<>();
                }
                favoriteList.add(0, ScanResultActivity.currentCode.copy());
                AppPreferences.getInstance().setFavoriteList(new Gson().toJson(favoriteList));
                view.showSavedState();
            }
        }
    }

    /**
     * Membership is decided by List.contains, i.e. equals against each stored Code; a null list
     * counts as not saved.
     */
    private void refreshSavedState(Code code) {
        List<Code> favoriteList = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), new TypeToken<List<Code>>() {
        }.getType());
        if (favoriteList != null && favoriteList.contains(code)) {
            saved = true;
            view.showSavedState();
        } else {
            saved = false;
            view.showUnsavedState();
        }
    }

    /**
     * 显示大图预览对话框。
     */
    private void showImagePreview() {
        // The dialog reads the bitmap from ScanResultActivity.currentCode itself, so nothing is
        // passed in.
        new ScanResultImagePreviewDialog(view.getContext()).show();
    }

    /**
     * 显示【更多操作】。
     */
    private void showMoreDialog() {
        // source is handed on so the note dialog reached from here can pick which stored list to
        // update.
        new ScanResultMoreDialog(view.getContext(), ScanResultActivity.currentCode, source).show();
    }

    /**
     * Shares getRawValue() as plain text, not the display text that copyContent uses.
     */
    private void shareResult() {
        if (ScanResultActivity.currentCode != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, ScanResultActivity.currentCode.getRawValue());
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    /**
     * 复制替代文本。
     */
    private void copyAlternate() {
        ClipboardUtil.setClipboardText(view.getAlternateText());
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(view.getContext(), 2131820595, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QR codes open EditActivity with a freshly built template; every other code goes to
     * EditBarcodeActivity and no template is set.
     */
    private void editResult() {
        if (ScanResultActivity.currentCode != null) {
            if (ScanResultActivity.currentCode.isQrCode()) {
                Template template = new Template();
                // Every part gets change=true, and the shaped parts get type 1; foreground and
                // background colors come from two color resources.
                template.setPadding(0.125f);
                Foreground foreground = new Foreground();
                foreground.setType(1);
                // Integer.toHexString gives the ARGB value without a prefix, e.g. opaque black
                // 0xFF000000 becomes ff000000, which is then inserted into a format string
                // resource.
                foreground.setColor(String.format(QRCodeAndBarcodeScannerApplication.getInstance().getString(2131820758), Integer.toHexString(QRCodeAndBarcodeScannerApplication.getInstance().getResources().getColor(2131034154))));
                foreground.setChange(true);
                template.setForeground(foreground);
                Background background = new Background();
                background.setType(1);
                background.setColor(String.format(QRCodeAndBarcodeScannerApplication.getInstance().getString(2131820758), Integer.toHexString(QRCodeAndBarcodeScannerApplication.getInstance().getResources().getColor(2131035053))));
                background.setChange(true);
                template.setBackground(background);
                Eye eye = new Eye();
                eye.setType(1);
                eye.setFrameType(1);
                eye.setBallType(1);
                eye.setChange(true);
                template.setEye(eye);
                Point point = new Point();
                point.setType(1);
                point.setChange(true);
                template.setPoint(point);
                Logo logo = new Logo();
                logo.setChange(true);
                template.setLogo(logo);
                Text text = new Text();
                text.setChange(true);
                template.setText(text);
                // The template travels through a static field, so it must be assigned before start
                // is called.
                EditActivity.selectedTemplate = template;
                EditActivity.start(view.getContext(), ScanResultActivity.currentCode);
            } else {
                EditBarcodeActivity.start(view.getContext(), ScanResultActivity.currentCode);
            }
        }
    }

}
