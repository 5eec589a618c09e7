/*
 * Holds one menu entry made of two int icon values and a title String, set through the constructor
 * and changeable later by setters.
 */
package com.velrirel.Model;

public class HomeMenuModel {

    private int iconDrawavble;
    private String iconTitle;
    private int iconDrawavblePop;

    /**
     * The constructor takes iconDrawavblePop second and iconTitle last, unlike the field order, so
     * both ints must come before the title.
     */
    public HomeMenuModel(int iconDrawavble, int iconDrawavblePop, String iconTitle) {
        this.iconDrawavble = iconDrawavble;
        this.iconDrawavblePop = iconDrawavblePop;
        this.iconTitle = iconTitle;
    }

    public int getIconDrawavble() {
        return iconDrawavble;
    }

    public void setIconDrawavble(int iconDrawavble) {
        this.iconDrawavble = iconDrawavble;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public int getIconDrawavblePop() {
        return iconDrawavblePop;
    }

    public void setIconDrawavblePop(int iconDrawavblePop) {
        this.iconDrawavblePop = iconDrawavblePop;
    }
}
