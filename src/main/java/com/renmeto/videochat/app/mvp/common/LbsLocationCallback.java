/*
 * Receives the current user from CurrentUserHelper and uploads the geocoded position with that
 * user's token through ApiClient2. BaseAgoraActivity.reverseGeocode builds it with the
 * coordinates, three place names, the forceUpdate flag and the Address used for its country code.
 * A response that ResponseUtils does not accept opens LogoutConfirmDialog over the top activity;
 * transport failures and onNeedLogin do nothing, and onError only logs.
 */
package com.renmeto.videochat.app.mvp.common;

import android.app.Activity;
import android.location.Address;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.SendLbsRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResponseUtils;

import app.ui.dialog.LogoutConfirmDialog;

import callback.UserCallbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LbsLocationCallback implements UserCallbacks {
  final double lat;
  final double lon;
  final String city;
  final String region;
  final String nation;
  final boolean forceUpdate;
  final Address address;

  /**
   * Takes city before region; reverseGeocode passes its locality text first and its admin text
   * second.
   */
  LbsLocationCallback(double lat, double lon, String city, String region, String nation, boolean forceUpdate, Address address) {
    this.lat = lat;
    this.lon = lon;
    this.city = city;
    this.region = region;
    this.nation = nation;
    this.forceUpdate = forceUpdate;
    this.address = address;
  }

  @Override
  public void onLoaded(OldUser loadedUser) {
    SendLbsRequest sendLbsRequest = new SendLbsRequest();
    sendLbsRequest.setToken(loadedUser.getToken());
    sendLbsRequest.setLat(lat);
    sendLbsRequest.setLon(lon);
    // Place names that came through as the text null are left off the request.
    if (!"null".equals(city)) {
      sendLbsRequest.setCity(city);
    }
    if (!"null".equals(region)) {
      sendLbsRequest.setRegion(region);
    }
    if (!"null".equals(nation)) {
      sendLbsRequest.setNation(nation);
    }
    sendLbsRequest.setForceUpdate(forceUpdate);
    // The country code comes from the Address itself, not from the parsed text.
    sendLbsRequest.setCountryCode(address.getCountryCode());
    ApiClient2.getApiService()
            .setLBSLocation(sendLbsRequest)
            .enqueue(
                    new Callback<HttpResponse<BaseResponse>>() {
                      @Override
                      public void onResponse(
                              Call<HttpResponse<BaseResponse>> call,
                              Response<HttpResponse<BaseResponse>> response) {
                        // Success ends here; any other answer leads to the logout dialog, provided
                        // a usable activity is on top.
                        if (ResponseUtils.isSuccess(response)) {
                          return;
                        }
                        // The dialog needs a live activity, so it is skipped when none is on top
                        // or the top one is invalid.
                        final Activity currentActivity = CCApplication.getInstance().getTopActivity();
                        if (currentActivity == null
                                || ActivityNavigator.isActivityInvalid(currentActivity)) {
                          return;
                        }
                        new LogoutConfirmDialog(currentActivity).show();
                      }

                      @Override
                      public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                      }
                    });
  }

  @Override
  public void onNeedLogin() {

  }

  @Override
  public void onError() {
    BaseAgoraActivity.logger.warn("get current user failed");
  }
}
