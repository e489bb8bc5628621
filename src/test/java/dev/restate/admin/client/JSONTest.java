/*
 * Tests JSON.isInstanceOf walking registered descendants: one level below a wrapper's variant,
 * registered by a static block on first use, and in a cycle; registrations stay in JSON's static
 * map.
 */
package dev.restate.admin.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.restate.admin.model.RegisterServiceEndpointRequest;
import dev.restate.admin.model.RegisterServiceEndpointRequestAnyOf;

import java.util.HashSet;
import java.util.Map;
import org.junit.jupiter.api.Test;

class JSONTest {
  static class LegacyEndpoint {}

  /** Registers its descendant in a static block that no test runs before isInstanceOf. */
  static class Parent {
    static {
      // Runs only on Parent's initialization, which Parent.class alone does not cause.
      JSON.registerDescendants(Parent.class, Map.of("Child", Child.class));
    }
  }

  static class Child {}

  static class First {}

  static class Second {}

  @Test
  void acceptsRegisteredDescendants() {
    JSON.registerDescendants(
        RegisterServiceEndpointRequestAnyOf.class, Map.of("LegacyEndpoint", LegacyEndpoint.class));
    RegisterServiceEndpointRequest request = new RegisterServiceEndpointRequest();
    request.setActualInstance(new LegacyEndpoint());
    assertInstanceOf(LegacyEndpoint.class, request.getActualInstance());
    assertTrue(JSON.isInstanceOf(
        RegisterServiceEndpointRequest.class, new LegacyEndpoint(), new HashSet<>()));
    // Class.forName in isInstanceOf initializes Parent, so Child is registered before the lookup.
    assertTrue(JSON.isInstanceOf(Parent.class, new Child(), new HashSet<>()));
  }

  @Test
  void endsOnACycleOfDescendants() {
    JSON.registerDescendants(First.class, Map.of("Second", Second.class));
    JSON.registerDescendants(Second.class, Map.of("First", First.class));
    // First is marked, then Second, then adding First again fails, so each branch returns false
    // instead of recursing forever.
    assertFalse(JSON.isInstanceOf(First.class, "x", new HashSet<>()));
  }
}
