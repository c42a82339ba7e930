/*
 * Looks up the place at a latitude/longitude point and parses the reply as a PlaceResponse. The
 * Builder holds the point, and build() checks the REST key and that both coordinates are positive.
 * getCall() then creates one Call from the REST key and the point, which cancel, clone, enqueue,
 * execute and isExecuted all reuse. The Retrofit service uses a fixed base URL and is created
 * lazily on first use, with a custom call factory if one is set and otherwise the client from
 * getOkHttpClient().
 */
package com.weldazo.services.api.reversegeocode;

import com.weldazo.core.exceptions.ValidationException;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.PlaceResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapmyIndiaReverseGeoCode extends MapmyIndiaService<PlaceResponse> {
    private ReverseGeoCodeService service = null;
    private Call<PlaceResponse> call = null;

    protected Builder builder;

    protected MapmyIndiaReverseGeoCode(Builder builder) {
        this.builder = builder;
    }

    private Call<PlaceResponse> getCall() {
        // The REST key from the base builder is sent along with both coordinates as doubles.
        return call != null ? call :
                (call = this.getService().getCall(builder.getRestApiKey(),
                        builder.getLatitude(), builder.getLongitude()));
    }

    private ReverseGeoCodeService getService() {
        if (service != null) {
            return service;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/")
                .addConverterFactory(GsonConverterFactory.create());

        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient());
        }
        return (service = retrofitBuilder.build().create(ReverseGeoCodeService.class));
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
        return getCall().execute();
    }

    public boolean isExecuted() {
        return getCall().isExecuted();
    }

    // --- Builder ---
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {

        /**
         * Primitive doubles default to 0, which build() rejects, so setLocation must be called
         * before build().
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Latitude comes first; swapping the arguments sends a reversed point.
         */
        public T setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return (T) this;
        }

        @Override
        public MapmyIndiaReverseGeoCode build() throws ValidationException {
            validateAccessToken(getRestApiKey());
            // A zero or negative value on either axis fails, e.g. (28.6, 77.2) passes while
            // (-33.9, 18.4) or (0, 77.2) is rejected.
            if (latitude <= 0 || longitude <= 0) {
                throw new ValidationException("Please pass valid latitude longitude");
            }
            return new MapmyIndiaReverseGeoCode(this);
        }

        @Override
        public T setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (T) this;
        }

        @Override
        public T setClientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return (T) this;
        }
    }
}
