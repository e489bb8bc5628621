/*
 * Checks RegisterServiceEndpointRequest as an anyOf wrapper over the uri and address variants:
 * reading picks the first variant that fits and refuses the rest, writing emits the held variant
 * flat, and the wrapper keeps only its variants, lists and registers them, and has no query-string
 * form.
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

class RegisterServiceEndpointRequestTest {
  private final ObjectMapper mapper = new ObjectMapper();

  @Test
  void readsTheFirstVariantThatFits() throws IOException {
    assertEquals("http://localhost:9080",
        mapper.readValue("{\"uri\":\"http://localhost:9080\"}", RegisterServiceEndpointRequest.class).getRegisterServiceEndpointRequestAnyOf().getUri());
    assertEquals("localhost:9080",
        mapper.readValue("{\"address\":\"localhost:9080\"}", RegisterServiceEndpointRequest.class).getRegisterServiceEndpointRequestAnyOf1().getAddress());
    // An empty object fits both variants; the expected result is the uri variant, the first one.
    assertInstanceOf(RegisterServiceEndpointRequestAnyOf.class, mapper.readValue("{}", RegisterServiceEndpointRequest.class).getActualInstance());
  }

  @Test
  void refusesBodiesThatFitNeitherVariant() {
    // A body with both keys, a JSON string and an array each fit neither variant and must fail
    // with "no match found".
    for (String body : new String[] {"{\"uri\":\"a\",\"address\":\"b\"}", "\"text\"", "[]"}) {
      IOException e = assertThrows(IOException.class, () -> mapper.readValue(body, RegisterServiceEndpointRequest.class));
      assertTrue(e.getMessage().contains("no match found"), e.getMessage());
    }
    // A JSON null gets its own message naming the wrapper instead.
    IOException e = assertThrows(IOException.class, () -> mapper.readValue("null", RegisterServiceEndpointRequest.class));
    assertTrue(e.getMessage().contains("RegisterServiceEndpointRequest cannot be null"), e.getMessage());
  }

  @Test
  void writesTheVariantWithoutAWrapperLayer() throws IOException {
    String json = mapper.writeValueAsString(new RegisterServiceEndpointRequest(new RegisterServiceEndpointRequestAnyOf1().address("localhost:9080")));
    // No wrapper object appears: the output is just the variant's fields, and it reads back into
    // the same variant.
    assertEquals("{\"address\":\"localhost:9080\"}", json);
    assertEquals("localhost:9080", mapper.readValue(json, RegisterServiceEndpointRequest.class).getRegisterServiceEndpointRequestAnyOf1().getAddress());
  }

  @Test
  void holdsOnlyItsVariants() {
    RegisterServiceEndpointRequestAnyOf uri = new RegisterServiceEndpointRequestAnyOf().uri("http://localhost:9080");
    RegisterServiceEndpointRequest wrapper = new RegisterServiceEndpointRequest(uri);
    assertSame(uri, wrapper.getRegisterServiceEndpointRequestAnyOf());
    // The getter for the other variant casts the held instance, so it throws instead of returning
    // null.
    assertThrows(ClassCastException.class, wrapper::getRegisterServiceEndpointRequestAnyOf1);
    // A String is neither variant and is refused; the message lists both allowed names.
    RuntimeException e = assertThrows(RuntimeException.class, () -> wrapper.setActualInstance("x"));
    assertEquals("Invalid instance type. Must be RegisterServiceEndpointRequestAnyOf, RegisterServiceEndpointRequestAnyOf1", e.getMessage());
  }

  @Test
  void listsAndRegistersItsVariants() {
    assertEquals(Map.of("RegisterServiceEndpointRequestAnyOf", RegisterServiceEndpointRequestAnyOf.class, "RegisterServiceEndpointRequestAnyOf1", RegisterServiceEndpointRequestAnyOf1.class), new RegisterServiceEndpointRequest().getSchemas());
    // True only through the registered descendants, since AnyOf1 does not extend the wrapper.
    assertTrue(JSON.isInstanceOf(RegisterServiceEndpointRequest.class, new RegisterServiceEndpointRequestAnyOf1(), new HashSet<>()));
    assertFalse(JSON.isInstanceOf(RegisterServiceEndpointRequest.class, "x", new HashSet<>()));
  }

  @Test
  void isNotEncodedAsAQueryString() {
    // Both forms, with and without a prefix, give null.
    assertNull(new RegisterServiceEndpointRequest().toUrlQueryString());
    assertNull(new RegisterServiceEndpointRequest().toUrlQueryString("req"));
  }
}
