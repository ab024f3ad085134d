/*
 * Shows an update recommendation with a title image and either a plain description or, once
 * display items are supplied, a list of text, list and image entries. Callers may set the content,
 * listener and display infos before or after the view exists. setDisplayInfos converts server
 * display entries into UpdateItem objects, and updateContentViews shows them only when both the
 * views and the items are present, so either call order ends with the list shown. Both buttons
 * notify the listener and dismiss. Each time the view is created, the current time is recorded in
 * preferences.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.response.GetAppVersionInfoResponse;
import com.renmeto.videochat.app.mvp.update.ForceUpdateAdapter;
import com.renmeto.videochat.app.mvp.update.UpdateItem;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class BaseRecommendUpdateDialog extends BaseDialog {

    protected TextView mDesText;

    /**
     * Package-private so the view binding in this package can assign it; it is null before binding
     * and after unbind, which the null checks in updateContentViews and the image callback depend
     * on.
     */
    RecyclerView rvUpdateContent;

    ImageView ivTitle;

    /**
     * Plain description shown while no update items are set; null content shows as empty text.
     */
    private String content;
    /**
     * Null until setDisplayInfos gets a non-empty list; while null the description stays visible
     * and the list stays in its layout state.
     */
    private List<UpdateItem> updateItems;

    private BaseConfirmWithTitleAndScrollDialog.ScrollConfirmListener listener;
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_recommend_update;
    }

    /**
     * Builds a title-less, full-screen dialog with a transparent window around an empty
     * RelativeLayout, so only the layout's own drawing is visible; windowAnimations picks the
     * slide-in style.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout container = new RelativeLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ));
        Dialog bottomDialog = new Dialog(getActivity());
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(container);
        bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bottomDialog.getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        bottomDialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromTopToMiddleAnimation;

        return bottomDialog;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // An outside tap does not close this dialog, so the user must use one of the buttons.
        setDismissOnTouchOutside(false);
        // Fields and clicks are filled by BaseRecommendUpdateDialog_ViewBinding; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this, ivTitle and the other view fields are null, so a late image callback returns
        // early.
        unbinder.unbind();
    }

    public void onLeftButtonClick(View view) {
        if (listener != null) {
            listener.onLeftClick();
        }
        dismiss();
    }

    public void onRightButtonClick(View view) {
        if (listener != null) {
            listener.onRightClick();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDesText.setText(content);
        loadTitleImage();
        // Handles the case where setDisplayInfos ran before the view existed: the items are
        // already stored and the views are now bound.
        updateContentViews();
        // Stores the current time under APP_RECOMMEND_UPDATE_TIME on every view creation, so the
        // value reflects the latest display.
        PreferenceStore.getDefaultInstance().putLong("APP_RECOMMEND_UPDATE_TIME", TimeUtils.getCurrentTime());
    }

    public void setListener(BaseConfirmWithTitleAndScrollDialog.ScrollConfirmListener listener) {
        this.listener = listener;
    }

    public void setDisplayInfos(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> disPlayInfos) {
        // Null or empty input leaves updateItems untouched, so the plain description stays shown.
        if (disPlayInfos == null || disPlayInfos.size() == 0) return;
        Log.e("setDisPlayInfos", disPlayInfos.toString());
        List<UpdateItem> updateItems = new ArrayList<>();
        for (int i = 0; i < disPlayInfos.size(); i++) {
            GetAppVersionInfoResponse.VersionUpdate.DisplayInfo disPlayInfo = disPlayInfos.get(i);
            // Entries with a null type, or a type other than list, text or image, add nothing.
            if (disPlayInfo.type != null) {
                if (disPlayInfo.type.equals("list")) {
                    // A list entry becomes one item per string, each with its position; value
                    // ["A","B"] gives A at index 0 and B at index 1. If value is not a List of
                    // strings, the cast or the get throws ClassCastException.
                    List<String> vals = (List<String>) disPlayInfo.value;
                    for (int j = 0; j < vals.size(); j++) {
                        String val = vals.get(j);
                        UpdateItem updateItem = new UpdateItem();
                        updateItem.text = val;
                        updateItem.type = disPlayInfo.type;
                        updateItem.index = j;
                        updateItems.add(updateItem);
                        Log.e("setDisPlayInfos LIST", updateItem.toString());
                    }
                } else if (disPlayInfo.type.equals("text")) {
                    // Text and image entries give one item each and need a String value; they set
                    // no index, so they keep whatever index UpdateItem starts with.
                    String val = (String) disPlayInfo.value;
                    UpdateItem updateItem = new UpdateItem();
                    updateItem.text = val;
                    updateItem.type = disPlayInfo.type;
                    updateItems.add(updateItem);
                    Log.e("setDisPlayInfos TEXT", updateItem.toString());
                } else if (disPlayInfo.type.equals("image")) {
                    String val = (String) disPlayInfo.value;
                    UpdateItem updateItem = new UpdateItem();
                    updateItem.image = val;
                    updateItem.type = disPlayInfo.type;
                    updateItems.add(updateItem);
                    Log.e("setDisPlayInfos IMAGE", updateItem.toString());
                }
            }
        }

        // If every entry was skipped this passes an empty, non-null list, which still hides the
        // description and shows an empty list.
        setUpdateItems(updateItems);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Refreshes at once, which does nothing if the view is not bound yet; onViewCreated repeats
     * the refresh later.
     */
    private void setUpdateItems(List<UpdateItem> updateItems) {
        this.updateItems = updateItems;
        updateContentViews();
    }

    // Shows the item list instead of the plain text once both the views and the items are available.
    private void updateContentViews() {

        // Any null here means the view is not bound or no items were set; a later onViewCreated or
        // setUpdateItems call retries.
        if (rvUpdateContent == null || mDesText == null || updateItems == null) return;

        rvUpdateContent.setVisibility(View.VISIBLE);
        mDesText.setVisibility(View.GONE);
        rvUpdateContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUpdateContent.setNestedScrollingEnabled(false);
        // A new adapter is built on each call, so a second call replaces the list rather than
        // adding to it.
        ForceUpdateAdapter adapter = new ForceUpdateAdapter(getContext(), updateItems);
        rvUpdateContent.setAdapter(adapter);

    }

    /**
     * Loads the kit_update_bg drawable as a bitmap through Glide with the application context, so
     * the request does not follow this dialog's lifecycle; the result goes to ViewUtils scaled to
     * the title view's measured width.
     */
    private void loadTitleImage() {
        com.bumptech.glide.Glide.with(CCApplication.getContext()).asBitmap().load(R.drawable.kit_update_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // The bitmap can arrive after unbind, when ivTitle is null; the result is then
                // dropped. If layout has not run yet, the measured width passed on is 0.
                if (ivTitle == null) return;
                ViewUtils.setImageViewByBitmap(resource, ivTitle, ivTitle.getMeasuredWidth());
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }

            public void c(Drawable placeholder) {

            }

            public void b(SizeReadyCallback cb) {

            }

            public void a(SizeReadyCallback cb) {

            }

            public void a(com.bumptech.glide.request.Request request) {

            }

            public com.bumptech.glide.request.Request a() {
                return null;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        });
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();
        com.bumptech.glide.Glide.with(CCApplication.getContext()).asBitmap().load(R.drawable.kit_update_bg).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                if (ivTitle == null) return;
                ViewUtils.setImageViewByBitmap(resource, ivTitle, ivTitle.getMeasuredWidth());
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }

            public void c(Drawable placeholder) {

            }

            public void b(SizeReadyCallback cb) {

            }

            public void a(SizeReadyCallback cb) {

            }

            public void a(com.bumptech.glide.request.Request request) {

            }

            public com.bumptech.glide.request.Request a() {
                return null;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        });
    }

}
