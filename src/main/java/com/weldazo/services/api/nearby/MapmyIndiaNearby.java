/*
 * Runs a keyword search around a latitude/longitude point and parses the reply as a
 * NearbyAtlasResponse. The Builder stores keyword, location, page, radius, sort and bounds.
 * build() checks the REST key and requires a keyword, and the service reads these values once,
 * when getCall() first builds the single Call that all public call methods share. The Retrofit
 * base URL comes from the builder, and the client comes from getAtlasOkHttpClient() unless a call
 * factory is set.
 */
package com.weldazo.services.api.nearby;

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

public class MapmyIndiaNearby extends MapmyIndiaService<NearbyAtlasResponse> {
    private NearbyService service = null;
    private Call<NearbyAtlasResponse> call = null;

    protected Builder builder;

    protected MapmyIndiaNearby(Builder builder) {
        this.builder = builder;
    }

    private Call<NearbyAtlasResponse> getCall() {
        // Location is joined by plain string concatenation, e.g. 28.6 and 77.2 give "28.6,77.2".
        // Page and radius become null when zero or negative, e.g. radius 500 is sent as "500" but
        // an unset radius of 0 as null.
        return call != null ? call :
                (call = getService().getCall(builder.getKeyword(), builder.getLatitude() + "," + builder.getLongitude(),
                        builder.getPage() > 0 ? builder.getPage() + "" : null, builder.getSort(),
                        builder.getRadius() > 0 ? builder.getRadius() + "" : null, builder.getBounds()));
    }

    private NearbyService getService() {
        if (service != null) {
            return service;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(builder.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create());

        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getAtlasOkHttpClient());
        }
        service = retrofitBuilder.build().create(NearbyService.class);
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

        private String bounds;
        private String keyword;
        /**
         * Primitive, so an unset location stays 0.0 and is sent as "0.0,0.0"; build() does not
         * check it.
         */
        private double latitude;
        private double longitude;
        /**
         * Zero means unset for page and radius; getCall() sends null for any value at or below
         * zero.
         */
        private int page;
        private int radius;
        private String sort;

        public String getBounds() {
            return bounds;
        }

        public String getKeyword() {
            return keyword;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getPage() {
            return page;
        }

        public int getRadius() {
            return radius;
        }

        public String getSort() {
            return sort;
        }

        @Override
        public <T extends MapmyIndiaBuilder> T setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (T) this;
        }

        /**
         * These setters return the raw Builder type, while setBaseUrl and setClientAppName return
         * the caller's generic type.
         */
        public Builder setBounds(String bounds) {
            this.bounds = bounds;
            return this;
        }

        @Override
        public <T extends MapmyIndiaBuilder> T setClientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return (T) this;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setSort(String sort) {
            this.sort = sort;
            return this;
        }

        @Override
        public MapmyIndiaNearby build() throws ValidationException {
            validateAccessToken(getRestApiKey());
            // Only null is rejected; an empty keyword passes.
            if (keyword == null) {
                throw new ValidationException("You should provide keyword");
            }
            return new MapmyIndiaNearby(this);
        }
    }
}
