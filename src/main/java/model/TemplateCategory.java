/*
 * Immutable holder of one category's image, set once in the constructor.
 */
package model;

/** A template category shown as a banner page. */
public class TemplateCategory {
    private final String image;

    public TemplateCategory(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
