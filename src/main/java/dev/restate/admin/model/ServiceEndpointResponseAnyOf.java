/*
 * Holds the uri variant of an endpoint response: one string that Jackson maps to the "uri" key,
 * set through setUri or the chaining uri(...) method.
 */
package dev.restate.admin.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ServiceEndpointResponseAnyOf
 */
public class ServiceEndpointResponseAnyOf {
  public static final String JSON_PROPERTY_URI = "uri";
  private String uri;

  public ServiceEndpointResponseAnyOf uri(String uri) {
    this.uri = uri;
    return this;
  }

  /**
   * Get uri
   *
   * @return uri
   */
  @JsonProperty(JSON_PROPERTY_URI)
  public String getUri() {
    return uri;
  }

  @JsonProperty(JSON_PROPERTY_URI)
  public void setUri(String uri) {
    this.uri = uri;
  }
}
