/*
 * A plain holder of one recipe's values in public mutable fields, all set together by the
 * constructor. categoryId ties it to a category's id. RecipeAdapter shows name and image and
 * passes id as the "RecipeID" extra.
 */
package app.recipes;

public class Recipe {

    public int id;

    public int categoryId;

    public String name;

    /**
     * The picture's URI.
     */
    public String image;

    /**
     * "hours:minutes".
     */
    public String time;

    public int servings;

    public String ingredients;

    public String preparation;

    public String nutrients;

    public Recipe(int id, int categoryId, String name, String image, String time, int servings, String ingredients, String preparation, String nutrients) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.image = image;
        this.time = time;
        this.servings = servings;
        this.ingredients = ingredients;
        this.preparation = preparation;
        this.nutrients = nutrients;
    }
}
