/*
 * Gives callers suspend functions that each call one remote endpoint and turn its ApiResponse
 * envelope, or any exception thrown on the way, into a BaseResponse. Most calls go through
 * safeBbsApiCall, which hands back the data, or safeBbsCodeApiCall, which hands back only the
 * result code; a few use BaseRepository's safeApiCall or safeCodeApiCall instead. Endpoint URLs
 * are fixed in the companion object, and most requests are sent by same-package functions imported
 * under a request prefix. Global search fetches raw JSON through searchGlobalRaw and then parses
 * it either as a list of sections or as one page object. The repository keeps no mutable state;
 * the only shared value is the LoginApi passed in.
 */
package com.evtaza.jac.driver.modules.information.repository

import android.content.Context
import android.net.Uri
import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.modules.information.repository.queryScoreByItem as requestQueryScoreByItem
import com.evtaza.jac.driver.modules.information.repository.getInvitationListNoAuth as requestGetInvitationListNoAuth
import com.evtaza.jac.driver.modules.information.repository.getPersonalBBSInfo as requestGetPersonalBBSInfo
import com.evtaza.jac.driver.modules.information.repository.getMomentTopicPage as requestGetMomentTopicPage
import com.evtaza.jac.driver.modules.information.repository.getMomentInvitationList as requestGetMomentInvitationList
import com.evtaza.jac.driver.modules.information.repository.clickLike as requestClickLike
import com.evtaza.jac.driver.modules.information.repository.clickFocus as requestClickFocus
import com.evtaza.jac.driver.modules.information.repository.getFollowList as requestGetFollowList
import com.evtaza.jac.driver.modules.information.repository.postNewInvitation as requestPostNewInvitation
import com.evtaza.jac.driver.modules.information.repository.postNewQa as requestPostNewQa
import com.evtaza.jac.driver.modules.information.repository.getInvitationInfo as requestGetInvitationInfo
import com.evtaza.jac.driver.modules.information.repository.getInvitationComment as requestGetInvitationComment
import com.evtaza.jac.driver.modules.information.repository.getQaCommentList as requestGetQaCommentList
import com.evtaza.jac.driver.modules.information.repository.postNewInvitationComment as requestPostNewInvitationComment
import com.evtaza.jac.driver.modules.information.repository.postNewQaComment as requestPostNewQaComment
import com.evtaza.jac.driver.modules.information.repository.adoptQaComment as requestAdoptQaComment
import com.evtaza.jac.driver.modules.information.repository.deleteInvitation as requestDeleteInvitation
import com.evtaza.jac.driver.modules.information.repository.clickCollect as requestClickCollect
import com.evtaza.jac.driver.modules.information.repository.postTwoLevelComment as requestPostTwoLevelComment
import com.evtaza.jac.driver.modules.information.repository.postThirdLevelComment as requestPostThirdLevelComment
import com.evtaza.jac.driver.modules.information.repository.toggleCommentLike as requestToggleCommentLike
import com.evtaza.jac.driver.modules.information.repository.searchGlobalRaw as requestSearchGlobalRaw
import com.evtaza.jac.driver.modules.information.repository.uploadImage as requestUploadImage
import com.evtaza.jac.driver.network.request.RequestAtUser
import com.evtaza.jac.driver.network.request.RequestQueryNps
import com.evtaza.jac.driver.network.request.RequestReadNpsPushMsg
import com.evtaza.jac.driver.network.request.RequestTopic
import com.evtaza.jac.driver.network.response.ActivityInfoResponse
import com.evtaza.jac.driver.network.response.ApiError
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.BannerInfoResponseItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.FollowResult
import com.evtaza.jac.driver.network.response.GlobalSearchPageResponse
import com.evtaza.jac.driver.network.response.GlobalSearchSectionResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.network.response.MomentTopicPageResponse
import com.evtaza.jac.driver.network.response.PersonalBBSInfo
import com.evtaza.jac.driver.network.response.PostCommentResponse
import com.evtaza.jac.driver.network.response.PostDetailResponse
import com.evtaza.jac.driver.network.response.QueryNpsResponseItem
import com.evtaza.jac.driver.network.response.QuestionCategoryItem
import com.evtaza.jac.driver.network.response.QuestionCommentResponse
import com.evtaza.jac.driver.network.response.QuestionDetailResponse
import com.evtaza.jac.driver.network.response.QuestionListResponse
import com.evtaza.jac.driver.network.response.ResponseQueryScoreByItem
import com.evtaza.jac.driver.network.response.TopicInvitationListResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidResponse
import com.evtaza.jac.driver.utils.GsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * The LoginApi is internal rather than private, so code elsewhere in the module can reach it.
 * Every method here is a suspend function with no state of its own, so calls may run in any order
 * and at the same time.
 */
class InformationRepository(
    internal val loginApi: LoginApi
) : BaseRepository() {

    /**
     * Fixed request values and endpoint URLs shared by all methods of this repository.
     */
    internal companion object {
        /**
         * Sent as the app type in the banner query, so only banners for this app type are asked
         * for.
         */
        const val APP_TYPE_DRIVER = "1"
        /**
         * Sent as the status filter in the banner query.
         */
        const val ENABLED_BANNER_STATUS = "1"
        /**
         * reportingType value sent by submitUserReport.
         */
        const val REPORTING_TYPE_USER = 1
        /**
         * reportingType value sent by submitInvitationReport.
         */
        const val REPORTING_TYPE_INVITATION = 2
        /**
         * searchAll always asks for page 1 with this many items and searchType 0, so the overview
         * shows at most this many hits per request.
         */
        const val SEARCH_PREVIEW_SIZE = 10
        const val SEARCH_TYPE_ALL = 0
        /**
         * queryType values for the topic invitation list; getTopicInvitationList defaults to the
         * newest value, 2.
         */
        const val TOPIC_QUERY_TYPE_HOT = 1
        const val TOPIC_QUERY_TYPE_NEWEST = 2
        /**
         * JSON keys for report images, in order: the image at index i is stored under entry i. The
         * list's size, six, is also the largest number of images a report can carry.
         */
        val REPORT_IMAGE_FIELDS = listOf(
            "imageUrlOne",
            "imageUrlTwo",
            "imageUrlThree",
            "imageUrlFour",
            "imageUrlFive",
            "imageUrlSix"
        )
        /**
         * Each URL is computed once, when the companion object is initialized, by appending a path
         * to UrlCommon.baseUrlBbs; a later change to that base value would not reach these
         * strings.
         */
        val ACTIVITY_INFO_URL = "${UrlCommon.baseUrlBbs}jac/bbs/api/getActivity/getActivityInfo"
        val INVITATION_LIST_NO_AUTH_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/getInvitationListNoAuth"
        val PERSONAL_BBS_INFO_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/personal/personalInfo"
        val VEHICLE_CARGO_MUTUAL_AID_OTHER_ON_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/vehicleCargoMutualAid/other/on/page"
        val MOMENT_TOPIC_PAGE_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/topic/getTopicPage"
        val TOPIC_SQUARE_PAGE_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/topic/getTopicPageNew"
        val MOMENT_INVITATION_LIST_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/getInvitationListByRecommend"
        val TOPIC_INVITATION_LIST_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/getTopicInvitationListQuery"
        val CLICK_LIKE_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/clickLike"
        val CLICK_FOCUS_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/clickFocus"
        val FOLLOW_LIST_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationFocus/myFocus"
        val POST_NEW_INVITATION_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/newInvitationImage"
        val POST_NEW_QA_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/qa/newQa"
        val REPORTING_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/group/reporting"
        val GLOBAL_SEARCH_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/globalSearch"
        val HOT_SEARCH_WORDS_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/hotSearchWords"
        val INVITATION_INFO_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/getInvitationInfoV2"
        val QA_INFO_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/qa/getQaInfo"
        val INVITATION_COMMENT_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationComment/getInvitationCommentNew"
        val QA_CATEGORY_LIST_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/qa/getQaCategoryList"
        val QA_LIST_NO_AUTH_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/qa/getQaListNoAuth"
        val QA_COMMENT_LIST_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/qa/getQaCommentList"
        val NEW_INVITATION_COMMENT_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationComment/newInvitationComment"
        val NEW_QA_COMMENT_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/qa/newQaComment"
        val TWO_LEVEL_COMMENT_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationComment/twoLevelComment"
        val THIRD_LEVEL_COMMENT_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationComment/threeLevelMoreComment"
        val TOGGLE_COMMENT_LIKE_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationComment/toggleCommentLike"
        val ADOPT_QA_COMMENT_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/qa/adoptQaComment"
        val CLICK_COLLECT_URL =
            "${UrlCommon.baseUrlBbs}jac/bbs/api/collect/clickCollect"
    }

    /**
     * The item id is the scoring item the server looks up; only itemId varies.
     */
    suspend fun queryScoreByItem(itemId: String): BaseResponse<ResponseQueryScoreByItem> = safeBbsApiCall {
        requestQueryScoreByItem(id = itemId)
    }

    /**
     * Goes through BaseRepository's safeApiCall, not safeBbsApiCall, so result-code handling is
     * that wrapper's; nonNullData only narrows the data type so it fits.
     */
    suspend fun queryBannerInfo(bannerType: String): BaseResponse<List<BannerInfoResponseItem>> =
        safeApiCall {
            // The URL, app type, banner type and status are passed positionally, so their order
            // must match the LoginApi method's parameter list.
            loginApi.queryBannerInfoNoAuth(
                UrlCommon.queryBannerInfoNoAuth,
                APP_TYPE_DRIVER,
                bannerType,
                ENABLED_BANNER_STATUS
            ).nonNullData()
        }

    suspend fun getActivityInfo(): BaseResponse<ActivityInfoResponse> =
        safeBbsApiCall {
            // Status handling is safeBbsApiCall's: codes 0 and 200 with no data give DataNull, not
            // Success.
            loginApi.getActivityInfo(ACTIVITY_INFO_URL)
        }

    suspend fun getInvitationListNoAuth(
        page: Int,
        pageSize: Int,
        userId: Long? = null,
    ): BaseResponse<InvitationListNoAuthResponse> =
        safeBbsApiCall {
            // Only paging and userId vary. A null userId is passed straight through.
            requestGetInvitationListNoAuth(pageNum = page, pageSize = pageSize, userId = userId)
        }

    /**
     * headUserId is sent as the request's source field, while userId may be null and is passed
     * through as is.
     */
    suspend fun getPersonalBBSInfo(
        userId: Long?,
        headUserId: String,
    ): BaseResponse<PersonalBBSInfo> =
        safeBbsApiCall {
            requestGetPersonalBBSInfo(userId = userId, source = headUserId)
        }

    /**
     * shelfFlag defaults to 0 when the caller does not give one.
     */
    suspend fun getOtherVehicleCargoMutualAidList(
        userId: String,
        page: Int,
        size: Int,
        shelfFlag: Int = 0,
    ): BaseResponse<VehicleCargoMutualAidResponse> =
        safeBbsApiCall {
            loginApi.getOtherVehicleCargoMutualAidList(
                url = VEHICLE_CARGO_MUTUAL_AID_OTHER_ON_URL,
                page = page,
                size = size,
                userId = userId,
                shelfFlag = shelfFlag
            )
        }

    suspend fun getHotSearchWords(): BaseResponse<List<String>> =
        safeBbsApiCall {
            // A success with a null list gives DataNull, so callers must handle that case as well
            // as Success.
            loginApi.getHotSearchWords(HOT_SEARCH_WORDS_URL)
        }

    /**
     * keyword is sent as the topicName filter alongside the paging values.
     */
    suspend fun getMomentTopicPage(
        page: Int,
        pageSize: Int,
        keyword: String = ""
    ): BaseResponse<MomentTopicPageResponse> =
        safeBbsApiCall {
            requestGetMomentTopicPage(pageNum = page, pageSize = pageSize, topicName = keyword)
        }

    /**
     * Takes the same arguments as getMomentTopicPage but passes them positionally to the topic
     * square request, so their order must match that function.
     */
    suspend fun getTopicSquarePage(
        page: Int,
        pageSize: Int,
        keyword: String = ""
    ): BaseResponse<MomentTopicPageResponse> =
        safeBbsApiCall {
            requestTopicSquarePage(page, pageSize, keyword)
        }

    /**
     * sortType defaults to 0 and is sent as the list's queryType.
     */
    suspend fun getMomentInvitationList(
        page: Int,
        pageSize: Int,
        sortType: Int = 0
    ): BaseResponse<MomentInvitationListResponse> =
        safeBbsApiCall {
            requestGetMomentInvitationList(pageNum = page, pageSize = pageSize, queryType = sortType)
        }

    /**
     * Arguments are passed positionally in the order topicId, queryType, page, pageSize; queryType
     * defaults to TOPIC_QUERY_TYPE_NEWEST.
     */
    suspend fun getTopicInvitationList(
        topicId: Long,
        page: Int,
        pageSize: Int,
        queryType: Int = TOPIC_QUERY_TYPE_NEWEST
    ): BaseResponse<TopicInvitationListResponse> =
        safeBbsApiCall {
            requestTopicInvitationList(topicId, queryType, page, pageSize)
        }

    /**
     * type is sent as pointLikeFlag and id as the invitationId of the liked post.
     */
    suspend fun clickLike(type: Int, id: Long): BaseResponse<String> =
        safeBbsApiCall {
            requestClickLike(pointLikeFlag = type, invitationId = id)
        }

    /**
     * type is sent as focusFlag and id as the userId of the account being followed or unfollowed.
     */
    suspend fun clickFocus(type: Int, id: Long): BaseResponse<String> =
        safeBbsApiCall {
            requestClickFocus(focusFlag = type, userId = id)
        }

    /**
     * page and pageSize are sent as page and size, and keyword as contactName.
     */
    suspend fun getFollowList(
        page: Int,
        pageSize: Int,
        keyword: String = ""
    ): BaseResponse<FollowResult> =
        safeBbsApiCall {
            requestGetFollowList(page = page, size = pageSize, contactName = keyword)
        }

    /**
     * Uses BaseRepository's safeApiCall rather than the Bbs wrappers; the repository itself is
     * passed along with the context and uri.
     */
    suspend fun uploadImage(
        uri: Uri,
        context: Context
    ): BaseResponse<String> =
        safeApiCall {
            requestUploadImage(context, uri, this)
        }

    /**
     * locationInformation is sent in the vehicleBrandName field, and imageUrlList is sent as
     * imageList.
     */
    suspend fun postNewInvitation(
        atUserList: List<RequestAtUser>,
        content: String,
        imageUrlList: List<String>,
        title: String,
        topicList: List<RequestTopic>,
        locationInformation: String
    ): BaseResponse<String> =
        safeBbsApiCall {
            requestPostNewInvitation(
                atUserIdList = atUserList,
                content = content,
                imageList = imageUrlList,
                title = title,
                topicList = topicList,
                vehicleBrandName = locationInformation
            )
        }

    /**
     * Returns the Long found in the response data; qaCategoryId is sent as the request's qaId.
     */
    suspend fun postNewQa(
        content: String,
        imageUrlList: List<String>,
        qaCategoryId: Int
    ): BaseResponse<Long> =
        safeBbsApiCall {
            requestPostNewQa(content = content, imageUrlList = imageUrlList, qaId = qaCategoryId)
        }

    /**
     * A user report never carries an invitationId, because submitReport leaves that key out when
     * it is null.
     */
    suspend fun submitUserReport(
        informantUser: Long,
        description: String,
        imageUrlList: List<String>,
        invitationName: String = "",
    ): BaseResponse<Any> =
        submitReport(
            reportingType = REPORTING_TYPE_USER,
            description = description,
            imageUrls = imageUrlList,
            informantUser = informantUser,
            invitationName = invitationName,
        )

    /**
     * Because informantUser and invitationName have non-null defaults, both keys are always
     * present in an invitation report, even when the caller leaves them out.
     */
    suspend fun submitInvitationReport(
        invitationId: Long,
        description: String,
        imageUrlList: List<String>,
        informantUser: Long = 0L,
        invitationName: String = "",
    ): BaseResponse<Any> =
        submitReport(
            reportingType = REPORTING_TYPE_INVITATION,
            description = description,
            imageUrls = imageUrlList,
            informantUser = informantUser,
            invitationId = invitationId,
            invitationName = invitationName,
        )

    /**
     * The invitation id is sent as a String here, while most other invitation calls take a Long.
     */
    suspend fun getInvitationInfo(
        invitationId: String
    ): BaseResponse<PostDetailResponse> =
        safeBbsApiCall {
            requestGetInvitationInfo(invitationId = invitationId)
        }

    suspend fun getQaInfo(
        qaId: Long
    ): BaseResponse<QuestionDetailResponse> =
        safeBbsApiCall {
            // The question id is sent as the request's invitationId.
            requestQaInfo(qaId)
        }

    /**
     * Returns the category list through safeBbsApiCall; a null list becomes DataNull.
     */
    suspend fun getQaCategoryList(): BaseResponse<List<QuestionCategoryItem>> =
        safeBbsApiCall {
            loginApi.getQaCategoryList(QA_CATEGORY_LIST_URL)
        }

    /**
     * queryType and qaCategoryId stay null when not given; null leaves the filter out.
     */
    suspend fun getQaListNoAuth(
        page: Int,
        pageSize: Int,
        queryType: Int? = null,
        qaCategoryId: Int? = null
    ): BaseResponse<QuestionListResponse> =
        safeBbsApiCall {
            requestQaListNoAuth(page, pageSize, queryType, qaCategoryId)
        }

    /**
     * pageSize is sent as the request's size field.
     */
    suspend fun getInvitationComment(
        invitationId: String,
        page: Int,
        pageSize: Int
    ): BaseResponse<PostCommentResponse> =
        safeBbsApiCall {
            requestGetInvitationComment(invitationId = invitationId, page = page, size = pageSize)
        }

    /**
     * The question id is sent as invitationId, and paging as pageNum and pageSize.
     */
    suspend fun getQaCommentList(
        qaId: Long,
        page: Int,
        pageSize: Int
    ): BaseResponse<QuestionCommentResponse> =
        safeBbsApiCall {
            requestGetQaCommentList(invitationId = qaId, pageNum = page, pageSize = pageSize)
        }

    /**
     * Uses safeBbsCodeApiCall, so a success yields only the result code and any returned data is
     * dropped.
     */
    suspend fun postNewInvitationComment(
        invitationId: Long,
        commentContent: String
    ): BaseResponse<String> =
        safeBbsCodeApiCall {
            requestPostNewInvitationComment(commentContent = commentContent, invitationId = invitationId)
        }

    /**
     * commentId becomes parentCommentId; it stays null when the comment does not reply to another
     * one.
     */
    suspend fun postNewQaComment(
        qaId: Long,
        content: String,
        commentId: Long? = null
    ): BaseResponse<Any> =
        safeBbsCodeApiCall {
            requestPostNewQaComment(invitationId = qaId, commentContent = content, parentCommentId = commentId)
        }

    /**
     * Both ids are needed: qaId goes out as invitationId and qaCommentId as commentId. Only the
     * result code is returned.
     */
    suspend fun adoptQaComment(
        qaId: Long,
        qaCommentId: Long,
    ): BaseResponse<Any> =
        safeBbsCodeApiCall {
            requestAdoptQaComment(invitationId = qaId, commentId = qaCommentId)
        }

    /**
     * Goes through BaseRepository's safeApiCall, so its status and exception mapping are that
     * wrapper's, not safeBbsApiCall's.
     */
    suspend fun deleteInvitation(invitationId: Long): BaseResponse<String> =
        safeApiCall {
            requestDeleteInvitation(invitationId = invitationId)
        }

    /**
     * type is sent as collectFlag and id as the invitationId; only the result code comes back.
     */
    suspend fun clickCollect(type: Int, id: Long): BaseResponse<Any> =
        safeBbsCodeApiCall {
            requestClickCollect(collectFlag = type, invitationId = id)
        }

    /**
     * A second-level comment needs the post id and the top-level comment it sits under; only the
     * result code comes back.
     */
    suspend fun postTwoLevelComment(
        invitationId: Long,
        mainCommentId: Long,
        commentContent: String
    ): BaseResponse<String> =
        safeBbsCodeApiCall {
            requestPostTwoLevelComment(commentContent = commentContent, mainCommentId = mainCommentId, invitationId = invitationId)
        }

    /**
     * replyCommentId is sent as parentCommentId, the comment being answered, while mainCommentId
     * names the top-level comment of the thread.
     */
    suspend fun postThirdLevelComment(
        invitationId: Long,
        mainCommentId: Long,
        replyCommentId: Long,
        commentContent: String
    ): BaseResponse<String> =
        safeBbsCodeApiCall {
            requestPostThirdLevelComment(
                invitationId = invitationId,
                commentContent = commentContent,
                mainCommentId = mainCommentId,
                parentCommentId = replyCommentId
            )
        }

    /**
     * Uses safeBbsApiCall, so a 0 or 200 reply with no data yields DataNull rather than a success.
     */
    suspend fun toggleCommentLike(
        commentId: Long,
        isLike: Boolean
    ): BaseResponse<Any> =
        safeBbsApiCall {
            requestToggleCommentLike(commentId = commentId, isLike = isLike)
        }

    suspend fun queryNpsByUserId(): BaseResponse<List<QueryNpsResponseItem>> =
        safeApiCall {
            // A default RequestQueryNps is sent; the request carries no arguments from the caller.
            loginApi.queryNpsByUserId(RequestQueryNps()).nonNullData()
        }

    suspend fun readNpsPushMsg(triggerId: Int): BaseResponse<Any> =
        safeCodeApiCall {
            // Goes through BaseRepository's safeCodeApiCall; nonNullData only changes the type
            // argument.
            loginApi.readNpsPushMsg(RequestReadNpsPushMsg(triggerId)).nonNullData()
        }

    /**
     * LoginApi declares its data nullable; the envelope is the same, only the type argument
     * changes, so BaseRepository's wrappers yield the non-null type.
     */
    private fun <T> ApiResponse<out T?>.nonNullData(): ApiResponse<T> = ApiResponse(resultCode, message, data)

    /**
     * Builds the report JSON by hand and sends it to REPORTING_URL; the call goes through
     * safeBbsCodeApiCall, so success yields only the result code.
     */
    private suspend fun submitReport(
        reportingType: Int,
        description: String,
        imageUrls: List<String>,
        informantUser: Long? = null,
        invitationId: Long? = null,
        invitationName: String? = null,
    ): BaseResponse<Any> =
        safeBbsCodeApiCall {
            loginApi.submitReporting(
                url = REPORTING_URL,
                body = JsonObject().apply {
                    // reportingType and description are always written; the three optional keys
                    // follow only when their value is not null.
                    addProperty("reportingType", reportingType)
                    addProperty("description", description)
                    // A null informantUser leaves the key out of the body, so it is not sent as
                    // JSON null.
                    if (informantUser != null) {
                        addProperty("informantUser", informantUser)
                    }
                    if (invitationId != null) {
                        addProperty("invitationId", invitationId)
                    }
                    if (invitationName != null) {
                        addProperty("invitationName", invitationName)
                    }
                    // Blank URLs are dropped before numbering, and only the first six kept are
                    // sent. For example ["a", " ", "b"] gives imageUrlOne=a and imageUrlTwo=b, and
                    // eight non-blank URLs send only the first six.
                    imageUrls.filter { it.isNotBlank() }
                        .take(REPORT_IMAGE_FIELDS.size)
                        .forEachIndexed { index, imageUrl ->
                            addProperty(REPORT_IMAGE_FIELDS[index], imageUrl)
                        }
                }.toString().toRequestBody("application/json".toMediaType())
            )
        }

    /**
     * A DataNull reply maps to an empty list, so callers see no results instead of a failure;
     * Error and TokenExpired keep their ApiError.
     */
    suspend fun searchAll(keyword: String): BaseResponse<List<GlobalSearchSectionResponse>> {
        // Fetches page 1 of up to SEARCH_PREVIEW_SIZE items with SEARCH_TYPE_ALL, then parses the
        // raw JSON as a list of sections.
        return when (val response =
            searchGlobalRaw(keyword = keyword, page = 1, pageSize = SEARCH_PREVIEW_SIZE, searchType = SEARCH_TYPE_ALL)) {
            is BaseResponse.Success -> parseOverviewResponse(response.data)
            is BaseResponse.DataNull -> BaseResponse.Success(emptyList())
            is BaseResponse.Error -> BaseResponse.Error(response.error)
            is BaseResponse.TokenExpired -> BaseResponse.TokenExpired(response.error)
            else -> BaseResponse.Error(
                error = ApiError(
                    code = -999,
                    message = "未知错误"
                )
            )
        }
    }

    /**
     * Same mapping as searchAll, but DataNull becomes an empty GlobalSearchPageResponse, and
     * Success data is parsed as one page object.
     */
    suspend fun searchByType(
        keyword: String,
        page: Int,
        pageSize: Int,
        searchType: Int,
    ): BaseResponse<GlobalSearchPageResponse> {
        return when (val response =
            searchGlobalRaw(keyword = keyword, page = page, pageSize = pageSize, searchType = searchType)) {
            is BaseResponse.Success -> parsePageResponse(response.data)
            is BaseResponse.DataNull -> BaseResponse.Success(GlobalSearchPageResponse())
            is BaseResponse.Error -> BaseResponse.Error(response.error)
            is BaseResponse.TokenExpired -> BaseResponse.TokenExpired(response.error)
            else -> BaseResponse.Error(
                error = ApiError(
                    code = -999,
                    message = "未知错误"
                )
            )
        }
    }

    // Result codes 0 and 200 mean success, 509 means the token has expired
    private suspend fun <T> safeBbsApiCall(call: suspend () -> ApiResponse<out T?>): BaseResponse<T> =
        try {
            // The call runs inside try, so network and parsing exceptions thrown by it are turned
            // into Error values below.
            val response = call()
            when (val resultCode = response.resultCode) {
                // A success code with null data becomes DataNull, carrying the code as a String,
                // so callers can tell an empty reply from a failure.
                0, 200 -> response.data?.let {
                    BaseResponse.Success(it)
                } ?: BaseResponse.DataNull(
                    resultCode.toString(),
                    response.message
                )
                // Code 509 becomes TokenExpired; the fallback message is used only when the server
                // sends none.
                509 -> BaseResponse.TokenExpired(
                    error = ApiError(
                        code = resultCode,
                        message = response.message ?: "Token已过期"
                    )
                )
                else -> BaseResponse.Error(
                    error = ApiError(
                        code = response.resultCode,
                        message = response.message ?: "未知错误"
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // reported as an Error.
            throw e
        } catch (e: Exception) {
            // Maps known exceptions to fixed negative codes: -1 timeout, -2 connection refused, -3
            // host not found, -4 JSON syntax, and -999 for anything else, which keeps the
            // exception's message when there is one.
            when (e) {
                is SocketTimeoutException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -1,
                            message = "网络连接超时"
                        )
                    )
                is ConnectException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -2,
                            message = "网络连接失败"
                        )
                    )
                is UnknownHostException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -3,
                            message = "无法连接到服务器"
                        )
                    )
                is JsonSyntaxException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -4,
                            message = "数据解析错误"
                        )
                    )
                else ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -999,
                            message = e.message ?: "未知错误"
                        )
                    )
            }
        }

    // Like safeBbsApiCall, but only reports the result code on success
    private suspend fun <T> safeBbsCodeApiCall(call: suspend () -> ApiResponse<out T?>): BaseResponse<T> =
        try {
            // Unlike safeBbsApiCall, this ignores response.data; only the status matters to its
            // callers.
            val response = call()
            when (val resultCode = response.resultCode) {
                // CodeSuccess carries the actual code, 0 or 200, so callers can tell which one
                // came back.
                0, 200 -> BaseResponse.CodeSuccess(resultCode)
                509 -> BaseResponse.TokenExpired(
                    error = ApiError(
                        code = resultCode,
                        message = response.message ?: "Token已过期"
                    )
                )
                else -> BaseResponse.Error(
                    error = ApiError(
                        code = response.resultCode,
                        message = response.message ?: "未知错误"
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown here too; the exception mapping below matches
            // safeBbsApiCall's.
            throw e
        } catch (e: Exception) {
            when (e) {
                is SocketTimeoutException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -1,
                            message = "网络连接超时"
                        )
                    )
                is ConnectException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -2,
                            message = "网络连接失败"
                        )
                    )
                is UnknownHostException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -3,
                            message = "无法连接到服务器"
                        )
                    )
                is JsonSyntaxException ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -4,
                            message = "数据解析错误"
                        )
                    )
                else ->
                    BaseResponse.Error(
                        error = ApiError(
                            code = -999,
                            message = e.message ?: "未知错误"
                        )
                    )
            }
        }

    /**
     * Turns the raw search data into a list of sections. Null, JSON null or a JSON string give an
     * empty list; any other non-array value and any Gson failure give Error with code -4.
     */
    private fun parseOverviewResponse(element: JsonElement?): BaseResponse<List<GlobalSearchSectionResponse>> {
        if (element == null || element.isJsonNull) {
            return BaseResponse.Success(emptyList())
        }
        // A string where an array is expected is treated as no results, not as a parse error.
        if (element is JsonPrimitive && element.isString) {
            return BaseResponse.Success(emptyList())
        }
        // Numbers, booleans and objects reach this check and are rejected, since a section list
        // must be a JSON array.
        if (!element.isJsonArray) {
            return BaseResponse.Error(
                error = ApiError(
                    code = -4,
                    message = "搜索结果解析失败"
                )
            )
        }
        return try {
            // A TypeToken keeps the element type at runtime, which Gson needs to build
            // List<GlobalSearchSectionResponse>.
            val responseType: Type = object : TypeToken<List<GlobalSearchSectionResponse>>() {}.type
            // The element is written back to a String and parsed again through GsonUtils.
            BaseResponse.Success(GsonUtils.fromJsonByType(element.toString(), responseType))
        } catch (e: Exception) {
            BaseResponse.Error(
                error = ApiError(
                    code = -4,
                    message = e.message ?: "搜索结果解析失败"
                )
            )
        }
    }

    /**
     * Turns the raw search data into one page object. Null, JSON null or a JSON string give an
     * empty GlobalSearchPageResponse; arrays, numbers and booleans give Error -4, and so does a
     * Gson failure.
     */
    private fun parsePageResponse(element: JsonElement?): BaseResponse<GlobalSearchPageResponse> {
        if (element == null || element.isJsonNull) {
            return BaseResponse.Success(GlobalSearchPageResponse())
        }
        if (element is JsonPrimitive && element.isString) {
            return BaseResponse.Success(GlobalSearchPageResponse())
        }
        if (!element.isJsonObject) {
            return BaseResponse.Error(
                error = ApiError(
                    code = -4,
                    message = "搜索结果解析失败"
                )
            )
        }
        return try {
            // The element is written back to a String and parsed into GlobalSearchPageResponse
            // through GsonUtils.
            BaseResponse.Success(GsonUtils.fromJson(element.toString(), GlobalSearchPageResponse::class.java))
        } catch (e: Exception) {
            BaseResponse.Error(
                error = ApiError(
                    code = -4,
                    message = e.message ?: "搜索结果解析失败"
                )
            )
        }
    }

    /**
     * Sends the search with all four values passed positionally. The data stays a JsonElement so
     * the two search methods can each check its shape before parsing.
     */
    private suspend fun searchGlobalRaw(
        keyword: String,
        page: Int,
        pageSize: Int,
        searchType: Int
    ): BaseResponse<JsonElement> =
        safeBbsApiCall {
            requestSearchGlobalRaw(keyword, page, pageSize, searchType)
        }
}
