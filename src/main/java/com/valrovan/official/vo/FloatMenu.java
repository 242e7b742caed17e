package com.valrovan.official.vo;

/** One entry of the float menu: its sign (user, kefu, bbs) and the page it opens. */
public class FloatMenu {

    /**
     * sign also picks the menu label, through the string ln_float_menu_ plus sign.
     */
    public String sign, url;
}
