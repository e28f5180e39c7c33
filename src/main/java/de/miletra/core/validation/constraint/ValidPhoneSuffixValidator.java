/*
 * Backs @ValidPhoneSuffix by passing any non-null string to ValidationUtils.isValidPhone.
 */
package de.miletra.core.validation.constraint;

import de.miletra.core.util.ValidationUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ValidPhoneSuffixValidator implements ConstraintValidator<ValidPhoneSuffix, String> {

	public void initialize(ValidPhoneSuffix constraint) {
	}

	public boolean isValid(String value, ConstraintValidatorContext context) {
		// Unlike the full-number check, "" is not let through here; it passes only if isValidPhone
		// accepts it.
		return value == null || ValidationUtils.isValidPhone(value);
	}
}
