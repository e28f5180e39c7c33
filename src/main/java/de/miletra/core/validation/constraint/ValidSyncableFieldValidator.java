/*
 * Checks the value string of a ContactSyncableField against the regexp given on its
 * @ValidSyncableField.
 */
package de.miletra.core.validation.constraint;

import de.solnefen.kid.webservice.model.ContactSyncableField;

import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ValidSyncableFieldValidator implements ConstraintValidator<ValidSyncableField, ContactSyncableField> {

	/**
	 * Compiled once in initialize, which must run before isValid; a malformed regexp throws
	 * PatternSyntaxException there.
	 */
	private Pattern pattern;

	public void initialize(ValidSyncableField constraint) {
		pattern = Pattern.compile(constraint.regexp());
	}

	public boolean isValid(ContactSyncableField field, ConstraintValidatorContext context) {
		// matches() needs the whole value to match, not just a substring.
		return field == null || field.getValue() == null || pattern.matcher(field.getValue()).matches();
	}
}
