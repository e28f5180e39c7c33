/*
 * Fixes AbstractSyncableEntity's type argument to String and adds nothing of its own.
 */
package de.solnefen.kid.webservice.model;

public class GroupKey extends AbstractSyncableEntity<String> implements AbstractModel {
}
