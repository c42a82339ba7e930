/*
 * Declares a Retrofit GET call that fetches a video's config, parsed as a VimeoResponse.
 */
package com.raldavia.ParentApp.Service;

import com.raldavia.ParentApp.Model.VimeoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VimeoInterface {
    /**
     * The relative path resolves against the Retrofit base URL; videoId is URL-encoded into it.
     */
    @GET("{video_id}/config")
    Call<VimeoResponse> getVimeoUrlResponse(@Path("video_id") String videoId);
}
