/*
 * Retrofit endpoints, resolved against the client's base URL. Config, order and compose calls
 * return RxJava Observables, while download returns a Call that its caller executes directly.
 */
package network

import bean.ComposeResult
import bean.UserState
import f5.PayOrder
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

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

    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
