/*
 * Sends a legacy distance request through Retrofit. The Builder collects points, an optional
 * center, route and vehicle type, a traffic flag and avoid flags, and build validates them before
 * passing itself to the constructor. On first use, getCall lazily creates and caches both the
 * Retrofit service and a single Call. That Call is filled from the builder's formatted getters
 * plus the REST key from the account manager. cancelCall, cloneCall, enqueueCall, executeCall and
 * isExecuted all share the cached Call. A Retrofit Call runs only once, so repeated requests need
 * cloneCall.
 */
package com.weldazo.services.api.distance.legacy;

import com.mapbox.geojson.Point;
import com.weldazo.common.exception.ValidationException;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaBuilder;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.distance.legacy.model.LegacyDistanceResponse;
import com.weldazo.services.utils.MapmyIndiaUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapmyIndiaDistanceLegacy extends MapmyIndiaService<LegacyDistanceResponse> {

  /**
   * Held by reference and read only when the Call is first created, so changes to the builder
   * before that point still reach the request.
   */
  protected Builder builder;

  private DirectionsLegacyService service = null;
  private Call<LegacyDistanceResponse> call = null;

  protected MapmyIndiaDistanceLegacy(Builder builder) {
    this.builder = builder;
  }

  private Call<LegacyDistanceResponse> getCall() {
    if (call != null) {
      return call;
    } else {
      // The REST key is fetched here rather than at build time, so it is the key current at first
      // use.
      call = getService().getCall(
          MapmyIndiaAccountManager.getInstance().getRestAPIKey(),
              builder.getCenter(),
              builder.getCoordinates(),
              builder.getRouteType(),
              builder.getVehicleType(),
              builder.getWithTraffic(),
              builder.getAvoid());
      return call;
    }
  }

  private DirectionsLegacyService getService() {
    if (service != null) {
      return service;
    } else {
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
              .baseUrl("https://apis.mapsvendor.example/advancedmaps/v1/")
              .addConverterFactory(GsonConverterFactory.create());
      // A custom call factory, when present, replaces the OkHttp client entirely.
      if (getCallFactory() != null) {
        retrofitBuilder.callFactory(getCallFactory());
      } else {
        retrofitBuilder.client(getOkHttpClient());
      }
      Retrofit retrofit = retrofitBuilder.build();
      service = retrofit.create(DirectionsLegacyService.class);
      return service;
    }
  }

  @Override
  public void cancelCall() {
    getCall().cancel();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public Call<LegacyDistanceResponse> cloneCall() {
    // The clone carries the same request but can run even after the cached Call has executed.
    return getCall().clone();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public void enqueueCall(Callback<LegacyDistanceResponse> callback) {
    getCall().enqueue(callback);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public Response<LegacyDistanceResponse> executeCall() throws IOException {
    return getCall().execute();
  }

  @SuppressWarnings("CheckResult")
  public boolean isExecuted() {
    return getCall().isExecuted();
  }

  public static class Builder<T extends Builder> extends MapmyIndiaBuilder {

    private List<Point> coordinates = null;
    private Boolean withTraffic = null;
    private Point center = null;
    /**
     * Defaults are route type 0 and vehicle type 1. Both are the highest values build accepts.
     */
    private int routeType = 0;
    private int vehicleType = 1;
    private boolean avoidHighway = false;
    private boolean avoidUnPavedRoads = false;
    private boolean avoidFerries = false;
    private boolean avoidTollRoads = false;

    public T avoid(boolean avoidHighway, boolean avoidUnPavedRoads, boolean avoidFerries, boolean avoidTollRoads) {
      this.avoidHighway = avoidHighway;
      this.avoidUnPavedRoads = avoidUnPavedRoads;
      this.avoidFerries = avoidFerries;
      this.avoidTollRoads = avoidTollRoads;
      // The unchecked cast to T lets subclass builders keep their own type while chaining.
      return (T) this;
    }

    public String getAvoid() {
      // Encodes the avoid flags as a 4-bit binary number (highway, unpaved, ferries, tolls)
      if (avoidFerries || avoidHighway || avoidUnPavedRoads || avoidTollRoads) {
        // For example, avoiding highways and toll roads gives "1001", which parses as 9 and is
        // sent as "9".
        return Integer.parseInt("" + (avoidHighway ? 1 : 0) + (avoidUnPavedRoads ? 1 : 0) + (avoidFerries ? 1 : 0) + (avoidTollRoads ? 1 : 0), 2) + "";
      } else {
        // With no flag set, the avoid parameter is passed as null instead of "0".
        return null;
      }
    }

    public String getCenter() {
      if (center != null) {
        // Latitude comes before longitude here, which is the reverse of Point's own order.
        return String.format(Locale.US, "%s,%s", MapmyIndiaUtils.formatCoordinate(center.latitude()), MapmyIndiaUtils.formatCoordinate(center.longitude()));
      } else {
        return null;
      }
    }

    public String getCoordinates() {
      List<String> coordinates = new ArrayList<>();
      if (this.coordinates != null) {
        for (Point point : this.coordinates) {
          coordinates.add(String.format(Locale.US, "%s,%s", MapmyIndiaUtils.formatCoordinate(point.latitude()), MapmyIndiaUtils.formatCoordinate(point.longitude())));
        }
      }
      // Each point becomes "lat,lng", and the points are joined with "|" in list order.
      return MapmyIndiaUtils.join("|", coordinates.toArray());
    }

    public int getRouteType() {
      return routeType;
    }

    int getVehicleType() {
      return vehicleType;
    }

    Boolean getWithTraffic() {
      return withTraffic;
    }

    public T setCenter(Point center) {
      this.center = center;
      return (T) this;
    }

    public T setCoordinates(List<Point> coordinates) {
      this.coordinates = coordinates;
      return (T) this;
    }

    public T setRouteType(int routeType) {
      this.routeType = routeType;
      return (T) this;
    }

    public T setVehicleType(int vehicleType) {
      this.vehicleType = vehicleType;
      return (T) this;
    }

    public T setWithTraffic(Boolean withTraffic) {
      this.withTraffic = withTraffic;
      return (T) this;
    }

    @Override
    public MapmyIndiaDistanceLegacy build() throws ValidationException {
      // The API key is validated before any coordinate checks, so a missing key fails first.
      this.validateAccessToken(getRestApiKey());
      // The center counts as one point, and the total must be 2 to 11. A center plus one
      // coordinate passes, and eleven coordinates with no center pass, but twelve fail.
      int coordinatesSize = coordinates != null ? coordinates.size() : 0;
      if (center != null) {
        coordinatesSize += 1;
      }
      if (coordinatesSize < 2) {
        throw new ValidationException("You should provide at least two coordinates (from/to).");
      } else if (coordinatesSize > 11) {
        throw new ValidationException("Maximum of 10 coordinates allowed.");
      }
      // Only upper bounds are checked here, so negative vehicle or route types reach the request
      // unchanged.
      if (vehicleType > 1) {
        throw new ValidationException("Invalid vehicle type.");
      }
      if (routeType > 1) {
        throw new ValidationException("Invalid route type.");
      }
      return new MapmyIndiaDistanceLegacy(this);
    }

    @Override
    public T setBaseUrl(String baseUrl) {
      super.baseUrl = baseUrl;
      return (T) this;
    }

    @Override
    public T setClientAppName(String clientAppName) {
      super.clientAppName = clientAppName;
      return (T) this;
    }
  }
}
