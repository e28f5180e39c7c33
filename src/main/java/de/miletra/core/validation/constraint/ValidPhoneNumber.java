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
 * A complete phone number as ValidationUtils.isValidPhoneFullNumber, e.g. "030123456". Null and
 * empty are valid, as the field may be optional.
 */
@Documented
@Constraint(validatedBy = ValidPhoneNumberValidator.class)
@Target({METHOD, FIELD})
@Retention(RUNTIME)
public @interface ValidPhoneNumber {

	String message() default "is not a valid phone number";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
