package com.hd.starwallpaper.picture.star.images;

/**
 * Plain holder for a long and a getaways value; both fields are public and start unset.
 */
public class physical {
    public long wishes;
    public getaways naughty;
}
