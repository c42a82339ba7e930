/*
 * Geocodes a free-text address into a GeoCodeResponse through a Retrofit service. The Builder
 * collects the address and an item count that defaults to 10. build() checks the REST key and
 * rejects an empty address. getService configures Gson to use GeoCodeJsonDeserializer for the
 * response type. The service, and the single Call it produces, are cached and shared by
 * cancelCall, cloneCall, enqueueCall and executeCall.
 */
package com.weldazo.services.api.geocoding;

import com.google.gson.GsonBuilder;
import com.weldazo.common.exceptions.ValidationException;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.utils.MapmyIndiaUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapmyIndiaGeoCoding extends MapmyIndiaService<GeoCodeResponse> {

    private GeoCodingService service = null;
    private Call<GeoCodeResponse> call = null;

    protected Builder builder;

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {

        private String address;
        /**
         * Passed to the request unchanged. build() does not range-check it, so zero or negative
         * values go through as they are.
         */
        private int itemCount = 10;

        public String getAddress() {
            return address;
        }
        public int getItemCount() { return itemCount; }

        /**
         * Unlike the T-typed setters of the other builders shown, these setters return Builder. A
         * chained call after them sees only Builder's own methods.
         */
        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        @Override
        public MapmyIndiaGeoCoding build() throws ValidationException {
            // Validated here even though getCall sends only the address and the item count, not
            // the key.
            validateAccessToken(getRestApiKey());

            if (MapmyIndiaUtils.isEmpty(address))
                throw new ValidationException("Please pass valid address");

            return new MapmyIndiaGeoCoding(this);
        }

        @Override
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Set the clientAppName that contains the client registered appname.
         * @param clientAppName client registered appname
         */
        @Override
        public Builder setClientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return this;
        }
    }

    protected MapmyIndiaGeoCoding(Builder builder) {
        this.builder = builder;
    }

    private Call<GeoCodeResponse> getCall() {
        if (call != null) {
            return call;
        }

        // Created once from the builder's address and item count. Later edits to the builder do
        // not change this Call.
        call = getService().getCall(builder.getAddress(),
                builder.getItemCount());

        return call;
    }

    private GeoCodingService getService() {
        if (service != null) {
            return service;
        }
        Retrofit.Builder retrofitBuilder = (new Retrofit.Builder()
                .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/"))
                .addConverterFactory(GsonConverterFactory
                        .create(new GsonBuilder()
                                .registerTypeAdapter(GeoCodeResponse.class,
                                        new GeoCodeJsonDeserializer())
                                .create()));

        if(getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            // Without a call factory, requests use getAtlasOkHttpClient rather than
            // getOkHttpClient.
            retrofitBuilder.client(getAtlasOkHttpClient());
        }

        Retrofit retrofit = retrofitBuilder.build();

        service = retrofit.create(GeoCodingService.class);
        return service;
    }

    @Override
    public void cancelCall() {
        getCall().cancel();
    }

    @Override
    public Call<GeoCodeResponse> cloneCall() {
        return getCall().clone();
    }

    @Override
    public void enqueueCall(Callback<GeoCodeResponse> callback) {
        // The cached Call runs only once, so repeating enqueueCall or executeCall on this instance
        // fails. cloneCall returns a copy that can run again.
        getCall().enqueue(callback);
    }

    @Override
    public Response<GeoCodeResponse> executeCall() throws IOException {
        return getCall().execute();
    }

    public boolean isExecuted() {
        return getCall().isExecuted();
    }
}
