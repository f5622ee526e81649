/*
 * Drives a QR code editing screen. It keeps a working copy of the chosen template and the code
 * being edited, turns each style event from the editing panels into a new part of that copy, and
 * redraws the preview after each change. initialize must run first: it builds a default template
 * when none is chosen, copies it, resets the panels' static selections and draws the first
 * preview. The dot, eye, foreground, logo and text handlers check that part's isChange flag and
 * refuse a part without it with a toast. Saving either renders an animated frame file on a worker
 * thread or draws the preview view into a PNG, then records the code in history and opens the
 * result screen.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.presenter;

import app.util.BitmapSaver;
import app.util.CrashReporter;
import app.util.DisplayUtil;
import app.util.FileUtils;

import app.barcode.QrBitmapFactory;
import app.barcode.QrCodeGenerator;

import views.EditView;

import events.ColorChangeEvent;
import events.DotChangeEvent;
import events.EyeChangeEvent;
import events.ForegroundGradientEvent;
import events.ForegroundImageEvent;
import events.LogoChangeEvent;
import events.TextChangeEvent;
import events.TextColorChangeEvent;
import events.TypefaceChangeEvent;

import editing.TemplateEditor;

import storage.AssetFileCache;

import permissions.PermissionUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;
import com.welteno.barcodescanner.qrcodescanner.create.util.ScanFileUtils;
import com.welteno.barcodescanner.qrcodescanner.edit.CropActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.DotsFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.EyesFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.ForegroundFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.LogoFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.TextFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Dot;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Gradient;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Image;
import com.welteno.barcodescanner.qrcodescanner.edit.view.SavingDialog;
import com.welteno.barcodescanner.qrcodescanner.templates.TemplatesFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Background;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Eye;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Foreground;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Logo;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Point;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Text;

import java.io.File;

/**
 * QR编辑界面的业务逻辑处理类（Presenter）
 * 负责：模板管理、UI更新、保存逻辑等
 */
public class QrEditPresenter {
    // 视图接口
    private EditView view;
    // 当前选中的模板
    private Template currentTemplate;
    // 当前二维码
    private Code code;
    // 主线程Handler
    private Handler handler;
    // 上次保存时间（防重复点击）
    private long lastSaveTime;
    // 保存进度对话框
    private SavingDialog savingDialog;

    /**
     * 构造方法
     */
    public QrEditPresenter(EditView view) {
        this.view = view;
        // The no-argument Handler binds to the looper of the constructing thread, so the presenter
        // must be built on the main thread for the posted save results to touch the UI.
        handler = new Handler();
        // Zero lets the first save pass the one-second repeat guard in saveImage.
        lastSaveTime = 0;
        savingDialog = new SavingDialog(view.getContext());
        // The user cannot dismiss this dialog, so only the GIF save's success or failure callback
        // closes it.
        savingDialog.setCancelable(false);
    }

    /**
     * 初始化模块数据
     */
    public void initialize() {
        // 若无选中模板，创建默认模板
        if (EditActivity.selectedTemplate == null) {
            // A default template is built only when no template was chosen. It is stored back into
            // EditActivity.selectedTemplate, so the "-1" restore choices and applyEyeStyle read
            // from it like any picked template.
            Template template = new Template();

            // 设置边距
            template.setPadding(0.125f);

            // 设置前景参数
            Foreground foreground = new Foreground();
            // Colors are kept as strings made by filling the R.string.color pattern with the hex
            // of a resolved color resource. For example, a resource resolving to opaque white
            // 0xFFFFFFFF gives "ffffffff"; Integer.toHexString writes lowercase and drops leading
            // zeros.
            foreground.setType(1);
            foreground.setColor(String.format(
                    QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                    Integer.toHexString(QRCodeAndBarcodeScannerApplication.getContext().getResources().getColor(R.color.color_black_3))));
            // Each part gets setChange(true), so every panel and style handler accepts edits on
            // the default template.
            foreground.setChange(true);
            template.setForeground(foreground);

            // 设置背景参数
            Background background = new Background();
            background.setType(1);
            background.setColor(String.format(
                    QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                    Integer.toHexString(QRCodeAndBarcodeScannerApplication.getContext().getResources().getColor(R.color.color_white_normal))));
            background.setChange(true);
            template.setBackground(background);

            // 设置眼睛参数
            Eye eye = new Eye();
            // Type 1 with frame and ball type 1 matches what applyEyeStyle(1) builds, apart from
            // colors.
            eye.setType(1);
            eye.setFrameType(1);
            eye.setBallType(1);
            eye.setChange(true);
            template.setEye(eye);

            // 设置点参数
            Point point = new Point();
            point.setType(1);
            point.setChange(true);
            template.setPoint(point);

            // 设置Logo参数
            Logo logo = new Logo();
            // Logo and text carry only the change flag; their content comes later from the logo
            // and text events.
            logo.setChange(true);
            template.setLogo(logo);

            // 设置文字参数
            Text text = new Text();
            text.setChange(true);
            template.setText(text);

            // 保存默认模板
            EditActivity.selectedTemplate = template;
        }

        // 复制模板
        currentTemplate = EditActivity.selectedTemplate.copy();
        // 当前二维码
        code = EditActivity.selectedCode;

        // 初始化Fragment选中状态
        LogoFragment.selectedLogo = null;
        // The logo selection is cleared just above, here only, not in resetFragmentDefaults, so
        // picking another template later keeps it.
        resetFragmentDefaults();

        // 更新UI
        view.initView();
        // Order: the view is set up first, then the first preview is drawn into it.
        refreshPreview();
    }

    /**
     * 处理页面结果回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Both request codes hand the returned Uri to CropActivity and differ only in the mode
        // number passed, 1 or 2. Any other request code does nothing.
        switch (requestCode) {
            case 30003:
                CropActivity.start(view.getContext(), 1, data.getData());
                break;
            case 40004:
                CropActivity.start(view.getContext(), 2, data.getData());
                break;
        }
    }

    /**
     * 点样式变更事件
     */
    public void onDotChanged(DotChangeEvent event) {
        // A null event or a null dot is dropped silently, without a toast.
        if (event == null) {
            return;
        }
        Dot dot = event.getDot();
        if (dot == null) {
            return;
        }
        // The dot style may change only when the current template's point exists and is marked
        // changeable.
        if (currentTemplate != null && currentTemplate.getPoint() != null && currentTemplate.getPoint().isChange()) {
            // A fresh Point replaces the old one, so no setting of the previous point survives the
            // change.
            Point point = new Point();

            // Dot ids map to point types: 1→1, 12→2, 13→3, 14→5, 15→6, 16→7. Type 4 is never
            // produced here. Any other id becomes type 8 carrying the dot's vector, e.g. id 20
            // gives type 8 with dot.getDot() as its vector.
            int id = dot.getId();
            switch (id) {
                case 1:
                    point.setType(1);
                    break;
                case 12:
                    point.setType(2);
                    break;
                case 13:
                    point.setType(3);
                    break;
                case 14:
                    point.setType(5);
                    break;
                case 15:
                    point.setType(6);
                    break;
                case 16:
                    point.setType(7);
                    break;
                default:
                    point.setType(8);
                    point.setVector(dot.getDot());
                    break;
            }
            point.setChange(true);
            currentTemplate.setPoint(point);

            refreshPreview();
        } else {
            // Each refusal toast fills the same edit_template_no_dot pattern with the lowercased
            // name of the locked part.
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.dot).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 眼睛样式变更
     */
    public void onEyeChanged(EyeChangeEvent event) {
        if (event == null) {
            return;
        }
        com.welteno.barcodescanner.qrcodescanner.edit.bean.Eye eye = event.getEye();
        if (eye == null) {
            return;
        }
        // Eye styles may change only when the current template's eye exists and is changeable.
        if (currentTemplate != null && currentTemplate.getEye() != null && currentTemplate.getEye().isChange()) {
            Eye e;

            int id = eye.getId();
            // Ids 1 to 5 pick built-in styles through applyEyeStyle, which also redraws. Ids 4 and
            // 5 map to styles 7 and 8, so styles 4 to 6 are never chosen here. Any other id falls
            // to the image eye below.
            switch (id) {
                case 1:
                    applyEyeStyle(1);
                    break;
                case 2:
                    applyEyeStyle(2);
                    break;
                case 3:
                    applyEyeStyle(3);
                    break;
                case 4:
                    applyEyeStyle(7);
                    break;
                case 5:
                    applyEyeStyle(8);
                    break;
                default:
                    // An image eye is type 2 with frame and ball both type 1 and a single color
                    // filled from R.string.black. Unlike applyEyeStyle, it takes no colors from
                    // the selected template.
                    e = new Eye();
                    e.setType(2);
                    e.setFrameType(1);
                    e.setFrameColorType(1);
                    e.setFrameColor(String.format(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                            QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.black)));
                    e.setBallType(1);
                    e.setBallColorType(1);
                    e.setBallColor(String.format(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                            QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.black)));
                    e.setImage(eye.getEye());
                    e.setChange(true);
                    currentTemplate.setEye(e);

                    refreshPreview();
                    break;
            }
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.eye).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 前景色变更
     */
    public void onColorChanged(ColorChangeEvent event) {
        if (event == null) {
            return;
        }
        Color color = event.getColor();
        if (color == null) {
            return;
        }
        // Foreground edits need a changeable foreground on the current template.
        if (currentTemplate != null && currentTemplate.getForeground() != null && currentTemplate.getForeground().isChange()) {
            // Id -1 restores the selected template's own foreground. If no template is selected,
            // nothing changes and no redraw happens.
            if (color.getId() == -1) {
                if (EditActivity.selectedTemplate != null) {
                    currentTemplate.setForeground(EditActivity.selectedTemplate.getForeground());

                    refreshPreview();
                }
            } else {
                // Any other id builds a single-color foreground. color.getColor() is a color
                // resource id, resolved to ARGB and then formatted as hex, as in the default
                // template.
                Foreground foreground = new Foreground();
                foreground.setType(1);
                foreground.setColor(String.format(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                        Integer.toHexString(QRCodeAndBarcodeScannerApplication.getContext().getResources().getColor(color.getColor()))));
                foreground.setChange(true);
                currentTemplate.setForeground(foreground);

                refreshPreview();
            }
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.foreground).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 渐变色变更
     */
    public void onGradientChanged(ForegroundGradientEvent event) {
        if (event == null) {
            return;
        }
        Gradient gradient = event.getGradient();
        if (gradient == null) {
            return;
        }
        if (currentTemplate != null && currentTemplate.getForeground() != null && currentTemplate.getForeground().isChange()) {
            if (gradient.getId() == -1) {
                if (EditActivity.selectedTemplate != null) {
                    currentTemplate.setForeground(EditActivity.selectedTemplate.getForeground());

                    refreshPreview();
                }
            } else {
                Foreground foreground = new Foreground();
                // Type 2 marks a two-color gradient; both ends are resolved from resource ids the
                // same way as single colors.
                foreground.setType(2);
                foreground.setStartColor(String.format(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                        Integer.toHexString(QRCodeAndBarcodeScannerApplication.getContext().getResources().getColor(gradient.getStartColor()))));
                foreground.setEndColor(String.format(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                        Integer.toHexString(QRCodeAndBarcodeScannerApplication.getContext().getResources().getColor(gradient.getEndColor()))));
                // Orientations 1 to 3 pass through unchanged and unknown values fall back to 1.
                // Orientation 4 is kept but swaps the ends: start red and end blue are stored as
                // start blue and end red.
                switch (gradient.getOrientation()) {
                    case 1:
                        foreground.setOrientation(1);
                        break;
                    case 2:
                        foreground.setOrientation(2);
                        break;
                    case 3:
                        foreground.setOrientation(3);
                        break;
                    case 4:
                        foreground.setOrientation(4);
                        foreground.setStartColor(String.format(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                                Integer.toHexString(QRCodeAndBarcodeScannerApplication.getContext().getResources().getColor(gradient.getEndColor()))));
                        foreground.setEndColor(String.format(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.color),
                                Integer.toHexString(QRCodeAndBarcodeScannerApplication.getContext().getResources().getColor(gradient.getStartColor()))));
                        break;
                    default:
                        foreground.setOrientation(1);
                        break;
                }
                foreground.setChange(true);
                currentTemplate.setForeground(foreground);

                refreshPreview();
            }
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.foreground).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片前景变更
     */
    public void onImageChanged(ForegroundImageEvent event) {
        if (event == null) {
            return;
        }
        Image image = event.getImage();
        if (image == null) {
            return;
        }
        if (currentTemplate != null && currentTemplate.getForeground() != null && currentTemplate.getForeground().isChange()) {
            // Image id -1 restores the template's foreground. Id -2 stores the event's bitmap as
            // type 5. Every other id stores the event's image reference as type 4.
            if (image.getId() == -1) {
                if (EditActivity.selectedTemplate != null) {
                    currentTemplate.setForeground(EditActivity.selectedTemplate.getForeground());

                    refreshPreview();
                }
            } else if (image.getId() == -2) {
                Foreground foreground = new Foreground();
                foreground.setType(5);
                foreground.setBitmap(image.getBitmap());
                foreground.setChange(true);
                currentTemplate.setForeground(foreground);

                refreshPreview();
            } else {
                Foreground foreground = new Foreground();
                foreground.setType(4);
                foreground.setImage(image.getImage());
                foreground.setChange(true);
                currentTemplate.setForeground(foreground);

                refreshPreview();
            }
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.foreground).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logo样式变更
     */
    public void onLogoChanged(LogoChangeEvent event) {
        if (event == null) {
            return;
        }
        com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo logo = event.getLogo();
        if (logo == null) {
            return;
        }
        // Logo edits need a changeable logo on the current template.
        if (currentTemplate != null && currentTemplate.getLogo() != null && currentTemplate.getLogo().isChange()) {
            // Id -1 restores the template's logo. Id -2 makes a type 2 logo from the event's
            // bitmap, and other ids make a type 1 logo from its image. Both new kinds take the
            // event's shape and a fixed 0.2 size and 0.2 padding.
            if (logo.getId() == -1) {
                if (EditActivity.selectedTemplate != null) {
                    currentTemplate.setLogo(EditActivity.selectedTemplate.getLogo());

                    refreshPreview();
                }
            } else if (logo.getId() == -2) {
                Logo l = new Logo();
                l.setType(2);
                l.setBitmap(logo.getBitmap());
                l.setShape(logo.getShape());
                l.setSize(0.2f);
                l.setPadding(0.2f);
                l.setChange(true);
                currentTemplate.setLogo(l);

                refreshPreview();
            } else {
                Logo l = new Logo();
                l.setType(1);
                l.setImage(logo.getLogo());
                l.setShape(logo.getShape());
                l.setSize(0.2f);
                l.setPadding(0.2f);
                l.setChange(true);
                currentTemplate.setLogo(l);

                refreshPreview();
            }
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.logo).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文字内容变更
     */
    public void onTextChanged(TextChangeEvent event) {
        if (event == null) {
            return;
        }
        // Text content goes straight to the view, not into currentTemplate, and no preview redraw
        // follows. TextUtils.isEmpty is true for null and "", so empty text hides the text view,
        // while any other text shows it.
        if (currentTemplate != null && currentTemplate.getText() != null && currentTemplate.getText().isChange()) {
            String text = event.getText();
            if (TextUtils.isEmpty(text)) {
                view.setTextVisibility(View.GONE);
            } else {
                view.setTextVisibility(View.VISIBLE);
            }
            view.setText(text);
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.text).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文字颜色变更
     */
    public void onTextColorChanged(TextColorChangeEvent event) {
        if (event == null) {
            return;
        }
        Color color = event.getColor();
        if (color == null) {
            return;
        }
        if (currentTemplate != null && currentTemplate.getText() != null && currentTemplate.getText().isChange()) {
            // Id -1 resets the text to the color_black_3 resource; other ids pass the color's own
            // value through.
            if (color.getId() == -1) {
                view.setTextColor(R.color.color_black_3);
            } else {
                view.setTextColor(color.getColor());
            }
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.text).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文字字体变更
     */
    public void onTypefaceChanged(TypefaceChangeEvent event) {
        if (event == null) {
            return;
        }
        Typeface typeface = event.getTypeface();
        if (typeface == null) {
            return;
        }
        if (currentTemplate != null && currentTemplate.getText() != null && currentTemplate.getText().isChange()) {
            // The typeface is applied to the view only; the template is not touched and nothing is
            // redrawn.
            view.setTypeface(typeface);
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.text).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 模板选择变更
     */
    public void onTemplateSelected(TemplateEditor event) {
        // Template selection has no isChange check, because it replaces the whole working copy.
        if (event == null) {
            return;
        }
        Template t = event.getTemplate();
        if (t == null) {
            return;
        }
        // Works on a copy so edits never alter the chosen template object.
        // The picked template becomes EditActivity.selectedTemplate, the source of the "-1"
        // restore choices and applyEyeStyle's colors.
        EditActivity.selectedTemplate = t;
        currentTemplate = t.copy();

        // The panel selections go back to their defaults, so the panels do not show choices made
        // for the previous template.
        resetFragmentDefaults();

        refreshPreview();
    }

    /**
     * 菜单项点击处理
     */
    public void onMenuItemClick(int menuId) {
        // Two ids open the template panel. Every other panel opens only when its part is
        // changeable. Unknown ids do nothing.
        switch (menuId) {
            case R.id.btnTemplates:
            case R.id.toolItem6:
                showTemplatesPanel();
                break;
            case R.id.llText:
                showTextPanel();
                break;
            case R.id.btnTop:
                showDotsPanel();
                break;
            case R.id.toolItem3:
                showEyesPanel();
                break;
            case R.id.toolItem4:
                showLogoPanel();
                break;
            case R.id.toolItem5:
                showForegroundPanel();
                break;
            case R.id.btnSave:
                saveImage();
                break;
            case R.id.btnBack:
                closeEditor();
                break;
        }
    }

    // ========================== 私有方法 ==========================

    /**
     * 应用眼睛样式
     */
    private void applyEyeStyle(int type) {
        // Built-in eyes are type 1 with frame and ball both set to the chosen style number. Frame
        // and ball colors, gradients and orientations are taken from the selected template's eye,
        // so switching style keeps that template's eye colors.
        Eye eye = new Eye();
        eye.setType(1);
        eye.setFrameType(type);
        if (EditActivity.selectedTemplate != null) {
            eye.setFrameColorType(EditActivity.selectedTemplate.getEye().getFrameColorType());
            eye.setFrameColor(EditActivity.selectedTemplate.getEye().getFrameColor());
            eye.setFrameStartColor(EditActivity.selectedTemplate.getEye().getFrameStartColor());
            eye.setFrameEndColor(EditActivity.selectedTemplate.getEye().getFrameEndColor());
            eye.setFrameColorOrientation(EditActivity.selectedTemplate.getEye().getFrameColorOrientation());
        }
        eye.setBallType(type);
        if (EditActivity.selectedTemplate != null) {
            eye.setBallColorType(EditActivity.selectedTemplate.getEye().getBallColorType());
            eye.setBallColor(EditActivity.selectedTemplate.getEye().getBallColor());
            eye.setBallStartColor(EditActivity.selectedTemplate.getEye().getBallStartColor());
            eye.setBallEndColor(EditActivity.selectedTemplate.getEye().getBallEndColor());
            eye.setBallColorOrientation(EditActivity.selectedTemplate.getEye().getBallColorOrientation());
        }
        eye.setChange(true);
        // currentTemplate is assumed non-null here; onEyeChanged checks it before calling.
        currentTemplate.setEye(eye);

        refreshPreview();
    }

    /**
     * 关闭编辑界面
     */
    private void closeEditor() {
        view.finish();
    }

    /**
     * 显示模板选择面板
     */
    private void showTemplatesPanel() {
        // The template panel opens without any isChange check.
        view.showPanel(TemplatesFragment.newInstance(2));
    }

    /**
     * 显示文字编辑面板
     */
    private void showTextPanel() {
        if (currentTemplate != null && currentTemplate.getText() != null && currentTemplate.getText().isChange()) {
            view.showPanel(TextFragment.newInstance());
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.text).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示点样式面板
     */
    private void showDotsPanel() {
        if (currentTemplate != null && currentTemplate.getPoint() != null && currentTemplate.getPoint().isChange()) {
            view.showPanel(DotsFragment.newInstance());
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.dot).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示眼睛样式面板
     */
    private void showEyesPanel() {
        if (currentTemplate != null && currentTemplate.getEye() != null && currentTemplate.getEye().isChange()) {
            view.showPanel(EyesFragment.newInstance());
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.eye).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Logo编辑面板
     */
    private void showLogoPanel() {
        if (currentTemplate != null && currentTemplate.getLogo() != null && currentTemplate.getLogo().isChange()) {
            view.showPanel(LogoFragment.newInstance());
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.logo).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示前景编辑面板
     */
    private void showForegroundPanel() {
        if (currentTemplate != null && currentTemplate.getForeground() != null && currentTemplate.getForeground().isChange()) {
            view.showPanel(ForegroundFragment.newInstance());
        } else {
            Toast.makeText(view.getContext(), String.format(view.getContext().getString(R.string.edit_template_no_dot),
                    view.getContext().getString(R.string.foreground).toLowerCase()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重置Fragment默认选中项
     */
    private void resetFragmentDefaults() {
        // Color(-1) preselects the restore-template choice that the handlers treat as id -1. The
        // gradient and image selections are cleared.
        ForegroundFragment.selectedColor = new Color(-1);
        ForegroundFragment.selectedGradient = null;
        ForegroundFragment.selectedImage = null;

        TextFragment.selectedColor = new Color(-1);
        // Text color returns to the -1 restore choice, the typeface to its default and the logo
        // shape to square.
        TextFragment.selectedTypeface = TextPresenter.TextTypeface.DEFAULT;

        LogoFragment.selectedShape = LogoPresenter.LogoShape.SQUARE;
    }

    /**
     * 保存二维码图片
     */
    private void saveImage() {
        // 检查存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtils.hasStoragePermission(view.getContext())) {
            PermissionUtils.requestStoragePermission(view.getContext());
            return;
        }

        // 防重复点击
        long now = System.currentTimeMillis();
        // Taps within 1000 ms of the last accepted save are ignored. With a last save at 10000 ms,
        // a tap at 10600 returns (600 < 1000), while a tap at 11000 passes.
        if (now - lastSaveTime < 1000) {
            return;
        }
        lastSaveTime = now;

        // 校验二维码
        if (code == null) {
            // The timestamp is already updated, so a failed attempt still starts the one-second
            // wait.
            Toast.makeText(view.getContext(), R.string.scan_create_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // This is the same side length as the preview: screen width minus 16 dp on each side. For
        // a 1080 px screen at density 3, 1080 − 2·48 = 984.
        final int size = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0f) * 2;
        // The animated path is chosen only when the current frame is a GIF. Every other case draws
        // the on-screen preview.
        boolean isGif = currentTemplate != null && currentTemplate.getFrame() != null && currentTemplate.getFrame().isGif();

        if (isGif) {
            // GIF保存
            savingDialog.show();

            // The frame is read from assets at the template path plus frame name, the same path
            // refreshPreview shows. It is copied to a cache file on the calling thread before the
            // worker starts, and only when that file is absent.
            final String path = currentTemplate.getTemplatePath() + currentTemplate.getFrame().getName();
            final String cachedPath = AssetFileCache.getCachePath(path);
            File assetsFile = new File(cachedPath);
            if (!assetsFile.exists()) {
                AssetFileCache.copyToCache(path, cachedPath);
            }

            // The raw value and size are captured as finals before the thread starts, so the
            // worker reads no presenter fields except view and code, both inside posted runnables.
            final String qrValue = code.getRawValue();
            new Thread() {
                @Override
                public void run() {
                    try {
                        File imageFile = new File(cachedPath);
                        File destFile = new File(ScanFileUtils.createGifFilePath());
                        // Generation and file writing run off the main thread. The toast, dialog
                        // and activity start are posted back through the handler, because they
                        // must run on the main thread.
                        QrCodeGenerator.saveQrCodeImage(qrValue, size, imageFile, destFile);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.scanFile(destFile);
                                Toast.makeText(view.getContext(), R.string.save_success, Toast.LENGTH_SHORT).show();
                                savingDialog.dismiss();

                                // The code takes the new file path, a copy is stored in history
                                // and the result screen opens with the code itself.
                                code.setPath(destFile.getAbsolutePath());
                                ScanFileUtils.saveToHistory(code.copy());
                                CreateResultActivity.start(view.getContext(), code, 1);
                            }
                        });
                    } catch (Exception e) {
                        // A failure is logged and reported, and the dialog is closed; the code's
                        // path is left unchanged.
                        CrashReporter.logException(e);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(view.getContext(), R.string.scan_create_failed, Toast.LENGTH_SHORT).show();
                                savingDialog.dismiss();
                            }
                        });
                    }
                }
            }.start();
        } else {
            // 普通图片保存
            View qrContentView = view.getQrCodeView();
            // The current preview view is rendered at its present pixel size. Bitmap.createBitmap
            // throws for a zero width or height, so the view must already be laid out.
            Bitmap cache = Bitmap.createBitmap(qrContentView.getWidth(), qrContentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cache);
            qrContentView.draw(canvas);

            // No saving dialog is shown on this path. Both outcomes post back through the handler,
            // whatever thread calls onSaved.
            BitmapSaver.saveBitmap(cache, new File(ScanFileUtils.createPngFilePath()), new BitmapSaver.SaveCallback() {
                @Override
                public void onSaved(final File file) {
                    // A null or missing file counts as failure, so only a toast appears and
                    // nothing is recorded in history.
                    if (file == null || !file.exists()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(view.getContext(), R.string.scan_create_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.scanFile(file);
                            Toast.makeText(view.getContext(), R.string.save_success, Toast.LENGTH_SHORT).show();

                            // Same finishing steps as the GIF path: set the path, save a history
                            // copy, open the result screen.
                            code.setPath(file.getAbsolutePath());
                            ScanFileUtils.saveToHistory(code.copy());
                            CreateResultActivity.start(view.getContext(), code, 1);
                        }
                    });
                }
            });
        }
    }

    /**
     * 刷新二维码预览
     */
    private void refreshPreview() {
        // Without a template or a code there is nothing to draw, so the preview is left as it is.
        if (currentTemplate == null || code == null) {
            return;
        }
        int size = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0f) * 2;
        if (currentTemplate.getFrame() != null) {
            // The frame image is loaded from the asset URL built from the same path that the GIF
            // save copies into the cache.
            view.showFrame("file:///android_asset/" + currentTemplate.getTemplatePath() + currentTemplate.getFrame().getName());

            // Frame edges are fractions of the preview side, rounded to whole pixels.
            int l = Math.round(size * currentTemplate.getFrame().getLeft());
            int t = Math.round(size * currentTemplate.getFrame().getTop());
            int r = Math.round(size * currentTemplate.getFrame().getRight());
            int b = Math.round(size * currentTemplate.getFrame().getBottom());

            // The QR area is kept square, with its side the smaller of the frame slot's width and
            // height, placed at the slot's top-left corner. With size 1000, left 0.1, right 0.9,
            // top 0.2 and bottom 0.7, the slot is 800 by 500, so the QR area is 500 by 500 at
            // (100, 200).
            view.setQrCodeLayout(Math.min(r - l, b - t), Math.min(r - l, b - t), l, t, 0, 0);

            // GIF frames get a plain QR bitmap from the raw value without template styling, since
            // the styled result is produced only at save time. Other frames use the factory with
            // the current template.
            if (currentTemplate.getFrame().isGif()) {
                try {
                    view.setQrCodeBitmap(QrCodeGenerator.createQrCodeBitmap(code.getRawValue(), size));
                } catch (Exception e) {
                    // On failure the error is logged and setQrCodeBitmap is not called for this
                    // refresh.
                    CrashReporter.logException(e);
                }
            } else {
                try {
                    view.setQrCodeBitmap(QrBitmapFactory.factory.createBitmap(code.getRawValue(), size, size, currentTemplate));
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        } else {
            // A frame left from an earlier template is cleared.
            view.showFrame(null);
            // Without a frame the QR area takes the full side at the origin with no margins.
            view.setQrCodeLayout(size, size, 0, 0, 0, 0);

            try {
                view.setQrCodeBitmap(QrBitmapFactory.factory.createBitmap(code.getRawValue(), size, size, currentTemplate));
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }
}
