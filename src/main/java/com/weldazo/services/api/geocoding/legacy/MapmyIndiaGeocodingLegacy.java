/*
 * Geocodes an address through a Retrofit service that takes the REST key and the address, and
 * returns a PlaceResponse. The Builder stores the address, and build() requires a valid REST key
 * and a non-empty address. The first operation creates the service with a plain Gson converter and
 * then one Call, and both are kept. After that, cancelCall, cloneCall, enqueueCall, executeCall
 * and isExecuted all act on that same Call.
 */
package com.weldazo.services.api.geocoding.legacy;

import com.weldazo.common.exceptions.ValidationException;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.utils.MapmyIndiaUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapmyIndiaGeocodingLegacy extends MapmyIndiaService<PlaceResponse> {

    private GeocodingLegacyService service = null;
    private Call<PlaceResponse> call = null;

    protected Builder builder;

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {

        private String address;

        public String getAddress() {
            return address;
        }

        @SuppressWarnings("unchecked")
        public T setAddress(String address) {
            this.address = address;
            return (T) this;
        }

        @Override
        public MapmyIndiaGeocodingLegacy build() throws ValidationException {
            // The key is validated before the address, so a key problem is reported first.
            validateAccessToken(getRestApiKey());

            if (MapmyIndiaUtils.isEmpty(address))
                throw new ValidationException("Please pass valid address");

            return new MapmyIndiaGeocodingLegacy(this);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (T)this;
        }

        /**
         * Set the clientAppName that contains the client registered appname.
         * @param clientAppName client registered appname
         */
        @Override
        @SuppressWarnings("unchecked")
        public T setClientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return (T) this;
        }
    }

    protected MapmyIndiaGeocodingLegacy(Builder builder) {
        this.builder = builder;
    }

    private Call<PlaceResponse> getCall() {
        if (call != null) {
            return call;
        }

        // The REST key travels with the address as part of the request. The Call is built on first
        // use only, so later builder edits are ignored.
        call = getService().getCall(builder.getRestApiKey(),
                builder.getAddress());

        return call;
    }

    private GeocodingLegacyService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/")
                .addConverterFactory(GsonConverterFactory.create());

        // A supplied call factory wins. Otherwise the default OkHttp client from getOkHttpClient
        // is used.
        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient());
        }

        Retrofit retrofit = retrofitBuilder.build();

        service = retrofit.create(GeocodingLegacyService.class);
        return service;
    }

    @Override
    public void cancelCall() {
        getCall().cancel();
    }

    @Override
    public Call<PlaceResponse> cloneCall() {
        return getCall().clone();
    }

    @Override
    public void enqueueCall(Callback<PlaceResponse> callback) {
        getCall().enqueue(callback);
    }

    @Override
    public Response<PlaceResponse> executeCall() throws IOException {
        // Blocks until the response arrives. Because the Call is cached and a Retrofit Call runs
        // once, a second executeCall fails, and cloneCall gives a reusable copy.
        return getCall().execute();
    }

    public boolean isExecuted() {
        return getCall().isExecuted();
    }
}
