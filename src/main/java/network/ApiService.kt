package network

import bean.ComposeResult
import bean.UserState
import f5.PayOrder
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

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

    /** Sends [picture] to the compose work named by [code] (a compose screen's code). */
    @POST("compose/{code}")
    fun compose(@Path("code") code: String, @Body picture: RequestBody): Observable<ComposeResult>
}
