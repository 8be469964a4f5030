/*
 * Mutable holder for one music entry: a display name, an int item that both adapters pass to
 * musicplayactivity as "music_file", a type string and a status flag.
 */
package com.britedex.babyku.model;

public class musicmodel {
    private int item;
    private String name;
    private String type;
    private boolean status;

   public musicmodel(String name, int item, String type, boolean status) {
        this.name = name;
        this.item = item;
        this.type = type;
        this.status = status;
    }

    public int getItem() {
        return item;
    }
    /**
     * appshoucangmanager compares names with equals, so the name must be non-null when an entry is
     * added or removed there.
     */
    public String getName() {
        return name;
    }
    public String gettype() {
        return type;
    }
    public boolean isStatus() {
        return status;
    }
    public void setItem(int item) {
        this.item = item;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void settype(String type) {
        this.type = type;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }
}
