/*
 * Shows the foreground options for the code being edited as three lists (colors, gradients and
 * images) and keeps exactly one choice across them. onCreateView registers the fragment on the
 * event bus, then onViewCreated builds the three adapters before creating and starting
 * ForegroundPresenter, which fills the lists through the show* methods. A pick in any list is
 * written to the static selection fields, clears the highlight in the other two lists, and is
 * posted as an event. Bus events add a bitmap as a foreground image or reload all three lists, and
 * onDestroyView unregisters.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import views.ForegroundView;

import events.ColorChangeEvent;
import events.ForegroundBitmapEvent;
import events.ForegroundGradientEvent;
import events.ForegroundImageEvent;

import presenter.ForegroundPresenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.ForegroundColorRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.ForegroundGradientRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.ForegroundImageRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Gradient;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Image;

import java.util.List;

import event.RatingFinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

public class ForegroundFragment extends BaseFragment implements ForegroundView {
    /**
     * Static, so every instance and any other class share one current choice. The three listeners
     * keep at most one of selectedColor, selectedGradient and selectedImage non-null, and all
     * three start out null.
     */
    public static Color selectedColor;
    public static Gradient selectedGradient;
    public static Image selectedImage;
    private RecyclerView gradientRecycler;
    private RecyclerView colorRecycler;
    private RecyclerView imageRecycler;
    private ForegroundGradientRecyclerAdapter gradientAdapter;
    private ForegroundColorRecyclerAdapter colorAdapter;
    private ForegroundImageRecyclerAdapter imageAdapter;
    private ForegroundPresenter presenter;
    /**
     * The other two static choices and the highlights in the gradient and image lists are cleared
     * before posting, so only one foreground source is selected at a time. The adapters are
     * non-null here because this callback can only come from colorAdapter, and initRecyclerViews
     * builds all three adapters together.
     */
    private ForegroundColorRecyclerAdapter.OnColorSelectListener colorListener = new ForegroundColorRecyclerAdapter.OnColorSelectListener() {
        @Override
        public void onSelect(Color color) {
            selectedColor = color;
            selectedGradient = null;
            selectedImage = null;
            gradientAdapter.clearSelection();
            imageAdapter.clearSelection();
            new ColorChangeEvent(color).post();
        }
    };
    /**
     * Same pattern as colorListener, but the gradient is the choice kept and the color and image
     * lists are cleared.
     */
    private ForegroundGradientRecyclerAdapter.OnGradientSelectListener gradientListener = new ForegroundGradientRecyclerAdapter.OnGradientSelectListener() {
        @Override
        public void onSelect(Gradient gradient) {
            selectedColor = null;
            selectedGradient = gradient;
            selectedImage = null;
            colorAdapter.clearSelection();
            imageAdapter.clearSelection();
            new ForegroundGradientEvent(gradient).post();
        }
    };
    /**
     * Same pattern again: the image is kept, and the color and gradient lists lose their
     * highlight.
     */
    private ForegroundImageRecyclerAdapter.OnImageSelectListener imageListener = new ForegroundImageRecyclerAdapter.OnImageSelectListener() {
        @Override
        public void onSelect(Image image) {
            selectedColor = null;
            selectedGradient = null;
            selectedImage = image;
            colorAdapter.clearSelection();
            gradientAdapter.clearSelection();
            new ForegroundImageEvent(image).post();
        }
    };

    /**
     * The recyclers come first because the show* methods the presenter calls write into the
     * adapters, which would still be null if the presenter started earlier.
     */
    private void initViews() {
        initRecyclerViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ForegroundPresenter(this);
        presenter.start();
    }

    private void initRecyclerViews() {
        colorRecycler = requireView().findViewById(R.id.id_fragment_color_recycler);
        LinearLayoutManager colorManager = new LinearLayoutManager(getActivity());
        // 0 is LinearLayoutManager.HORIZONTAL, so each of the three lists scrolls sideways.
        colorManager.setOrientation(0);
        colorRecycler.setLayoutManager(colorManager);
        colorAdapter = new ForegroundColorRecyclerAdapter(getActivity());
        colorAdapter.setOnColorSelectListener(colorListener);
        colorRecycler.setAdapter(colorAdapter);
        gradientRecycler = requireView().findViewById(R.id.id_fragment_foreground_gradient_recycler);
        LinearLayoutManager gradientManager = new LinearLayoutManager(getActivity());
        gradientManager.setOrientation(0);
        gradientRecycler.setLayoutManager(gradientManager);
        gradientAdapter = new ForegroundGradientRecyclerAdapter(getActivity());
        gradientAdapter.setOnGradientSelectListener(gradientListener);
        gradientRecycler.setAdapter(gradientAdapter);
        imageRecycler = requireView().findViewById(R.id.id_fragment_foreground_image_recycler);
        LinearLayoutManager imageManager = new LinearLayoutManager(getActivity());
        imageManager.setOrientation(0);
        imageRecycler.setLayoutManager(imageManager);
        imageAdapter = new ForegroundImageRecyclerAdapter(getActivity());
        imageAdapter.setOnImageSelectListener(imageListener);
        imageRecycler.setAdapter(imageAdapter);
    }

    public static ForegroundFragment newInstance() {
        return new ForegroundFragment();
    }

    @Override
    public void showGradients(List<Gradient> gradients) {
        // Needs initRecyclerViews to have run; before that, gradientAdapter is null. The same
        // holds for showImages and showColors.
        gradientAdapter.setGradients(gradients);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void showImages(List<Image> images) {
        imageAdapter.setImages(images);
    }

    /**
     * Runs on the main thread. A null event or a null bitmap is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForegroundAddEvent(ForegroundBitmapEvent event) {
        if (event != null) {
            Bitmap bitmap = event.getBitmap();

            if (bitmap != null) {
                // Wrap the added bitmap in an image and post it like a selected one
                Image image = new Image();
                // The image gets the fixed id -2. Unlike imageListener, this path leaves the
                // static selection fields and the list highlights unchanged.
                image.setId(-2);
                image.setBitmap(bitmap);

                new ForegroundImageEvent(image).post();
            }
        }
    }

    /**
     * presenter is assigned only in onViewCreated, so this handler relies on the event arriving
     * after the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRatingFinishEvent(RatingFinishEvent event) {
        // All three lists are asked to reload, in the order colors, gradients, images.
        presenter.loadColors();
        presenter.loadGradients();
        presenter.loadImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_foreground, container, false);
    }

    @Override
    public void showColors(List<Color> colors) {
        colorAdapter.setColors(colors);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. Each new view of the same fragment
        // registers again, and a destroyed view stops getting handler calls that would touch its
        // stale adapters.
        EventBusHelper.unregister(this);
    }
}
