/*
 * Only recommenderQualified is non-null; the other fields accept null but have no defaults, so
 * each must still be passed.
 */
package com.evtaza.jac.driver.network.request

data class RecommendBuyTruckForm(
    val experienceDealerId: Int?,
    val experienceModelId: Int?,
    val recommendedName: String?,
    val recommendedPhone: String?,
    val recommenderName: String?,
    val recommenderQualified: Int
)
