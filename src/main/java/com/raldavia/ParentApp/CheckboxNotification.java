/*
 * Plain data holder for one notification row: id, name, title, date, list position, and whether
 * its check box is ticked.
 */
package com.raldavia.ParentApp;

/**
 * One stored push notification in the notification list, with its check-box state for
 * multiple delete.
 */
public class CheckboxNotification {
    private int id;
    private String name;
    private String title;
    private String date;
    private int position;
    /**
     * This flag is public as well as reachable through isSelected and setSelected. Both paths read
     * and write the same value, which starts false.
     */
    public boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
