/*
 * Backs @ValidPhoneNumber by handing non-empty strings to ValidationUtils.isValidPhoneFullNumber.
 */
package de.miletra.core.validation.constraint;

import de.miletra.core.util.ValidationUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ValidPhoneNumberValidator implements ConstraintValidator<ValidPhoneNumber, String> {

	public void initialize(ValidPhoneNumber constraint) {
	}

	public boolean isValid(String value, ConstraintValidatorContext context) {
		// Null and "" short-circuit to true before ValidationUtils is called, so the full-number
		// rule itself lives only there.
		return value == null || value.isEmpty() || ValidationUtils.isValidPhoneFullNumber(value);
	}
}
