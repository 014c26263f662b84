package network

import bean.UserState
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The app's API.
 */
interface ApiService {

    @GET("config/common")
    fun getCommonConfig(): Observable<UserState>
}
