/*
 * Plain mutable holder for a title, a description and an image location, each null until set.
 * MoreItem extends it, so the adapters can bind either type through RowHolder.
 */
package models;

public class GuideItem {
    private String title;
    private String description;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
