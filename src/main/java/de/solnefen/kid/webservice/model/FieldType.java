/*
 * Three field categories: private, business or custom.
 */
package de.solnefen.kid.webservice.model;

public enum FieldType {
	PRIVATE, BUSINESS, CUSTOM;
}
