package dev.restate.admin.client;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JSON
 *
 * <p>Keeps the descendants that each composed model registers, so that an instance can be checked
 * against a model and everything registered below it.
 */
public class JSON {
  private static final Map<Class<?>, Map<String, Class<?>>> modelDescendants =
      new ConcurrentHashMap<>();

  /**
   * Register the descendants of a model class.
   *
   * @param modelClass The model class
   * @param descendants The descendants' classes, keyed by their names
   */
  public static void registerDescendants(
      Class<?> modelClass, Map<String, Class<?>> descendants) {
    modelDescendants.put(modelClass, descendants);
  }

  /**
   * Check whether an instance is of a model class, or of one of its registered descendants.
   *
   * @param modelClass The model class
   * @param inst The instance to check
   * @param visitedClasses The classes checked already, which ends a cycle of descendants
   * @return true if inst is an instance of modelClass or of one of its descendants
   */
  public static boolean isInstanceOf(
      Class<?> modelClass, Object inst, Set<Class<?>> visitedClasses) {
    if (modelClass.isInstance(inst)) {
      return true;
    }
    if (!visitedClasses.add(modelClass)) {
      return false;
    }
    try {
      // A class literal does not run the model's static block, which registers its descendants.
      Class.forName(modelClass.getName(), true, modelClass.getClassLoader());
    } catch (ClassNotFoundException e) {
      // modelClass is loaded already, so its name is always found.
    }
    Map<String, Class<?>> descendants = modelDescendants.get(modelClass);
    if (descendants != null) {
      for (Class<?> descendant : descendants.values()) {
        if (isInstanceOf(descendant, inst, visitedClasses)) {
          return true;
        }
      }
    }
    return false;
  }
}
