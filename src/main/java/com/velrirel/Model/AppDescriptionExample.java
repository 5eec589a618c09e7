/*
 * Gson-mapped title and text entry with an ID read from the "MyAppDescriptionExampleID" key.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppDescriptionExample  {

@SerializedName("MyAppDescriptionExampleID")
@Expose
private int ID;
@SerializedName("Title")
@Expose
private String Title;
@SerializedName("Text")
@Expose
private String Text;

public int getID() {
return ID;
}

public void setID(int ID) {
this.ID = ID;
}

public String getTitle() {
return Title;
}

public void setTitle(String title) {
Title = title;
}

public String getText() {
return Text;
}

public void setText(String text) {
Text = text;
}
}
