package fensaro.laosmanager.AutoUpdate.Api;

import fensaro.laosmanager.AutoUpdate.Bean.VersionResult;
import fensaro.laosmanager.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Version check on the update server. The path is relative, so it is appended to the base
 * address AutoUpdate passes in.
 */
public interface CheckVersionApi {

    @GET(Constants.CheckVersionUrl)
    Observable<VersionResult> basicSearch(@Query("appName") String appName, @Query("versionCode") int versionCode);
}
