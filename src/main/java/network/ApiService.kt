package network

import bean.UserState
import f5.PayOrder
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's API.
 */
interface ApiService {

    @GET("config/common")
    fun getCommonConfig(): Observable<UserState>

    /** An order for [option], paid by [method] (`wechat` or `alipay`). */
    @FormUrlEncoded
    @POST("pay/order")
    fun createOrder(@Field("option") option: String, @Field("method") method: String): Observable<PayOrder>
}
