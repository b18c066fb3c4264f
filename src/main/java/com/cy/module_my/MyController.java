package com.cy.module_my;

/**
 * The My tab as the login and VIP-purchase listeners see it: told to show the stored account
 * again.
 */
public interface MyController {
    void refresh();
}
