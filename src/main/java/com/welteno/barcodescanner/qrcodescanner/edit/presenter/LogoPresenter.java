/*
 * Keeps the chosen logo and its shape in step across the view, the static selectedLogo and
 * selectedShape fields on LogoFragment, and posted change events. The constructor routes the load
 * task's results to the view and starts from LogoFragment.selectedLogo. Picking a shape or a logo
 * updates that shared state and the view, then applyLogo stamps a shape code on the current logo
 * and posts a LogoChangeEvent. applyShape re-applies the stored shape and then requests the logo
 * list.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.presenter;

import views.LogoView;

import events.LogoChangeEvent;
import events.LogoSelectEvent;

import task.LoadLogosTask;

import android.graphics.Bitmap;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.LogoFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo;

import java.util.List;

import task.ResultCallbackHolder;

/**
 * Loads the available logos and applies the selected logo and shape.
 */
public class LogoPresenter {

	public enum LogoShape {
		SQUARE,
		CIRCLE
	}

	private LogoView view;

	private Logo currentLogo;
	private LoadLogosTask loadTask;
	/**
	 * Passes the loaded list straight to the view; it reads the view field, so it depends on the
	 * constructor having set it.
	 */
	private ResultCallbackHolder.AsyncCallback<List<Logo>> logoCallback = new ResultCallbackHolder.AsyncCallback<List<Logo>>() {

		@Override
		public void onResult(List<Logo> value) {
			view.showLogos(value);
		}
	};

	public LogoPresenter(LogoView view) {
		this.view = view;
		loadTask = new LoadLogosTask();
		loadTask.setCallback(logoCallback);
		// May be null, in which case applyLogo posts nothing until a logo is chosen.
		currentLogo = LogoFragment.selectedLogo;
	}

	private void selectCircle() {

		LogoFragment.selectedShape = LogoShape.CIRCLE;

		view.selectCircle();
		applyLogo();
	}

	private void selectSquare() {

		LogoFragment.selectedShape = LogoShape.SQUARE;

		view.selectSquare();
		applyLogo();
	}

	/**
	 * Changes the Logo object in place before posting it; because currentLogo and
	 * LogoFragment.selectedLogo are set to the same object, the stored selection carries the new
	 * shape too.
	 */
	private void applyLogo() {

		if (currentLogo != null) {
			// shape codes: 3 = circle, 2 = square
			if (LogoFragment.selectedShape == LogoShape.CIRCLE) {
				currentLogo.setShape(3);
			} else {
				currentLogo.setShape(2);
			}

			new LogoChangeEvent(currentLogo).post();
		}
	}

	public void applyShape() {

		// A null stored shape is treated as square, and selectSquare then stores SQUARE.
		if (LogoFragment.selectedShape == LogoShape.CIRCLE) {
			selectCircle();
		} else {
			selectSquare();
		}

		loadLogos();
	}

	public void loadLogos() {
		// A call made while the task is not ready is dropped, not queued.
		if (!loadTask.isReady()) {
			return;
		}

		loadTask.executeTaskInLocal();
	}

	public void setBitmap(LogoSelectEvent event) {

		// A null event, or one without a bitmap, leaves the selection unchanged and posts nothing.
		if (event != null) {
			Bitmap bitmap = event.getBitmap();
			if (bitmap != null) {
				// Like setCurrentLogo, this logo is also written to LogoFragment.selectedLogo.
				currentLogo = new Logo();
				// id -2 marks a logo built from a picked bitmap
				currentLogo.setId(-2);
				currentLogo.setBitmap(bitmap);
				LogoFragment.selectedLogo = currentLogo;
				applyLogo();
			}
		}
	}
	/**
	 * A null logo clears the selection here and in LogoFragment and posts no event.
	 */
	public void setCurrentLogo(Logo logo){
		currentLogo=logo ;
		LogoFragment.selectedLogo=  currentLogo;
		applyLogo();
	}
	/**
	 * Ids other than the two shape options are ignored.
	 */
	public void onOptionClick(int id) {
		switch (id) {
		case R.id.id_fragment_logo_right:
			selectSquare();
			break;
		case R.id.id_fragment_logo_left:
			selectCircle();
			break;
		}
	}


}
