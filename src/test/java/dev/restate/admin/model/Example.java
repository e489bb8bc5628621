package dev.restate.admin.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

/**
 * Example
 *
 * <p>Reads a body from standard input as RegisterServiceEndpointRequest ("request") or
 * ServiceEndpointResponse ("response"), then prints the variant it got and the JSON it writes.
 */
public class Example {
  public static void main(String[] args) throws IOException {
    Class<? extends AbstractOpenApiSchema> type =
        Map.of("request", RegisterServiceEndpointRequest.class,
                "response", ServiceEndpointResponse.class)
            .get(args.length == 1 ? args[0] : "");
    if (type == null) {
      System.err.println("usage: Example request|response < body.json");
      System.exit(2);
    }
    ObjectMapper mapper = new ObjectMapper();
    try {
      AbstractOpenApiSchema body = mapper.readValue(System.in, type);
      System.out.println(body.getActualInstance().getClass().getSimpleName());
      System.out.println(mapper.writeValueAsString(body));
    } catch (IOException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }
}
