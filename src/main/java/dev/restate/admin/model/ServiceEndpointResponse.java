package dev.restate.admin.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import dev.restate.admin.client.JSON;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.StringJoiner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ServiceEndpointResponse
 */
@JsonDeserialize(
    using = ServiceEndpointResponse.ServiceEndpointResponseDeserializer.class)
@JsonSerialize(
    using = ServiceEndpointResponse.ServiceEndpointResponseSerializer.class)
public class ServiceEndpointResponse extends AbstractOpenApiSchema {
  private static final Logger log =
      Logger.getLogger(ServiceEndpointResponse.class.getName());

  public static class ServiceEndpointResponseSerializer
      extends StdSerializer<ServiceEndpointResponse> {
    public ServiceEndpointResponseSerializer(Class<ServiceEndpointResponse> t) {
      super(t);
    }

    public ServiceEndpointResponseSerializer() {
      this(null);
    }

    @Override
    public void serialize(
        ServiceEndpointResponse value, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonProcessingException {
      // Emits the wrapped instance itself, so no wrapper layer appears in the JSON.
      jgen.writeObject(value.getActualInstance());
    }
  }

  public static class ServiceEndpointResponseDeserializer
      extends StdDeserializer<ServiceEndpointResponse> {
    public ServiceEndpointResponseDeserializer() {
      this(ServiceEndpointResponse.class);
    }

    public ServiceEndpointResponseDeserializer(Class<?> vc) {
      super(vc);
    }

    @Override
    public ServiceEndpointResponse deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
      // The input is read into a tree once so it can be traversed again for each candidate type;
      // the parser itself can only be consumed once.
      JsonNode tree = jp.readValueAsTree();
      Object deserialized = null;
      // The first candidate that reads without an exception wins. JSON that fits both types
      // becomes ServiceEndpointResponseAnyOf, so the order of these blocks decides the result.
      try {
        deserialized =
            tree.traverse(jp.getCodec()).readValueAs(ServiceEndpointResponseAnyOf.class);
        ServiceEndpointResponse ret = new ServiceEndpointResponse();
        ret.setActualInstance(deserialized);
        return ret;
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match 'ServiceEndpointResponse'", e);
      }
      // Reached only after the first attempt threw. That cause is logged at FINER and then
      // dropped.
      try {
        deserialized =
            tree.traverse(jp.getCodec()).readValueAs(ServiceEndpointResponseAnyOf1.class);
        ServiceEndpointResponse ret = new ServiceEndpointResponse();
        ret.setActualInstance(deserialized);
        return ret;
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match 'ServiceEndpointResponse'", e);
      }
      // No candidate matched. The individual causes are only in the FINER log.
      throw new IOException(
          String.format("Failed deserialization for ServiceEndpointResponse: no match found"));
    }

    /**
     * Handle deserialization of the 'null' value.
     *
     * @throws JsonMappingException if the input JSON is 'null' and the type does not permit this
     */
    @Override
    public ServiceEndpointResponse getNullValue(DeserializationContext ctxt)
        throws JsonMappingException {
      // A JSON null is rejected instead of producing null or an empty wrapper.
      throw new JsonMappingException(
          ctxt.getParser(), "ServiceEndpointResponse cannot be null");
    }
  }

  /**
   * Filled once in the static block. It is public, mutable and returned directly by getSchemas.
   */
  public static final Map<String, Class<?>> schemas = new HashMap<>();

  public ServiceEndpointResponse() {
    super("anyOf", Boolean.FALSE);
  }

  /**
   * Routed through setActualInstance, so the type check applies here too.
   */
  public ServiceEndpointResponse(ServiceEndpointResponseAnyOf o) {
    super("anyOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public ServiceEndpointResponse(ServiceEndpointResponseAnyOf1 o) {
    super("anyOf", Boolean.FALSE);
    setActualInstance(o);
  }

  static {
    schemas.put("ServiceEndpointResponseAnyOf", ServiceEndpointResponseAnyOf.class);
    schemas.put(
        "ServiceEndpointResponseAnyOf1", ServiceEndpointResponseAnyOf1.class);
    // The map handed over is a read-only view of schemas, not a copy.
    JSON.registerDescendants(
        ServiceEndpointResponse.class, Collections.unmodifiableMap(schemas));
  }

  @Override
  public Map<String, Class<?>> getSchemas() {
    return ServiceEndpointResponse.schemas;
  }

  /**
   * Set the instance that matches the anyOf child schema, check the instance parameter is valid
   * against the anyOf child schemas: ServiceEndpointResponseAnyOf,
   * ServiceEndpointResponseAnyOf1
   *
   * <p>It could be an instance of the 'anyOf' schemas.
   */
  @Override
  public void setActualInstance(Object instance) {
    // Checks run in the same order as in the deserializer. Anything matching neither type is
    // refused below.
    if (JSON.isInstanceOf(ServiceEndpointResponseAnyOf.class, instance, new HashSet<Class<?>>())) {
      super.setActualInstance(instance);
      return;
    }

    if (JSON.isInstanceOf(ServiceEndpointResponseAnyOf1.class, instance, new HashSet<Class<?>>())) {
      super.setActualInstance(instance);
      return;
    }

    throw new RuntimeException("Invalid instance type. Must be ServiceEndpointResponseAnyOf, ServiceEndpointResponseAnyOf1");
  }

  /**
   * Get the actual instance, which can be the following:
   * ServiceEndpointResponseAnyOf, ServiceEndpointResponseAnyOf1
   *
   * @return The actual instance (ServiceEndpointResponseAnyOf, ServiceEndpointResponseAnyOf1)
   */
  @Override
  public Object getActualInstance() {
    return super.getActualInstance();
  }

  /**
   * Get the actual instance of `ServiceEndpointResponseAnyOf`. If the actual instance is not `ServiceEndpointResponseAnyOf`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `ServiceEndpointResponseAnyOf`
   * @throws ClassCastException if the instance is not `ServiceEndpointResponseAnyOf`
   */
  public ServiceEndpointResponseAnyOf getServiceEndpointResponseAnyOf() throws ClassCastException {
    return (ServiceEndpointResponseAnyOf)super.getActualInstance();
  }

  /**
   * Get the actual instance of `ServiceEndpointResponseAnyOf1`. If the actual instance is not `ServiceEndpointResponseAnyOf1`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `ServiceEndpointResponseAnyOf1`
   * @throws ClassCastException if the instance is not `ServiceEndpointResponseAnyOf1`
   */
  public ServiceEndpointResponseAnyOf1 getServiceEndpointResponseAnyOf1() throws ClassCastException {
    return (ServiceEndpointResponseAnyOf1)super.getActualInstance();
  }

  /** URL query string form of this instance; anyOf schemas are not encoded, so this is null. */
  public String toUrlQueryString() {
    return toUrlQueryString(null);
  }

  /** URL query string form of this instance; anyOf schemas are not encoded, so this is null. */
  public String toUrlQueryString(String prefix) {
    String suffix = "";
    String containerSuffix = "";
    String containerPrefix = "";
    // A non-null prefix is bracketed, for example "resp" becomes "resp[" with suffix "]".
    if (prefix == null) {
      prefix = "";
    } else {
      prefix = prefix + "[";
      suffix = "]";
      containerSuffix = "]";
      containerPrefix = "[";
    }

    StringJoiner joiner = new StringJoiner("&");

    return null;
  }
}
