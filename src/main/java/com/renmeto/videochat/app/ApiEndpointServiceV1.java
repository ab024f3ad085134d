package com.renmeto.videochat.app;

import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.GetAddFriendsLinksRequest;
import com.renmeto.videochat.app.data.request.GetGreetingListRequest;
import com.renmeto.videochat.app.data.request.GetStoreListRequest;
import com.renmeto.videochat.app.data.request.GetStoreListResponse;
import com.renmeto.videochat.app.data.request.GooglePlayCallbackRequest;
import com.renmeto.videochat.app.data.request.SetVideoMatchOptionV2Request;
import com.renmeto.videochat.app.data.request.VIPGemsRequest;
import com.renmeto.videochat.app.data.response.BlockListResponse;
import com.renmeto.videochat.app.data.response.ClaimPrimeResponse;
import com.renmeto.videochat.app.data.response.GetAddFriendListResponse;
import com.renmeto.videochat.app.data.response.GetAddFriendsLinksResponse;
import com.renmeto.videochat.app.data.response.GetDailyTaskResponse;
import com.renmeto.videochat.app.data.response.GetFilterEntryListResponse;
import com.renmeto.videochat.app.data.response.GetFriendListResponse;
import com.renmeto.videochat.app.data.response.GetGreetingListResponse;
import com.renmeto.videochat.app.data.response.GetInviteRewardResponse;
import com.renmeto.videochat.app.data.response.GetNormalListResponse;
import com.renmeto.videochat.app.data.response.GetRebuyResponse;
import com.renmeto.videochat.app.data.response.GetRedeemProductListResponse;
import com.renmeto.videochat.app.data.response.GetRelationUserResponse;
import com.renmeto.videochat.app.data.response.GetShareLinkResponse;
import com.renmeto.videochat.app.data.response.GetTwoPFriendStatusResponse;
import com.renmeto.videochat.app.data.response.GetVideoMatchOptionV3Response;
import com.renmeto.videochat.app.data.response.GooglePlayCallbackResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.VIPDetailsResponse;
import com.renmeto.videochat.app.data.response.VIPGemsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older endpoints that the data sources reach through ApiClient. It extends the V2 interface,
 * so one ApiClient service answers both the old calls and the V2 ones.
 */
public interface ApiEndpointServiceV1 extends ApiEndpointServiceV2 {

    @POST("BlockList/get")
    Call<HttpResponse<BlockListResponse>> blockListGet(@Body BaseRequest request);

    @POST("Friend/getAddFriendList")
    Call<HttpResponse<GetAddFriendListResponse>> getAddFriendList(@Body BaseRequest request);

    @POST("Friend/getAddFriendsLinks")
    Call<HttpResponse<GetAddFriendsLinksResponse>> getAddFriendsLinks(@Body GetAddFriendsLinksRequest request);

    @POST("Friend/getFriendList")
    Call<HttpResponse<GetFriendListResponse>> getFriendList(@Body BaseRequest request);

    @POST("Friend/getInvitationReward")
    Call<HttpResponse<GetInviteRewardResponse>> getInvitationReward(@Body BaseRequest request);

    @POST("Friend/getRelationUserList")
    Call<HttpResponse<List<GetRelationUserResponse>>> getRelationUserList(@Body BaseRequest request);

    @POST("Friend/getTwoPFriendStatus")
    Call<HttpResponse<GetTwoPFriendStatusResponse>> getTwoPFriendStatus(@Body BaseRequest request);

    @POST("Friend/getTwoPRecentFriendStatus")
    Call<HttpResponse<GetTwoPFriendStatusResponse>> getTwoPRecentFriendStatus(@Body BaseRequest request);

    @POST("Conversation/List/greeting")
    Call<HttpResponse<GetGreetingListResponse>> getGreetingList(@Body GetGreetingListRequest request);

    @POST("Conversation/List/normal")
    Call<HttpResponse<GetNormalListResponse>> getNormalList(@Body GetGreetingListRequest request);

    @POST("Conversation/List/all")
    Call<HttpResponse<GetNormalListResponse>> getCompleteList(@Body GetGreetingListRequest request);

    @POST("DailyTask/getList")
    Call<HttpResponse<GetDailyTaskResponse>> getDailyTasks(@Body BaseRequest request);

    @POST("beautyEffect/getFilterList")
    Call<HttpResponse<GetFilterEntryListResponse>> getFilterList(@Body BaseRequest request);

    @POST("Match/getRebuy")
    Call<HttpResponse<GetRebuyResponse>> getRebuy(@Body BaseRequest request);

    @POST("Store/getRedeemProductList")
    Call<HttpResponse<GetRedeemProductListResponse>> getRedeemProductList(@Body BaseRequest request);

    @POST("Store/getStoreList")
    Call<HttpResponse<GetStoreListResponse>> getStoreList(@Body GetStoreListRequest request);

    @POST("Charge/GooglePlay/callback")
    Call<HttpResponse<GooglePlayCallbackResponse>> googlePayCallback(@Body GooglePlayCallbackRequest request);

    @POST("AppInfo/getShareLinks")
    Call<HttpResponse<GetShareLinkResponse>> getShareLinks(@Body BaseRequest request);

    @POST("Subscription/VIP/getDetails")
    Call<HttpResponse<VIPDetailsResponse>> getVIPDetails(@Body BaseRequest request);

    @POST("Subscription/VIP/getAllDetails")
    Call<HttpResponse<VIPDetailsResponse>> getVIPAllDetails(@Body BaseRequest request);

    @POST("Subscription/VIP/GemPackage/get")
    Call<HttpResponse<VIPGemsResponse>> getVIPGems(@Body VIPGemsRequest request);

    @POST("Subscription/VIP/GemPackage/claim")
    Call<HttpResponse<ClaimPrimeResponse>> claimPrimReward(@Body VIPGemsRequest request);

    @POST("MatchOptions/Video/getV2")
    Call<HttpResponse<GetVideoMatchOptionV3Response>> getVideoMatchOptionV2(@Body BaseRequest request);

    @POST("MatchOptions/Video/setV2")
    Call<HttpResponse<GetVideoMatchOptionV3Response>> setVideoMatchOptionV2(@Body SetVideoMatchOptionV2Request request);
}
