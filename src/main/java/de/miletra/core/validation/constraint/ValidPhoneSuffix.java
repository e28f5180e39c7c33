/*
 * Marks a field or getter whose string ValidPhoneSuffixValidator checks at runtime, which the
 * RUNTIME retention makes possible.
 */
package de.miletra.core.validation.constraint;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Digits (and spaces) as ValidationUtils.isValidPhone. Null is valid.
 */
@Documented
@Constraint(validatedBy = ValidPhoneSuffixValidator.class)
@Target({METHOD, FIELD})
@Retention(RUNTIME)
public @interface ValidPhoneSuffix {

	// Default violation text; a use site can replace it with message=.
	String message() default "is not a valid phone suffix";

	// Standard Bean Validation member: groups limits the validation runs that apply this check.
	Class<?>[] groups() default {};

	// Standard Bean Validation member carrying metadata for clients of the violation.
	Class<? extends Payload>[] payload() default {};
}
