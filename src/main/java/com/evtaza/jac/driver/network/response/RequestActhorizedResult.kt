/*
 * Plain data holder for a paged result: two integer totals and a list of nested Item records, with
 * equality, hashing and copy generated by the data classes.
 */
package com.evtaza.jac.driver.network.response

data class RequestActhorizedResult(val total:Int,
                                 val page_total:Int,
                                 val list:List<Item>)
{
    /**
     * type defaults to 0 when the constructor omits it; userPicUrl, keyId and dkId are the only
     * nullable fields.
     */
    data class Item(val id: String,
                    val userid:Long,
                    val userAAAid: Long,
                    val name: String,
                    val phone: String,
                    val userPicUrl:String?,
                    val status: Int,
                    val startTime: String,
                    val endTime: String,
                    val keyId:String?,
                    val dkId:String?,
                    val type: Int = 0)


}
