/*
 * Holds one distance result as an immutable value: a required status code, optional destination
 * and source waypoint lists, and lists of Double arrays for durations and distances. Both the
 * constructor and the nested Builder reject a null code, while any of the lists may stay null.
 * equals and hashCode work field by field and treat two nulls as equal. toBuilder loads the
 * current values into a Builder, so a changed copy can be built through AutoValue_DistanceResults.
 */
package com.weldazo.services.api.distance.models;

import com.weldazo.services.api.directions.models.DirectionsWaypoint;

import java.util.List;

abstract class $AutoValue_DistanceResults extends DistanceResults {

  private final String code;
  private final List<DirectionsWaypoint> destinations;
  private final List<DirectionsWaypoint> sources;
  private final List<Double[]> durations;
  private final List<Double[]> distances;

  $AutoValue_DistanceResults(
      String code,
      List<DirectionsWaypoint> destinations,
      List<DirectionsWaypoint> sources,
      List<Double[]> durations,
      List<Double[]> distances) {
    // code is the only required property. Rejecting null here keeps the later code.equals and
    // code.hashCode calls from meeting null.
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.destinations = destinations;
    this.sources = sources;
    this.durations = durations;
    this.distances = distances;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public List<DirectionsWaypoint> destinations() {
    return destinations;
  }

  @Override
  public List<Double[]> distances() {
    return distances;
  }

  @Override
  public List<Double[]> durations() {
    return durations;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DistanceResults qualifies, not only this class, so the other object is read through its
    // accessors. A null list matches only a null list.
    if (o instanceof DistanceResults) {
      DistanceResults that = (DistanceResults) o;
      return (this.code.equals(that.code()))
           && (this.destinations == null ? that.destinations() == null : this.destinations.equals(that.destinations()))
           && (this.sources == null ? that.sources() == null : this.sources.equals(that.sources()))
           && (this.durations == null ? that.durations() == null : this.durations.equals(that.durations()))
           && (this.distances == null ? that.distances() == null : this.distances.equals(that.distances()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field in turn is mixed in: the running value is multiplied by 1000003 and then XOR-ed
    // with the field's hash. The field order therefore changes the result, a null list adds 0
    // after its multiplication, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.code.hashCode();
    h *= 1000003;
    h ^= (destinations == null) ? 0 : this.destinations.hashCode();
    h *= 1000003;
    h ^= (sources == null) ? 0 : this.sources.hashCode();
    h *= 1000003;
    h ^= (durations == null) ? 0 : this.durations.hashCode();
    h *= 1000003;
    h ^= (distances == null) ? 0 : this.distances.hashCode();
    return h;
  }

  @Override
  public List<DirectionsWaypoint> sources() {
    return sources;
  }

  @Override
  public DistanceResults.Builder toBuilder() {
    return new $AutoValue_DistanceResults.Builder(this);
  }

  @Override
  public String toString() {
    return "DistanceResults{"
         + "code=" + code + ", "
         + "destinations=" + destinations + ", "
         + "sources=" + sources + ", "
         + "durations=" + durations + ", "
         + "distances=" + distances
        + "}";
  }

  static final class Builder extends DistanceResults.Builder {
    private String code;
    private List<DirectionsWaypoint> destinations;
    private List<DirectionsWaypoint> sources;
    private List<Double[]> durations;
    private List<Double[]> distances;
    Builder() {
    }
    /**
     * Used by toBuilder. The list references are assigned, not duplicated, so the builder and the
     * source instance share the same list objects.
     */
    private Builder(DistanceResults source) {
      this.code = source.code();
      this.destinations = source.destinations();
      this.sources = source.sources();
      this.durations = source.durations();
      this.distances = source.distances();
    }
    @Override
    public DistanceResults build() {
      // Each missing required property's name is appended with a leading space. Only code is
      // checked, so with code unset the message reads "Missing required properties: code".
      String missing = "";
      if (this.code == null) {
        missing += " code";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DistanceResults(
          this.code,
          this.destinations,
          this.sources,
          this.durations,
          this.distances);
    }
    @Override
    public DistanceResults.Builder code(String code) {
      if (code == null) {
        throw new NullPointerException("Null code");
      }
      this.code = code;
      return this;
    }
    @Override
    public DistanceResults.Builder destinations(List<DirectionsWaypoint> destinations) {
      this.destinations = destinations;
      return this;
    }
    @Override
    public DistanceResults.Builder distances(List<Double[]> distances) {
      this.distances = distances;
      return this;
    }
    @Override
    public DistanceResults.Builder durations(List<Double[]> durations) {
      this.durations = durations;
      return this;
    }
    @Override
    public DistanceResults.Builder sources(List<DirectionsWaypoint> sources) {
      this.sources = sources;
      return this;
    }
  }

}
