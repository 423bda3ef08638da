/*
 * Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (not served by Maven
 * Central). The app only names it as the element type of a list, so it declares no members.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
}
