package holder;

/**
 * The texts of the recipe on screen, read by the pager's pages.
 */
public class RecipeHolder {

    public static String ingredients;

    public static String preparation;
}
