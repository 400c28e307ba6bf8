/*
 * Declares no methods, so callers get no recipe queries through it.
 */
package app.recipes;

public interface RecipeDao {
}
