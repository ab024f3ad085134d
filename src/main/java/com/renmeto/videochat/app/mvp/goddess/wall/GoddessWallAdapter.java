/*
 * Supplies user rows to a RecyclerView. setGoddesses replaces the held list and redraws every row.
 * onBindViewHolder loads each avatar with Glide and shows an online badge with a running animation
 * for online users. It then sets a name label with an optional age and a gender icon. A tap on a
 * row is forwarded to the GoddessClickListener set by the host. Rows are inflated from
 * item_goddess_wall_layout and filled in by ViewHolder through Butter Knife.
 */
package com.renmeto.videochat.app.mvp.goddess.wall;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.GoddessUser;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.view.CustomTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoddessWallAdapter extends RecyclerView.Adapter<GoddessWallAdapter.ViewHolder> {

  private static final Logger LOGGER = LoggerFactory.getLogger("GoddessWallAdapter");

  private List<GoddessUser> goddesses = new ArrayList<>();

  /**
   * All binds share one options object: no crossfade on recycled cells, fit-center scaling, and
   * disk caching of both source and transformed images.
   */
  private RequestOptions glideOptions = new RequestOptions().dontAnimate().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);

  private GoddessClickListener clickListener;

  public void setOnGoddessClickListener(GoddessClickListener listener) {
    clickListener = listener;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    GoddessUser goddessUser = goddesses.get(position);


    // Loading through the application context ties the request to the app's lifetime, not to this
    // screen's.
    com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(goddessUser.getAvatar()).apply(glideOptions).into(holder.ivPhoto);

    // Visibility is set both ways because holders are recycled and may still carry a previous
    // row's state.
    holder.onlineState.setVisibility(
        goddessUser.goddessOnline() ? View.VISIBLE : View.GONE);
    // 校花在线要播放动画
    if (goddessUser.goddessOnline()) {
      Drawable drawable = holder.onlineAnimation.getDrawable();
      if (drawable instanceof Animatable) {
        ((Animatable) drawable).start();
      }
    }

    String originName = goddessUser.getFirstName();
    String goddessOnlyName;
    String nameToShow;
    // The name is cut to 10 by StringUtils.truncate before the age is appended. For example,
    // "Anna" shows as "Anna,23", or just "Anna" when getVipNoAge() is true.
    goddessOnlyName = StringUtils.truncate(originName, 10);
    // The listener is set again on each bind so that a recycled holder reports its current user.
    // clickListener is read at tap time, so it may be set after binding.
    holder.itemView.setOnClickListener((view) -> {
      if (clickListener == null) {
        return;
      }
      clickListener.onGoddessClick(goddessUser);
    });
    // 隐藏年龄
    if (goddessUser.getVipNoAge()) {
      nameToShow = goddessOnlyName;
    } else {
      nameToShow = goddessOnlyName + "," + goddessUser.getAge();
    }
    holder.tvMsg.setText(nameToShow);
    String gender = goddessUser.getGender();
    // The icon is sized at 20dp by 20dp, converted to pixels.
    holder.tvMsg.setLeftIcon(ResourceUtils.getGenderIcon(gender), DensityUtils.dp2px(20.0f), DensityUtils.dp2px(20f));
  }

  public void setGoddesses(List<GoddessUser> newList) {
    // The items are copied into the adapter's own list, so later changes to the caller's list
    // don't show until setGoddesses is called again.
    goddesses.clear();
    goddesses.addAll(newList);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).
        inflate(R.layout.item_goddess_wall_layout, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public int getItemCount() {
    return goddesses.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    ImageView ivPhoto;
    CustomTextView tvMsg;
    View onlineState;
    ImageView onlineAnimation;

    ViewHolder(View itemView) {
      super(itemView);
      // Butter Knife fills the four fields through GoddessWallAdapter$ViewHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }

  public interface GoddessClickListener {

    void onGoddessClick(GoddessUser goddess);
  }

}
