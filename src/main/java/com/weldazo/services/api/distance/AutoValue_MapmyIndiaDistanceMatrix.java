/*
 * Immutable value holding the client app name, coordinates, profile and base URL of a distance
 * matrix request, with equals, hashCode and toString based on all four values. Instances are made
 * only through the nested Builder. Its setters reject null for coordinates, profile and baseUrl,
 * and autoBuild checks that all three were set before calling the private constructor.
 * clientAppName is the only property that may stay null, so equals and hashCode null-check it and
 * dereference the others directly.
 */
package com.weldazo.services.api.distance;

final class AutoValue_MapmyIndiaDistanceMatrix extends MapmyIndiaDistanceMatrix {

  private final String clientAppName;
  private final String coordinates;
  private final String profile;
  private final String baseUrl;

  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  String clientAppName() {
    return clientAppName;
  }

  @Override
  String coordinates() {
    return coordinates;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapmyIndiaDistanceMatrix) {
      MapmyIndiaDistanceMatrix that = (MapmyIndiaDistanceMatrix) o;
      // Matches any MapmyIndiaDistanceMatrix through its accessors, not only this class. Only
      // clientAppName needs a null check, because the builder guarantees the other three are
      // non-null.
      return ((this.clientAppName == null) ? (that.clientAppName() == null) : this.clientAppName.equals(that.clientAppName()))
           && (this.coordinates.equals(that.coordinates()))
           && (this.profile.equals(that.profile()))
           && (this.baseUrl.equals(that.baseUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes field order matter, and a null clientAppName
    // contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (clientAppName == null) ? 0 : this.clientAppName.hashCode();
    h *= 1000003;
    h ^= this.coordinates.hashCode();
    h *= 1000003;
    h ^= this.profile.hashCode();
    h *= 1000003;
    h ^= this.baseUrl.hashCode();
    return h;
  }

  @Override
  String profile() {
    return profile;
  }

  @Override
  public String toString() {
    return "MapmyIndiaDistanceMatrix{"
         + "clientAppName=" + clientAppName + ", "
         + "coordinates=" + coordinates + ", "
         + "profile=" + profile + ", "
         + "baseUrl=" + baseUrl
         + "}";
  }

  private AutoValue_MapmyIndiaDistanceMatrix(
      String clientAppName,
      String coordinates,
      String profile,
      String baseUrl) {
    this.clientAppName = clientAppName;
    this.coordinates = coordinates;
    this.profile = profile;
    this.baseUrl = baseUrl;
  }

  static final class Builder
      extends MapmyIndiaDistanceMatrix.Builder {
    private String clientAppName;
    private String coordinates;
    private String profile;
    private String baseUrl;

    @Override
    public MapmyIndiaDistanceMatrix.Builder clientAppName(String clientAppName) {
      // Unlike the other setters, this accepts null, since clientAppName is optional.
      this.clientAppName = clientAppName;
      return this;
    }

    @Override
    MapmyIndiaDistanceMatrix.Builder coordinates(String coordinates) {
      if (coordinates == null) {
        throw new NullPointerException("Null coordinates");
      }
      this.coordinates = coordinates;
      return this;
    }

    @Override
    public MapmyIndiaDistanceMatrix.Builder profile(String profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }

    @Override
    public MapmyIndiaDistanceMatrix.Builder baseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }

    @Override
    MapmyIndiaDistanceMatrix autoBuild() {
      // Names of all unset required properties are gathered before failing, so one exception lists
      // every gap. For example, missing coordinates and baseUrl gives "Missing required
      // properties: coordinates baseUrl".
      String missing = "";
      if (this.coordinates == null) {
        missing += " coordinates";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaDistanceMatrix(
          this.clientAppName,
          this.coordinates,
          this.profile,
          this.baseUrl);
    }
  }

}
