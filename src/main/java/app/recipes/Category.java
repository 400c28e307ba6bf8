/*
 * Holds one category row with its id, name and image bytes; the description argument is accepted
 * but not kept.
 */
package app.recipes;

public class Category {

    public Integer id;



    public String name;

    public byte[] image;

    public Category(Integer id, String name, String description, byte[] image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
