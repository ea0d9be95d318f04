/*
 * Stand-in for the Hyphenate help-desk SDK's visitor details (see ChatClient).
 */
package com.hyphenate.helpdesk.model;

public class VisitorInfo {
}
