/*
 * Backs @ValidCompanyName with one whole-string regex.
 */
package de.miletra.core.validation.constraint;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ValidCompanyNameValidator implements ConstraintValidator<ValidCompanyName, String> {

	public void initialize(ValidCompanyName constraint) {
	}

	public boolean isValid(String value, ConstraintValidatorContext context) {
		// \\p{L} and \\p{N} are Unicode classes, so accented letters pass; the * makes "" valid.
		return value == null || value.matches("^[\\p{L}\\p{N} .'&-]*$");
	}
}
