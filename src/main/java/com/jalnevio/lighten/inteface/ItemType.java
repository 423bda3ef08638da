package com.jalnevio.lighten.inteface;

/**
 * usage:
 * <p>
 * public class FootEntity implements FootType {
 * }
 * <p>
 * public class BodyEntity implements BodyType {
 * }
 * ...
 */
public interface ItemType {

}
