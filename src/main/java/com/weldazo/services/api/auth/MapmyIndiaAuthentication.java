/*
 * Requests an Atlas authentication token, using the client id, secret and grant type read from the
 * account manager singleton and sent to the builder's base URL. getService builds the Retrofit
 * service once and keeps it. getCall creates the request once and keeps it. Cancel, clone,
 * enqueue, execute and isExecuted all act on that one kept call. The credentials are read only
 * when the call is first created, so later changes in the account manager do not reach this
 * instance.
 */
package com.weldazo.services.api.auth;

import com.weldazo.core.exception.ValidationException;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.auth.model.AtlasAuthToken;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Requests an Atlas authentication token using the client id, client secret and grant type
 * held by {@link MapmyIndiaAccountManager}.
 */
public class MapmyIndiaAuthentication extends MapmyIndiaService<AtlasAuthToken> {
    private AuthenticationService service = null;
    private Call<AtlasAuthToken> call = null;
    protected Builder builder;

    protected MapmyIndiaAuthentication(Builder builder) {
        this.builder = builder;
    }

    private Call<AtlasAuthToken> getCall() {
        if (call != null) {
            return call;
        }

        // Assigning and returning in one step caches the call, so every later method reuses this
        // request and its credentials.
        return call = getService().getCall(
                MapmyIndiaAccountManager.getInstance().getAtlasClientId(),
                MapmyIndiaAccountManager.getInstance().getAtlasClientSecret(),
                MapmyIndiaAccountManager.getInstance().getAtlasGrantType()
        );
    }

    private AuthenticationService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(builder.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create());

        // Retrofit's client() is shorthand for callFactory(), so a call factory supplied to the
        // service replaces the default OkHttp client rather than wrapping it.
        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient(false));
        }

        return service = retrofitBuilder.build().create(AuthenticationService.class);
    }

    @Override
    public void cancelCall() {
        // If nothing has run yet, this first creates the call and then cancels it, so this
        // instance is left holding a cancelled request.
        getCall().cancel();
    }

    @Override
    public Call<AtlasAuthToken> cloneCall() {
        // The clone is a fresh, unexecuted copy of the same request, and it is the only way to
        // repeat the request once the cached call has run.
        return getCall().clone();
    }

    @Override
    public void enqueueCall(Callback<AtlasAuthToken> callback) {
        // A Retrofit call runs once, so a second enqueue or execute on the same instance throws
        // IllegalStateException.
        getCall().enqueue(callback);
    }

    @Override
    public Response<AtlasAuthToken> executeCall() throws IOException {
        return getCall().execute();
    }

    public boolean isExecuted() {
        return getCall().isExecuted();
    }

    /**
     * Builder for {@link MapmyIndiaAuthentication}
     *
     * @param <T> Generic type to ensure method chaining works with subclasses
     * @see MapmyIndiaBuilder
     * @see MapmyIndiaAuthentication
     * @see MapmyIndiaAccountManager
     */
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {
        @Override
        public MapmyIndiaAuthentication build() throws ValidationException {
            // No checks happen here, so any problem with the base URL surfaces only when
            // getService first configures Retrofit.
            return new MapmyIndiaAuthentication(this);
        }

        @Override
        public T setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            // The unchecked cast holds only when a subclass passes its own type as T.
            return (T) this;
        }

        @Override
        public String getBaseUrl() {
            return super.getBaseUrl();
        }

        @Override
        public T setClientAppName(String clientApp) {
            this.clientAppName = clientApp;
            return (T) this;
        }

        @Override
        public String getClientAppName() {
            return super.getClientAppName();
        }

        @Override
        protected void validateAccessToken(String accessToken) throws ValidationException {
            // This only delegates to the parent, and build never calls it.
            super.validateAccessToken(accessToken);
        }
    }
}
