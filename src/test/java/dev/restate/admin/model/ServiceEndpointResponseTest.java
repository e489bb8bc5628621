/*
 * Checks ServiceEndpointResponse, the anyOf wrapper over the uri and address response variants,
 * the same way: which variant a body is read into, which bodies fail and with what message, flat
 * writing with a round trip, type checks on the held instance, and the variant map and its
 * registration with JSON.
 */
package dev.restate.admin.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import dev.restate.admin.client.JSON;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ServiceEndpointResponseTest {
  private final ObjectMapper mapper = new ObjectMapper();

  @Test
  void readsTheFirstVariantThatFits() throws IOException {
    assertEquals("http://localhost:9080",
        mapper.readValue("{\"uri\":\"http://localhost:9080\"}", ServiceEndpointResponse.class).getServiceEndpointResponseAnyOf().getUri());
    assertEquals("localhost:9080",
        mapper.readValue("{\"address\":\"localhost:9080\"}", ServiceEndpointResponse.class).getServiceEndpointResponseAnyOf1().getAddress());
    // Both variants accept an empty object, so the result is the uri variant, which comes first.
    assertInstanceOf(ServiceEndpointResponseAnyOf.class, mapper.readValue("{}", ServiceEndpointResponse.class).getActualInstance());
  }

  @Test
  void refusesBodiesThatFitNeitherVariant() {
    // Neither variant takes both keys at once, a bare string or an array, so each body fails with
    // "no match found".
    for (String body : new String[] {"{\"uri\":\"a\",\"address\":\"b\"}", "\"text\"", "[]"}) {
      IOException e = assertThrows(IOException.class, () -> mapper.readValue(body, ServiceEndpointResponse.class));
      assertTrue(e.getMessage().contains("no match found"), e.getMessage());
    }
    // Null input is refused separately, with a message that names ServiceEndpointResponse.
    IOException e = assertThrows(IOException.class, () -> mapper.readValue("null", ServiceEndpointResponse.class));
    assertTrue(e.getMessage().contains("ServiceEndpointResponse cannot be null"), e.getMessage());
  }

  @Test
  void writesTheVariantWithoutAWrapperLayer() throws IOException {
    String json = mapper.writeValueAsString(new ServiceEndpointResponse(new ServiceEndpointResponseAnyOf1().address("localhost:9080")));
    // Serialization skips the wrapper and emits the address variant's fields alone, which the next
    // line reads back.
    assertEquals("{\"address\":\"localhost:9080\"}", json);
    assertEquals("localhost:9080", mapper.readValue(json, ServiceEndpointResponse.class).getServiceEndpointResponseAnyOf1().getAddress());
  }

  @Test
  void holdsOnlyItsVariants() {
    ServiceEndpointResponseAnyOf uri = new ServiceEndpointResponseAnyOf().uri("http://localhost:9080");
    ServiceEndpointResponse wrapper = new ServiceEndpointResponse(uri);
    assertSame(uri, wrapper.getServiceEndpointResponseAnyOf());
    // Holding the uri variant, this getter's cast fails with ClassCastException.
    assertThrows(ClassCastException.class, wrapper::getServiceEndpointResponseAnyOf1);
    // setActualInstance accepts only the two variants; a String gets a message listing them.
    RuntimeException e = assertThrows(RuntimeException.class, () -> wrapper.setActualInstance("x"));
    assertEquals("Invalid instance type. Must be ServiceEndpointResponseAnyOf, ServiceEndpointResponseAnyOf1", e.getMessage());
  }

  @Test
  void listsAndRegistersItsVariants() {
    assertEquals(Map.of("ServiceEndpointResponseAnyOf", ServiceEndpointResponseAnyOf.class, "ServiceEndpointResponseAnyOf1", ServiceEndpointResponseAnyOf1.class), new ServiceEndpointResponse().getSchemas());
    // AnyOf1 does not extend ServiceEndpointResponse, so this holds through the registered
    // descendants only.
    assertTrue(JSON.isInstanceOf(ServiceEndpointResponse.class, new ServiceEndpointResponseAnyOf1(), new HashSet<>()));
    assertFalse(JSON.isInstanceOf(ServiceEndpointResponse.class, "x", new HashSet<>()));
  }

  @Test
  void isNotEncodedAsAQueryString() {
    // Neither form gives a query string; each returns null.
    assertNull(new ServiceEndpointResponse().toUrlQueryString());
    assertNull(new ServiceEndpointResponse().toUrlQueryString("resp"));
  }
}
