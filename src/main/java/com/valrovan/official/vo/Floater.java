package com.valrovan.official.vo;

import java.util.ArrayList;

/** The float button: whether it shows, where, and its menu. */
public class Floater {

    /**
     * Kept as text, not numbers or a boolean.
     */
    public String is_show, x, y;
    public ArrayList<FloatMenu> menus;
}
