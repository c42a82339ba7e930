/*
 * Requests a public key token by sending the map SDK key from the account manager singleton,
 * encoded first, to the builder's base URL. The Retrofit service and the single call are each
 * created lazily once and then reused. Every public operation goes through that cached call, so
 * the key is encoded only once per instance, when the call is first needed. Unlike authentication,
 * the default transport here is the Atlas OkHttp client.
 */
package com.weldazo.services.api.auth;

import com.weldazo.core.exception.ValidationException;
import com.weldazo.core.security.encoding.impl.Encoder;
import com.weldazo.core.security.errors.CryptoException;
import com.weldazo.core.security.errors.EncodeException;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.auth.model.PublicKeyToken;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Requests a public key token using the encoded map SDK key held by
 * {@link MapmyIndiaAccountManager}.
 */
public class MapmyIndiaVectorKey extends MapmyIndiaService<PublicKeyToken> {
    private VectorKeyService service = null;
    private Call<PublicKeyToken> call = null;
    protected Builder builder;

    protected MapmyIndiaVectorKey(Builder builder) {
        this.builder = builder;
    }

    private Call<PublicKeyToken> getCall() {
        if (call != null) {
            return call;
        }

        // The encoded key is the request's only argument. If encoding fails, getOutput returns
        // null and that null is passed on unchanged.
        return call = getService().getCall(
                getOutput(MapmyIndiaAccountManager.getInstance().getMapSDKKey())
        );
    }

    private VectorKeyService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(builder.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create());

        // A service-level call factory overrides the Atlas client. Retrofit treats client() as a
        // call factory too, so only one of the two branches applies.
        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getAtlasOkHttpClient());
        }

        return service = retrofitBuilder.build().create(VectorKeyService.class);
    }

    @Override
    public void cancelCall() {
        // Calling this before any request still builds the service and the call, then cancels the
        // call.
        getCall().cancel();
    }

    @Override
    public Call<PublicKeyToken> cloneCall() {
        // Use the clone to repeat the request, because the cached call can be executed or enqueued
        // only once.
        return getCall().clone();
    }

    @Override
    public void enqueueCall(Callback<PublicKeyToken> callback) {
        getCall().enqueue(callback);
    }

    @Override
    public Response<PublicKeyToken> executeCall() throws IOException {
        // A second execute, or an execute after enqueue, on this instance throws
        // IllegalStateException from Retrofit.
        return getCall().execute();
    }

    // Encodes the given key; yields null when encoding fails
    String getOutput(String input) {
        try {
            // A new encoder and repository are made on each call, so no encoding state carries
            // over between calls.
            Encoder encoder = new Encoder();
            EncodingRepo encodingRepo = new EncodingRepo();
            return encoder.encode(input, encodingRepo);
        } catch (CryptoException | EncodeException e) {
            return null;
        }
    }

    /**
     * Asking this also creates the call if it does not exist yet, which triggers the key encoding.
     */
    public boolean isExecuted() {
        return getCall().isExecuted();
    }

    /**
     * Builder for {@link MapmyIndiaVectorKey}
     *
     * @param <T> Generic type to ensure method chaining works with subclasses
     * @see MapmyIndiaBuilder
     * @see MapmyIndiaVectorKey
     * @see MapmyIndiaAccountManager
     */
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {
        @Override
        public MapmyIndiaVectorKey build() throws ValidationException {
            // build performs no validation, not even of the access token, unlike the autosuggest
            // builder.
            return new MapmyIndiaVectorKey(this);
        }

        @Override
        @SuppressWarnings(value = "unchecked")
        public <T extends MapmyIndiaBuilder> T setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (T) this;
        }

        @Override
        @SuppressWarnings(value = "unchecked")
        public <T extends MapmyIndiaBuilder> T setClientAppName(String clientApp) {
            this.clientAppName = clientApp;
            return (T) this;
        }
    }
}
