/*
 * Public-field holder of title, content, URL and a checked flag.
 */
package com.galvenix.data;

import java.io.Serializable;

public class SimpleItem implements Serializable {
    public String content;
    public String title;
    public String url;
    public boolean checked;
}
