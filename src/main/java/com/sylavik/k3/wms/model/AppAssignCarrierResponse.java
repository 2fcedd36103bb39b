/*
 * Empty class with no fields or methods, usable as a response type that carries no content.
 */
package com.sylavik.k3.wms.model;

public class AppAssignCarrierResponse {
}
