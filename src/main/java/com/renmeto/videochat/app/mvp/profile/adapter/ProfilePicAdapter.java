/*
 * Binds a list of user pictures to thumbnail cells, showing a lock badge and a blurred image for
 * locked pictures and a select or unselect icon for each cell. The base adapter supplies items to
 * bindItem, which first decides selection, then hands the holder the listener, then lets the
 * holder draw the picture. Taps on a thumbnail are reported to the owning activity by adapter
 * position through OnPictureClickListener. Selection is held by object identity in one field that
 * defaults to the second item the first time any cell is bound.
 */
package com.renmeto.videochat.app.mvp.profile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.response.UserPictureCurt;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.ProfilePicItemBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.MultiTransformation;

/**
 * Profile页面的图片列表adapter
 */
 public class ProfilePicAdapter extends com.renmeto.videochat.app.mvp.common.BaseRVAdapter<UserPictureCurt, com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter.ViewHolder> {
    //=== data
    private UserPictureCurt selectedPicture;//被选中的照片
    /**
     * Same object as activity, stored under the listener interface so holders can call back
     * without knowing the activity type.
     */
    private com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter.OnPictureClickListener clickListener;
    private Activity activity;

    /**
     * The activity doubles as the click listener and must implement OnPictureClickListener, or the
     * cast below throws ClassCastException when the adapter is created.
     */
    public ProfilePicAdapter(Activity activity) {
        this.activity = activity;
        clickListener = (OnPictureClickListener) activity;
    }

    //=== methods

    /**
     * 是否被选中
     */
    private boolean isSelected(UserPictureCurt picture) {
        //TODO 初始默认选中第二张，这里要优化重设
        if (selectedPicture == null) {
            // Lazy default taken on the first check; nothing else in this class assigns
            // selectedPicture, so after this the selection stays on whatever item sat at index 1
            // then.
            selectedPicture = getItem(1);
        }
        // Compares references, not contents, so a replaced list holding equal but new objects no
        // longer matches the stored selection.
        return picture == selectedPicture;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void bindItem(com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter.ViewHolder holder, UserPictureCurt picture, int position) {
        // Must run before bindPicture, which reads the holder's selected flag to choose the select
        // icon; swapping the order would show the previous bind's state on a recycled holder.
        holder.setSelectedState(isSelected(picture));
        holder.setClickListener(this.clickListener);
        holder.bindPicture(picture, position);
    }

    @Override
    protected com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        ProfilePicItemBinding binding = ProfilePicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter.ViewHolder(binding, activity);
    }

    @Override
    public UserPictureCurt getItem(int position) {
        return super.getItem(position);
    }

    public interface OnPictureClickListener {
        void onPictureClick(int position);
    }

    @NBSInstrumented
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ProfilePicItemBinding binding;
        /**
         * Set by the adapter on every bind; only read by bindPicture.
         */
        boolean selected;
        com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter.OnPictureClickListener clickListener;
        private Activity activity;

        /**
         * Used for unlocked pictures: center crop with the empty-conversation drawable while
         * loading and on failure.
         */
        private RequestOptions placeholderOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_conversation_empty)
                .error(R.drawable.ic_conversation_empty);
        /**
         * Used for locked pictures: center crop, then a blur, with the same placeholder and error
         * drawable as the unlocked options.
         */
        private RequestOptions lockedOptions = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new jp.wasabeef.glide.transformations.BlurTransformation(16, 22))).placeholder(R.drawable.ic_conversation_empty).error(R.drawable.ic_conversation_empty);

        public ViewHolder(ProfilePicItemBinding binding, Activity activity) {
            super(binding.getRoot());
            this.activity = activity;
            this.binding = binding;
        }

        /**
         * For a null picture nothing on the cell is touched, so the views keep whatever the holder
         * last showed.
         */
        public void bindPicture(UserPictureCurt picture, int position) {
            if (picture != null) {
                ViewUtils.setVisibleOrGone(binding.lockIcon, picture.isLocked());
                binding.selectIcon.setImageResource(selected ? R.drawable.nl_ar_tracker_select : R.drawable.nl_ar_tracker_select_no);
                try {
                    // Tying the request to the image view lets Glide cancel it when that view is
                    // reused for another load.
                    Glide.with(binding.picImage)
                            .load(picture.getPicUrl())
                            .apply(picture.isLocked() ? lockedOptions : placeholderOptions)
                            .into(binding.picImage);
                } catch (Exception e) {
                    // 忽略图片加载异常
                }
                // The lambda captures the position passed at bind time, so a later insert or
                // remove shifts it until the cell is bound again.
                binding.picImage.setOnClickListener(v -> {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (clickListener != null) {
                        clickListener.onPictureClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                });
            }
        }

        public void setClickListener(OnPictureClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setSelectedState(boolean selected) {
            this.selected = selected;
        }
    }
}
