/*
 * Looks up a single place by its eLoc code through a Retrofit service and exposes that request
 * through the cancel, clone, enqueue and execute operations of MapmyIndiaService. The Builder
 * holds the REST key and the eLoc, and build() validates both before creating the object. The
 * Retrofit service and the Call are each created lazily on first use and then kept. Every
 * operation on one instance therefore acts on the same Call.
 */
package com.weldazo.services.api.eloc;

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

public class MapmyIndiaELoc extends MapmyIndiaService<PlaceResponse> {

    private ELocService service = null;
    private Call<PlaceResponse> call = null;

    protected Builder builder;

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {

        private String eLoc;

        public String getELoc() {
            return eLoc;
        }

        @SuppressWarnings("unchecked")
        public T setELoc(String eLoc) {
            this.eLoc = eLoc;
            return (T) this;
        }

        @Override
        public MapmyIndiaELoc build() throws ValidationException {
            // The REST key is checked first, so a bad key is reported even when the eLoc is also
            // missing.
            validateAccessToken(getRestApiKey());

            if (MapmyIndiaUtils.isEmpty(eLoc))
                throw new ValidationException("Please pass valid eLoc");

            return new MapmyIndiaELoc(this);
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

    protected MapmyIndiaELoc(Builder builder) {
        this.builder = builder;
    }

    private Call<PlaceResponse> getCall() {
        if (call != null) {
            return call;
        }

        // Built once from the builder's REST key and eLoc. Values changed on the builder after the
        // first use are not picked up.
        call = getService().getCall(builder.getRestApiKey(),
                builder.getELoc());

        return call;
    }

    private ELocService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/")
                .addConverterFactory(GsonConverterFactory.create());

        // A supplied call factory takes precedence. Otherwise requests go through the OkHttp
        // client from getOkHttpClient.
        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient());
        }

        Retrofit retrofit = retrofitBuilder.build();

        service = retrofit.create(ELocService.class);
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
        // A Retrofit Call can run only once, so a second enqueueCall or executeCall on this
        // instance fails. Use cloneCall to get a fresh request.
        getCall().enqueue(callback);
    }

    @Override
    public Response<PlaceResponse> executeCall() throws IOException {
        return getCall().execute();
    }

    public boolean isExecuted() {
        return getCall().isExecuted();
    }
}
