/*
 * Keeps the chosen typeface in TextFragment's static selectedTypeface, marks it in the view and
 * broadcasts it as a TypefaceChangeEvent; edited text is broadcast as a TextChangeEvent. Each font
 * method takes the same three steps in order: store the enum value, mark the view, then post the
 * typeface. The default typeface is posted directly, while the others are loaded from font files
 * in the application's assets. applyCurrentFont restores the stored choice and then requests the
 * color list, which the view receives through the callback.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.presenter;

import views.TextFragmentView;

import events.TextChangeEvent;
import events.TypefaceChangeEvent;

import task.LoadColorsTask;

import android.graphics.Typeface;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.TextFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import java.util.List;

import task.ResultCallbackHolder;

/**
 * Loads the available text colors and applies the selected text and typeface.
 */
public class TextPresenter {

	private TextFragmentView view;

	private LoadColorsTask colorTask;

	/**
	 * Passes the loaded colors straight to the view once the task finishes.
	 */
	private ResultCallbackHolder.AsyncCallback<List<Color>> colorCallback = new ResultCallbackHolder.AsyncCallback<List<Color>>() {

		@Override
		public void onResult(List<Color> value) {
			view.showColors(value);
		}
	};

	public TextPresenter(TextFragmentView view) {
		this.view = view;

		colorTask = new LoadColorsTask();
		colorTask.setCallback(colorCallback);
	}

	/**
	 * Each constant has its own apply method; a new constant without a case in applyCurrentFont
	 * reaches the default branch, which resets the stored choice to DEFAULT.
	 */
	public enum TextTypeface {
		DEFAULT, WOODWORK, ZOKIA, METICULA, MONOTON, FASTER_ONE
	}

	private void loadColors() {

		// A call made while the task is not ready is dropped, not queued.
		if (!colorTask.isReady()) {
			return;
		}

		colorTask.executeTaskInLocal();
	}

	private void applyDefaultFont() {

		TextFragment.selectedTypeface = TextTypeface.DEFAULT;

		view.selectPlain();

		new TypefaceChangeEvent(Typeface.DEFAULT).post();
	}

	private void applyWoodworkFont() {

		TextFragment.selectedTypeface = TextTypeface.WOODWORK;

		view.selectWoodwork();

		// The typeface is created from the asset on every call; the path must match the asset file
		// exactly, including letter case and the space in "Faster One.ttf".
		Typeface typeface = Typeface.createFromAsset(
				QRCodeAndBarcodeScannerApplication.getInstance().getAssets(),
				"Fonts/Woodwork.ttf");
		new TypefaceChangeEvent(typeface).post();
	}

	private void applyZokiaFont() {

		TextFragment.selectedTypeface = TextTypeface.ZOKIA;

		view.selectZoika();

		Typeface typeface = Typeface.createFromAsset(
				QRCodeAndBarcodeScannerApplication.getInstance().getAssets(),
				"Fonts/Zoika.ttf");
		new TypefaceChangeEvent(typeface).post();
	}

	private void applyMeticulaFont() {

		TextFragment.selectedTypeface = TextTypeface.METICULA;

		view.selectMeticula();

		Typeface typeface = Typeface.createFromAsset(
				QRCodeAndBarcodeScannerApplication.getInstance().getAssets(),
				"Fonts/Meticula.ttf");
		new TypefaceChangeEvent(typeface).post();
	}

	private void applyMonotonFont() {

		TextFragment.selectedTypeface = TextTypeface.MONOTON;

		view.selectMonoton();

		Typeface typeface = Typeface.createFromAsset(
				QRCodeAndBarcodeScannerApplication.getInstance().getAssets(),
				"Fonts/Monoton.ttf");
		new TypefaceChangeEvent(typeface).post();
	}

	private void applyFasterOneFont() {

		TextFragment.selectedTypeface = TextTypeface.FASTER_ONE;

		view.selectFasterOne();

		Typeface typeface = Typeface.createFromAsset(
				QRCodeAndBarcodeScannerApplication.getInstance().getAssets(),
				"Fonts/Faster One.ttf");
		new TypefaceChangeEvent(typeface).post();
	}

	public void applyCurrentFont() {

		view.applyFonts();

		// selectedTypeface must be non-null here, since switching on a null enum throws
		// NullPointerException.
		switch (TextFragment.selectedTypeface) {
		case DEFAULT:
			applyDefaultFont();
			break;
		case WOODWORK:
			applyWoodworkFont();
			break;
		case ZOKIA:
			applyZokiaFont();
			break;
		case METICULA:
			applyMeticulaFont();
			break;
		case MONOTON:
			applyMonotonFont();
			break;
		case FASTER_ONE:
			applyFasterOneFont();
			break;
		default:
			applyDefaultFont();
			break;

		}

		// Colors are requested only after the typeface has been posted, and this happens only on
		// this path, not on option clicks.
		loadColors();
	}

	public void applyText(CharSequence text) {
		// text must be non-null. Trimming strips leading and trailing whitespace, so "  Hello \n"
		// posts "Hello" and whitespace-only input posts an empty string.
		String newText = text.toString().trim();


		new TextChangeEvent(newText).post();
	}

	/**
	 * Unknown ids do nothing. A click posts the typeface but does not call view.applyFonts or
	 * reload colors.
	 */
	public void onOptionClick(int id){
		switch (id){
			case R.id.id_fragment_text_plain:
				applyDefaultFont();
				break;
			case  R.id.id_fragment_text_woodwork:
				applyWoodworkFont();
				break;
			case R.id.id_fragment_text_zoika:
				applyZokiaFont();
				break;
			case R.id.id_fragment_text_meticula:
				applyMeticulaFont();
				break;
			case R.id.id_fragment_text_monoton:
				applyMonotonFont();
				break;
			case R.id.id_fragment_text_faster_one:
				applyFasterOneFont();
				break;
			default:
				break;
		}
	}
}
