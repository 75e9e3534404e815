/*
 * Holds ad settings as plain public fields with no logic: five longs that start at zero and twelve
 * strings that start as null until assigned.
 */
package com.hd.starwallpaper.picture.star.images;

public class AdConfig {
    public long addictive;
            public long zealand;
    public long sahdev;
    public String myth11;
    public String myth21;
    public long coll;
    public long executed;
    public String myth31;
    public String myth41;
    public String myth12;
    public String myth22;
    public String myth32;
    public String myth42;
    public String inequality;
    public String grey;
    public String rolled;
    public String duck;
}
