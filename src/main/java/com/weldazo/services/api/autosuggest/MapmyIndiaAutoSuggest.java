/*
 * Fetches place suggestions for a text query near a point, sent to the builder's base URL. The
 * nested builder collects the query, location, zoom, filter, pod and tokenize flag. build checks
 * the access token and requires a query. getCall turns those values into request strings once, and
 * getService lazily builds the Retrofit service, which by default uses the Atlas OkHttp client.
 * Cancel, clone, enqueue, execute and isExecuted all share the one cached call.
 */
package com.weldazo.services.api.autosuggest;

import com.weldazo.core.exception.ValidationException;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Used to get place suggestions around a place (based on string similar to given keyword).
 */
public class MapmyIndiaAutoSuggest extends MapmyIndiaService<AutoSuggestAtlasResponse> {
    private AutoSuggestService service = null;
    private Call<AutoSuggestAtlasResponse> call = null;
    protected Builder builder;

    protected MapmyIndiaAutoSuggest(Builder builder) {
        this.builder = builder;
    }

    private Call<AutoSuggestAtlasResponse> getCall() {
        if (call != null) {
            return call;
        }

        // Builder values are read only here, at first use, so changes to the builder after that
        // point do not reach this instance. A null argument typically leaves that parameter out of
        // the request.
        return call = getService().getCall(
                builder.getQuery(),
                builder.getLatitude() + "," + builder.getLongitude(),
                builder.getZoom() < 4 ? null : builder.getZoom() + "",
                builder.isTokenizeAddress() ? builder.isTokenizeAddress() + "" : null,
                builder.getPod(),
                builder.getFilter()
        );
    }

    private AutoSuggestService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(builder.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create());

        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            // The Atlas client is used unless a call factory was supplied to the service.
            retrofitBuilder.client(getAtlasOkHttpClient());
        }

        return service = retrofitBuilder.build().create(AutoSuggestService.class);
    }

    @Override
    public void cancelCall() {
        // Cancelling also creates the call if needed, leaving this instance holding a cancelled
        // request.
        getCall().cancel();
    }

    @Override
    public Call<AutoSuggestAtlasResponse> cloneCall() {
        // The cached call can run only once, so cloning is how the same suggestion request is
        // repeated.
        return getCall().clone();
    }

    @Override
    public void enqueueCall(Callback<AutoSuggestAtlasResponse> callback) {
        getCall().enqueue(callback);
    }

    @Override
    public Response<AutoSuggestAtlasResponse> executeCall() throws IOException {
        // Executing a second time on this instance throws IllegalStateException, because Retrofit
        // calls run once.
        return getCall().execute();
    }

    public boolean isExecuted() {
        // Querying this also creates the call on first use.
        return getCall().isExecuted();
    }

    /**
     * Builder for {@link MapmyIndiaAutoSuggest}
     *
     * @param <T> Generic type to ensure method chaining works with subclasses
     * @see MapmyIndiaBuilder
     * @see MapmyIndiaAutoSuggest
     * @see com.weldazo.services.account.MapmyIndiaAccountManager for access token
     */
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {
        private String query;
        private String filter;
        private double latitude;
        private double longitude;
        /**
         * The default of 0 falls below the threshold of 4 that getCall applies, so an unset zoom
         * is not sent.
         */
        private double zoom;
        private boolean tokenizeAddress;
        private String pod;

        public String getFilter() {
            return filter;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getPod() {
            return pod;
        }

        public String getQuery() {
            return query;
        }

        public double getZoom() {
            return zoom;
        }

        public boolean isTokenizeAddress() {
            return tokenizeAddress;
        }

        /**
         * These setters return a raw Builder, unlike setBaseUrl and setClientAppName, so chaining
         * them gives up the subclass type T.
         */
        public Builder setFilter(String filter) {
            this.filter = filter;
            return this;
        }

        public Builder setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder setPod(String pod) {
            this.pod = pod;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setTokenizeAddress(boolean tokenizeAddress) {
            this.tokenizeAddress = tokenizeAddress;
            return this;
        }

        public Builder setZoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        @Override
        public MapmyIndiaAutoSuggest build() throws ValidationException {
            // The access token is checked before the query, so a missing token is reported even
            // when the query is also missing.
            validateAccessToken(getRestApiKey());

            // Only null is rejected. An empty query passes and is sent as-is.
            if (query == null) {
                throw new ValidationException("You should provide query");
            }

            return new MapmyIndiaAutoSuggest(this);
        }

        @Override
        @SuppressWarnings(value = "unchecked")
        public T setBaseUrl(String baseUrl) {
            // The cast to T is unchecked and relies on a subclass naming its own type as T.
            this.baseUrl = baseUrl;
            return (T) this;
        }

        @Override
        @SuppressWarnings(value = "unchecked")
        public T setClientAppName(String clientApp) {
            this.clientAppName = clientApp;
            return (T) this;
        }
    }
}
