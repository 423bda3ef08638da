/*
 * An ItemType subtype that declares no members, so it acts as a marker.
 */
package com.jalnevio.lighten.inteface;

public interface HeadType extends ItemType {
}
