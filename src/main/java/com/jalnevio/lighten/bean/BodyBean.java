/*
 * Empty base class whose subclasses inherit its BodyType marking.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;

public class BodyBean implements BodyType {
}
