/*
 * Backs @ValidName with one whole-string regex that, unlike the company-name check, rejects digits
 * and &.
 */
package de.miletra.core.validation.constraint;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ValidNameValidator implements ConstraintValidator<ValidName, String> {

	public void initialize(ValidName constraint) {
	}

	public boolean isValid(String value, ConstraintValidatorContext context) {
		// The * makes "" valid; \\p{L} admits any Unicode letter.
		return value == null || value.matches("^[\\p{L} .'-]*$");
	}
}
