package com.evtaza.jac.driver.network.response

data class FollowResult(
    val records: List<FollowItem>,
    val total: Int,   //总条数
    val size: Int,   //每页条数
    val current: Int,  //当前页数
    val pages: Int    //总页数
){
    /**
     * flag is the only var, so it can change after construction while type stays fixed.
     */
    data class    FollowItem(
        val userId: Long,   //用户id
        val userName: String,  //昵称
        val userPicUrl: String?,  //头像地址
        val memberLevelCode: Int? = 0, //会员等级
        val signature: String,//签名
        val type: String,//2.已关注 1.粉丝 0.未关注（互相无关联）3.互关
        var flag: Int //是否被关注
    )
}
