package com.dormevio.zhiyue.android.api.client.url;

/**
 * The prefixes of the links that an article page hands to the app instead of loading them: an
 * image, an action or command (prefix + "/" + its arguments), and the user and company links
 * (prefix + a type letter + "/" + an id). The user and company prefixes have the same length.
 */
public class LinkPrefixes {
    public static String getImagePrefix() {
        return "app://image/";
    }

    public static String getActionPrefix() {
        // There is no trailing slash: "/" and the arguments follow the prefix.
        return "app://action";
    }

    public static String getCommandPrefix() {
        return "app://command";
    }

    public static String getUserLinkPrefix() {
        // This has the same length as the company prefix, so one offset cuts the type letter after
        // either. Keep their lengths equal.
        return "http://user.portal.example/";
    }

    public static String getCompLinkPrefix() {
        return "http://comp.portal.example/";
    }
}
