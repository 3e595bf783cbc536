/*
 * Publishes a new invitation. All six arguments are copied by name into one request object,
 * serialized to a JSON body, and sent through loginApi to the repository's post URL. The
 * ApiResponse is returned unchanged.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestAtUser
import com.evtaza.jac.driver.network.request.RequestPostInvitation
import com.evtaza.jac.driver.network.request.RequestTopic
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun InformationRepository.postNewInvitation(
        atUserIdList: List<RequestAtUser>,
        content: String,
        imageList: List<String>,
        title: String,
        topicList: List<RequestTopic>,
        vehicleBrandName: String
) : ApiResponse<String?> {
    // Named arguments bind each value to its field, so title and content, both Strings, cannot be
    // swapped if RequestPostInvitation's parameter order changes.
    val request = RequestPostInvitation(
            atUserIdList = atUserIdList,
            content = content,
            imageList = imageList,
            title = title,
            topicList = topicList,
            vehicleBrandName = vehicleBrandName
    )

    val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    // There is no try or catch here, so any exception thrown by loginApi reaches the suspending
    // caller directly.
    return loginApi.postNewInvitation(InformationRepository.POST_NEW_INVITATION_URL,body)
}
