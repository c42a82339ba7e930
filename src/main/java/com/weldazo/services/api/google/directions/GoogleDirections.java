/*
 * Builds and runs one HTTP route request between two points, returning the raw response body
 * without parsing it into a model. The Builder gathers the origin, destination and other options
 * and checks them in build(), which hands the builder to the constructor. On first use the service
 * lazily creates a Retrofit interface and one Call from the builder's API key, origin and
 * destination. Every public call method goes through getCall(), so cancel, clone, enqueue, execute
 * and isExecuted all act on that same cached Call, which Retrofit runs only once; cloneCall()
 * gives a fresh copy for a repeat.
 */
package com.weldazo.services.api.google.directions;

import com.mapbox.geojson.Point;
import com.weldazo.core.exceptions.ValidationException;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.utils.MapmyIndiaUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleDirections extends MapmyIndiaService<ResponseBody> {
    private GoogleDirectionsService service = null;
    /**
     * Set once by getCall() from the builder's values at that moment, so changes made to the
     * builder afterwards do not reach this request.
     */
    private Call<ResponseBody> call = null;
    protected Builder builder;

    protected GoogleDirections(Builder builder) {
        this.builder = builder;
    }

    private Call<ResponseBody> getCall() {
        // Origin and destination arrive as latitude-first "lat,lng" strings, e.g. a point at
        // longitude 77.2 and latitude 28.6 becomes "28.6,77.2", with each number as
        // formatCoordinate renders it.
        return call != null ? call :
                (call = getService().getCall(builder.getApiKey(), builder.getOrigin(), builder.getDestination()));
    }

    private GoogleDirectionsService getService() {
        if (service != null) {
            return service;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/")
                .addConverterFactory(GsonConverterFactory.create());

        // A call factory set on the base service takes precedence; otherwise the client from
        // getOkHttpClient() is used.
        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient());
        }

        // Assigns and returns in one step, so later calls take the early return above and reuse
        // this instance.
        return (service = retrofitBuilder.build().create(GoogleDirectionsService.class));
    }

    @Override
    public void cancelCall() {
        getCall().cancel();
    }

    @Override
    public Call<ResponseBody> cloneCall() {
        // Cloning gives an unexecuted copy of the same request, which is the way to send it again
        // after execute or enqueue has used the cached Call.
        return getCall().clone();
    }

    @Override
    public void enqueueCall(Callback<ResponseBody> callback) {
        getCall().enqueue(callback);
    }

    @Override
    public Response<ResponseBody> executeCall() throws IOException {
        return getCall().execute();
    }

    public boolean isExecuted() {
        return getCall().isExecuted();
    }

    // --- Builder class ---
    public static class Builder<T extends Builder> extends MapmyIndiaBuilder {
        private String apiKey = null;
        /**
         * Extra points joined by getCoordinates(); they also count toward the size limits checked
         * in build().
         */
        private List<Point> coordinates = null;
        private Boolean alternatives = null;
        /**
         * Defaults to true, while the other options start as null.
         */
        private Boolean withAdvices = true;
        private Point origin = null;
        private Point destination = null;

        Boolean getAlternatives() {
            return alternatives;
        }

        String getApiKey() {
            return apiKey;
        }

        /**
         * Formats each point latitude first as "lat,lng" and joins them with "|", e.g. two points
         * give "28.6,77.2|19.0,72.8"; a null list is treated as empty.
         */
        String getCoordinates() {
            List<String> coordinatesList = new ArrayList<>();
            if (coordinates != null) {
                for (Point coordinate : coordinates) {
                    coordinatesList.add(String.format(Locale.US, "%s,%s",
                            MapmyIndiaUtils.formatCoordinate(coordinate.latitude()),
                            MapmyIndiaUtils.formatCoordinate(coordinate.longitude())));
                }
            }
            return MapmyIndiaUtils.join("|", coordinatesList.toArray());
        }

        /**
         * Returns null when no destination is set; otherwise the same latitude-first format as
         * getOrigin().
         */
        String getDestination() {
            return destination != null
                    ? String.format(Locale.US, "%s,%s",
                    MapmyIndiaUtils.formatCoordinate(destination.latitude()),
                    MapmyIndiaUtils.formatCoordinate(destination.longitude()))
                    : null;
        }

        String getOrigin() {
            return origin != null
                    ? String.format(Locale.US, "%s,%s",
                    MapmyIndiaUtils.formatCoordinate(origin.latitude()),
                    MapmyIndiaUtils.formatCoordinate(origin.longitude()))
                    : null;
        }

        Boolean getWithAdvices() {
            return withAdvices;
        }

        Boolean isWithAdvices() {
            return withAdvices;
        }

        public T setAPIKey(String APIKey) {
            this.apiKey = APIKey;
            // The unchecked cast lets a subclass builder keep its own type through chained
            // setters.
            return (T) this;
        }

        public T setAlternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return (T) this;
        }

        public T setCoordinates(List<Point> coordinates) {
            this.coordinates = coordinates;
            return (T) this;
        }

        public T setDestination(Point destination) {
            this.destination = destination;
            return (T) this;
        }

        public T setOrigin(Point origin) {
            this.origin = origin;
            return (T) this;
        }

        public T setWithAdvices(Boolean withAdvices) {
            this.withAdvices = withAdvices;
            return (T) this;
        }

        @Override
        public GoogleDirections build() throws ValidationException {
            // The token check uses the base builder's REST key, not the apiKey set through
            // setAPIKey.
            validateAccessToken(getRestApiKey());

            // Counts list points plus origin and destination, e.g. a two-point list with both ends
            // set gives 4.
            int size = coordinates != null ? coordinates.size() : 0;
            if (origin != null) {
                size++;
            }
            if (destination != null) {
                size++;
            }
            if (size < 2) {
                throw new ValidationException("You should provide at least two coordinates (from/to).");
            }
            // Both ends are required even when the list alone holds two or more points.
            if (origin == null || destination == null) {
                throw new ValidationException("You should provide at least two coordinates (from/to).");
            }
            // The bound applies to the combined count, so with origin and destination set the list
            // may hold at most 16 points.
            if (size > 18) {
                throw new ValidationException("Maximum of 16 coordinates allowed.");
            }

            return new GoogleDirections(this);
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
