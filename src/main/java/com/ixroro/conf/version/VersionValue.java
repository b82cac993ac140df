/*
 * Wraps one version string; the constructor argument always replaces the "0" initializer, even
 * when that argument is null.
 */
package com.ixroro.conf.version;

public class VersionValue {
    public String value = "0";

    public VersionValue(String value){
        this.value = value;
    }
}
