/*
 * Declares the client's calls to its backend as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, so each method only describes a path, optional headers, one request
 * body and the type the reply is parsed into. All methods but one are POSTs whose single @Body
 * object is serialized by the converter of the Retrofit instance. Most replies are parsed into
 * HttpResponse wrapping a typed payload. Every method returns an unexecuted Call: nothing is sent
 * until the caller runs execute() or enqueue(), and a Call can run only once, so a retry needs
 * clone(). Many related operations reuse the same request and response types, so changing one
 * shared type changes the body or parsing of every method that names it, and the interface itself
 * keeps no state and enforces no call order.
 */
package com.renmeto.videochat.app;

import com.renmeto.videochat.app.data.BigRUserResp;
import com.renmeto.videochat.app.data.DeviceBanAppealRequest;
import com.renmeto.videochat.app.data.TranslatorNewResult;
import com.renmeto.videochat.app.data.backpack.BackpackRequest;
import com.renmeto.videochat.app.data.backpack.BackpackResponse;
import com.renmeto.videochat.app.data.ban.ReqGetUploadScreenshotData;
import com.renmeto.videochat.app.data.ban.ReqPornBanCheck;
import com.renmeto.videochat.app.data.ban.RespGetUploadScreenshotData;
import com.renmeto.videochat.app.data.ban.RespPornBanCheck;
import com.renmeto.videochat.app.data.ban.RespPornBanUnlock;
import com.renmeto.videochat.app.data.comm.CommList;
import com.renmeto.videochat.app.data.comm.ReqCommListByPage;
import com.renmeto.videochat.app.data.comm.ReqTargetUidOnly;
import com.renmeto.videochat.app.data.follow.ListFollowId;
import com.renmeto.videochat.app.data.product.ReqReceiveFreeProduct;
import com.renmeto.videochat.app.data.product.RespReceiveFreeProduct;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.report.ReqStartReport;
import com.renmeto.videochat.app.data.report.RespStartReport;
import com.renmeto.videochat.app.data.request.AccountKitLoginRequest;
import com.renmeto.videochat.app.data.request.AddFriendInConversationRequest;
import com.renmeto.videochat.app.data.request.AddUserLuckDrawThresholdRequest;
import com.renmeto.videochat.app.data.request.AdsExitPage2Request;
import com.renmeto.videochat.app.data.request.AdsViewEventRequest;
import com.renmeto.videochat.app.data.request.AgeBanAppealRequest;
import com.renmeto.videochat.app.data.request.AgreeAddFriendRequest;
import com.renmeto.videochat.app.data.request.AppInfoRequest;
import com.renmeto.videochat.app.data.request.BackpackPrivilegeRequest;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.BeginVideoCallRequest;
import com.renmeto.videochat.app.data.request.BindAccountRequest;
import com.renmeto.videochat.app.data.request.BlockListRequest;
import com.renmeto.videochat.app.data.request.CheckFirstNameRequest;
import com.renmeto.videochat.app.data.request.CheckSensitiveTextRequest;
import com.renmeto.videochat.app.data.request.CheckUserVideoCallRequest;
import com.renmeto.videochat.app.data.request.ClientValueReq;
import com.renmeto.videochat.app.data.request.CommonReportRequest;
import com.renmeto.videochat.app.data.request.CommonReq;
import com.renmeto.videochat.app.data.request.CompleteInformationRequest;
import com.renmeto.videochat.app.data.request.ContinuePrivateCallRequest;
import com.renmeto.videochat.app.data.request.ConvMatchPlusRequest;
import com.renmeto.videochat.app.data.request.ConversationRequest;
import com.renmeto.videochat.app.data.request.CreatNewConversationRequest;
import com.renmeto.videochat.app.data.request.CreateConversationRequest;
import com.renmeto.videochat.app.data.request.CreatePurchaseRequest;
import com.renmeto.videochat.app.data.request.CreateSupMsgConversationRequest;
import com.renmeto.videochat.app.data.request.DeepLinkRecommendRequest;
import com.renmeto.videochat.app.data.request.DeleteConversationReq;
import com.renmeto.videochat.app.data.request.EndVideoCallRequest;
import com.renmeto.videochat.app.data.request.FacebookLoginV2Request;
import com.renmeto.videochat.app.data.request.FakePcRequest;
import com.renmeto.videochat.app.data.request.FavouriteConversationRequest;
import com.renmeto.videochat.app.data.request.FestivalConfigRequest;
import com.renmeto.videochat.app.data.request.FiltersRequest;
import com.renmeto.videochat.app.data.request.FinishPurchaseRequest;
import com.renmeto.videochat.app.data.request.FriendListRequest;
import com.renmeto.videochat.app.data.request.GetAccountInfoRequest;
import com.renmeto.videochat.app.data.request.GetAppInfoRequest;
import com.renmeto.videochat.app.data.request.GetAppInfoV2Request;
import com.renmeto.videochat.app.data.request.GetFemaleCertifyAppealRequest;
import com.renmeto.videochat.app.data.request.GetGreetingListRequest;
import com.renmeto.videochat.app.data.request.GetIMRequest;
import com.renmeto.videochat.app.data.request.GetMatchRoomHistoryRequest;
import com.renmeto.videochat.app.data.request.GetMultiPicturesRequest;
import com.renmeto.videochat.app.data.request.GetMyInformationRequest;
import com.renmeto.videochat.app.data.request.GetNewAgoraChannelKeyRequest;
import com.renmeto.videochat.app.data.request.GetOthersMoneyRequest;
import com.renmeto.videochat.app.data.request.GetPreMatchShootRequest;
import com.renmeto.videochat.app.data.request.GetProfilePicturesRequest;
import com.renmeto.videochat.app.data.request.GetReceiveRewardIdsRequest;
import com.renmeto.videochat.app.data.request.GetRecentListRequest;
import com.renmeto.videochat.app.data.request.GetRewardRequest;
import com.renmeto.videochat.app.data.request.GetRoomRemoteScreenshotRequest;
import com.renmeto.videochat.app.data.request.GetRoomScreenshotRequest;
import com.renmeto.videochat.app.data.request.HistoryRemoveRequest;
import com.renmeto.videochat.app.data.request.LoadAllProductsRequest;
import com.renmeto.videochat.app.data.request.LoginConfigRequest;
import com.renmeto.videochat.app.data.request.MatchChatLockModelAgentRequest;
import com.renmeto.videochat.app.data.request.MatchPlusRequest;
import com.renmeto.videochat.app.data.request.MatchRiskRequest;
import com.renmeto.videochat.app.data.request.MatchRoomReportRequest;
import com.renmeto.videochat.app.data.request.MigrationRequest;
import com.renmeto.videochat.app.data.request.MuteConversationRequest;
import com.renmeto.videochat.app.data.request.NewMessageSendRequest;
import com.renmeto.videochat.app.data.request.PayFiledRequest;
import com.renmeto.videochat.app.data.request.PointsExchangeRequest;
import com.renmeto.videochat.app.data.request.PointsHistoryRequest;
import com.renmeto.videochat.app.data.request.ReCallRetainMessageRequest;
import com.renmeto.videochat.app.data.request.RelationListRequest;
import com.renmeto.videochat.app.data.request.RemoveFriendRequest;
import com.renmeto.videochat.app.data.request.ReportActionRequest;
import com.renmeto.videochat.app.data.request.SaveAccountSwitchRequest;
import com.renmeto.videochat.app.data.request.ScheduleDeleteAccountRequest;
import com.renmeto.videochat.app.data.request.SecretMediaRequest;
import com.renmeto.videochat.app.data.request.SecretMediaUnlockRequest;
import com.renmeto.videochat.app.data.request.SendCommandMessageRequest;
import com.renmeto.videochat.app.data.request.SendConversationMessageRequest;
import com.renmeto.videochat.app.data.request.SendLbsRequest;
import com.renmeto.videochat.app.data.request.SendMatchRoomGiftRequest;
import com.renmeto.videochat.app.data.request.SendVideoChatNotificationRequest;
import com.renmeto.videochat.app.data.request.SetAutoAcceptRequest;
import com.renmeto.videochat.app.data.request.SetFirstTalentRequest;
import com.renmeto.videochat.app.data.request.SetMyInformationRequest;
import com.renmeto.videochat.app.data.request.StartSpecialRvcRequest;
import com.renmeto.videochat.app.data.request.SubmitAnswerRequest;
import com.renmeto.videochat.app.data.request.SubscribeConfirmRequest;
import com.renmeto.videochat.app.data.request.TalentStartV2Request;
import com.renmeto.videochat.app.data.request.TargetUidReq;
import com.renmeto.videochat.app.data.request.TranslatorNewRequest;
import com.renmeto.videochat.app.data.request.TriggerClientEventRequest;
import com.renmeto.videochat.app.data.request.UnlockTalentConvReq;
import com.renmeto.videochat.app.data.request.UnmatchRequest;
import com.renmeto.videochat.app.data.request.UpdateFirebasePushTokenRequest;
import com.renmeto.videochat.app.data.request.UpdateProfilePictureRequest;
import com.renmeto.videochat.app.data.request.UploadRegisterInfoRequest;
import com.renmeto.videochat.app.data.request.UserVisitDataRequest;
import com.renmeto.videochat.app.data.request.VCPSubscribeConfirmRequest;
import com.renmeto.videochat.app.data.request.VIPGemsRequest;
import com.renmeto.videochat.app.data.request.VideoChatRequest;
import com.renmeto.videochat.app.data.response.AccountSwitchResponse;
import com.renmeto.videochat.app.data.response.ActiveSubsResponse;
import com.renmeto.videochat.app.data.response.AddFriendInConversationResponse;
import com.renmeto.videochat.app.data.response.AddFriendListResponse;
import com.renmeto.videochat.app.data.response.AdsExitPage2Response;
import com.renmeto.videochat.app.data.response.AgeBanAppealResponse;
import com.renmeto.videochat.app.data.response.AllProductsResponse;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.BlockListResponse;
import com.renmeto.videochat.app.data.response.CardListResponse;
import com.renmeto.videochat.app.data.response.CheckSensitiveTextResponse;
import com.renmeto.videochat.app.data.response.ClaimPrimeResponse;
import com.renmeto.videochat.app.data.response.CommonStatusResponse;
import com.renmeto.videochat.app.data.response.ContinuePrivateCallResponse;
import com.renmeto.videochat.app.data.response.ConversationResponse;
import com.renmeto.videochat.app.data.response.CreateConversationResponse;
import com.renmeto.videochat.app.data.response.CreatePurchaseResponse;
import com.renmeto.videochat.app.data.response.CreateSupMsgConversationResponse;
import com.renmeto.videochat.app.data.response.DeepLinkRecommendResponse;
import com.renmeto.videochat.app.data.response.EndVideoChatResp;
import com.renmeto.videochat.app.data.response.EndVideoChatResponse;
import com.renmeto.videochat.app.data.response.FestivalConfigResponse;
import com.renmeto.videochat.app.data.response.FinishPurchaseResponse;
import com.renmeto.videochat.app.data.response.FreeTrialEndResponse;
import com.renmeto.videochat.app.data.response.FriendCountResponse;
import com.renmeto.videochat.app.data.response.FriendListResponse;
import com.renmeto.videochat.app.data.response.GetAppInfoResp;
import com.renmeto.videochat.app.data.response.GetAppInfoV2Response;
import com.renmeto.videochat.app.data.response.GetAppInfoWrapperResponse;
import com.renmeto.videochat.app.data.response.GetCountryRegionResponse;
import com.renmeto.videochat.app.data.response.GetEditFromInfoResponse;
import com.renmeto.videochat.app.data.response.GetIMResponse;
import com.renmeto.videochat.app.data.response.GetMatchRoomHistoryResponse;
import com.renmeto.videochat.app.data.response.GetMyInformationResponse;
import com.renmeto.videochat.app.data.response.GetNewAgoraChannelKeyResponse;
import com.renmeto.videochat.app.data.response.GetNormalListResponse;
import com.renmeto.videochat.app.data.response.GetOthersPrivateCallFeeResponse;
import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse;
import com.renmeto.videochat.app.data.response.GetReceiveRewardIdsResponse;
import com.renmeto.videochat.app.data.response.GetRecentListResponse;
import com.renmeto.videochat.app.data.response.GetReportUploadReponse;
import com.renmeto.videochat.app.data.response.GetReportUploadRequest;
import com.renmeto.videochat.app.data.response.GetResAccountInfoResponse;
import com.renmeto.videochat.app.data.response.GetRewardResponse;
import com.renmeto.videochat.app.data.response.GetSourceResponse;
import com.renmeto.videochat.app.data.response.HalfStoreProductResponse;
import com.renmeto.videochat.app.data.response.HistoryArrayResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.ListResponse;
import com.renmeto.videochat.app.data.response.LoginConfigResponse;
import com.renmeto.videochat.app.data.response.LoginResponse;
import com.renmeto.videochat.app.data.response.LongArrayResponse;
import com.renmeto.videochat.app.data.response.LotteryConfigResponse;
import com.renmeto.videochat.app.data.response.MatchAppealResponse;
import com.renmeto.videochat.app.data.response.MatchHistory;
import com.renmeto.videochat.app.data.response.MatchOnLineNumResponse;
import com.renmeto.videochat.app.data.response.MatchPicResponse;
import com.renmeto.videochat.app.data.response.MatchRiskResponse;
import com.renmeto.videochat.app.data.response.MigrationCheckResponse;
import com.renmeto.videochat.app.data.response.MultiPicturesUploadResponse;
import com.renmeto.videochat.app.data.response.NewGetMonitoringUploadReponse;
import com.renmeto.videochat.app.data.response.NewGetMonitoringUploadResponse;
import com.renmeto.videochat.app.data.response.PayToMatchUnban;
import com.renmeto.videochat.app.data.response.PointsExchangeProductResponse;
import com.renmeto.videochat.app.data.response.PointsHistoryResponse;
import com.renmeto.videochat.app.data.response.PreferOptionResp;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.data.response.RemovedConversationListResponse;
import com.renmeto.videochat.app.data.response.ScheduleDeleteAccountResponse;
import com.renmeto.videochat.app.data.response.SecretMediaListResponse;
import com.renmeto.videochat.app.data.response.SecretMediaResponse;
import com.renmeto.videochat.app.data.response.SendGiftResponse;
import com.renmeto.videochat.app.data.response.SendVideoChatNotificationResponse;
import com.renmeto.videochat.app.data.response.ServerInfoResponse;
import com.renmeto.videochat.app.data.response.SetAutoAcceptResponse;
import com.renmeto.videochat.app.data.response.SetMyInformationResponse;
import com.renmeto.videochat.app.data.response.StartFreeMemontoResponse;
import com.renmeto.videochat.app.data.response.StartSpecialRvcResponse;
import com.renmeto.videochat.app.data.response.TIMTokenResponse;
import com.renmeto.videochat.app.data.response.UpdateProfilePictureResponse;
import com.renmeto.videochat.app.data.response.VCPDetailsResponse;
import com.renmeto.videochat.app.data.response.VideoCallInReviewResponse;
import com.renmeto.videochat.app.data.response.VideoChatPreResponse;
import com.renmeto.videochat.app.data.sayhi.ReqListCheckPCGStatus;
import com.renmeto.videochat.app.data.sayhi.RespListCheckPCGStatus;
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListReq;
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListResp;
import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListRespByUser;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.userprofile.GetOtherInformationReq;
import com.renmeto.videochat.app.data.userprofile.GetUserReq;
import com.renmeto.videochat.app.data.userprofile.GetUserResp;
import com.renmeto.videochat.app.data.userprofile.UsersResponse;
import com.renmeto.videochat.app.helper.KycCheckResponse;
import com.renmeto.videochat.app.helper.KycLicenseResponse;
import com.renmeto.videochat.app.helper.KycResultRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.CancelMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.EndOfMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.GetSourceUploadRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.MatchRoomLikeRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.SendOnlineMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.SetOnlineOptionRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.StartOfMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.EndOfMatchResponse;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.GetNewMatchOptionsResponse;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.MatchLikeResponse;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.StartMatchResponse;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.StartOfMatchResponse;

import filterconfig.AllFilterResponse;
import app.filter.data.FilterState;

import filterrequest.SaveFilterConfigRequest;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every path below except the one in translate is relative with no leading slash, so Retrofit
 * resolves it against the base URL given when the instance is built, keeping any path segments
 * that base URL ends with. The text of each path is sent exactly as written, including its mixed
 * letter case.
 */
public interface ApiEndpointServiceV2 {

    /********************* Migration API **************************/

    @POST("Account/migration/check")
    Call<HttpResponse<MigrationCheckResponse>> migrationCheck(
            @Body MigrationRequest request);

    /**
     * registerWithMigrate and loginWithMigrate post the same BindAccountRequest and both parse
     * LoginResponse, so only the path tells the server which action is meant; a field added to
     * BindAccountRequest is sent by both.
     */
    @POST("Account/registerWithMigrate")
    Call<HttpResponse<LoginResponse>> registerWithMigrate(
            @Body BindAccountRequest request);

    /**
     * This is one of five methods, with accountLogin, accountRegister, guestLogin and
     * registerWithMigrate, whose payload type is LoginResponse, so a change to that class affects
     * how all five replies are read.
     */
    @POST("Account/loginWithMigrate")
    Call<HttpResponse<LoginResponse>> loginWithMigrate(
            @Body BindAccountRequest request);

    /**
     * The method name and the path differ here: getAppInfo posts to AppInfo/getConfig, while
     * getAppInformations below posts to AppInfo/getAppInfo. When tracing which route a caller
     * hits, read the annotation, not the method name.
     */
    @POST("AppInfo/getConfig")
    Call<HttpResponse<GetAppInfoResp>> getAppInfo(@Body AppInfoRequest request);

    /**
     * The payload is itself a wrapper type inside HttpResponse, so callers unwrap twice to reach
     * the data; the V2 method below uses different request and response classes and cannot replace
     * this one without changing its callers.
     */
    @POST("AppInfo/getAppInfo")
    Call<HttpResponse<GetAppInfoWrapperResponse>> getAppInformations(@Body GetAppInfoRequest request);

    // get app info v2
    @POST("AppInfo/getAppInfo/V2")
    Call<HttpResponse<GetAppInfoV2Response>> getAppInfoV2(@Body GetAppInfoV2Request request);

    /**
     * This is the only GET in the interface and it has no parameters, so the request carries no
     * body at all; anything the server needs must come from the URL or from headers added outside
     * this interface.
     */
    @GET("AppInfo/server")
    Call<HttpResponse<ServerInfoResponse>> getServerInfo();

    /**
     * Retrofit does not check that the reply really matches BaseResponse; the converter maps the
     * JSON it receives onto the declared type, so the generic parameter here is the only contract
     * the caller gets.
     */
    @POST("Match/startAgent")
    Call<HttpResponse<BaseResponse>> startMatchChatLockModelAgent(@Body MatchChatLockModelAgentRequest request);

    @POST("Account/login")
    Call<HttpResponse<LoginResponse>> accountLogin(@Body AccountKitLoginRequest request);

    @POST("Account/register")
    Call<HttpResponse<LoginResponse>> accountRegister(@Body UploadRegisterInfoRequest request);

    @Headers("Sign:Sign")
    @POST("Account/loginWithGuest")
    Call<HttpResponse<LoginResponse>> guestLogin(@Body FacebookLoginV2Request request);

    /**
     * getLoginConfig and smsSendCode both send LoginConfigRequest, so a field added to that class
     * for one endpoint is also serialized into the other's body.
     */
    @POST("Account/getLoginConfig")
    Call<HttpResponse<LoginConfigResponse>> getLoginConfig(@Body LoginConfigRequest request);

    /**
     * logOut sends only a bare BaseRequest, like the many other methods here that take that type,
     * so the body holds nothing beyond the fields BaseRequest itself declares.
     */
    @POST("Account/logout")
    Call<HttpResponse<BaseResponse>> logOut(@Body BaseRequest request);

    /**
     * getMyInformation has its own request class while getEditFormInfo takes a plain BaseRequest,
     * and the two parse different payloads, GetMyInformationResponse and GetEditFromInfoResponse.
     */
    @POST("Account/getMyInformation")
    Call<HttpResponse<GetMyInformationResponse>> getMyInformation(@Body GetMyInformationRequest request);

    @POST("Account/getEditFormInfo")
    Call<HttpResponse<GetEditFromInfoResponse>> getEditFormInfo(@Body BaseRequest request);

    /**
     * getUsers and getUsersV2 both carry the Sign header but use different request and response
     * classes, UsersResponse versus GetUserResp, so moving a caller from one to the other changes
     * the payload it has to read.
     */
    @Headers("Sign:Sign")
    @POST("Account/getOtherInformation")
    Call<HttpResponse<UsersResponse>> getUsers(@Body GetOtherInformationReq request);

    @Headers("Sign:Sign")
    @POST("Account/getOtherInformationV2")
    Call<HttpResponse<GetUserResp>> getUsersV2(@Body GetUserReq request);

    @POST("Account/getOthersPrivateCallFee")
    Call<HttpResponse<GetOthersPrivateCallFeeResponse>> getOthersPrivateCallFee(@Body GetOthersMoneyRequest request);

    @POST("Account/smsSendCode")
    @Headers("Device:android")
    Call<HttpResponse<BaseResponse>> smsSendCode(@Header("DeviceId") String id, @Body LoginConfigRequest request);

    /**
     * completeInformation and updateUserProfile parse the same SetMyInformationResponse even
     * though they send different request classes.
     */
    @POST("Account/completeInformation")
    Call<HttpResponse<SetMyInformationResponse>> completeInformation(@Body CompleteInformationRequest request);

    /**
     * The push token travels inside the request body, not in a header, so it is serialized by the
     * same converter as every other body here.
     */
    @POST("Account/setPushKitToken")
    Call<HttpResponse<BaseResponse>> setPushKitToken(@Body UpdateFirebasePushTokenRequest request);

    @POST("History/Video")
    Call<HttpResponse<GetRecentListResponse>> getVideoRecentList(@Body GetRecentListRequest request);

    /**
     * getAllFriendList and getNewFriendList share both FriendListRequest and FriendListResponse,
     * so the two lists differ only by path and a caller cannot tell them apart from the parsed
     * type.
     */
    @POST("FriendList/getAllFriendList")
    Call<HttpResponse<FriendListResponse>> getAllFriendList(@Body FriendListRequest request);

    @POST("FriendList/getNewFriendList")
    Call<HttpResponse<FriendListResponse>> getNewFriendList(@Body FriendListRequest request);

    @POST("FriendList/getFriendCount")
    Call<HttpResponse<FriendCountResponse>> getFriendCount(@Body BaseRequest request);

    @POST("FriendList/removeFriend")
    Call<HttpResponse<BaseResponse>> removeFriend(@Body RemoveFriendRequest request);

    /**
     * Unlike most methods here, the payload is a list of ConversationResponse rather than one
     * object; a reply with no elements still parses, so callers have to handle an empty list.
     */
    @POST("Friend/agreeAddFriend")
    Call<HttpResponse<List<ConversationResponse>>> agreeAddFriend(@Body AgreeAddFriendRequest request);

    @POST("Friend/newUserSendRecommend")
    Call<HttpResponse<BaseResponse>> newUserSendRecommend(@Body BaseRequest request);

    @POST("Friend/sendFakePc")
    Call<HttpResponse<BaseResponse>> sendFakePc(@Body FakePcRequest request);

    /**
     * Another list payload: the HttpResponse wraps List<AddFriendListResponse>, and Retrofit
     * passes the full generic type to the converter so each element is parsed as
     * AddFriendListResponse.
     */
    @POST("Friend/getNewUserRouteIds")
    Call<HttpResponse<List<AddFriendListResponse>>> getNewUserRouteIds(@Body BaseRequest request);

    @POST("PcGirl/Account/setUserVisitData")
    Call<HttpResponse<BaseResponse>> userVisitData(@Body UserVisitDataRequest request);

    /**
     * getNewMatchOptions and getAllMatchOptions both post a bare BaseRequest yet parse different
     * types, GetNewMatchOptionsResponse and PreferOptionResp; writing options goes through the
     * separate setOnlineOption path.
     */
    @POST("MatchOptions/get")
    Call<HttpResponse<GetNewMatchOptionsResponse>> getNewMatchOptions(@Body BaseRequest request);

    @POST("MatchOptions/getAllOptions")
    Call<HttpResponse<PreferOptionResp>> getAllMatchOptions(@Body BaseRequest request);

    @POST("MatchOptions/Online/set")
    Call<HttpResponse<BaseResponse>> setOnlineOption(@Body SetOnlineOptionRequest request);

    @POST("Friend/getBigRUserIds")
    Call<HttpResponse<BigRUserResp>> getBigRUserIds(@Body BaseRequest request);

    @POST("Match/getMatchRoomHistory")
    Call<HttpResponse<GetMatchRoomHistoryResponse>> getMatchRoomHistory(@Body GetMatchRoomHistoryRequest request);

    /**
     * ListResponse<MatchHistory> keeps its element type because Retrofit reads the method's full
     * parameterized return type, so the converter knows to build MatchHistory entries.
     */
    @POST("Match/getMatchHistory")
    Call<HttpResponse<ListResponse<MatchHistory>>> getMatchHistory(@Body BaseRequest request);

    /**
     * The return type is Call<BaseResponse> with no HttpResponse envelope, so the reply body is
     * parsed straight into BaseResponse; code written for the HttpResponse results used elsewhere
     * does not apply here. setNewUserPop has the same unwrapped shape.
     */
    @POST("Match/deleteMatchHistory")
    Call<BaseResponse> deleteMatchHistory(@Body HistoryRemoveRequest request);

    @POST("Match/getMatchUserPicture")
    Call<HttpResponse<MatchPicResponse>> getMatchUserPicture(@Body BaseRequest request);

    @POST("Match/getOnlineMatchNums")
    Call<HttpResponse<MatchOnLineNumResponse>> getOnlineMatchNums(@Body BaseRequest request);

    /**
     * getAllProducts takes LoadAllProductsRequest, while getHalfSizeProducts further down takes
     * only BaseRequest and parses HalfStoreProductResponse, so the two store lists are not
     * interchangeable.
     */
    @POST("Store/getAllProducts")
    Call<HttpResponse<AllProductsResponse>> getAllProducts(@Body LoadAllProductsRequest request);

    /**
     * favouriteConversation and unfavouriteConversation send the same FavouriteConversationRequest
     * to the stick and unstick paths; the body does not say which action is meant, so calling the
     * wrong method applies the opposite change.
     */
    @POST("Conversation/stick")
    Call<HttpResponse<BaseResponse>> favouriteConversation(@Body FavouriteConversationRequest request);

    @POST("Conversation/unstick")
    Call<HttpResponse<BaseResponse>> unfavouriteConversation(@Body FavouriteConversationRequest request);

    /**
     * muteConversation and unmuteConversation follow the same rule with MuteConversationRequest:
     * only the path separates mute from unmute.
     */
    @POST("Conversation/Notification/mute")
    Call<HttpResponse<BaseResponse>> muteConversation(@Body MuteConversationRequest request);

    @POST("Conversation/Notification/unmute")
    Call<HttpResponse<BaseResponse>> unmuteConversation(@Body MuteConversationRequest request);

    /**
     * The path has no prefix segment, so it resolves directly under the base URL rather than under
     * a section such as Account or AppInfo.
     */
    @POST("getCountryRegion")
    Call<HttpResponse<GetCountryRegionResponse>> getCountryRegion(@Body BaseRequest request);

    @POST("Profile/update")
    Call<HttpResponse<SetMyInformationResponse>> updateUserProfile(@Body SetMyInformationRequest setMyInfoReq);

    @POST("Upload/getIMRequest")
    Call<HttpResponse<GetIMResponse>> getIMRequest(@Body GetIMRequest request);

    /**
     * getPcScreenshotRequest and getRoomScreenshotRequest post the same GetRoomScreenshotRequest
     * but declare NewGetMonitoringUploadReponse and NewGetMonitoringUploadResponse, which are two
     * separately imported classes; despite the near-identical spelling they are different types
     * and cannot be swapped.
     */
    @POST("Upload/getPcRoomShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadReponse>> getPcScreenshotRequest(@Body GetRoomScreenshotRequest request);

    /**
     * resAccountInfo, getAccountInfo and getAccountSwitch all send GetAccountInfoRequest to three
     * different paths and parse three different payloads; getAccountInfo alone yields a raw
     * JsonObject that callers must read by field name.
     */
    @POST("Source/aggregation")
    Call<HttpResponse<GetResAccountInfoResponse>> resAccountInfo(@Body GetAccountInfoRequest request);

    @POST("Upload/getScreenshotRequest")
    Call<HttpResponse<RespGetUploadScreenshotData>> getUploadScreenshotData(@Body ReqGetUploadScreenshotData reqPornCheck);

    @POST("PornBan/check")
    Call<HttpResponse<RespPornBanCheck>> pornBanCheck(@Body ReqPornBanCheck reqGetUploadScreenshotData);

    @POST("PornBan/unlock")
    Call<HttpResponse<RespPornBanUnlock>> pornBanUnlock(@Body BaseRequest request);

    /**
     * getRoomScreenshotRequest, getPreMatchShootRequest and getRemoteRoomScreenshotRequest each
     * send a different request class to a different path, yet all three parse
     * NewGetMonitoringUploadResponse.
     */
    @POST("Upload/getRoomShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadResponse>> getRoomScreenshotRequest(@Body GetRoomScreenshotRequest request);

    @POST("Upload/getReportRequest")
    Call<HttpResponse<GetReportUploadReponse>> getReportRequest(@Body GetReportUploadRequest request);

    /**
     * requestIdentifyData and getChildAgeAppealRequest both parse MultiPicturesUploadResponse,
     * though they send different request classes and only the latter carries the fixed
     * Authorization header.
     */
    @POST("Upload/getIdentifyRequest")
    Call<HttpResponse<MultiPicturesUploadResponse>> requestIdentifyData(@Body GetFemaleCertifyAppealRequest request);

    @Headers("Sign:Sign")
    @POST("activity/freeReceiveReward")
    Call<HttpResponse<RespReceiveFreeProduct>> receiveFreeProduct(@Body ReqReceiveFreeProduct reqReceiveFreeProduct);


    @POST("User/setClientValue")
    Call<HttpResponse<BaseResponse>> setClientValue(@Body ClientValueReq request);

    @POST("User/report")
    Call<HttpResponse<BaseResponse>> report(@Body CommonReportRequest request);

    /**
     * acceptMatchPlus and requestMatchPlus take MatchPlusRequest, while rejectMatchPlus and
     * cancelMatchPlus take ConvMatchPlusRequest. All four return CreateConversationResponse, so
     * the caller has to build a different request object depending on the action.
     */
    @POST("Conversation/MatchPlus/accept")
    Call<HttpResponse<CreateConversationResponse>> acceptMatchPlus(@Body MatchPlusRequest request);

    @POST("Conversation/MatchPlus/reject")
    Call<HttpResponse<CreateConversationResponse>> rejectMatchPlus(@Body ConvMatchPlusRequest request);

    @POST("Conversation/MatchPlus/cancel")
    Call<HttpResponse<CreateConversationResponse>> cancelMatchPlus(@Body ConvMatchPlusRequest request);

    @POST("Upload/getProfilePicturesRequest")
    Call<HttpResponse<GetProfilePicturesResponse>> getProfilePicturesRequest(@Body GetProfilePicturesRequest request);

    @POST("Upload/getPreMatchShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadResponse>> getPreMatchShootRequest(@Body GetPreMatchShootRequest request);

    @POST("Profile/Pictures/update")
    Call<HttpResponse<UpdateProfilePictureResponse>> updateProfilePicture(@Body UpdateProfilePictureRequest request);

    @POST("Upload/getSourceRequest")
    Call<HttpResponse<GetSourceResponse>> getSourceRequest(@Body GetSourceUploadRequest request);

    /**
     * Nothing in the signature bounds the list: the converter yields as many User entries as the
     * reply holds, including none.
     */
    @POST("Match/getThreePcGirl")
    Call<HttpResponse<List<User>>> getThreePcGirl(@Body TargetUidReq request);

    /**
     * The AccountDelete/cancel path under the same prefix is mapped to resumeAccount, which sends
     * only a BaseRequest, while scheduling needs its own request class and parses a dedicated
     * response.
     */
    @POST("AccountDelete/schedule")
    Call<HttpResponse<ScheduleDeleteAccountResponse>> scheduleDeleteAccount(
            @Body ScheduleDeleteAccountRequest request);

    @POST("AccountDelete/cancel")
    Call<HttpResponse<BaseResponse>> resumeAccount(@Body BaseRequest request);

    /**
     * getSingleConversation, createUserConversation and createNewConversation parse
     * CreateConversationResponse, as do the four MatchPlus methods, so seven endpoints hand
     * callers that one type.
     */
    @POST("Conversation/get")
    Call<HttpResponse<CreateConversationResponse>> getSingleConversation(@Body ConversationRequest request);

    @POST("Conversation/createFromMatch")
    Call<HttpResponse<CreateConversationResponse>> createUserConversation(@Body CreateConversationRequest request);

    @POST("Conversation/createConversation")
    Call<HttpResponse<CreateConversationResponse>> createNewConversation(@Body CreatNewConversationRequest request);

    /**
     * getCompleteList and getRemovedConversationList share GetGreetingListRequest but parse
     * different payloads, GetNormalListResponse and RemovedConversationListResponse.
     */
    @POST("Conversation/List/all")
    Call<HttpResponse<GetNormalListResponse>> getCompleteList(@Body GetGreetingListRequest request);

    @POST("Conversation/List/removed")
    Call<HttpResponse<RemovedConversationListResponse>> getRemovedConversationList(@Body GetGreetingListRequest request);

    /**
     * getHistoryList and getList both send RelationListRequest; getList parses LongArrayResponse
     * rather than a list of objects.
     */
    @POST("Conversation/history/list")
    Call<HttpResponse<HistoryArrayResponse>> getHistoryList(@Body RelationListRequest request);

    @POST("LikeTalent/getList")
    Call<HttpResponse<LongArrayResponse>> getList(@Body RelationListRequest request);

    /**
     * addFollow and removeFollow send the same ReqTargetUidOnly body, so as with stick and unstick
     * only the chosen method decides whether the follow is added or removed.
     */
    @POST("Follow/add")
    Call<HttpResponse<BaseResponse>> addFollow(@Body ReqTargetUidOnly request);

    @POST("Follow/remove")
    Call<HttpResponse<BaseResponse>> removeFollow(@Body ReqTargetUidOnly request);

    /**
     * blockUser sends UnmatchRequest while unblockUser sends TargetUidReq, so blocking and
     * unblocking do not put the same body on the wire.
     */
    @POST("BlockList/addBlock")
    Call<HttpResponse<BaseResponse>> blockUser(@Body UnmatchRequest request);

    @POST("BlockList/unBlock")
    Call<HttpResponse<BaseResponse>> unblockUser(@Body TargetUidReq request);

    @POST("BlockList/getBlockList")
    Call<HttpResponse<BlockListResponse>> getUserBlackList(@Body BlockListRequest request);

    /**
     * ActiveSubsResponse is also the payload of confirmSubscription and confirmVCPSubscription, so
     * a change to that class changes how three replies are read.
     */
    @POST("Subscription/Active/get")
    Call<HttpResponse<ActiveSubsResponse>> getActiveSubscriptions(@Body BaseRequest request);

    @POST("Subscription/VCP/getAllDetails")
    Call<HttpResponse<VCPDetailsResponse>> getVCPAllDetails(@Body BaseRequest request);

    @POST("Subscription/VIP/getAllDetailsV2")
    Call<HttpResponse<PrimeDetailResponse>> getPrimeDetail(@Body BaseRequest request);

    @POST("Subscription/VIP/GemPackage/reclaim")
    Call<HttpResponse<ClaimPrimeResponse>> claimPrimGemReward(@Body VIPGemsRequest request);

    @POST("Conversation/sendSuperMessage")
    Call<HttpResponse<CreateSupMsgConversationResponse>> sendSuperMessage(@Body CreateSupMsgConversationRequest request);

    @POST("Conversation/Message/send")
    Call<HttpResponse<BaseResponse>> sendConversationMessage(@Body SendConversationMessageRequest request);

    /**
     * preUserDirectCall and videoChatPre share VideoChatRequest and VideoChatPreResponse. The same
     * sharing runs through the pairs below: UserVideoChat/renew and PrivateCall/renew share
     * ContinuePrivateCallRequest and ContinuePrivateCallResponse, both start paths share
     * SendVideoChatNotificationRequest and its response, both cancel paths take that same request,
     * and both end paths share EndVideoCallRequest and EndVideoChatResponse. Picking the wrong
     * method of a pair sends a well-formed body to the other route.
     */
    @POST("Conversation/UserVideoChat/preStart")
    Call<HttpResponse<VideoChatPreResponse>> preUserDirectCall(@Body VideoChatRequest request);

    @POST("Conversation/VideoChat/preStart")
    Call<HttpResponse<VideoChatPreResponse>> videoChatPre(@Body VideoChatRequest request);

    @POST("Conversation/UserVideoChat/renew")
    Call<HttpResponse<ContinuePrivateCallResponse>> continueUserPrivateCall(@Body ContinuePrivateCallRequest request);

    @POST("Conversation/PrivateCall/renew")
    Call<HttpResponse<ContinuePrivateCallResponse>> continuePrivateCall(@Body ContinuePrivateCallRequest request);

    /**
     * The easy/start and easy/renew pair send CommonReq; easy/renew parses
     * ContinuePrivateCallResponse like the other renew calls, while easy/start has its own
     * response type.
     */
    @POST("Conversation/VideoChat/easy/start")
    Call<HttpResponse<VideoCallInReviewResponse>> videoCallInReviewStart(@Body CommonReq request);

    @POST("Conversation/VideoChat/easy/renew")
    Call<HttpResponse<ContinuePrivateCallResponse>> videoCallInReviewRenew(@Body CommonReq request);

    @POST("Conversation/UserVideoChat/check")
    Call<HttpResponse<BaseResponse>> checkUserVideoCall(@Body CheckUserVideoCallRequest request);

    @POST("Conversation/UserVideoChat/cancel")
    Call<HttpResponse<BaseResponse>> cancelUserVideoCall(@Body SendVideoChatNotificationRequest request);

    /**
     * No UserVideoChat counterpart of this begin call appears in the interface, unlike the
     * pre-start, start, cancel and end calls.
     */
    @POST("Conversation/VideoChat/begin")
    Call<HttpResponse<BaseResponse>> beginVideoCall(@Body BeginVideoCallRequest request);

    @POST("Conversation/UserVideoChat/start")
    Call<HttpResponse<SendVideoChatNotificationResponse>> startUserVideoCall(@Body SendVideoChatNotificationRequest request);

    @POST("Conversation/VideoChat/start")
    Call<HttpResponse<SendVideoChatNotificationResponse>> startVideoCall(@Body SendVideoChatNotificationRequest request);

    /**
     * cancelStartVideoCall reuses the start request type, so the body a caller built to start a
     * call can be sent again to cancel it.
     */
    @POST("Conversation/VideoChat/cancel")
    Call<HttpResponse<BaseResponse>> cancelStartVideoCall(@Body SendVideoChatNotificationRequest request);

    @POST("Conversation/UserVideoChat/end")
    Call<HttpResponse<EndVideoChatResponse>> endUserVideoChat(@Body EndVideoCallRequest request);

    @POST("Conversation/VideoChat/end")
    Call<HttpResponse<EndVideoChatResponse>> endVideoChat(@Body EndVideoCallRequest request);

    @POST("MatchRoom/getNewAgoraMediaKey")
    Call<HttpResponse<GetNewAgoraChannelKeyResponse>> getNewAgoraChannelKey(@Body GetNewAgoraChannelKeyRequest request);

    @Headers("Sign:Sign")
    @POST("Account/TargetsRelation/checkV2")
    Call<HttpResponse<CommList<RespListCheckPCGStatus>>> listCheckPCGStatus(@Body ReqListCheckPCGStatus reqListCheckPCGStatusData);

    @Headers("Authorization:Authorization")
    @POST("Account/banAppealV2/age")
    Call<HttpResponse<AgeBanAppealResponse>> childBanAppeal(@Body AgeBanAppealRequest request);

    @POST("Account/payToUnbanV2")
    Call<HttpResponse<PayToMatchUnban>> payToMatchUnban(@Body BaseRequest request);

    @Headers("Authorization:Authorization")
    @POST("Upload/getAgeAppealRequestV2")
    Call<HttpResponse<MultiPicturesUploadResponse>> getChildAgeAppealRequest(@Body GetMultiPicturesRequest request);

    /**
     * getUserFilterConfig parses directly into FilterState from another package, while
     * saveFilterConfig sends a separate SaveFilterConfigRequest, so reading and saving the
     * settings do not share one type.
     */
    @POST("beautyEffect/getUserSettingsV2")
    Call<HttpResponse<FilterState>> getUserFilterConfig(@Body BaseRequest request);

    @POST("beautyEffect/getAll")
    Call<HttpResponse<AllFilterResponse>> getAllFilterConfig(@Body BaseRequest request);

    @POST("beautyEffect/saveUserSettingsV2")
    Call<HttpResponse<BaseResponse>> saveFilterConfig(@Body SaveFilterConfigRequest request);

    /**
     * The absolute URL in the annotation replaces the base URL for this call only, so the request
     * goes to the host written here whatever the base URL is, while still using this instance's
     * HTTP client and converter. The reply is parsed straight into TranslatorNewResult with no
     * HttpResponse envelope.
     */
    @POST("https://translator.example/ctranslate/start")
    Call<TranslatorNewResult> translate(@Body TranslatorNewRequest model);

    /**
     * newMessageSend, sendCommandMessage and checkSensitiveText all parse
     * CheckSensitiveTextResponse, so the two message-sending calls return the same shape as the
     * plain text check.
     */
    @POST("im/message/send")
    Call<HttpResponse<CheckSensitiveTextResponse>> newMessageSend(@Body NewMessageSendRequest model);

    @POST("im/command/agent")
    Call<HttpResponse<CheckSensitiveTextResponse>> sendCommandMessage(@Body SendCommandMessageRequest model);

    /**
     * matchAppeal sends only a BaseRequest, while deviceBanAppeal and childBanAppeal each have
     * their own request class.
     */
    @POST("Account/banAppeal/match")
    Call<HttpResponse<MatchAppealResponse>> matchAppeal(@Body BaseRequest request);

    @POST("Account/banAppeal/device")
    Call<HttpResponse<BaseResponse>> deviceBanAppeal(@Body DeviceBanAppealRequest request);

    /**
     * getDiscoverCardList is the only method that sends FiltersRequest; setFlowShowStatus under
     * the same discover prefix sends only BaseRequest.
     */
    @POST("discover/pc_girl/get")
    Call<HttpResponse<CardListResponse>> getDiscoverCardList(@Body FiltersRequest request);

    @POST("discover/setFlowShowStatus")
    Call<HttpResponse<BaseResponse>> setFlowShowStatus(@Body BaseRequest request);

    /**
     * Two methods share discover/pc_girl/flow and the same request type. Only the declared
     * response type differs, so the same JSON gets mapped into FetchVelriVexListResp or
     * FetchVelriVexListRespByUser. A path change has to be made in both places.
     */
    @POST("discover/pc_girl/flow")
    Call<HttpResponse<FetchVelriVexListResp>> fetchVelriVexList(@Body FetchVelriVexListReq model);

    @POST("discover/pc_girl/flow")
    Call<HttpResponse<FetchVelriVexListRespByUser>> fetchVelriVexListByUser(@Body FetchVelriVexListReq model);

    @POST("discover/deepLinkTalents")
    Call<HttpResponse<DeepLinkRecommendResponse>> getDeepLinkRecommend(@Body DeepLinkRecommendRequest model);

    /**
     * createPurchase and createSubsPurchase send the same CreatePurchaseRequest and parse
     * CreatePurchaseResponse under the Charge and Subscription prefixes. The interface keeps no
     * state between calls, so nothing here links a started transaction to finishTransaction or to
     * receipt validation.
     */
    @POST("Charge/startTransaction")
    Call<HttpResponse<CreatePurchaseResponse>> createPurchase(@Body CreatePurchaseRequest request);

    @POST("Charge/androidPay")
    Call<HttpResponse<FinishPurchaseResponse>> finishTransaction(@Body FinishPurchaseRequest request);

    /**
     * payFailed is the only method that sends PayFiledRequest, and its reply is the generic
     * BaseResponse.
     */
    @POST("Pay/failed")
    Call<HttpResponse<BaseResponse>> payFailed(@Body PayFiledRequest payFiledRequest);

    @POST("Conversation/VideoChat/freeTrialAction")
    Call<HttpResponse<BaseResponse>> freeTrialAction(@Body ReportActionRequest request);

    /**
     * endUserVideoChat, endVideoChat, freeTrialEnd and specialRvcEnd all send EndVideoCallRequest
     * but parse three different payloads: EndVideoChatResponse, FreeTrialEndResponse and
     * EndVideoChatResp, which are separately imported classes.
     */
    @POST("Conversation/VideoChat/freeTrialEnd")
    Call<HttpResponse<FreeTrialEndResponse>> freeTrialEnd(@Body EndVideoCallRequest request);

    /**
     * startSpecialRvc and startFreeMemonto both send StartSpecialRvcRequest; startFreeTrial parses
     * the same StartSpecialRvcResponse but sends only a TargetUidReq.
     */
    @POST("Conversation/specialRvc/startV2")
    Call<HttpResponse<StartSpecialRvcResponse>> startSpecialRvc(@Body StartSpecialRvcRequest request);

    @POST("Conversation/specialRvc/end")
    Call<HttpResponse<EndVideoChatResp>> specialRvcEnd(@Body EndVideoCallRequest request);

    @POST("Subscription/startTransaction")
    Call<HttpResponse<CreatePurchaseResponse>> createSubsPurchase(@Body CreatePurchaseRequest request);

    @POST("Subscription/GooglePlay/Receipt/validate")
    Call<HttpResponse<ActiveSubsResponse>> confirmSubscription(@Body SubscribeConfirmRequest subscribeConfirmRequest);

    @POST("Subscription/VCP/GooglePlay/validateReceipt")
    Call<HttpResponse<ActiveSubsResponse>> confirmVCPSubscription(@Body VCPSubscribeConfirmRequest request);

    /**
     * The method name and path differ: getFestivalConfig posts to AppInfo/getWayConfig.
     */
    @POST("AppInfo/getWayConfig")
    Call<HttpResponse<FestivalConfigResponse>> getFestivalConfig(@Body FestivalConfigRequest request);

    @POST("Report/getReward")
    Call<HttpResponse<GetRewardResponse>> getReward(@Body GetRewardRequest request);

    @POST("Store/getHalfSizeProducts")
    Call<HttpResponse<HalfStoreProductResponse>> getHalfSizeProducts(@Body BaseRequest request);

    @POST("Account/setNewUserPop")
    Call<BaseResponse> setNewUserPop(@Body BaseRequest request);

    @POST("LuckDraw/getUserLuckDrawInfo")
    Call<HttpResponse<LotteryConfigResponse>> getLuckDrawConfig(@Body BaseRequest request);

    @POST("LuckDraw/addUserLuckDrawThreshold")
    Call<HttpResponse<BaseResponse>> addUserLuckDrawThreshold(@Body AddUserLuckDrawThresholdRequest request);

    @POST("Account/getLivenessLicense")
    Call<HttpResponse<KycLicenseResponse>> getLivenessLicense(@Body BaseRequest request);

    @POST("Account/setLivenessResult")
    Call<HttpResponse<KycCheckResponse>> postKYCResult(@Body KycResultRequest request);

    // get account info
    @POST("Account/aggregation")
    Call<HttpResponse<JsonObject>> getAccountInfo(@Body GetAccountInfoRequest request);

    @POST("ClientEvents/trigger")
    Call<HttpResponse<BaseResponse>> triggerClientEvent(@Body TriggerClientEventRequest request);

    @POST("matchRisk/get")
    Call<HttpResponse<MatchRiskResponse>> getMatchRisk(@Body MatchRiskRequest matchRiskRequest);

    @POST("MatchRoom/like")
    Call<HttpResponse<MatchLikeResponse>> matchRoomLike(@Body MatchRoomLikeRequest matchRoomLikeRequest);

    @POST("MatchRoom/matchInitiateReport")
    Call<HttpResponse<BaseResponse>> matchInitiateReport(@Body MatchRoomReportRequest matchRoomReportRequest);

    /**
     * Creating an online match request parses StartMatchResponse, while cancelling one sends its
     * own CancelMatchRequest and gets back only BaseResponse.
     */
    @POST("MatchRequest/cancel")
    Call<HttpResponse<BaseResponse>> cancelMatchRequest(@Body CancelMatchRequest cancelMatchRequest);

    @POST("MatchRequest/Online/create")
    Call<HttpResponse<StartMatchResponse>> sendOnlineMatchRequest(@Body SendOnlineMatchRequest sendOnlineMatchRequest);

    /**
     * addAdLookCount and addAdGemSixLookCount post the same AdsViewEventRequest under different
     * prefixes, AdGemNew and AdGemSix. adRiskControl and riskManageCheck take that request type
     * too.
     */
    @POST("AdGemNew/addAdLookCount")
    Call<HttpResponse<BaseResponse>> addAdLookCount(@Body AdsViewEventRequest request);

    @POST("AdGemSix/addAdLookCount")
    Call<HttpResponse<BaseResponse>> addAdGemSixLookCount(@Body AdsViewEventRequest request);

    @POST("AdGemSix/adRiskControl")
    Call<HttpResponse<BaseResponse>> adRiskControl(@Body AdsViewEventRequest request);

    /**
     * getPointsProductList, getPointsHistory and pointsExchange all sit under the AdGemSix prefix;
     * pointsExchange parses CommonStatusResponse rather than BaseResponse.
     */
    @POST("AdGemSix/adExchangeList")
    Call<HttpResponse<PointsExchangeProductResponse>> getPointsProductList(@Body BaseRequest baseRequest);

    /**
     * getAdType sits under AdGemNew, alongside addAdLookCount, not under AdGemSix with the points
     * calls, and is the only method that sends AdsExitPage2Request.
     */
    @POST("AdGemNew/getAdType")
    Call<HttpResponse<AdsExitPage2Response>> getAdType(@Body AdsExitPage2Request request);

    @POST("AdGemSix/pointsLogList")
    Call<HttpResponse<PointsHistoryResponse>> getPointsHistory(@Body PointsHistoryRequest request);

    @POST("AdGemSix/adExchangeProduct")
    Call<HttpResponse<CommonStatusResponse>> pointsExchange(@Body PointsExchangeRequest request);

    @POST("recall/retainMessage")
    Call<HttpResponse<BaseResponse>> recallRetainMessage(@Body ReCallRetainMessageRequest request);

    /**
     * enableBackpackPrivilege and disableBackpackPrivilege send the same BackpackPrivilegeRequest,
     * so only the path decides whether the privilege is turned on or off.
     */
    @POST("Backpack/listAll")
    Call<HttpResponse<BackpackResponse>> getBackpackList(@Body BackpackRequest backpackRequest);

    @POST("Backpack/enablePrivilege")
    Call<HttpResponse<BaseResponse>> enableBackpackPrivilege(@Body BackpackPrivilegeRequest backpackPrivilegeRequest);

    @POST("Backpack/disablePrivilege")
    Call<HttpResponse<BaseResponse>> disableBackpackPrivilege(@Body BackpackPrivilegeRequest backpackPrivilegeRequest);

    @POST("Report/notReceivedIds")
    Call<HttpResponse<GetReceiveRewardIdsResponse>> getReceiveRewardIds(@Body GetReceiveRewardIdsRequest getReceiveRewardIdsRequest);


    /**
     * riskManageCheck parses CommonStatusResponse while adRiskControl, which sends the same
     * request type, parses BaseResponse.
     */
    @POST("AdGemSix/riskManageCheck")
    Call<HttpResponse<CommonStatusResponse>> riskManageCheck(@Body AdsViewEventRequest request);

    /**
     * Reading the switch sends GetAccountInfoRequest, the same class as the aggregation calls,
     * while saving it sends SaveAccountSwitchRequest.
     */
    @POST("Account/Switch/Get")
    Call<HttpResponse<AccountSwitchResponse>> getAccountSwitch(@Body GetAccountInfoRequest request);

    @POST("Account/Switch/Save")
    Call<HttpResponse<BaseResponse>> saveAccountSwitch(@Body SaveAccountSwitchRequest request);

    /**
     * Unlocking sends SecretMediaUnlockRequest and parses SecretMediaResponse, while the list path
     * sends SecretMediaRequest and parses SecretMediaListResponse, so the two calls share neither
     * type.
     */
    @POST("SecretMedia/unlock")
    Call<HttpResponse<SecretMediaResponse>> secretMediaUnlock(@Body SecretMediaUnlockRequest request);
    @POST("SecretMedia/unlock/list")
    Call<HttpResponse<SecretMediaListResponse>> getSecretMediaQuery(@Body SecretMediaRequest request);
    /**
     * The payload is CommList<ReportReason>; CommList also wraps listCheckPCGStatus and the two
     * follow lists, so a change to CommList reaches all four.
     */
    @POST("Conversation/report/copywriting")
    Call<HttpResponse<CommList<ReportReason>>> reportReason(@Body BaseRequest request);
    @POST("Conversation/report/upload")
    Call<HttpResponse<RespStartReport>> startReport(@Body ReqStartReport request);
    @POST("Conversation/VideoChat/directStartV2")
    Call<HttpResponse<StartFreeMemontoResponse>> startFreeMemonto(@Body StartSpecialRvcRequest request);

    @POST("Conversation/MatchPlus/request")
    Call<HttpResponse<CreateConversationResponse>> requestMatchPlus(@Body MatchPlusRequest request);

    /**
     * The start path has no version segment while the end path sits under v2, so each must be kept
     * exactly as written.
     */
    @POST("MatchRoom/startOfMatch")
    Call<HttpResponse<StartOfMatchResponse>> startOfMatch(@Body StartOfMatchRequest request);
    @POST("MatchRoom/v2/endOfMatch")
    Call<HttpResponse<EndOfMatchResponse>> endOfMatch(@Body EndOfMatchRequest request);

    @POST("Conversation/VideoChat/startFreeTrial")
    Call<HttpResponse<StartSpecialRvcResponse>> startFreeTrial(@Body TargetUidReq request);

    @POST("Profile/FirstName/check")
    Call<HttpResponse<BaseResponse>> checkFirstName(@Body CheckFirstNameRequest request);

    @POST("Account/AutoAccept/set")
    Call<HttpResponse<SetAutoAcceptResponse>> setAutoAccept(@Body SetAutoAcceptRequest request);

    @POST("Conversation/submitAnswer")
    Call<HttpResponse<BaseResponse>> submitAnswer(@Body SubmitAnswerRequest request);

    /**
     * The parameter is named order but is an UnlockTalentConvReq; Retrofit ignores the name and
     * serializes the declared type.
     */
    @POST("Conversation/talent/unlock")
    Call<HttpResponse<BaseResponse>> unlockTalentConv(@Body UnlockTalentConvReq order);
    @POST("Text/Sensitive/check")
    Call<HttpResponse<CheckSensitiveTextResponse>> checkSensitiveText(@Body CheckSensitiveTextRequest request);
    @POST("Friend/setFirstTalent")
    Call<HttpResponse<BaseResponse>> setFirstTalent(@Body SetFirstTalentRequest request);
    /**
     * addFriendInConversation parses AddFriendInConversationResponse, unlike agreeAddFriend, which
     * parses a list of ConversationResponse.
     */
    @POST("Conversation/addFriend")
    Call<HttpResponse<AddFriendInConversationResponse>> addFriendInConversation(@Body AddFriendInConversationRequest request);
    /**
     * The method posts to the deleteOnly path and parses only BaseResponse.
     */
    @POST("Conversation/deleteOnly")
    Call<HttpResponse<BaseResponse>> deleteConversation(@Body DeleteConversationReq request);

    @POST("Conversation/Message/TalentStartV2")
    Call<HttpResponse<BaseResponse>> talentStartV2(@Body TalentStartV2Request request);

    @POST("Account/setLBSLocationV2")
    Call<HttpResponse<BaseResponse>> setLBSLocation(@Body SendLbsRequest request);

    /**
     * listFollowMe and listFollow share ReqCommListByPage and CommList<ListFollowId>, so only the
     * path separates the two lists.
     */
    @POST("Follow/list/followMe")
    Call<HttpResponse<CommList<ListFollowId>>> listFollowMe(@Body ReqCommListByPage request);

    @POST("Follow/list/MyFollow")
    Call<HttpResponse<CommList<ListFollowId>>> listFollow(@Body ReqCommListByPage request);

    /**
     * The method name and path differ: getTIMToken posts to Account/MailBoxToken/get and parses
     * TIMTokenResponse.
     */
    @POST("Account/MailBoxToken/get")
    Call<HttpResponse<TIMTokenResponse>> getTIMToken(@Body BaseRequest request);

    /**
     * sendConversationGift and sendMatchRoomGift share SendMatchRoomGiftRequest and
     * SendGiftResponse, so the two gift routes differ only by path.
     */
    @POST("Conversation/sendGift")
    Call<HttpResponse<SendGiftResponse>> sendConversationGift(@Body SendMatchRoomGiftRequest request);

    @POST("Upload/getOtherRoomShootRequest")
    Call<HttpResponse<NewGetMonitoringUploadResponse>> getRemoteRoomScreenshotRequest(@Body GetRoomRemoteScreenshotRequest request);

    @POST("MatchRoom/sendGift")
    Call<HttpResponse<SendGiftResponse>> sendMatchRoomGift(@Body SendMatchRoomGiftRequest request);
    /**
     * matchMomentoStart sends only BaseRequest while matchMomentoEnd sends TargetUidReq, so the
     * end call names a target the start call does not.
     */
    @POST("Match/matchMomentoStart")
    Call<HttpResponse<BaseResponse>> matchMomentoStart(@Body BaseRequest request);
    @POST("Match/matchMomentoEnd")
    Call<HttpResponse<BaseResponse>> matchMomentoEnd(@Body TargetUidReq request);
}
