package dev.restate.admin.model;

import java.util.Map;

/**
 * AbstractOpenApiSchema
 *
 * <p>Base of the anyOf wrappers: holds the one instance of a child schema that the wrapper stands
 * for.
 */
public abstract class AbstractOpenApiSchema {
  /** The child schema's instance, checked by the subclass's setActualInstance. */
  private Object instance;

  /** The kind of composed schema, for example "anyOf". */
  private final String schemaType;

  private final Boolean isNullable;

  public AbstractOpenApiSchema(String schemaType, Boolean isNullable) {
    this.schemaType = schemaType;
    this.isNullable = isNullable;
  }

  /**
   * Get the child schemas that this wrapper may hold, by name.
   *
   * @return The child schemas' classes, keyed by their names
   */
  public abstract Map<String, Class<?>> getSchemas();

  /**
   * Get the actual instance.
   *
   * @return The actual instance
   */
  public Object getActualInstance() {
    return instance;
  }

  /**
   * Set the actual instance.
   *
   * @param instance The actual instance
   */
  public void setActualInstance(Object instance) {
    this.instance = instance;
  }
}
