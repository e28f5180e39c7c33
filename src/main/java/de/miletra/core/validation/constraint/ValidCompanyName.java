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
 * Letters, digits, spaces, &amp; and the punctuation of names (. ' -). Null and empty are valid;
 * presence is checked by @NotEmpty.
 */
@Documented
@Constraint(validatedBy = ValidCompanyNameValidator.class)
@Target({METHOD, FIELD})
@Retention(RUNTIME)
public @interface ValidCompanyName {

	String message() default "is not a valid company name";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
