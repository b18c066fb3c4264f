package com.cy.router.utils;

import java.util.regex.Pattern;

/**
 * URLs the in-app browser loads itself (http and https); any other scheme is handed to an app.
 */
public final class WebUrlPatterns {
    public static final Pattern PATTERN = Pattern.compile("^(http|https)://.*");
}
