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
 * The value of a ContactSyncableField must match regexp. A null field or value is valid.
 */
@Documented
@Constraint(validatedBy = ValidSyncableFieldValidator.class)
@Target({METHOD, FIELD})
@Retention(RUNTIME)
public @interface ValidSyncableField {

	String message() default "does not match {regexp}";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	String regexp();
}
