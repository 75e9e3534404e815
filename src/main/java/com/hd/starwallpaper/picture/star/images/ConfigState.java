package com.hd.starwallpaper.picture.star.images;

/**
 * Plain holder for a version number and an AdConfig value; both fields are public and start unset.
 */
public class ConfigState {
    public long wishes;
    public AdConfig naughty;
}
