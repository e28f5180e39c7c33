/*
 * Empty marker interface that the model types here implement.
 */
package de.solnefen.kid.webservice.model;

public interface AbstractModel {
}
