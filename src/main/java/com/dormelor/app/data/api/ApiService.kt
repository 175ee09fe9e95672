/*
 * Declares the Retrofit service that maps the app's server routes to suspend functions. The routes
 * are grouped by area: sign-in, profile, feeds, live rooms, agencies, wallet, payments, voice and
 * party links, PK, moments, sellers, room management and fan clubs. Retrofit builds the
 * implementation at runtime from the annotations. Each call resolves its relative path against the
 * base URL of the Retrofit instance that created it, encodes any @Body with that instance's
 * converter, and appends non-null @Query values to the URL in parameter order. Every method
 * returns a Response that wraps a Resp or RespWithError envelope, so callers check both the HTTP
 * status and the envelope. The interface holds no state of its own.
 */
package com.dormelor.app.data.api

import com.dormelor.app.core.zaldavan.ZaldavanTemplate
import com.dormelor.app.data.model.AccountBindsResp
import com.dormelor.app.data.model.AdmCenterAgencyListResp
import com.dormelor.app.data.model.AdmCenterInfoResp
import com.dormelor.app.data.model.AdmCenterInviteInfo
import com.dormelor.app.data.model.AdmCenterOverviewResp
import com.dormelor.app.data.model.AdminData
import com.dormelor.app.data.model.AnchorBillDetailResp
import com.dormelor.app.data.model.AnchorLiveResp
import com.dormelor.app.data.model.AnchorLiveSession
import com.dormelor.app.data.model.AnchorRedPacketResult
import com.dormelor.app.data.model.AnchorRedPacketWinner
import com.dormelor.app.data.model.AnchorSessionListResp
import com.dormelor.app.data.model.AnchorStickerList
import com.dormelor.app.data.model.AnchorStickerSetReq
import com.dormelor.app.data.model.AudienceData
import com.dormelor.app.data.model.AudioLinkAnchorConfigReq
import com.dormelor.app.data.model.AudioLinkAnchorMuteReq
import com.dormelor.app.data.model.AudioLinkAnchorStatus
import com.dormelor.app.data.model.AudioLinkConfirmReq
import com.dormelor.app.data.model.AudioLinkEmojiSendReq
import com.dormelor.app.data.model.AudioLinkPartyGuestVideoSwitchReq
import com.dormelor.app.data.model.AudioLinkRankData
import com.dormelor.app.data.model.AudioLinkRankScoredData
import com.dormelor.app.data.model.AudioLinkUserAcceptReq
import com.dormelor.app.data.model.AudioLinkViewerMuteReq
import com.dormelor.app.data.model.AudioLinkViewerStatus
import com.dormelor.app.data.model.BanksResp
import com.dormelor.app.data.model.BannerItem
import com.dormelor.app.data.model.BindData
import com.dormelor.app.data.model.BindReq
import com.dormelor.app.data.model.CertApplyData
import com.dormelor.app.data.model.CertificateViewResp
import com.dormelor.app.data.model.ChatHistoryItem
import com.dormelor.app.data.model.ChatSendData
import com.dormelor.app.data.model.ChatSendRespData
import com.dormelor.app.data.model.CheckInInfoData
import com.dormelor.app.data.model.ClientConfigData
import com.dormelor.app.data.model.ClientLogStatus
import com.dormelor.app.data.model.ClientLogStatusSetReq
import com.dormelor.app.data.model.ClientStatus
import com.dormelor.app.data.model.ClientSyncReq
import com.dormelor.app.data.model.ClientVersionInfo
import com.dormelor.app.data.model.ConnectAuthReq
import com.dormelor.app.data.model.CursorListData
import com.dormelor.app.data.model.EffectData
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.FaceCheckData
import com.dormelor.app.data.model.FaceCheckReq
import com.dormelor.app.data.model.FaceDetectionReport
import com.dormelor.app.data.model.FacebookAuthReq
import com.dormelor.app.data.model.FanClubAnchorInfo
import com.dormelor.app.data.model.FanClubInfo
import com.dormelor.app.data.model.FanClubMember
import com.dormelor.app.data.model.FeedDiscoverData
import com.dormelor.app.data.model.FeedForYouData
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.FeedItemMeExtendedData
import com.dormelor.app.data.model.FeedItemWithMeExtendedData
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.data.model.FollowSlimItem
import com.dormelor.app.data.model.FollowUpdateReq
import com.dormelor.app.data.model.FreezeResData
import com.dormelor.app.data.model.GameCenterData
import com.dormelor.app.data.model.GameInfoData
import com.dormelor.app.data.model.GameSessionCodeData
import com.dormelor.app.data.model.GameSessionCodeReq
import com.dormelor.app.data.model.GiftBlindBoxSendReq
import com.dormelor.app.data.model.GiftInteractionResp
import com.dormelor.app.data.model.GiftInteractionRocketSendReq
import com.dormelor.app.data.model.GiftList
import com.dormelor.app.data.model.GiftListPageIds
import com.dormelor.app.data.model.GiftSendData
import com.dormelor.app.data.model.GiftSendResp
import com.dormelor.app.data.model.GiftStickerSendReq
import com.dormelor.app.data.model.GoogleTokenReq
import com.dormelor.app.data.model.GuildCreateRequest
import com.dormelor.app.data.model.GuildDataAnchor
import com.dormelor.app.data.model.GuildDataAnchorListResp
import com.dormelor.app.data.model.GuildDataDay
import com.dormelor.app.data.model.GuildDataDayListResp
import com.dormelor.app.data.model.GuildIdRequest
import com.dormelor.app.data.model.GuildInfo
import com.dormelor.app.data.model.GuildJoinApplyError
import com.dormelor.app.data.model.GuildMember
import com.dormelor.app.data.model.GuildMemberApplyList
import com.dormelor.app.data.model.GuildMemberKickOutRequest
import com.dormelor.app.data.model.GuildOverview
import com.dormelor.app.data.model.GuildStarHostApplyRecord
import com.dormelor.app.data.model.GuildStarHostData
import com.dormelor.app.data.model.GuildVerifyRequest
import com.dormelor.app.data.model.HeartbeatData
import com.dormelor.app.data.model.HistoryItem
import com.dormelor.app.data.model.HistoryReq
import com.dormelor.app.data.model.IdReq
import com.dormelor.app.data.model.ImCallbackData
import com.dormelor.app.data.model.ImToken
import com.dormelor.app.data.model.ImUserInfo
import com.dormelor.app.data.model.InteractiveItem
import com.dormelor.app.data.model.InteractiveLatestNotifyData
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.ListDataWithMax
import com.dormelor.app.data.model.LiveCoverCommitReq
import com.dormelor.app.data.model.LiveCoverVerify
import com.dormelor.app.data.model.LiveFaceCheckReq
import com.dormelor.app.data.model.LiveGiftStatisticsResp
import com.dormelor.app.data.model.LiveHeartBeatReq
import com.dormelor.app.data.model.LiveIntroData
import com.dormelor.app.data.model.LiveLikeReq
import com.dormelor.app.data.model.LiveMomentResp
import com.dormelor.app.data.model.LiveMuteSyncReq
import com.dormelor.app.data.model.LiveNoticeSetReq
import com.dormelor.app.data.model.LivePollData
import com.dormelor.app.data.model.LivePreCheckReq
import com.dormelor.app.data.model.LiveProfileResp
import com.dormelor.app.data.model.LiveRecordData
import com.dormelor.app.data.model.LiveRoomActivityData
import com.dormelor.app.data.model.LiveRoomStatus
import com.dormelor.app.data.model.LiveRtcStreamOperateReq
import com.dormelor.app.data.model.LiveRtcTokenData
import com.dormelor.app.data.model.LiveStartData
import com.dormelor.app.data.model.LiveStartError
import com.dormelor.app.data.model.LiveStartReq
import com.dormelor.app.data.model.LiveStopReq
import com.dormelor.app.data.model.LiveWarningBanReq
import com.dormelor.app.data.model.LiveWarningConfirmReq
import com.dormelor.app.data.model.LiveWarningHideReq
import com.dormelor.app.data.model.LiveWarningOptionsResponse
import com.dormelor.app.data.model.LiveWarningWarnReq
import com.dormelor.app.data.model.LocationListResp
import com.dormelor.app.data.model.LocationRegion
import com.dormelor.app.data.model.LoginData
import com.dormelor.app.data.model.LuckRoomBalanceData
import com.dormelor.app.data.model.MedalsRespData
import com.dormelor.app.data.model.MedalsViewReq
import com.dormelor.app.data.model.MedalsViewRespData
import com.dormelor.app.data.model.MomentBaseReq
import com.dormelor.app.data.model.MomentModifyReq
import com.dormelor.app.data.model.MomentPublishReq
import com.dormelor.app.data.model.MomentVisibleReq
import com.dormelor.app.data.model.MyGuildData
import com.dormelor.app.data.model.OpenBgamingSessionData
import com.dormelor.app.data.model.OpenBgamingSessionReq
import com.dormelor.app.data.model.PKBlockItem
import com.dormelor.app.data.model.PKMatchReadyReq
import com.dormelor.app.data.model.PKMatchingAnchorConfig
import com.dormelor.app.data.model.PKRecordItem
import com.dormelor.app.data.model.PKSearchItem
import com.dormelor.app.data.model.PKStatusData
import com.dormelor.app.data.model.PaymentCountryResData
import com.dormelor.app.data.model.PaymentCreateOrderReq
import com.dormelor.app.data.model.PaymentCreateOrderResp
import com.dormelor.app.data.model.PaymentQueryOrderReq
import com.dormelor.app.data.model.PaymentQueryOrderResp
import com.dormelor.app.data.model.PhoneChangeAuthData
import com.dormelor.app.data.model.PhoneChangeAuthReq
import com.dormelor.app.data.model.PhoneLoginCheckData
import com.dormelor.app.data.model.PhoneLoginRequest
import com.dormelor.app.data.model.PhoneLoginSubmitRequest
import com.dormelor.app.data.model.PhoneRebindReq
import com.dormelor.app.data.model.PkBlockReq
import com.dormelor.app.data.model.PkInviteReq
import com.dormelor.app.data.model.PkMatchingData
import com.dormelor.app.data.model.PkResultData
import com.dormelor.app.data.model.PlayStoreConfigResp
import com.dormelor.app.data.model.PlayStoreOrderReq
import com.dormelor.app.data.model.PlayStoreOrderResp
import com.dormelor.app.data.model.PlayStoreSyncReq
import com.dormelor.app.data.model.PlayStoreVerifyReq
import com.dormelor.app.data.model.PlayStoreVerifyResp
import com.dormelor.app.data.model.PopupHomePageData
import com.dormelor.app.data.model.PrivacyInfo
import com.dormelor.app.data.model.ProfileBigAvatarResp
import com.dormelor.app.data.model.ProfileData
import com.dormelor.app.data.model.ProfileEditConfig
import com.dormelor.app.data.model.ProfileExtendData
import com.dormelor.app.data.model.ProfileUpdateAvatarReq
import com.dormelor.app.data.model.ProfileUpdateAvatarResp
import com.dormelor.app.data.model.ProfileUpdateReq
import com.dormelor.app.data.model.PropGiftList
import com.dormelor.app.data.model.PropGiftSendReq
import com.dormelor.app.data.model.PropGiftSendResp
import com.dormelor.app.data.model.PublicProfile
import com.dormelor.app.data.model.RankListHomePagData
import com.dormelor.app.data.model.RankListHourDetailData
import com.dormelor.app.data.model.RechargeConfigResp
import com.dormelor.app.data.model.RedPacketCreateReq
import com.dormelor.app.data.model.RedPacketCreateResp
import com.dormelor.app.data.model.RedPacketGrabReq
import com.dormelor.app.data.model.RedPacketProfileResp
import com.dormelor.app.data.model.RedPacketRoomsReq
import com.dormelor.app.data.model.RedPacketRoomsRespData
import com.dormelor.app.data.model.ReferrerTouchReq
import com.dormelor.app.data.model.ReportCommitReq
import com.dormelor.app.data.model.ReportOption
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.RespWithError
import com.dormelor.app.data.model.RocketFeed
import com.dormelor.app.data.model.RoomAudioLinkConfig
import com.dormelor.app.data.model.RoomIdReq
import com.dormelor.app.data.model.RoomIdTokenReq
import com.dormelor.app.data.model.RoomIdUserIdReq
import com.dormelor.app.data.model.RoomIds
import com.dormelor.app.data.model.RoomManageAdminReq
import com.dormelor.app.data.model.RoomManageBlockedWordsReq
import com.dormelor.app.data.model.RoomManageItem
import com.dormelor.app.data.model.RoomManageRecordItem
import com.dormelor.app.data.model.RoomManagerItem
import com.dormelor.app.data.model.STSToken
import com.dormelor.app.data.model.SearchGeneralItem
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.data.model.SellerAssistantItem
import com.dormelor.app.data.model.SellerAssistantReq
import com.dormelor.app.data.model.SellerAssistantSetReq
import com.dormelor.app.data.model.SellerInfoRespData
import com.dormelor.app.data.model.SellerTradeUsersRespData
import com.dormelor.app.data.model.SellerTransferReq
import com.dormelor.app.data.model.SellerTransferResp
import com.dormelor.app.data.model.SellerUpdateConfReq
import com.dormelor.app.data.model.SellerUpdatePwdReq
import com.dormelor.app.data.model.SessionIdReq
import com.dormelor.app.data.model.ShareData
import com.dormelor.app.data.model.ShortenResolveData
import com.dormelor.app.data.model.ShortenResolveReq
import com.dormelor.app.data.model.SmsVerifyRequest
import com.dormelor.app.data.model.TestRoomRechargeConfigRespData
import com.dormelor.app.data.model.TranslateData
import com.dormelor.app.data.model.TranslateReq
import com.dormelor.app.data.model.TypesMomentComment
import com.dormelor.app.data.model.TypesMomentCommentBaseRequest
import com.dormelor.app.data.model.TypesMomentCommentListResponse
import com.dormelor.app.data.model.TypesMomentCommentPublishRequest
import com.dormelor.app.data.model.TypesMomentCommentReplyResponse
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.data.model.TypesMomentFeedResponse
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserCard
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.data.model.UserMe
import com.dormelor.app.data.model.UserMuteReq
import com.dormelor.app.data.model.WalletDetail
import com.dormelor.app.data.model.WalletExchangeReq
import com.dormelor.app.data.model.WalletInfo
import com.dormelor.app.data.model.WalletJournalDeleteReq
import com.dormelor.app.data.model.WalletJournalDetailResp
import com.dormelor.app.data.model.WalletJournalResp
import com.dormelor.app.data.model.WalletWithdrawPayeeInfoResp
import com.dormelor.app.data.model.WithdrawDetailResp
import com.dormelor.app.data.model.WithdrawInfoResp
import com.dormelor.app.data.model.WithdrawMoneyReq
import com.dormelor.app.data.model.WithdrawMoneyResp
import com.dormelor.app.data.model.WithdrawPayeeReq
import com.dormelor.app.data.model.WithdrawRecordResp
import com.dormelor.app.data.model.WithdrawSubmitReq

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each function is suspend and returns Response rather than the decoded body. A non-2xx HTTP
 * status therefore comes back as an unsuccessful Response whose body() is null, instead of
 * throwing. Connection failures and body conversion errors still throw from the call, so call
 * sites need both a status check and exception handling.
 */
interface ApiService {

    // ---- Auth ----
    @POST("logout")
    suspend fun logout( @Body body: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    @POST("refresh_token")
    suspend fun refreshToken( @Body body: Empty = Empty.INSTANCE): Response<Resp<LoginData>>

    /**
     * Unlike the other sign-in calls, this is a GET that puts both values into the query string.
     * For example, id "42" and name "bob" become login/mock?id=42&name=bob. Both parameters are
     * non-null, so both keys are sent on every call.
     */
    @GET("login/mock")
    suspend fun login( @Query("id") id: String, @Query("name") name: String): Response<Resp<LoginData>>

    /**
     * Shares the LoginData response type with login, refreshToken, phoneLoginSubmit and
     * facebookAuth, so one handler written for that type can serve each of these routes.
     */
    @POST("google/auth")
    suspend fun googleAuth( @Body body: GoogleTokenReq): Response<Resp<LoginData>>

    /**
     * Takes the same SmsVerifyRequest type as phoneRebindSms but posts to sms/verify instead of
     * phone/verify. The two methods differ only in path, so choosing the wrong one sends an
     * identical body to a different server route.
     */
    @POST("sms/verify")
    suspend fun phoneLoginSms( @Body body: SmsVerifyRequest): Response<Resp<Empty>>

    /**
     * PhoneLoginRequest is also the body of phoneChangePwd and phoneBind. Of those three calls,
     * only this one returns data (PhoneLoginCheckData); the other two return Empty. A change to
     * that request class affects all three routes.
     */
    @POST("login/phone/check")
    suspend fun phoneLoginCheck( @Body body: PhoneLoginRequest): Response<Resp<PhoneLoginCheckData>>

    /**
     * Takes its own PhoneLoginSubmitRequest rather than PhoneLoginRequest, and yields LoginData
     * like the other sign-in calls.
     */
    @POST("login/phone/submit")
    suspend fun phoneLoginSubmit( @Body body: PhoneLoginSubmitRequest): Response<Resp<LoginData>>

    @POST("phone/verify")
    suspend fun phoneRebindSms( @Body body: SmsVerifyRequest): Response<Resp<Empty>>

    /**
     * Of the phone/change routes, only this one decodes a typed reply, PhoneChangeAuthData.
     * phoneChangeBind posts a separate PhoneRebindReq, and phoneChangePwd posts a
     * PhoneLoginRequest; both of those return Empty.
     */
    @POST("phone/change/auth")
    suspend fun phoneChangeAuth( @Body body: PhoneChangeAuthReq): Response<Resp<PhoneChangeAuthData>>

    @POST("phone/change/bind")
    suspend fun phoneChangeBind( @Body body: PhoneRebindReq): Response<Resp<Empty>>

    @POST("phone/change/pwd")
    suspend fun phoneChangePwd( @Body body: PhoneLoginRequest): Response<Resp<Empty>>

    @POST("phone/bind")
    suspend fun phoneBind( @Body body: PhoneLoginRequest): Response<Resp<Empty>>

    /**
     * FacebookAuthReq is shared with facebookBind. This route returns LoginData, while the bind
     * route returns Empty.
     */
    @POST("facebook/auth")
    suspend fun facebookAuth( @Body body: FacebookAuthReq): Response<Resp<LoginData>>

    @POST("facebook/bind")
    suspend fun facebookBind( @Body body: FacebookAuthReq): Response<Resp<Empty>>

    /**
     * A GET with no parameters; the AccountBindsResp reply is decoded by the converter configured
     * on the Retrofit instance.
     */
    @GET("account/binds")
    suspend fun accountBinds(): Response<Resp<AccountBindsResp>>

    // ---- Profile ----
    @GET("profile/self")
    suspend fun getProfileSelf(): Response<Resp<ProfileData>>

    /**
     * This is a separate route from profile/self and returns a different type. A screen that needs
     * both ProfileData and ProfileExtendData therefore issues two requests.
     */
    @GET("profile/self/extend")
    suspend fun getProfileSelfExtend(): Response<Resp<ProfileExtendData>>

    /**
     * userId is non-null and sent as userId=<value>. The reply type PublicProfile differs from the
     * ProfileData returned for the signed-in user.
     */
    @GET("profile/view")
    suspend fun getProfileView( @Query("userId") userId: String): Response<Resp<PublicProfile>>

    /**
     * Returns Empty rather than the updated ProfileData.
     */
    @POST("profile/update")
    suspend fun postProfileUpdate( @Body body: ProfileUpdateReq): Response<Resp<Empty>>

    @GET("profile/edit/conf")
    suspend fun getProfileEditConf(): Response<Resp<ProfileEditConfig>>

    /**
     * PrivacyInfo is both the result of this GET and the body of privacyUpdate below, so a fetched
     * value can be edited and posted back as the same object.
     */
    @GET("privacy/setting")
    suspend fun getPrivacySetting(): Response<Resp<PrivacyInfo>>

    @POST("privacy/update")
    suspend fun privacyUpdate( @Body body: PrivacyInfo): Response<Resp<Empty>>

    @GET("profile/avatar/big")
    suspend fun profileAvatarBig( @Query("userId") userId: String): Response<Resp<ProfileBigAvatarResp>>

    /**
     * Unlike postProfileUpdate, this decodes a typed reply, ProfileUpdateAvatarResp, rather than
     * Empty.
     */
    @POST("profile/update/avatar")
    suspend fun profileUpdateAvatar( @Body body: ProfileUpdateAvatarReq): Response<Resp<ProfileUpdateAvatarResp>>

    // ---- Medals ----
    @GET("medals")
    suspend fun medalsList( @Query("userId") userId: String): Response<Resp<MedalsRespData>>

    @POST("medals/view")
    suspend fun medalsView( @Body body: MedalsViewReq): Response<Resp<MedalsViewRespData>>

    // ---- User ----
    @GET("user/info")
    suspend fun userInfo(
        @Query("userId") userId: String?,
        @Query("showId") showId: String?
    ): Response<Resp<User>>

    /**
     * Both userId and roomId are non-null here, so both keys are sent. Compare userInfo above,
     * whose two keys are nullable and are left out of the URL when null; for example,
     * userInfo(null, "9") requests user/info?showId=9.
     */
    @GET("user/card")
    suspend fun userCard(
        @Query("userId") userId: String,
        @Query("roomId") roomId: String
    ): Response<Resp<UserCard>>

    @GET("user/me")
    suspend fun userMe(): Response<Resp<UserMe>>

    /**
     * Follow and unfollow use different request types: UserFollowReq2 here and UserFollowReq on
     * user/unfollow. A value built for one cannot be passed to the other.
     */
    @POST("user/follow")
    suspend fun userFollow(
        @Body
        body: UserFollowReq2
    ): Response<Resp<Empty>>

    @POST("user/unfollow")
    suspend fun userUnFollow(
        @Body
        body: UserFollowReq
    ): Response<Resp<Empty>>

    /**
     * Posts a UserMuteReq and returns Empty; it needs no room id, unlike the room/admin/mute calls
     * further down, which take RoomIdUserIdReq.
     */
    @POST("user/mute")
    suspend fun userMute(
        @Body
        body: UserMuteReq
    ): Response<Resp<Empty>>

    /**
     * The list is CursorListData parameterized by String, matching the String cursor parameter.
     * Other cursor lists in this interface use Long or Int, so cursor values are not
     * interchangeable between routes.
     */
    @GET("user/blacklist")
    suspend fun userBlacklist(
        @Query("cursor")
        cursor: String
    ): Response<Resp<CursorListData<String, User>>>

    /**
     * Add and remove share UserIdReq as their body. UserIdReq also serves follow/remove, pk invite
     * cancel, pk block remove, live appointment and the streamer link calls, so a field change
     * there touches all of those routes.
     */
    @POST("user/blacklist/add")
    suspend fun userBlacklistAdd(
        @Body
        body: UserIdReq
    ): Response<Resp<Empty>>

    @POST("user/blacklist/remove")
    suspend fun userBlacklistRemove(
        @Body
        body: UserIdReq
    ): Response<Resp<Empty>>

    /**
     * scene defaults to 0 and, being a non-null Int, is always written into the URL. For example,
     * keyword "a" with no scene argument requests search/users?keyword=a&scene=0.
     */
    @GET("search/users")
    suspend fun searchUsers(
        @Query("keyword")
        keyword: String,
        @Query("scene")
        scene: Int = 0
    ): Response<Resp<ListData<User>>>


    // ---- Feed ----
    @GET("feed/follow")
    suspend fun feedFollowList(
        @Query("cursor")
        cursor: Long
    ): Response<Resp<CursorListData<Long, FeedItem>>>

    /**
     * Same Long cursor and CursorListData<Long, FeedItem> reply as feed/follow, so the same paging
     * code can drive either route.
     */
    @GET("feed/follow/live")
    suspend fun feedFollowLiveList(
        @Query("cursor")
        cursor: Long
    ): Response<Resp<CursorListData<Long, FeedItem>>>

    /**
     * Pages by an Int page number together with eid instead of a cursor. The reply is ListData,
     * which has no cursor type parameter.
     */
    @GET("feed/popular")
    suspend fun feedPopularList(
        @Query("eid")
        eid: String,
        @Query("page")
        page: Int
    ): Response<Resp<ListData<FeedItem>>>

    // ---- Feed v2 ----
    @GET("feedv2/foryou")
    suspend fun feedV2ForYou(
        @Query("page") page: Int
    ): Response<Resp<FeedForYouData>>

    /**
     * tab and zone are non-null here, unlike feedV2Discover, where both are nullable and dropped
     * from the URL when null.
     */
    @GET("feedv2/rocket")
    suspend fun feedV2RocketList(
        @Query("tab")  tab: String,
        @Query("zone") zone: String
    ): Response<Resp<ListData<RocketFeed>>>

    /**
     * With tab = null, zone = "x" and page = 2, Retrofit builds feedv2/discover?zone=x&page=2,
     * because null query values are omitted rather than sent as empty.
     */
    @GET("feedv2/discover")
    suspend fun feedV2Discover(
        @Query("tab")  tab:  String?,
        @Query("zone") zone: String?,
        @Query("page") page: Int
    ): Response<Resp<FeedDiscoverData>>

    @GET("feedv2/follow/recommend")
    suspend fun feedV2FollowRecommend(): Response<Resp<ListData<FeedItem>>>

    /**
     * Requires a roomId and returns a plain ListData<FeedItem>, with no page or cursor parameter.
     */
    @GET("feedv2/recommend/living")
    suspend fun feedV2RecommendLiveEnd(
        @Query("roomId") roomId: String
    ): Response<Resp<ListData<FeedItem>>>

    /**
     * Three functions share live/room/extended and differ only in which query key identifies the
     * room: id here, and linkUserId and userId below. Retrofit binds each key to a fixed
     * parameter, so each lookup has its own method, and each request carries exactly one of the
     * three keys.
     */
    @GET("live/room/extended")
    suspend fun liveRoomExtended(
        @Query("id")
        id: String
    ): Response<Resp<FeedItemWithMeExtendedData>>

    /**
     * Same route and reply type as liveRoomExtended, keyed by linkUserId instead of id.
     */
    @GET("live/room/extended")
    suspend fun liveRoomExtendedByChatUserId(
        @Query("linkUserId")
        linkUserId: String
    ): Response<Resp<FeedItemWithMeExtendedData>>

    /**
     * Same route and reply type again, keyed by userId.
     */
    @GET("live/room/extended")
    suspend fun liveRoomExtendedByUserId(
        @Query("userId")
        userId: String
    ): Response<Resp<FeedItemWithMeExtendedData>>

    /**
     * live/room/me follows the same pattern with two keys, id and userId. It returns
     * FeedItemMeExtendedData rather than FeedItemWithMeExtendedData.
     */
    @GET("live/room/me")
    suspend fun liveRoomMeExtended(
        @Query("id")
        id: String
    ): Response<Resp<FeedItemMeExtendedData>>

    @GET("live/room/me")
    suspend fun liveRoomMeExtendedByUserId(
        @Query("userId")
        userId: String
    ): Response<Resp<FeedItemMeExtendedData>>

    /**
     * conf defaults to 0 and is sent on every call of this method, for example
     * live/room?userId=7&conf=0. The linkUserId and id variants of live/room below send no conf
     * key at all.
     */
    @GET("live/room")
    suspend fun liveRoomByUserId(
        @Query("userId")
        userId: String,
        @Query("conf") conf: Int = 0
    ): Response<Resp<FeedItem>>

    @GET("live/room")
    suspend fun liveRoomByChatUserId(
        @Query("linkUserId")
        linkUserId: String
    ): Response<Resp<FeedItem>>

    @GET("live/room")
    suspend fun liveRoom(
        @Query("id")
        id: String
    ): Response<Resp<FeedItem>>

    @GET("live/room/activity")
    suspend fun liveRoomActivity(
        @Query("roomId")
        roomId: String
    ): Response<Resp<LiveRoomActivityData>>


    /**
     * Returns AudienceData, the same type as the daily and weekly room rankings and
     * pkContribution, so code that displays AudienceData can serve any of them.
     */
    @GET("live/audience")
    suspend fun liveAudience(
        @Query("id")
        id: String
    ): Response<Resp<AudienceData>>

    @GET("live/moment")
    suspend fun liveMoment(
        @Query("userId")
        userId: String
    ): Response<Resp<LiveMomentResp>>

    /**
     * withTask is declared as a non-null Int, so it is always written into the URL as that number
     * next to roomId.
     */
    @GET("live/gift/stat")
    suspend fun liveGiftStat(
        @Query("roomId")
        roomId: String,
        @Query("withTask")
        withTask: Int
    ): Response<Resp<LiveGiftStatisticsResp>>

    @GET("ranklist/room/user?type=daily")
    suspend fun ranklistRoomUserDay(
        @Query("id")
        id: String
    ): Response<Resp<AudienceData>>

    @GET("ranklist/room/user?type=weekly")
    suspend fun ranklistRoomUserWeek(
        @Query("id")
        id: String
    ): Response<Resp<AudienceData>>

    /**
     * live/room/status takes either userId or id, split into two methods in the same way as
     * live/room. Both decode LiveRoomStatus.
     */
    @GET("live/room/status")
    suspend fun liveRoomStatusByUserId(
        @Query("userId")
        userId: String
    ): Response<Resp<LiveRoomStatus>>

    @GET("live/room/status")
    suspend fun liveRoomStatus(
        @Query("id")
        id: String
    ): Response<Resp<LiveRoomStatus>>

    @GET("live/profile")
    suspend fun liveProfile(
        @Query("userId")
        userId: String
    ): Response<Resp<LiveProfileResp>>

    /**
     * Both id and sessionId are required non-null strings, so both keys appear in every request.
     */
    @GET("live/record")
    suspend fun liveRecord(
        @Query("id")
        id: String,
        @Query("sessionId")
        sessionId: String
    ): Response<Resp<LiveRecordData>>

    /**
     * fromRoomId and forTest are nullable but have no defaults, so callers must pass them
     * explicitly. A null drops the key. A Boolean is written through toString as true or false,
     * for example scene=s&forTest=true.
     */
    @GET("live/special/room")
    suspend fun liveSpecialRoom(
        @Query("scene")
        scene: String,
        @Query("fromRoomId")
        fromRoomId: String?,
        @Query("forTest")
        forTest: Boolean?
    ): Response<Resp<FeedItem>>

    // Live 主播直播接口
    @POST("live/start")
    suspend fun liveStart(
        @Body
        body: LiveStartReq
    ): Response<RespWithError<LiveStartData, LiveStartError>>


    @GET("live/poll")
    suspend fun livePoll(
        @Query("roomId")
        roomId: String,
        @Query("roomWidgetId")
        roomWidgetId: String
    ): Response<Resp<LivePollData>>

    @GET("live/introduction")
    suspend fun liveIntroduction(): Response<Resp<LiveIntroData>>

    /**
     * RoomIds is both the request and the reply type: the client posts a RoomIds value and
     * receives a RoomIds value back.
     */
    @POST("live/online/check")
    suspend fun liveOnlineCheck(
        @Body
        body: RoomIds
    ): Response<Resp<RoomIds>>

    /**
     * livePause, liveResume, liveManualPause and liveManualResume each post Empty.INSTANCE by
     * default and return Empty. None of them carries a room id in its path, query or body.
     */
    @POST("live/pause")
    suspend fun livePause(
        @Body
        body: Empty = Empty.INSTANCE
    ): Response<Resp<Empty>>

    @POST("live/resume")
    suspend fun liveResume(
        @Body
        body: Empty = Empty.INSTANCE
    ): Response<Resp<Empty>>

    @POST("live/manual/pause")
    suspend fun liveManualPause(
        @Body
        body: Empty = Empty.INSTANCE
    ): Response<Resp<Empty>>

    @POST("live/manual/resume")
    suspend fun liveManualResume(
        @Body
        body: Empty = Empty.INSTANCE
    ): Response<Resp<Empty>>

    /**
     * Returns LiveCoverVerify rather than Empty, so the commit reply carries data.
     */
    @POST("live/cover/commit")
    suspend fun liveCoverCommit(
        @Body
        body: LiveCoverCommitReq
    ): Response<Resp<LiveCoverVerify>>

    /**
     * This is distinct from face/check further down, which takes FaceCheckReq and returns
     * FaceCheckData. This live route takes LiveFaceCheckReq and returns Empty.
     */
    @POST("live/face/check")
    suspend fun liveFaceCheck(
        @Body
        body: LiveFaceCheckReq
    ):  Response<Resp<Empty>>

    @POST("live/like")
    suspend fun liveLike(
        @Body
        body: LiveLikeReq
    ): Response<Resp<Empty>>

    @POST("live/stop")
    suspend fun liveStop(
        @Body
        body: LiveStopReq
    ): Response<Resp<Empty>>

    @POST("live/mute/sync")
    suspend fun liveMuteSync(
        @Body
        body: LiveMuteSyncReq
    ): Response<Resp<Empty>>

    /**
     * Decodes into RespWithError<Empty, LiveStartError>, which uses the same error type as
     * liveStart and liveMockStart. Failure handling written for starting a live can therefore be
     * reused here, while the success part carries only Empty.
     */
    @POST("live/pre/check")
    suspend fun livePreCheck(
        @Body
        body: LivePreCheckReq
    ): Response<RespWithError<Empty, LiveStartError>>

    /**
     * Takes nothing beyond the default Empty body, yet returns the same
     * RespWithError<LiveStartData, LiveStartError> as liveStart.
     */
    @POST("live/mock/start")
    suspend fun liveMockStart(
        @Body
        body: Empty = Empty.INSTANCE
    ): Response<RespWithError<LiveStartData, LiveStartError>>

    /**
     * Unlike most POSTs here, this returns data (HeartbeatData). The interface schedules nothing
     * itself; any repetition of this call comes from its callers.
     */
    @POST("live/heartbeat")
    suspend fun liveHeartbeat(
        @Body
        body: LiveHeartBeatReq
    ): Response<Resp<HeartbeatData>>


    /**
     * LiveIntroData is the result of liveIntroduction and the body here, so a fetched introduction
     * can be edited and posted back unchanged in type.
     */
    @POST("live/introduction/set")
    suspend fun liveIntroductionSet(
        @Body
        body: LiveIntroData
    ): Response<Resp<Empty>>

    // Live Warning
    @GET("live/warning/options")
    suspend fun liveWarningOptions(
    ): Response<Resp<LiveWarningOptionsResponse>>

    /**
     * The four live/warning POSTs each take their own request type and return Empty. The choices
     * they work with come from the liveWarningOptions GET above.
     */
    @POST("live/warning/ban")
    suspend fun liveWarningBan(
        @Body
        body: LiveWarningBanReq
    ): Response<Resp<Empty>>

    @POST("live/warning/confirm")
    suspend fun liveWarningConfirm(
        @Body
        body: LiveWarningConfirmReq
    ): Response<Resp<Empty>>

    @POST("live/warning/hide")
    suspend fun liveWarningHide(
        @Body
        body: LiveWarningHideReq
    ): Response<Resp<Empty>>

    @POST("live/warning/warn")
    suspend fun liveWarningWarn(
        @Body
        body: LiveWarningWarnReq
    ): Response<Resp<Empty>>

    /**
     * Posts a UserIdReq, the same body type as the blacklist and streamer link calls.
     */
    @POST("live/appointment/set")
    suspend fun liveAppointmentSet(
        @Body
        body: UserIdReq
    ): Response<Resp<Empty>>

    @POST("live/notice/set")
    suspend fun liveNoticeSet(
        @Body
        body: LiveNoticeSetReq
    ): Response<Resp<Empty>>

    /**
     * startTime and endTime are nullable with null defaults and are omitted when not given, so a
     * call with only period sends anchor/live?period=<period>. They are Int here, whereas the
     * agency data calls use Long for their time bounds.
     */
    @GET("anchor/live")
    suspend fun getAnchorLive(
        @Query("period")
        period: String,
        @Query("startTime")
        startTime: Int? = null,
        @Query("endTime")
        endTime: Int? = null
    ): Response<Resp<AnchorLiveResp>>

    /**
     * cursor is Int? defaulting to null, so a bare call sends no cursor key; passing a value adds
     * cursor=<n>.
     */
    @GET("anchor/session/list")
    suspend fun getAnchorSessionList(
        @Query("cursor")
        cursor: Int? = null
    ): Response<Resp<AnchorSessionListResp>>

    @GET("anchor/session/detail")
    suspend fun getAnchorSessionDetail(
        @Query("sessionId")
        sessionId: String
    ): Response<Resp<AnchorLiveSession>>

    /**
     * type is Int? with a default of 0. Leaving it out sends type=0, while passing null explicitly
     * removes the key. endAt and cursor are required. The reply shares WalletJournalResp with
     * walletJournal, walletExchangeHistory and getSellerTradeHistory.
     */
    @GET("anchor/bill/history")
    suspend fun anchorBillHistory(
        @Query("type") type: Int? = 0,
        @Query("endAt")
        endAt: Long,
        @Query("cursor")
        cursor: String
    ): Response<Resp<WalletJournalResp>>

    @GET("anchor/bill/detail")
    suspend fun anchorBillDetail(
        @Query("id")
        id: String
    ): Response<Resp<AnchorBillDetailResp>>

    @GET("adm/center/info")
    suspend fun getAdmCenterInfo(): Response<Resp<AdmCenterInfoResp>>

    /**
     * month is nullable and dropped when null, whereas getAdmAgencyList below requires month as a
     * non-null String.
     */
    @GET("adm/center/overview")
    suspend fun getAdmOverview(
        @Query("period")
        period: String,
        @Query("month")
        month: String?
    ): Response<Resp<AdmCenterOverviewResp>>

    /**
     * Pages by page number with an explicit pageSize. All five query values are non-null, so each
     * is always sent, for example filter, page=1, pageSize=20, period and month together.
     */
    @GET("adm/center/agency/list")
    suspend fun getAdmAgencyList(
        @Query("filter")
        filter: String,
        @Query("page")
        page: Int,
        @Query("pageSize")
        pageSize: Int,
        @Query("period")
        period: String,
        @Query("month")
        month: String
    ): Response<Resp<AdmCenterAgencyListResp>>

    @GET("adm/center/invite/info")
    suspend fun getAdmCenterInviteInfo(): Response<Resp<AdmCenterInviteInfo>>

    @GET("asset/effects")
    suspend fun assetResources(): Response<Resp<EffectData>>

    /**
     * Both banner methods hit entrance/banner. This one is keyed by roomId and anchorBanner by
     * scene, and each request carries only its own key.
     */
    @GET("entrance/banner")
    suspend fun entranceBanner(@Query("roomId") roomId: String): Response<Resp<ListData<BannerItem>>>

    @GET("entrance/banner")
    suspend fun anchorBanner(@Query("scene") scene: String): Response<Resp<ListData<BannerItem>>>

    /**
     * The Kotlin parameter is named scene but is sent under the type query key, so the server sees
     * entrance/share?id=<id>&type=<scene>.
     */
    @GET("entrance/share")
    suspend fun entranceShare(@Query("id") id: String, @Query("type") scene: String): Response<Resp<ShareData>>

    @GET("checkin/info")
    suspend fun checkInInfo(): Response<Resp<CheckInInfoData>>

    // -------- history --------
    @GET("history/live/list")
    suspend fun historyLiveList(@Query("page") page: Int): Response<Resp<ListData<HistoryItem>>>

    /**
     * historyWrite and historyDelete post the same HistoryReq type to different paths.
     */
    @POST("history/write")
    suspend fun historyWrite(@Body body: HistoryReq): Response<Resp<Empty>>

    @POST("history/delete")
    suspend fun historyDelete(@Body body: HistoryReq): Response<Resp<Empty>>

    // -------- connect-kit --------
    @POST("connect/auth")
    suspend fun connectAuth(@Body requestBody: ConnectAuthReq): Response<Resp<BindData>>

    /**
     * Returns BindData like connectAuth. connectUnbind below posts the same BindReq type but
     * returns Empty.
     */
    @POST("connect/bind")
    suspend fun connectBind(@Body requestBody: BindReq): Response<Resp<BindData>>

    @POST("connect/unbind")
    suspend fun connectUnbind(@Body requestBody: BindReq): Response<Resp<Empty>>


    // -------- agency --------
    @POST("agency/create")
    suspend fun guildCreate(@Body requestBody: GuildCreateRequest): Response<Resp<Empty>>

    /**
     * The only agency call decoded as RespWithError; it pairs Empty data with GuildJoinApplyError.
     */
    @POST("agency/join/apply")
    suspend fun guildJoinApply(@Body requestBody: GuildIdRequest): Response<RespWithError<Empty, GuildJoinApplyError>>

    /**
     * Looks an agency up by showId. guildInviteInfo further down returns the same GuildInfo type
     * from an inviteCode instead.
     */
    @GET("agency/get")
    suspend fun getGuildData(@Query("showId") showId: String): Response<Resp<GuildInfo>>

    @POST("agency/quit/apply")
    suspend fun guildQuitApply(@Body requestBody: GuildIdRequest): Response<Resp<Empty>>

    /**
     * The cancel and force-quit calls carry no identifier, only Empty.INSTANCE by default.
     * guildQuitApply above, by contrast, posts a GuildIdRequest.
     */
    @POST("agency/quit/cancel")
    suspend fun guildQuitCancel(@Body requestBody: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    @POST("agency/join/cancel")
    suspend fun guildJoiCancel(@Body requestBody: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    /**
     * Force-quit is split into three POSTs, apply, cancel and confirm, each posting Empty.INSTANCE
     * by default. This interface enforces no order between them.
     */
    @POST("agency/force/quit/apply")
    suspend fun guildForceQuitApply(@Body requestBody: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    @POST("agency/force/quit/cancel")
    suspend fun guildForceQuitCancel(@Body requestBody: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    @POST("agency/force/quit/confirm")
    suspend fun guildConfirmForceQuitApply(@Body requestBody: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    /**
     * startTime and endTime are Long? with null defaults and are omitted from the URL when unset,
     * so a call with only period sends agency/data/overview?period=<period>.
     */
    @GET("agency/data/overview")
    suspend fun guildDataOverview(
        @Query("period")
        period: String,
        @Query("startTime")
        startTime: Long? = null,
        @Query("endTime")
        endTime: Long? = null
    ): Response<Resp<GuildOverview>>

    /**
     * anchorId defaults to null and is then left out, giving startTime, endTime, cursor and agg
     * only. startTime, endTime, cursor and agg are non-null, so they are sent on every call.
     */
    @GET("agency/data/day/list")
    suspend fun guildDataDayList(
        @Query("startTime")
        startTime: Long,
        @Query("endTime")
        endTime: Long,
        @Query("cursor")
        cursor: String,
        @Query("agg")
        agg: Int,
        @Query("anchorId")
        anchorId: String? = null
    ): Response<Resp<GuildDataDayListResp>>

    /**
     * Same required startTime, endTime, cursor and agg as the day list, but with no anchorId
     * parameter.
     */
    @GET("agency/data/anchor/list")
    suspend fun guildDataAnchorList(
        @Query("startTime")
        startTime: Long,
        @Query("endTime")
        endTime: Long,
        @Query("cursor")
        cursor: String,
        @Query("agg")
        agg: Int
    ): Response<Resp<GuildDataAnchorListResp>>

    @GET("agency/data/day/detail")
    suspend fun guildDataDayDetail(
        @Query("startTime")
        startTime: Long,
        @Query("endTime")
        endTime: Long
    ): Response<Resp<GuildDataDay>>

    /**
     * All three keys are required here, including anchorId, which is optional in guildDataDayList.
     */
    @GET("agency/data/anchor/detail")
    suspend fun guildDataAnchorDetail(
        @Query("startTime")
        startTime: Long,
        @Query("endTime")
        endTime: Long,
        @Query("anchorId")
        anchorId: String
    ): Response<Resp<GuildDataAnchor>>

    /**
     * ByScore and ByTime build the same request apart from the default of sort: "score" here and
     * "time" below. sort is still a parameter, so passing another value overrides what the method
     * name suggests. cursor is Int? and is omitted when null, while count is a Long.
     */
    @GET("agency/member/list")
    suspend fun guildMemberListByScore(
        @Query("numId")
        numId: Int,
        @Query("cursor")
        cursor: Int?,
        @Query("count")
        count: Long,
        @Query("sort")
        sort: String = "score"
    ): Response<Resp<CursorListData<Int, GuildMember>>>

    @GET("agency/member/list")
    suspend fun guildMemberListByTime(
        @Query("numId")
        numId: Int,
        @Query("cursor")
        cursor: Int?,
        @Query("count")
        count: Long,
        @Query("sort")
        sort: String = "time"
    ): Response<Resp<CursorListData<Int, GuildMember>>>

    @POST("agency/member/kickout")
    suspend fun guildMemberKickOut(@Body requestBody: GuildMemberKickOutRequest): Response<Resp<Empty>>

    @GET("agency/invite/info")
    suspend fun guildInviteInfo(@Query("inviteCode") inviteCode: String): Response<Resp<GuildInfo>>

    /**
     * Keyed by the Int numId, like the three agency/quality calls below.
     */
    @GET("agency/verify/list")
    suspend fun guildVerityList(@Query("numId") numId: Int): Response<Resp<GuildMemberApplyList>>

    /**
     * guildVerifyJoin and guildVerifyQuit share GuildVerifyRequest and differ only in path.
     */
    @POST("agency/verify/join")
    suspend fun guildVerifyJoin(@Body requestBody: GuildVerifyRequest): Response<Resp<Empty>>

    @POST("agency/verify/quit")
    suspend fun guildVerifyQuit(@Body requestBody: GuildVerifyRequest): Response<Resp<Empty>>

    @GET("agency/my")
    suspend fun myGuildData(): Response<Resp<MyGuildData>>

    /**
     * The three agency/quality calls take the same Int numId. They return a GuildStarHostData, a
     * ListData of User and a ListData of GuildStarHostApplyRecord respectively.
     */
    @GET("agency/quality/list")
    suspend fun guildStarHostList(@Query("numId") numId: Int): Response<Resp<GuildStarHostData>>

    @GET("agency/quality/appliance")
    suspend fun guildStarHostApplicable(@Query("numId") numId: Int): Response<Resp<ListData<User>>>

    @GET("agency/quality/records")
    suspend fun guildStarHostApplyRecords(@Query("numId") numId: Int): Response<Resp<ListData<GuildStarHostApplyRecord>>>

    // -------- client --------
    @GET("location/sugg")
    suspend fun locationSugg(): Response<Resp<LocationRegion>>

    @GET("location/list")
    suspend fun locationList(): Response<Resp<LocationListResp>>

    @GET("client/version")
    suspend fun clientVersion(): Response<Resp<ClientVersionInfo>>

    @GET("client/status")
    suspend fun clientStatus(): Response<Resp<ClientStatus>>

    @POST("client/sync")
    suspend fun clientSync(@Body body: ClientSyncReq): Response<Resp<Empty>>

    /**
     * scene is nullable with no default, and null leaves the key out. clientLogUploadSTSToken
     * returns the same STSToken type from a different path, with no query at all.
     */
    @GET("upload/ststoken")
    suspend fun uploadSTSToken(@Query("scene") scene: String?): Response<Resp<STSToken>>

    /**
     * client/logs/collect is served by two methods: this GET reads ClientLogStatus, and the POST
     * below writes a ClientLogStatusSetReq.
     */
    @GET("client/logs/collect")
    suspend fun clientLogStatus(): Response<Resp<ClientLogStatus>>

    @POST("client/logs/collect")
    suspend fun clientLogStatusSet(@Body body: ClientLogStatusSetReq): Response<Resp<Empty>>

    @GET("client/logs/upload")
    suspend fun clientLogUploadSTSToken(): Response<Resp<STSToken>>

    @GET("wallet/info")
    suspend fun walletInfo(): Response<Resp<WalletInfo>>

    /**
     * prop is required. type behaves as in anchorBillHistory: it sends 0 when omitted and no key
     * when passed null. endAt and cursor are both required.
     */
    @GET("wallet/journal")
    suspend fun walletJournal(
        @Query("prop") prop: Int,
        @Query("type") type: Int? = 0,
        @Query("endAt")
        endAt: Long,
        @Query("cursor")
        cursor: String
    ): Response<Resp<WalletJournalResp>>

    @GET("wallet/withdraw/info")
    suspend fun walletWithdrawInfo(): Response<Resp<WithdrawInfoResp>>

    @GET("wallet/detail")
    suspend fun walletDetail(): Response<Resp<WalletDetail>>

    /**
     * Uses the same endAt and cursor pair and the same WalletJournalResp reply as walletJournal,
     * but has no type key.
     */
    @GET("wallet/exchange/history")
    suspend fun walletExchangeHistory(
        @Query("prop") prop: Int,
        @Query("endAt")
        endAt: Long,
        @Query("cursor")
        cursor: String
    ): Response<Resp<WalletJournalResp>>

    /**
     * Returns WalletInfo, the same type walletInfo returns; walletWithdrawSubmit below does the
     * same.
     */
    @POST("wallet/exchange")
    suspend fun walletExchange(@Body body: WalletExchangeReq): Response<Resp<WalletInfo>>

    @GET("wallet/withdraw/banks")
    suspend fun walletWithdrawBanks(@Query("country") country: String): Response<Resp<BanksResp>>

    /**
     * wallet/withdraw/payee has this POST, which sends a WithdrawPayeeReq, and a GET below that
     * reads WalletWithdrawPayeeInfoResp by ticket.
     */
    @POST("wallet/withdraw/payee")
    suspend fun walletWithdrawPayee(@Body body: WithdrawPayeeReq): Response<Resp<Empty>>

    @GET("wallet/withdraw/payee")
    suspend fun walletWithdrawPayeeInfo(@Query("ticket") ticket: String): Response<Resp<WalletWithdrawPayeeInfoResp>>

    /**
     * Posts WithdrawMoneyReq and returns WithdrawMoneyResp. The separate wallet/withdraw/submit
     * call takes WithdrawSubmitReq and returns WalletInfo.
     */
    @POST("wallet/withdraw/money")
    suspend fun walletWithdrawMoney(@Body body: WithdrawMoneyReq): Response<Resp<WithdrawMoneyResp>>

    @POST("wallet/withdraw/submit")
    suspend fun walletWithdrawSubmit(@Body body: WithdrawSubmitReq): Response<Resp<WalletInfo>>

    /**
     * The cursor comes before endAt in this parameter list, the reverse of the journal calls, and
     * query keys are appended in parameter order. A swapped positional call does not compile,
     * because the two types differ.
     */
    @GET("wallet/withdraw/history")
    suspend fun walletWithdrawHistory(@Query("cursor") cursor: String, @Query("endAt") endAt: Long): Response<Resp<WithdrawRecordResp>>

    @GET("wallet/withdraw/detail")
    suspend fun walletWithdrawDetail(@Query("id") id: String): Response<Resp<WithdrawDetailResp>>

    @POST("wallet/journal/delete")
    suspend fun walletJournalDelete(@Body body: WalletJournalDeleteReq): Response<Resp<Empty>>

    /**
     * Also takes cursor first, followed by the Int prop; both are required.
     */
    @GET("wallet/freeze/list")
    suspend fun walletFreezeList(@Query("cursor") cursor: String, @Query("prop") prop: Int): Response<Resp<FreezeResData>>

    /**
     * cursor is Int? defaulting to null, so a bare call sends only id. The draw method below has
     * the identical shape on a different path.
     */
    @GET("wallet/journal/detail/gift")
    suspend fun walletJournalDetailGift(
        @Query("id") id: String,
        @Query("cursor") cursor: Int? = null
    ): Response<Resp<WalletJournalDetailResp>>

    @GET("wallet/journal/detail/draw")
    suspend fun walletJournalDetailDraw(
        @Query("id") id: String,
        @Query("cursor") cursor: Int? = null
    ): Response<Resp<WalletJournalDetailResp>>

    /**
     * Has a testroom counterpart further down; both return ListData<AnchorRedPacketWinner> from an
     * id key.
     */
    @GET("redpacket2/winners")
    suspend fun redPacketWinners(
        @Query("id")
        id: String
    ): Response<Resp<ListData<AnchorRedPacketWinner>>>

    @GET("redpacket2/profile")
    suspend fun getRedPacketProfile(@Query("roomId") roomId: String): Response<Resp<RedPacketProfileResp>>

    @POST("redpacket2/create")
    suspend fun createRedPacket(@Body body: RedPacketCreateReq): Response<Resp<RedPacketCreateResp>>

    /**
     * Posts RedPacketGrabReq, while testRoomGrabRedPacket posts an IdReq; both decode
     * AnchorRedPacketResult.
     */
    @POST("redpacket2/grab")
    suspend fun grabRedPacket(@Body body: RedPacketGrabReq): Response<Resp<AnchorRedPacketResult>>

    /**
     * A POST that returns data, sending its parameters as a RedPacketRoomsReq body instead of
     * query keys.
     */
    @POST("redpacket2/rooms")
    suspend fun redPacketRooms(@Body body: RedPacketRoomsReq): Response<Resp<RedPacketRoomsRespData>>

    @POST("redpacket2/prize/send")
    suspend fun redPacketPrizeSend(@Body body: IdReq): Response<Resp<Empty>>

    @POST("translate/text")
    suspend fun translateText(@Body body: TranslateReq): Response<Resp<TranslateData>>

    /**
     * referrerInstall and referrerTouch post the same ReferrerTouchReq type to different paths.
     */
    @POST("referrer/install")
    suspend fun referrerInstall(@Body referrer: ReferrerTouchReq): Response<Resp<Empty>>

    @POST("referrer/touch")
    suspend fun referrerTouch(@Body referrer: ReferrerTouchReq): Response<Resp<Empty>>

    @POST("shorten/resolve")
    suspend fun shortenResolve(@Body body: ShortenResolveReq): Response<Resp<ShortenResolveData>>

    @GET("payment/country")
    suspend fun paymentCountry(): Response<Resp<PaymentCountryResData>>

    /**
     * Order creation and order query are independent calls with separate request and reply types.
     */
    @POST("payment/order")
    suspend fun paymentOrder(@Body order: PaymentCreateOrderReq): Response<Resp<PaymentCreateOrderResp>>

    @POST("payment/query")
    suspend fun paymentQuery(@Body query: PaymentQueryOrderReq): Response<Resp<PaymentQueryOrderResp>>

    @GET("playstore/config")
    suspend fun playStoreConfig(): Response<Resp<PlayStoreConfigResp>>

    /**
     * playStoreOrder, playStoreVerify and playStoreSync are separate POSTs, each with its own
     * request type. Of the three, only sync returns Empty.
     */
    @POST("playstore/order")
    suspend fun playStoreOrder(@Body order: PlayStoreOrderReq): Response<Resp<PlayStoreOrderResp>>

    @POST("playstore/verify")
    suspend fun playStoreVerify(@Body verify: PlayStoreVerifyReq): Response<Resp<PlayStoreVerifyResp>>

    @POST("playstore/sync")
    suspend fun playStoreSync(@Body sync: PlayStoreSyncReq): Response<Resp<Empty>>

    /**
     * country is a required query key, as in walletWithdrawBanks.
     */
    @GET("recharge/diamond")
    suspend fun rechargeConfig(@Query("country") country: String): Response<Resp<RechargeConfigResp>>

    @GET("gift/list")
    suspend fun giftList(): Response<Resp<GiftList>>

    /**
     * GiftSendData is also the body of testRoomSendGift, and both decode GiftSendResp, so the same
     * request object can be sent to either path.
     */
    @POST("gift/send")
    suspend fun sendGift(@Body body: GiftSendData): Response<Resp<GiftSendResp>>

    /**
     * Keyed by userId even though the path is under room/. It returns GiftListPageIds rather than
     * a GiftList.
     */
    @GET("room/gift/list")
    suspend fun roomGiftList(@Query("userId") userId: String): Response<Resp<GiftListPageIds>>

    /**
     * Uses a Long cursor, like the followed feeds and pk/live.
     */
    @GET("pk/history")
    suspend fun pkHistory(@Query("cursor") cursor: Long): Response<Resp<CursorListData<Long, PKRecordItem>>>

    @POST("report/commit")
    suspend fun reportCommit(@Body body: ReportCommitReq): Response<Resp<Empty>>

    /**
     * The Kotlin parameter targetId is sent under the key reportTarget as an Int.
     */
    @GET("report/type")
    suspend fun getReportType(@Query("reportTarget") targetId: Int): Response<Resp<ListData<ReportOption>>>

    /**
     * Each of the three keys is nullable with a null default and is omitted unless supplied, so
     * getClientConfig() requests client/config with no query string. The Kotlin names osid, eid
     * and isDuoZhan map to the keys oid, adn and emulator. The Boolean is written as true or
     * false.
     */
    @GET("client/config")
    suspend fun getClientConfig(@Query("oid") osid: String? = null, @Query("adn") eid: String? = null, @Query("emulator") isDuoZhan: Boolean? = null): Response<Resp<ClientConfigData>>

    @POST("face/check")
    suspend fun faceCheck(@Body body: FaceCheckReq): Response<Resp<FaceCheckData>>

    /**
     * SecurityCheckData is used as both the posted body and the decoded reply.
     */
    @POST("security/check")
    suspend fun securityCheck(@Body body: SecurityCheckData): Response<Resp<SecurityCheckData>>

    /**
     * numId is a String here, but the batch call below takes its ids as Long.
     */
    @GET("im/user/info")
    suspend fun getImInfoByNumId(@Query("numId") numId: String): Response<Resp<ImUserInfo>>

    @GET("im/batch/user/info")
    suspend fun getBatchImInfoByNumId(@Query("numIds") numIds: List<Long>): Response<Resp<ListData<ImUserInfo>>>

    @GET("im/token")
    suspend fun imToken(): Response<Resp<ImToken>>

    /**
     * Both keys are required: shortConversationId as a Long and clientMessageId as a String.
     */
    @GET("im/callback/result")
    suspend fun imCallbackResult(
        @Query("shortConversationId") shortConversationId: Long,
        @Query("clientMessageId") clientMessageId: String
    ): Response<Resp<ImCallbackData>>

    @GET("chat/history")
    suspend fun chatHistory(@Query("roomId") roomId: String): Response<Resp<ListData<ChatHistoryItem>>>

    /**
     * Uses RespWithError with ChatSendRespData as both the data and the error type parameter, so
     * the success part and the error part decode into the same class.
     */
    @POST("chat/send")
    suspend fun sendChat(@Body body: ChatSendData): Response<RespWithError<ChatSendRespData, ChatSendRespData>>

    /**
     * All three parameters have non-null defaults, so a bare call still sends roomId with the
     * literal default "*", self=0 and selfUserId=0. self is a Long and selfUserId an Int.
     */
    @GET("live/rtc/token")
    suspend fun liveRtcToken(
        @Query("roomId") roomId : String = "*",
        @Query("self") self: Long = 0,
        @Query("selfUserId") selfUserId: Int = 0
    ): Response<Resp<LiveRtcTokenData>>

    @POST("live/rtc/stream/operate")
    suspend fun liveRtcStreamOperate(@Body body: LiveRtcStreamOperateReq): Response<Resp<Empty>>

    // -------- link core --------
    @POST("link/streamer/config")
    suspend fun audioLinkStreamerConfig(@Body requestBody: AudioLinkAnchorConfigReq): Response<Resp<Empty>>

    /**
     * The streamer status takes no room id, while the user status below requires roomId.
     */
    @GET("link/streamer/status")
    suspend fun getAudioLinkStreamerStatus(): Response<Resp<AudioLinkAnchorStatus>>

    /**
     * Posts a RoomAudioLinkConfig object directly rather than a dedicated request type.
     */
    @POST("link/streamer/setting")
    suspend fun audioLinkStreamerSetting(@Body requestBody: RoomAudioLinkConfig): Response<Resp<Empty>>

    /**
     * The streamer-side invite, accept and unlink calls identify the other party with UserIdReq,
     * while ack posts a RoomIdTokenReq instead.
     */
    @POST("link/streamer/invite")
    suspend fun audioLinkStreamerInvite(@Body requestBody: UserIdReq): Response<Resp<Empty>>

    @POST("link/streamer/accept")
    suspend fun audioLinkStreamerAccept(@Body requestBody: UserIdReq): Response<Resp<Empty>>

    /**
     * The streamer ack and the user ack share RoomIdTokenReq.
     */
    @POST("link/streamer/ack")
    suspend fun audioLinkStreamerAck(@Body requestBody: RoomIdTokenReq): Response<Resp<Empty>>

    @POST("link/streamer/unlink")
    suspend fun audioLinkStreamerUnLink(@Body requestBody: UserIdReq): Response<Resp<Empty>>

    /**
     * Streamer mute and user mute use different request types: AudioLinkAnchorMuteReq here and
     * AudioLinkViewerMuteReq on the user side.
     */
    @POST("link/streamer/mute")
    suspend fun audioLinkStreamerMute(@Body requestBody: AudioLinkAnchorMuteReq): Response<Resp<Empty>>

    /**
     * Posts AudioLinkUserAcceptReq, the same type as audioLinkUserAccept below; the two differ
     * only in path.
     */
    @POST("link/user/request")
    suspend fun audioLinkUserRequest(@Body requestBody: AudioLinkUserAcceptReq): Response<Resp<Empty>>

    @GET("link/user/status")
    suspend fun getAudioLinkUserStatus(@Query("roomId") roomId: String): Response<Resp<AudioLinkViewerStatus>>

    /**
     * The user-side cancel, unlink and reject calls each post a RoomIdReq.
     */
    @POST("link/user/cancel")
    suspend fun audioLinkUserCancelRequest(@Body requestBody: RoomIdReq): Response<Resp<Empty>>

    @POST("link/user/accept")
    suspend fun audioLinkUserAccept(@Body requestBody: AudioLinkUserAcceptReq): Response<Resp<Empty>>

    @POST("link/user/ack")
    suspend fun audioLinkUserAck(@Body requestBody: RoomIdTokenReq): Response<Resp<Empty>>

    @POST("link/user/unlink")
    suspend fun audioLinkUserUnLink(@Body requestBody: RoomIdReq): Response<Resp<Empty>>

    @POST("link/user/mute")
    suspend fun audioLinkUserMute(@Body requestBody: AudioLinkViewerMuteReq): Response<Resp<Empty>>

    @POST("link/user/reject")
    suspend fun audioLinkUserReject(@Body requestBody: RoomIdReq): Response<Resp<Empty>>

    /**
     * Sent to link/user/scored with both roomId and userId. The party variant
     * getAudioLinkUserRankScored takes a single linkId instead.
     */
    @GET("link/user/scored")
    suspend fun getAudioLinkUserRank(
        @Query("roomId") roomId: String,
        @Query("userId") userId: String
    ): Response<Resp<AudioLinkRankData>>

    @POST("link/emoji/send")
    suspend fun audioLinkEmojiSend(@Body requestBody: AudioLinkEmojiSendReq): Response<Resp<Empty>>

    // -------- in list --------
    @GET("in/list")
    suspend fun getInteractiveList(@Query("type") type: Int, @Query("cursor") cursorId: Int?, @Query("count") count: Int = 20): Response<Resp<CursorListData<Int, InteractiveItem>>>

    @GET("in/view")
    suspend fun getInteractiveView(): Response<Resp<InteractiveLatestNotifyData>>

    @POST("in/unread/ignore")
    suspend fun interactiveUnreadIgnore(): Response<Resp<Empty>>

    /**
     * Posts nothing; it reads interaction/list by userId and decodes GiftInteractionResp.
     */
    @GET("interaction/list")
    suspend fun giftInteractionList(@Query("userId") userId: String): Response<Resp<GiftInteractionResp>>

    /**
     * Returns an unpaged ListData of FollowSlimItem, in contrast to the cursor-paged follow lists
     * below.
     */
    @GET("follow/list/all")
    suspend fun followListAll(): Response<Resp<ListData<FollowSlimItem>>>

    // type 1 = friends, 2 = following, 3 = followers
    @GET("follow/list?type=2")
    suspend fun followListFollowing(@Query("cursor") cursorId: String): Response<Resp<CursorListData<String, FollowListItem>>>

    /**
     * The type value sits in the path literal, so the friend, following and follower lists are
     * separate methods on the same route. The cursor query is appended after it, for example
     * follow/list?type=1&cursor=c.
     */
    @GET("follow/list?type=1")
    suspend fun followListFriend(@Query("cursor") cursorId: String): Response<Resp<CursorListData<String, FollowListItem>>>

    @GET("follow/list?type=3")
    suspend fun followListFollower(@Query("cursor") cursorId: String): Response<Resp<CursorListData<String, FollowListItem>>>

    /**
     * Overloads the follow/list method of the same name. Kotlin prefers a candidate that needs no
     * default arguments, so followListFollowing(cursor) resolves to follow/list. Reaching this
     * follow/list/view route takes an explicit second argument; passing null still selects this
     * route but drops the userId key. The Kotlin parameter is named numId but is sent as userId.
     */
    @GET("follow/list/view?type=2")
    suspend fun followListFollowing(@Query("cursor") cursorId: String, @Query("userId") numId: String? = null): Response<Resp<CursorListData<String, FollowListItem>>>

    /**
     * Same overload rule for followers: one argument selects follow/list?type=3, and two arguments
     * select this follow/list/view route.
     */
    @GET("follow/list/view?type=3")
    suspend fun followListFollower(@Query("cursor") cursorId: String, @Query("userId") numId: String? = null): Response<Resp<CursorListData<String, FollowListItem>>>

    /**
     * Same path as the following list, with keyword added and cursor nullable. A null cursor is
     * omitted, for example follow/list?type=2&keyword=ab.
     */
    @GET("follow/list?type=2")
    suspend fun followListFollowingSearch(
        @Query("keyword") keyword: String,
        @Query("cursor") cursorId: String? = null
    ): Response<Resp<CursorListData<String, FollowListItem>>>

    /**
     * Friend search follows the same pattern on type=1; the follower search below uses type=3.
     */
    @GET("follow/list?type=1")
    suspend fun followListFriendSearch(
        @Query("keyword") keyword: String,
        @Query("cursor") cursorId: String? = null
    ): Response<Resp<CursorListData<String, FollowListItem>>>

    @GET("follow/list?type=3")
    suspend fun followListFollowerSearch(
        @Query("keyword") keyword: String,
        @Query("cursor") cursorId: String? = null
    ): Response<Resp<CursorListData<String, FollowListItem>>>

    /**
     * Distinct from user/unfollow: this posts a UserIdReq to follow/remove.
     */
    @POST("follow/remove")
    suspend fun followRemove(@Body body: UserIdReq): Response<Resp<Empty>>

    @POST("follow/update")
    suspend fun followUpdate(@Body body: FollowUpdateReq): Response<Resp<Empty>>

    /**
     * Returns the same CursorListData<Long, FeedItem> shape as the followed feeds, with a Long
     * cursor.
     */
    @GET("pk/live")
    suspend fun pkLiveList(@Query("cursor") cursor: Long): Response<Resp<CursorListData<Long, FeedItem>>>

    /**
     * An invite is posted with PkInviteReq but cancelled with UserIdReq. Reject and accept
     * identify the invite by SessionIdReq instead.
     */
    @POST("pk/matching/invite")
    suspend fun pkInvite(@Body body: PkInviteReq): Response<Resp<Empty>>

    @POST("pk/matching/invite/cancel")
    suspend fun pkInviteCancel(@Body body: UserIdReq): Response<Resp<Empty>>

    @POST("pk/matching/reject")
    suspend fun pkInviteReject(@Body body: SessionIdReq): Response<Resp<Empty>>

    @POST("pk/matching/accept")
    suspend fun pkInviteAccept(@Body body: SessionIdReq): Response<Resp<Empty>>

    /**
     * Start and stop post Empty.INSTANCE by default. pkMatching below reads the current
     * PkMatchingData.
     */
    @POST("pk/matching/start")
    suspend fun pkMatchingStart(@Body body: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    @POST("pk/matching/stop")
    suspend fun pkMatchingStop(@Body body: Empty = Empty.INSTANCE): Response<Resp<Empty>>

    @GET("pk/matching")
    suspend fun pkMatching(): Response<Resp<PkMatchingData>>

    @POST("pk/matching/ready")
    suspend fun pkMatchingReady(@Body body: PKMatchReadyReq): Response<Resp<Empty>>

    /**
     * restart and terminate both post a SessionIdReq.
     */
    @POST("pk/restart")
    suspend fun pkRestart(@Body body: SessionIdReq): Response<Resp<Empty>>

    @POST("pk/terminate")
    suspend fun pkTerminate(@Body body: SessionIdReq): Response<Resp<Empty>>

    /**
     * pkStatus, pkContribution and pkResult are keyed by anchorId. pkContribution also needs
     * sessionId and returns AudienceData, the type used by the room rankings.
     */
    @GET("pk/status")
    suspend fun pkStatus(@Query("anchorId") anchorId: String): Response<Resp<PKStatusData>>

    @GET("pk/contribution")
    suspend fun pkContribution(@Query("anchorId") anchorId: String, @Query("sessionId") sessionId: String): Response<Resp<AudienceData>>

    @GET("pk/result")
    suspend fun pkResult(@Query("anchorId") anchorId: String): Response<Resp<PkResultData>>

    @GET("pk/search")
    suspend fun pkSearch(@Query("keyword") keyword: String): Response<Resp<ListData<PKSearchItem>>>

    /**
     * Adding to the block list posts PkBlockReq, but removal posts UserIdReq. pkBlockSessionAny
     * reuses PkBlockReq on its own path.
     */
    @GET("pk/block/today")
    suspend fun pkBlockToday(): Response<Resp<ListData<PKBlockItem>>>

    @POST("pk/block/today/add")
    suspend fun pkBlockTodayAdd(@Body body: PkBlockReq): Response<Resp<Empty>>

    @POST("pk/block/today/remove")
    suspend fun pkBlockTodayRemove(@Body body: UserIdReq): Response<Resp<Empty>>

    @POST("pk/block/session/any")
    suspend fun pkBlockSessionAny(@Body body: PkBlockReq): Response<Resp<Empty>>

    /**
     * Two methods share this name and path. The no-argument form GETs the config, and the form
     * taking a PKMatchingAnchorConfig POSTs it, so the argument count alone decides which HTTP
     * method is used.
     */
    @GET("pk/anchor/config")
    suspend fun pkMatchingAnchorConfig(): Response<Resp<PKMatchingAnchorConfig>>

    @POST("pk/anchor/config")
    suspend fun pkMatchingAnchorConfig(@Body body: PKMatchingAnchorConfig): Response<Resp<Empty>>

    @GET("popup/homepage")
    suspend fun popupHomepage(): Response<Resp<PopupHomePageData>>

    /**
     * Pages by Int cursor with an explicit count. Both are non-null and sent on every call, and
     * the comment and user moment lists follow the same count-then-cursor order.
     */
    @GET("moment/feed")
    suspend fun momentFeed(
        @Query("count") count: Int,
        @Query("cursor") cursor: Int,
    ): Response<Resp<TypesMomentFeedResponse>>

    /**
     * The Kotlin parameter id is sent as the mid key, the same key the comment list calls use.
     */
    @GET("moment/get")
    suspend fun momentGet(
        @Query("mid") id: Int
    ): Response<Resp<TypesMomentFeedItem>>

    /**
     * Returns the resulting TypesMomentFeedItem rather than Empty, as momentModify does.
     */
    @POST("moment/publish")
    suspend fun momentPublish(
        @Body body: MomentPublishReq
    ):Response<Resp<TypesMomentFeedItem>>

    @GET("moment/comment/list")
    suspend fun momentCommentList(
        @Query("count") count: Int,
        @Query("cursor") cursor: Int,
        @Query("mid") mid: Int,
    ): Response<Resp<TypesMomentCommentListResponse>>

    /**
     * Adds parentId to the comment list parameters; all four are required Ints.
     */
    @GET("moment/comment/reply")
    suspend fun momentCommentReply(
        @Query("count") count: Int,
        @Query("cursor") cursor: Int,
        @Query("mid") mid: Int,
        @Query("parentId") parentId: Int,
    ): Response<Resp<TypesMomentCommentReplyResponse>>

    @POST("moment/comment/publish")
    suspend fun momentCommentPublish(
        @Body req: TypesMomentCommentPublishRequest
    ): Response<Resp<TypesMomentComment>>

    /**
     * delete, like, unlike, fold and unfold all post TypesMomentCommentBaseRequest and return
     * Empty, so they differ only in path.
     */
    @POST("moment/comment/delete")
    suspend fun momentCommentDelete(
        @Body req: TypesMomentCommentBaseRequest
    ): Response<Resp<Empty>>

    @POST("moment/comment/like")
    suspend fun momentCommentLike(
        @Body req: TypesMomentCommentBaseRequest
    ): Response<Resp<Empty>>

    @POST("moment/comment/unlike")
    suspend fun momentCommentUnLike(
        @Body req: TypesMomentCommentBaseRequest
    ): Response<Resp<Empty>>

    @POST("moment/comment/fold")
    suspend fun momentCommentFold(
        @Body req: TypesMomentCommentBaseRequest
    ): Response<Resp<Empty>>

    @POST("moment/comment/unfold")
    suspend fun momentCommentUnFold(
        @Body req: TypesMomentCommentBaseRequest
    ): Response<Resp<Empty>>


    /**
     * top, untop, like, unlike, read and delete share MomentBaseReq and return Empty. visible and
     * modify each take their own request type.
     */
    @POST("moment/top")
    suspend fun momentTop(
        @Body req: MomentBaseReq
    ): Response<Resp<Empty>>

    @POST("moment/untop")
    suspend fun momentUnTop(
        @Body req: MomentBaseReq
    ): Response<Resp<Empty>>

    @POST("moment/like")
    suspend fun momentLike(
        @Body req: MomentBaseReq
    ): Response<Resp<Empty>>

    @POST("moment/unlike")
    suspend fun momentUnlike(
        @Body req: MomentBaseReq
    ): Response<Resp<Empty>>

    @POST("moment/read")
    suspend fun momentRead(
        @Body req: MomentBaseReq
    ): Response<Resp<Empty>>

    @POST("moment/delete")
    suspend fun momentDelete(
        @Body req: MomentBaseReq
    ): Response<Resp<Empty>>

    @POST("moment/visible")
    suspend fun momentVisible(
        @Body req: MomentVisibleReq
    ): Response<Resp<Empty>>

    @POST("moment/modify")
    suspend fun momentModify(
        @Body req: MomentModifyReq
    ): Response<Resp<TypesMomentFeedItem>>

    /**
     * Takes the same count and cursor as the feed plus a required userId. momentUserLike below has
     * the identical parameter list on a different path.
     */
    @GET("moment/user/own")
    suspend fun momentUserOwn(
        @Query("count") count: Int,
        @Query("cursor") cursor: Int,
        @Query("userId") userId: String,
    ): Response<Resp<TypesMomentFeedResponse>>

    @GET("moment/user/like")
    suspend fun momentUserLike(
        @Query("count") count: Int,
        @Query("cursor") cursor: Int,
        @Query("userId") userId: String,
    ): Response<Resp<TypesMomentFeedResponse>>

    // -------- testroom --------

    // 发送礼物
    @POST("testroom/gift/send")
    suspend fun testRoomSendGift(@Body body: GiftSendData): Response<Resp<GiftSendResp>>

    // 获取余额
    @GET("testroom/balance")
    suspend fun testRoomBalance(): Response<Resp<LuckRoomBalanceData>>

    // 充值界面
    @GET("testroom/recharge")
    suspend fun testRoomRechargeConfig(): Response<Resp<TestRoomRechargeConfigRespData>>

    // 红包赢家
    @GET("testroom/redpacket2/winners")
    suspend fun testRoomRedPacketWinners(@Query("id") redPacketId: String): Response<Resp<ListData<AnchorRedPacketWinner>>>

    /**
     * Testroom counterpart of getRedPacketProfile, with the same roomId key and
     * RedPacketProfileResp type.
     */
    @GET("testroom/redpacket2/profile")
    suspend fun testRoomGetRedPacketProfile(@Query("roomId") roomId: String): Response<Resp<RedPacketProfileResp>>

    // 创建红包
    @POST("testroom/redpacket2/create")
    suspend fun testRoomCreateRedPacket(@Body body: RedPacketCreateReq): Response<Resp<RedPacketCreateResp>>

    // 抢红包
    @POST("testroom/redpacket2/grab")
    suspend fun testRoomGrabRedPacket(@Body body: IdReq): Response<Resp<AnchorRedPacketResult>>

    //全体麦相关API
    // -------- link party --------
    @POST("link/party/streamer/shutdown")
    suspend fun audioLinkStreamerShutdown(@Body requestBody: RoomIdReq): Response<Resp<Empty>>

    /**
     * Guest invite, leader set and the streamer video request and disable calls post
     * RoomIdUserIdReq. Shutdown, pause, resume and stream start post RoomIdReq.
     */
    @POST("link/party/guest/invite")
    suspend fun audioLinkGuestInvite(@Body requestBody: RoomIdUserIdReq): Response<Resp<Empty>>

    /**
     * Keyed by linkId only, unlike link/user/scored, which takes roomId and userId.
     */
    @GET("link/party/guest/scored")
    suspend fun getAudioLinkUserRankScored(@Query("linkId") linkId: String): Response<Resp<AudioLinkRankScoredData>>

    /**
     * Leader confirm and video confirm share AudioLinkConfirmReq.
     */
    @POST("link/party/guest/leader/confirm")
    suspend fun linkPartyGuestLeaderConfirm(@Body requestBody: AudioLinkConfirmReq): Response<Resp<Empty>>

    @POST("link/party/leader/set")
    suspend fun linkPartyLeaderSet(@Body requestBody: RoomIdUserIdReq): Response<Resp<Empty>>

    @POST("link/party/guest/pause")
    suspend fun linkPartyGuestPause(@Body requestBody: RoomIdReq): Response<Resp<Empty>>

    @POST("link/party/guest/resume")
    suspend fun linkPartyGuestResume(@Body requestBody: RoomIdReq): Response<Resp<Empty>>

    @POST("link/party/guest/video/stream/start")
    suspend fun linkPartyGuestStreamStart(@Body requestBody: RoomIdReq): Response<Resp<Empty>>

    /**
     * The only link/party POST whose request type, AudioLinkPartyGuestVideoSwitchReq, no other
     * method here uses.
     */
    @POST("link/party/guest/video/switch")
    suspend fun linkPartyGuestVideoSwitch(@Body requestBody: AudioLinkPartyGuestVideoSwitchReq): Response<Resp<Empty>>

    @POST("link/party/guest/video/confirm")
    suspend fun linkPartyGuestVideoConfirm(@Body requestBody: AudioLinkConfirmReq): Response<Resp<Empty>>

    @POST("link/party/streamer/video/request")
    suspend fun audioLinkStreamerVideoRequest(@Body requestBody: RoomIdUserIdReq): Response<Resp<Empty>>

    @POST("link/party/streamer/video/disable")
    suspend fun audioLinkStreamerVideoDisable(@Body requestBody: RoomIdUserIdReq): Response<Resp<Empty>>

    //游戏操作
    @POST("game/session/code")
    suspend fun gameSessionCode(@Body requestBody: GameSessionCodeReq): Response<Resp<GameSessionCodeData>>

    /**
     * gameHub and gameHubInLiveRoom share game/hub. gameHub sends no query keys, while the room
     * form adds roomId and a scene that defaults to 1, so it sends scene=1 unless told otherwise.
     */
    @GET("game/hub")
    suspend fun gameHub(): Response<Resp<GameCenterData>>

    @GET("game/hub")
    suspend fun gameHubInLiveRoom(@Query("roomId") roomId: String, @Query("scene") scene: Int = 1): Response<Resp<GameCenterData>>

    /**
     * scene is nullable with no default: null omits it, and otherwise the Int is written as given.
     * gameHubInLiveRoom, by contrast, always sends a scene.
     */
    @GET("game/info")
    suspend fun gameInfo(
        @Query("gameId") gameId: String,
        @Query("roomId") roomId: String,
        @Query("scene") scene: Int?
    ): Response<Resp<GameInfoData>>

    /**
     * zone is nullable and dropped when null. The anchor and user homepage ranks take the same
     * parameters and decode the same RankListHomePagData type.
     */
    @GET("ranklist/homepage/anchor")
    suspend fun rankListAnchor(@Query("type") type: String, @Query("zone") zone: String?): Response<Resp<RankListHomePagData>>

    @GET("ranklist/homepage/user")
    suspend fun rankListUser(@Query("type") type: String, @Query("zone") zone: String?): Response<Resp<RankListHomePagData>>

    /**
     * hour_detail and popularity both take anchorId and decode RankListHourDetailData.
     */
    @GET("ranklist/hour_detail")
    suspend fun rankListHourDetail(@Query("anchorId") anchorId: String): Response<Resp<RankListHourDetailData>>

    @GET("ranklist/popularity")
    suspend fun rankListPopularity(@Query("anchorId") anchorId: String): Response<Resp<RankListHourDetailData>>

    @GET("search/general")
    suspend fun searchGeneral(@Query("keyword") keyword: String): Response<Resp<ListData<SearchGeneralItem>>>

    /**
     * Prop gifts have their own list and send types, separate from GiftList and GiftSendData.
     */
    @GET("props/gift/list")
    suspend fun propGiftList(): Response<Resp<PropGiftList>>

    @POST("props/gift/send")
    suspend fun propGiftSend(@Body body: PropGiftSendReq): Response<Resp<PropGiftSendResp>>

    /**
     * The three testroom interaction sends take the same request types as the gift/sticker/send,
     * interaction/rocket/send and blindbox/send calls at the end of this interface, and all of
     * them decode GiftSendResp.
     */
    @POST("testroom/sticker/send")
    suspend fun testRoomGiftInteractionGiftStickerSend(@Body gift: GiftStickerSendReq): Response<Resp<GiftSendResp>>

    @POST("testroom/rocket/send")
    suspend fun testRoomGiftInteractionRocketSend(@Body gift: GiftInteractionRocketSendReq): Response<Resp<GiftSendResp>>

    @POST("testroom/blindbox/send")
    suspend fun testRoomGiftInteractionBlindBoxSend(@Body gift: GiftBlindBoxSendReq): Response<Resp<GiftSendResp>>

    // -------- seller --------
    @GET("seller/info")
    suspend fun getSellerInfo(): Response<Resp<SellerInfoRespData>>

    /**
     * Returns SellerTransferResp, the same type sellerTransfer returns.
     */
    @GET("seller/trade/detail")
    suspend fun getSellerTradeDetail(@Query("id") id: String): Response<Resp<SellerTransferResp>>

    /**
     * showId defaults to null and is then omitted. endAt and cursor are required, and the reply is
     * the shared WalletJournalResp.
     */
    @GET("seller/trade/history")
    suspend fun getSellerTradeHistory(
        @Query("endAt") endAt: Long,
        @Query("cursor") cursor: String,
        @Query("showId") showId: String? = null
    ): Response<Resp<WalletJournalResp>>

    @GET("seller/trade/users")
    suspend fun getSellerTradeUsers(): Response<Resp<SellerTradeUsersRespData>>

    @POST("seller/transfer")
    suspend fun sellerTransfer(@Body body: SellerTransferReq): Response<Resp<SellerTransferResp>>

    @POST("seller/update/conf")
    suspend fun sellerUpdateConf(@Body body: SellerUpdateConfReq): Response<Resp<Empty>>

    @POST("seller/update/pwd")
    suspend fun sellerUpdatePwd(@Body body: SellerUpdatePwdReq): Response<Resp<Empty>>

    /**
     * Assistant add and del post the same SellerAssistantReq, while set uses
     * SellerAssistantSetReq.
     */
    @GET("seller/assistant/list")
    suspend fun sellerAssistantList(): Response<Resp<ListData<SellerAssistantItem>>>

    @POST("seller/assistant/add")
    suspend fun sellerAssistantAdd(@Body body: SellerAssistantReq): Response<Resp<Empty>>

    @POST("seller/assistant/set")
    suspend fun sellerAssistantSet(@Body body: SellerAssistantSetReq): Response<Resp<Empty>>

    @POST("seller/assistant/del")
    suspend fun sellerAssistantDel(@Body body: SellerAssistantReq): Response<Resp<Empty>>

    // -------- room manage --------
    @GET("room/admin/managers")
    suspend fun roomManageAdmins(@Query("roomId") roomId: String): Response<Resp<ListDataWithMax<RoomManagerItem>>>

    /**
     * Returns plain User items, whereas the managers list above returns
     * ListDataWithMax<RoomManagerItem>.
     */
    @GET("room/admin/managers/recommends")
    suspend fun roomManageAdminsRecommends(@Query("roomId") roomId: String): Response<Resp<ListData<User>>>

    /**
     * add, perm/update and remove all post RoomManageAdminReq and differ only in path.
     */
    @POST("room/admin/managers/add")
    suspend fun roomManageManagerAdd(@Body body: RoomManageAdminReq): Response<Resp<Empty>>

    @POST("room/admin/managers/perm/update")
    suspend fun roomManageAdminUpdate(@Body body: RoomManageAdminReq): Response<Resp<Empty>>

    @POST("room/admin/managers/remove")
    suspend fun roomManageAdminRemove(@Body body: RoomManageAdminReq): Response<Resp<Empty>>

    /**
     * cursorId is sent under the cursor key and omitted when null, so a call with only roomId
     * sends no cursor. The blacklist list below has the same shape.
     */
    @GET("room/admin/mute")
    suspend fun roomManageMute(
        @Query("roomId") roomId: String,
        @Query("cursor") cursorId: String? = null
    ): Response<Resp<CursorListData<String, RoomManageItem>>>

    /**
     * The mute and blacklist add and remove calls all post RoomIdUserIdReq.
     */
    @POST("room/admin/mute/add")
    suspend fun roomManageMuteAdd(@Body body: RoomIdUserIdReq): Response<Resp<Empty>>

    @POST("room/admin/mute/remove")
    suspend fun roomManageMuteRemove(@Body body: RoomIdUserIdReq): Response<Resp<Empty>>

    @GET("room/admin/blacklist")
    suspend fun roomManageBlacklist(
        @Query("roomId") roomId: String,
        @Query("cursor") cursorId: String? = null
    ): Response<Resp<CursorListData<String, RoomManageItem>>>

    @POST("room/admin/blacklist/add")
    suspend fun roomManageBlacklistAdd(@Body body: RoomIdUserIdReq): Response<Resp<Empty>>

    @POST("room/admin/blacklist/remove")
    suspend fun roomManageBlacklistRemove(@Body body: RoomIdUserIdReq): Response<Resp<Empty>>

    /**
     * room/admin/banwords serves this GET, which returns the words as ListData<String>, and the
     * POST below, which writes a RoomManageBlockedWordsReq.
     */
    @GET("room/admin/banwords")
    suspend fun roomManageBlockedWords(@Query("roomId") roomId: String): Response<Resp<ListData<String>>>

    @POST("room/admin/banwords")
    suspend fun roomManageBlockedWordsSet(@Body body: RoomManageBlockedWordsReq): Response<Resp<Empty>>

    @GET("room/admin/operations")
    suspend fun roomManageOperations(@Query("roomId") roomId: String): Response<Resp<ListData<RoomManageRecordItem>>>

    // -------- fans club --------
    @GET("fansclub/anchor")
    suspend fun fansClubAnchorInfo(): Response<Resp<FanClubAnchorInfo>>

    /**
     * Keyed by roomId, whereas fansClubMembers below is keyed by anchorId.
     */
    @GET("fansclub/info")
    suspend fun fansClubInfo(@Query("roomId") roomId: String): Response<Resp<FanClubInfo>>

    @POST("fansclub/join")
    suspend fun fansClubJoin(@Body body: RoomIdReq): Response<Resp<Empty>>

    /**
     * cursor is Int? defaulting to 0, so a bare call sends cursor=0, and only an explicit null
     * removes the key.
     */
    @GET("fansclub/members")
    suspend fun fansClubMembers(@Query("anchorId") anchorId: String, @Query("cursor") cursor: Int? = 0): Response<Resp<CursorListData<Int, FanClubMember>>>

    @GET("admin/room")
    suspend fun adminRoom(@Query("roomId") roomId: String): Response<Resp<AdminData>>

    /**
     * Posted to live/face/detection/report, a separate route from live/face/check.
     */
    @POST("live/face/detection/report")
    suspend fun faceDetectionReport(@Body requestBody: FaceDetectionReport): Response<Resp<Empty>>

    @POST("game/bgaming/session/open")
    suspend fun openBgamingSession(@Body body: OpenBgamingSessionReq): Response<Resp<OpenBgamingSessionData>>

    /**
     * Decodes a ListData of ZaldavanTemplate, a type imported from the core package rather than
     * from data.model.
     */
    @GET("flytext/templates")
    suspend fun getZaldavanTemplates(): Response<Resp<ListData<ZaldavanTemplate>>>

    /**
     * role and certificate are required Ints, sent as numbers alongside userId.
     */
    @GET("certificate/view")
    suspend fun getCertificateView(
        @Query("userId") userId: String,
        @Query("role") role: Int,
        @Query("certificate") certificate: Int
    ): Response<Resp<CertificateViewResp>>

    /**
     * apply and replenish post the same CertApplyData to different v2 paths. The explicit value =
     * argument is equivalent to the positional form used elsewhere.
     */
    @POST(value = "anchor/evaluation/v2/apply")
    suspend fun anchorEvaluationV2Apply(@Body body: CertApplyData): Response<Resp<Empty>>

    @POST(value = "anchor/evaluation/v2/replenish")
    suspend fun anchorEvaluationV2Replenish(@Body body: CertApplyData): Response<Resp<Empty>>

    /**
     * sticker/list reads AnchorStickerList, and sticker/set below writes an AnchorStickerSetReq.
     */
    @GET(value = "sticker/list")
    suspend fun anchorStickerList(): Response<Resp<AnchorStickerList>>

    @POST(value = "sticker/set")
    suspend fun anchorStickerSet(@Body body: AnchorStickerSetReq): Response<Resp<Empty>>

    /**
     * Live counterpart of testroom/sticker/send, with the same GiftStickerSendReq body and
     * GiftSendResp reply.
     */
    @POST(value = "gift/sticker/send")
    suspend fun giftInteractionGiftStickerSend(@Body gift: GiftStickerSendReq): Response<Resp<GiftSendResp>>

    /**
     * Live counterpart of testroom/rocket/send; the blind box send below pairs with
     * testroom/blindbox/send in the same way.
     */
    @POST(value = "interaction/rocket/send")
    suspend fun giftInteractionRocketSend(@Body gift: GiftInteractionRocketSendReq): Response<Resp<GiftSendResp>>

    @POST(value = "blindbox/send")
    suspend fun giftInteractionBlindBoxSend(@Body gift: GiftBlindBoxSendReq): Response<Resp<GiftSendResp>>

}
