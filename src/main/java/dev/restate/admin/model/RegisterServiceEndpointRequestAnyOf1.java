/*
 * Holds the endpoint registration body's address variant: one string that Jackson reads and writes
 * under the "address" key; address(...) sets it like setAddress but returns this, so calls can be
 * chained.
 */
package dev.restate.admin.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * RegisterServiceEndpointRequestAnyOf1
 */
public class RegisterServiceEndpointRequestAnyOf1 {
  public static final String JSON_PROPERTY_ADDRESS = "address";
  private String address;

  public RegisterServiceEndpointRequestAnyOf1 address(String address) {
    this.address = address;
    return this;
  }

  /**
   * Get address
   *
   * @return address
   */
  @JsonProperty(JSON_PROPERTY_ADDRESS)
  public String getAddress() {
    return address;
  }

  @JsonProperty(JSON_PROPERTY_ADDRESS)
  public void setAddress(String address) {
    this.address = address;
  }
}
