package com.sylavik.k3.wms.base;

/**
 * The answer of a server call whose data the app doesn't read.
 */
public class Void {
}
