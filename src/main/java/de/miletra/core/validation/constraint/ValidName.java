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
 * Letters, spaces and the punctuation of names (. ' -). Null and empty are valid; presence is
 * checked by @NotBlank.
 */
@Documented
@Constraint(validatedBy = ValidNameValidator.class)
@Target({METHOD, FIELD})
@Retention(RUNTIME)
public @interface ValidName {

	String message() default "is not a valid name";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
