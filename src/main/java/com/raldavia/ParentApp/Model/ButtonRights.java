/*
 * Holds one menu entry: a display name, a module name, a view string, an Android flag and a
 * sub-menu kept as an org.json JSONArray. It has no Gson annotations, so it is filled and read
 * only through its setters and getters.
 */
package com.raldavia.ParentApp.Model;

import java.io.Serializable;

import org.json.JSONArray;

public class ButtonRights implements Serializable {
    /**
     * Holds the JSONArray reference as given, so later changes to that array show here.
     */
    JSONArray submenu;

    String displayname;
    String modulename;
    String view;
    /**
     * Primitive, so it is false until setAndroid is called.
     */
    boolean android;

public boolean isAndroid() {
        return android;
        }

public void setAndroid(boolean android) {
        this.android = android;
        }

public JSONArray getSubmenu() {
        return submenu;
        }

public void setSubmenu(JSONArray submenu) {
        this.submenu = submenu;
        }

public String getDisplayname() {
        return displayname;
        }

public void setDisplayname(String displayname) {
        this.displayname = displayname;
        }

public String getModulename() {
        return modulename;
        }

public void setModulename(String modulename) {
        this.modulename = modulename;
        }

public String getView() {
        return view;
        }

public void setView(String view) {
        this.view = view;
        }

}
