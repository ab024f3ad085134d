/*
 * Lets the user build a set of photos from three tabbed sources (the gallery, Facebook and
 * Instagram fragments) or from a camera shot that is cropped before it is added.
 * PhotoSelectPresenter holds the selection. The fragments, the horizontal strip of selected
 * pictures and the preview dialog report changes back here, and onSelectedPhotosChanged redraws
 * the strip and every tab. The camera path runs in steps through onActivityResult: capture into
 * cameraOutputFile, crop into a new file, then add the cropped image as a JPEG item. The confirm
 * button returns the selection as a parcelable list under selected_items.
 */
package com.renmeto.videochat.app.mvp.photoselector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.mvp.photoselector.adapter.PhotoAdapterListener;
import com.renmeto.videochat.app.mvp.photoselector.adapter.SelectedPicsAdapter;
import com.renmeto.videochat.app.mvp.photoselector.presenter.ImageFormat;
import com.renmeto.videochat.app.mvp.photoselector.presenter.PhotoSelectPresenter;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.photoselector.fragment.BaseSelectFragment;
import com.renmeto.videochat.app.mvp.photoselector.fragment.FacebookSelectFragment;
import com.renmeto.videochat.app.mvp.photoselector.fragment.GalleryFragment;
import com.renmeto.videochat.app.mvp.photoselector.fragment.InstagramSelectFragment;
import com.renmeto.videochat.app.mvp.photoselector.view.SelectedPhotoGalleryDialog;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhotoSelectorActivity extends BaseMvpActivity
        implements BaseSelectFragment.FragmentCallback, PhotoAdapterListener.PhotoItemListener, SelectedPicsAdapter.SelectedPicsCallback,
        SelectedPhotoGalleryDialog.OnPhotoDeletedListener {
    private static final Logger logger = LoggerFactory.getLogger(PhotoSelectorActivity.class);
    CustomTitleView mCustomTitleView;
    LinearLayout mSelectedPicsContainer;
    RecyclerView mSelectedPics;
    ViewPager mViewPager;
    TextView mUploadConfirm;
    TabLayout mMainIndicator;
    SelectedPicsAdapter selectedPicsAdapter;
    private SelectedPhotoGalleryDialog photoGalleryDialog;
    private BaseSelectFragment galleryFragment;
    private FacebookSelectFragment facebookFragment;
    private InstagramSelectFragment instagramFragment;

    private PhotoPagerAdapter pagerAdapter;
    /**
     * The presenter is created together with the activity, so it already exists when onCreate
     * restores state into it.
     */
    private final PhotoSelectPresenter presenter = new PhotoSelectPresenter(this);
    private CustomTitleView.OnNavigationListener titleNavigationListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            finish();
        }

        // Without camera permission, this click only asks for it under request code 3; the camera
        // does not open in that case.
        @Override
        public void onRightClick() {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                ActivityNavigator.openCamera(PhotoSelectorActivity.this, cameraOutputFile);
            } else {
                ActivityCompat.requestPermissions(PhotoSelectorActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
            }
        }
    };

    private void setupSelectedPics() {
        this.selectedPicsAdapter = new SelectedPicsAdapter(this, presenter, this.mSelectedPics);
        this.selectedPicsAdapter.setCallback(this);
        mSelectedPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSelectedPics.setAdapter(this.selectedPicsAdapter);
        refreshSelectedPics();
    }

    @Override
    public void onSelectedPhotosChanged() {
        refreshSelectedPics();
        // Every tab is refreshed, since a change made in the strip or the dialog may affect a
        // photo shown in any of them. This needs the fragments that onCreate creates.
        galleryFragment.refreshSelectedState();
        facebookFragment.refreshSelectedState();
        instagramFragment.refreshSelectedState();
    }
    @Override
    public PhotoSelectPresenter getPresenter() {
        return presenter;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshSelectedPics() {
        // Returns early until setupSelectedPics has built the adapter.
        if (selectedPicsAdapter == null)
            return;
        selectedPicsAdapter.refresh();

        // The strip takes no space while nothing is selected.
        if (presenter.getSelectedCount() > 0) {
            mSelectedPicsContainer.setVisibility(View.VISIBLE);

        } else {
            mSelectedPicsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("onActivityResult requestCode:{}, resultCode:{}, data:{}", requestCode, resultCode, data);
        // Results go to the Facebook and Instagram fragments first, whatever the request or result
        // code, so each can handle its own requests.
        facebookFragment.onActivityResult(requestCode, resultCode, data);
        instagramFragment.onInsActivityResult(requestCode, resultCode, data);
        // This check comes before the RESULT_OK test, so it acts whatever code that screen
        // returns. Once camera permission is found granted, a flag is stored and the camera opens
        // straight away.
        if (requestCode == 109 && PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
            ActivityNavigator.openCamera(this, cameraOutputFile);
        }
        if (RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            // In this case the photo in cameraOutputFile is handed to the cropper along with a
            // fresh destination file.
            case 0x6a:
                File destinationFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // The timestamp plus createTempFile's own random part keeps each crop
                    // destination separate. If creating the file fails, the method returns without
                    // cropping.
                    File destination = File.createTempFile("destination_" + TimeUtils.getTimestamp(), ".jpeg", destinationFile);
                    ActivityNavigator.startCrop(this, Uri.fromFile(cameraOutputFile), Uri.fromFile(destination));
                } catch (IOException e) {
                    return;
                }
                break;
            case 0x45: {
                try {
                    // The crop's output URI becomes a JPEG item that is added to the presenter.
                    // Any failure here is logged and nothing is added.
                    Uri croppedUri = UCrop.getOutput(data);
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setFormat(ImageFormat.JPEG.toString());
                    mediaItem.setUri(croppedUri);
                    presenter.addItem(mediaItem);
                    refreshSelectedPics();
                } catch (Exception e) {
                    logger.warn("failed to upload image", e);
                }
                return;
            }
        }

    }

    /**
     * A single capture target is reused by every camera launch. It stays null if creating it in
     * onCreate fails.
     */
    private File cameraOutputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_selector_layout);
        ButterKnife.bind(this);
        // The selection is restored before the add count is set and before setupSelectedPics runs,
        // so the strip first draws with the saved items.
        this.presenter.restoreState(savedInstanceState);
        // Defaults to 0 when the caller passes no add_count.
        presenter.setAddCount(getIntent().getIntExtra("add_count", 0));
        setupSelectedPics();
        galleryFragment = new GalleryFragment();
        facebookFragment = new FacebookSelectFragment();
        instagramFragment = new InstagramSelectFragment();
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        mMainIndicator.setTabMode(TabLayout.MODE_FIXED);
        // A zero height hides the underline. The first tab's custom view, if it has one, is marked
        // selected by hand.
        mMainIndicator.setSelectedTabIndicatorHeight(0);
        mMainIndicator.setSelectedTabIndicatorColor(ResourceUtils.getColor(R.color.white_normal));
        mMainIndicator.setupWithViewPager(mViewPager);
        if (mMainIndicator.getTabAt(0) != null && mMainIndicator.getTabAt(0).getCustomView() != null)
            mMainIndicator.getTabAt(0).getCustomView().setSelected(true);

        File destinationFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // One file is created per activity instance. If creation fails, the exception is
            // swallowed and cameraOutputFile stays null.
            cameraOutputFile = File.createTempFile("destination", ".jpeg", destinationFile);
        } catch (IOException e) {
        }
        mCustomTitleView.setOnNavigationListener(titleNavigationListener);
    }

    /**
     * Since super is skipped, no view or fragment state is saved, so fragments are always rebuilt
     * fresh in onCreate. Only the selection is kept, for restoreState there.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        //not call super
        presenter.saveState(outState);
    }

    void onSaveClick(View v) {
        Intent data = new Intent();
        // The cast requires the presenter to return an ArrayList; any other List type would throw
        // ClassCastException.
        data.putParcelableArrayListExtra("selected_items", (ArrayList<? extends Parcelable>) presenter.getSelectedItems());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onMediaItemClick(MediaItem item) {
        showGalleryDialog(item);
    }

    public void showGalleryDialog(MediaItem item) {
        // A new dialog is built for each click, with this activity listening for deletions made in
        // it.
        this.photoGalleryDialog = SelectedPhotoGalleryDialog.newInstance();
        photoGalleryDialog.setCurrentItem(item);
        photoGalleryDialog.setListener(this);
        photoGalleryDialog.showDialog(getSupportFragmentManager());
    }
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Three null slots fix getCount at 3, and getItem fills each slot with the fragment it
         * returns.
         */
        private List<BaseSelectFragment> fragments = new ArrayList<>(Arrays.asList(new BaseSelectFragment[]{null, null, null}));

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            BaseSelectFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = PhotoSelectorActivity.this.galleryFragment;
                    break;
                case 1:
                    fragment = PhotoSelectorActivity.this.facebookFragment;
                    break;
                // Position 2, and any higher position, maps to the Instagram fragment.
                default:
                    fragment = PhotoSelectorActivity.this.instagramFragment;
            }
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
