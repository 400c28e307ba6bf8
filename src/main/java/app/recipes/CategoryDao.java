/*
 * Declares no methods, so it provides no queries of its own.
 */
package app.recipes;

public interface CategoryDao {
}
