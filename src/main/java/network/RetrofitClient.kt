/*
 * Builds one lazily created Retrofit service that parses with Gson and subscribes its RxJava calls
 * on the IO scheduler.
 */
package network

import com.qb.camera.App
import com.shuke.qwqpa.R
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's API client. Its base URL is the system property `api.base.url`, else the string `api_base_url`.
 */
class RetrofitClient private constructor() {

    private val apiService: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ApiService::class.java)

    fun getApiService(): ApiService = apiService

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls still build only one
         * client.
         */
        val instance: RetrofitClient by lazy { RetrofitClient() }

        @JvmStatic
        fun baseUrl(): String = System.getProperty("api.base.url") ?: App.getContext().getString(R.string.api_base_url)
    }
}
