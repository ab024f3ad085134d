/*
 * Shows an enlarged avatar with name, gender icon, country flag, country name and job for one
 * user, all passed into newInstance. newInstance copies those values into plain fields, and
 * onCreateView later reads them. onCreateView builds the view through BaseDialog, sets a close
 * listener, binds the fields with ButterKnife, then fills them in populateViews, so binding must
 * come before populating.
 */
package com.renmeto.videochat.app.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class MyInfoDialog extends BaseDialog {
  Unbinder unbinder;
  ImageView ivBigAvatar;
  TextView tvName;
  ImageView ivGender;
  LinearLayout llNameSpace;
  ImageView ivCountry;
  TextView tvCountry;
  LinearLayout llCountry;
  TextView tvJob;
  LinearLayout llMain;
  ImageView ivClose;

  private String name;
  private String avatar;
  private String country;
  private String job;
  private int genderIcon;
  private int countryFlag;

  /**
   * The values are stored in instance fields only; they are read when onCreateView calls
   * populateViews.
   */
  public static MyInfoDialog newInstance(String name, String avatar,
      String country, String job, int genderIcon, int countryFlag) {
    MyInfoDialog myInfoDialog = new MyInfoDialog();
    myInfoDialog.name = name;
    myInfoDialog.avatar = avatar;
    myInfoDialog.country = country;
    myInfoDialog.job = job;
    myInfoDialog.genderIcon = genderIcon;
    myInfoDialog.countryFlag = countryFlag;
    return myInfoDialog;
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_my_info;
  }

  private void populateViews() {
    // The avatar is a square with a 16dp margin on each side; with a 1080-pixel screen and
    // dp2px(16.0F) returning 48, both sides become 1080 - 96 = 984 pixels.
    int bigAvatarWH = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2;
    ViewGroup.LayoutParams params = ivBigAvatar.getLayoutParams();
    params.width = bigAvatarWH;
    params.height = bigAvatarWH;
    ivBigAvatar.setLayoutParams(params);
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.img_profile_default_header_400);
    com.bumptech.glide.Glide.with(this).load(avatar).apply(options).into(ivBigAvatar);
    tvName.setText(name);
    ivGender.setImageResource(genderIcon);
    ivCountry.setImageResource(countryFlag);
    tvCountry.setText(country);
    tvJob.setText(job);
    // A null or empty job hides the job text. A null or empty country hides the whole country row,
    // including the flag set just above.
    if (job == null || job.length() == 0) {
      tvJob.setVisibility(View.GONE);
    }
    if (country == null || country.length() == 0) {
      llCountry.setVisibility(View.GONE);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // The close icon gets its listener here rather than through the binding;
    // dismissAllowingStateLoss lets the dialog close even after the host's state has been saved.
    v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismissAllowingStateLoss();
      }
    });
    // Binding must come before populateViews, since that method reads the fields the binding
    // fills.
    unbinder = ButterKnife.bind(this, v);
    populateViews();
    return v;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // After this the bound fields are null, so populateViews must not run again on this view.
    unbinder.unbind();
  }
}
