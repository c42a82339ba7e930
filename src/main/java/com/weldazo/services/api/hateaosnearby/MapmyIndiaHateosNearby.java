/*
 * Fetches a nearby-search result from a URL given whole to the builder and parses the body as a
 * NearbyAtlasResponse. build() requires the REST key check to pass and a non-null base URL. That
 * same URL serves both as Retrofit's base URL and as the argument of the single Call, which
 * getCall() creates once and every public call method then reuses.
 */
package com.weldazo.services.api.hateaosnearby;

import com.weldazo.core.exceptions.ValidationException;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.nearby.model.NearbyAtlasResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapmyIndiaHateosNearby extends MapmyIndiaService<NearbyAtlasResponse> {
    private NearbyHateosService service = null;
    private Call<NearbyAtlasResponse> call = null;

    protected Builder builder;

    protected MapmyIndiaHateosNearby(Builder builder) {
        this.builder = builder;
    }

    private Call<NearbyAtlasResponse> getCall() {
        // The builder's URL is passed as the request argument as well as being the Retrofit base
        // URL.
        return call != null ? call : (call = getService().getCall(builder.getBaseUrl()));
    }

    private NearbyHateosService getService() {
        if (service != null) {
            return service;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(builder.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create());

        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            // Without a custom call factory this uses getAtlasOkHttpClient(), a different getter
            // from the one the directions and reverse geocode services use.
            retrofitBuilder.client(getAtlasOkHttpClient());
        }

        service = retrofitBuilder.build().create(NearbyHateosService.class);
        return service;
    }

    @Override
    public void cancelCall() {
        getCall().cancel();
    }

    @Override
    public Call<NearbyAtlasResponse> cloneCall() {
        return getCall().clone();
    }

    @Override
    public void enqueueCall(Callback<NearbyAtlasResponse> callback) {
        getCall().enqueue(callback);
    }

    @Override
    public Response<NearbyAtlasResponse> executeCall() throws IOException {
        return getCall().execute();
    }

    public boolean isExecuted() {
        return getCall().isExecuted();
    }

    // --- Builder ---
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {

        @Override
        public <T extends MapmyIndiaBuilder> T setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (T) this;
        }

        @Override
        public <T extends MapmyIndiaBuilder> T setClientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return (T) this;
        }

        @Override
        public MapmyIndiaHateosNearby build() throws ValidationException {
            validateAccessToken(getRestApiKey());

            // Only null is rejected; the form of the URL is not checked here.
            if (baseUrl == null) {
                throw new ValidationException("Please provide valid url");
            }

            return new MapmyIndiaHateosNearby(this);
        }
    }
}
