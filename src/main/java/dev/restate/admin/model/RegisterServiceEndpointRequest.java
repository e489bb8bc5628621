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
 * RegisterServiceEndpointRequest
 */
@JsonDeserialize(
    using = RegisterServiceEndpointRequest.RegisterServiceEndpointRequestDeserializer.class)
@JsonSerialize(
    using = RegisterServiceEndpointRequest.RegisterServiceEndpointRequestSerializer.class)
public class RegisterServiceEndpointRequest extends AbstractOpenApiSchema {
  private static final Logger log =
      Logger.getLogger(RegisterServiceEndpointRequest.class.getName());

  public static class RegisterServiceEndpointRequestSerializer
      extends StdSerializer<RegisterServiceEndpointRequest> {
    public RegisterServiceEndpointRequestSerializer(Class<RegisterServiceEndpointRequest> t) {
      super(t);
    }

    public RegisterServiceEndpointRequestSerializer() {
      this(null);
    }

    @Override
    public void serialize(
        RegisterServiceEndpointRequest value, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonProcessingException {
      // Writes the wrapped instance directly, so the JSON carries no wrapper layer and round-trips
      // through the deserializer below.
      jgen.writeObject(value.getActualInstance());
    }
  }

  public static class RegisterServiceEndpointRequestDeserializer
      extends StdDeserializer<RegisterServiceEndpointRequest> {
    public RegisterServiceEndpointRequestDeserializer() {
      this(RegisterServiceEndpointRequest.class);
    }

    public RegisterServiceEndpointRequestDeserializer(Class<?> vc) {
      super(vc);
    }

    @Override
    public RegisterServiceEndpointRequest deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
      // The input is read into a tree once so it can be traversed again for each candidate type;
      // the parser itself can only be consumed once.
      JsonNode tree = jp.readValueAsTree();
      Object deserialized = null;
      // Candidates are tried in order and the first that reads without an exception wins. Input
      // that fits both types becomes RegisterServiceEndpointRequestAnyOf, so reordering these
      // blocks changes which type callers get back.
      try {
        deserialized =
            tree.traverse(jp.getCodec()).readValueAs(RegisterServiceEndpointRequestAnyOf.class);
        RegisterServiceEndpointRequest ret = new RegisterServiceEndpointRequest();
        ret.setActualInstance(deserialized);
        return ret;
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match 'RegisterServiceEndpointRequest'", e);
      }
      // Reached only when the first candidate threw. Its failure is logged at FINER and otherwise
      // dropped, so no caller sees why it failed.
      try {
        deserialized =
            tree.traverse(jp.getCodec()).readValueAs(RegisterServiceEndpointRequestAnyOf1.class);
        RegisterServiceEndpointRequest ret = new RegisterServiceEndpointRequest();
        ret.setActualInstance(deserialized);
        return ret;
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match 'RegisterServiceEndpointRequest'", e);
      }
      // Neither candidate matched. The per-candidate causes appear only in the FINER log, not in
      // this exception.
      throw new IOException(
          String.format("Failed deserialization for RegisterServiceEndpointRequest: no match found"));
    }

    /**
     * Handle deserialization of the 'null' value.
     *
     * @throws JsonMappingException if the input JSON is 'null' and the type does not permit this
     */
    @Override
    public RegisterServiceEndpointRequest getNullValue(DeserializationContext ctxt)
        throws JsonMappingException {
      // A JSON null is rejected outright instead of yielding a null field or an empty wrapper.
      throw new JsonMappingException(
          ctxt.getParser(), "RegisterServiceEndpointRequest cannot be null");
    }
  }

  /**
   * Filled once in the static block below. It is public and mutable, and getSchemas returns it
   * directly.
   */
  public static final Map<String, Class<?>> schemas = new HashMap<>();

  public RegisterServiceEndpointRequest() {
    super("anyOf", Boolean.FALSE);
  }

  /**
   * The typed constructors go through setActualInstance, so they are checked the same way as the
   * setter.
   */
  public RegisterServiceEndpointRequest(RegisterServiceEndpointRequestAnyOf o) {
    super("anyOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public RegisterServiceEndpointRequest(RegisterServiceEndpointRequestAnyOf1 o) {
    super("anyOf", Boolean.FALSE);
    setActualInstance(o);
  }

  static {
    schemas.put("RegisterServiceEndpointRequestAnyOf", RegisterServiceEndpointRequestAnyOf.class);
    schemas.put(
        "RegisterServiceEndpointRequestAnyOf1", RegisterServiceEndpointRequestAnyOf1.class);
    // The map handed over is a read-only view of schemas, not a copy, so later puts to schemas
    // still show through it.
    JSON.registerDescendants(
        RegisterServiceEndpointRequest.class, Collections.unmodifiableMap(schemas));
  }

  @Override
  public Map<String, Class<?>> getSchemas() {
    return RegisterServiceEndpointRequest.schemas;
  }

  /**
   * Set the instance that matches the anyOf child schema, check the instance parameter is valid
   * against the anyOf child schemas: RegisterServiceEndpointRequestAnyOf,
   * RegisterServiceEndpointRequestAnyOf1
   *
   * <p>It could be an instance of the 'anyOf' schemas.
   */
  @Override
  public void setActualInstance(Object instance) {
    // Checks run in the same order as in the deserializer. Anything matching neither type is
    // refused below.
    if (JSON.isInstanceOf(RegisterServiceEndpointRequestAnyOf.class, instance, new HashSet<Class<?>>())) {
      super.setActualInstance(instance);
      return;
    }

    if (JSON.isInstanceOf(RegisterServiceEndpointRequestAnyOf1.class, instance, new HashSet<Class<?>>())) {
      super.setActualInstance(instance);
      return;
    }

    throw new RuntimeException("Invalid instance type. Must be RegisterServiceEndpointRequestAnyOf, RegisterServiceEndpointRequestAnyOf1");
  }

  /**
   * Get the actual instance, which can be the following:
   * RegisterServiceEndpointRequestAnyOf, RegisterServiceEndpointRequestAnyOf1
   *
   * @return The actual instance (RegisterServiceEndpointRequestAnyOf, RegisterServiceEndpointRequestAnyOf1)
   */
  @Override
  public Object getActualInstance() {
    return super.getActualInstance();
  }

  /**
   * Get the actual instance of `RegisterServiceEndpointRequestAnyOf`. If the actual instance is not `RegisterServiceEndpointRequestAnyOf`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `RegisterServiceEndpointRequestAnyOf`
   * @throws ClassCastException if the instance is not `RegisterServiceEndpointRequestAnyOf`
   */
  public RegisterServiceEndpointRequestAnyOf getRegisterServiceEndpointRequestAnyOf() throws ClassCastException {
    return (RegisterServiceEndpointRequestAnyOf)super.getActualInstance();
  }

  /**
   * Get the actual instance of `RegisterServiceEndpointRequestAnyOf1`. If the actual instance is not `RegisterServiceEndpointRequestAnyOf1`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `RegisterServiceEndpointRequestAnyOf1`
   * @throws ClassCastException if the instance is not `RegisterServiceEndpointRequestAnyOf1`
   */
  public RegisterServiceEndpointRequestAnyOf1 getRegisterServiceEndpointRequestAnyOf1() throws ClassCastException {
    return (RegisterServiceEndpointRequestAnyOf1)super.getActualInstance();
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
    // A non-null prefix is wrapped in brackets, for example "req" becomes "req[" with suffix "]".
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
