/*
 * Runs model beans through the default Bean Validation provider and checks which property paths
 * are reported. It also checks model helpers: whether an AGS code marks a city, Contact field
 * values and copies, and copying users into UserVerbose.
 */
package de.solnefen.kid.webservice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Test;

public class ModelConstraintsTest {

	/**
	 * One validator is built once and shared by every test.
	 */
	private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * Joins the violating property paths with spaces. "" means no violations, and a single
	 * violation gives just its property name. With more than one, the order follows the returned
	 * Set and is not fixed.
	 */
	private static <T> String violations(T bean) {
		StringBuilder sb = new StringBuilder();
		for (ConstraintViolation<T> v : VALIDATOR.validate(bean)) {
			sb.append(v.getPropertyPath()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void genderOfContact() {
		Contact contact = new Contact();
		// A new Contact is valid, so a null gender is allowed, as is "" below.
		assertEquals("", violations(contact));
		contact.setGender(new ContactSyncableField("male"));
		assertEquals("", violations(contact));
		contact.setGender(new ContactSyncableField(""));
		assertEquals("", violations(contact));
		// A value outside the accepted set is reported on the gender property alone.
		contact.setGender(new ContactSyncableField("divers"));
		Set<ConstraintViolation<Contact>> found = VALIDATOR.validate(contact);
		assertEquals(1, found.size());
		assertEquals("gender", found.iterator().next().getPropertyPath().toString());
	}

	@Test
	public void residentAndCompany() {
		Resident resident = new Resident(1);
		resident.setRetirementHouseId(2);
		resident.setFirstName("Jean-Luc");
		resident.setLastName("O'Neil");
		resident.setPhoneSuffix("12");
		resident.setPublishOnline(true);
		resident.setPublishPrint(false);
		assertEquals("", violations(resident));
		// An empty mobile number passes, as does a full one starting with 0.
		resident.setMobilePhone("");
		assertEquals("", violations(resident));
		resident.setMobilePhone("01711234567");
		assertEquals("", violations(resident));

		resident.setMobilePhone("12345");
		assertEquals("mobilePhone", violations(resident));
		resident.setMobilePhone(null);
		// A letter in the suffix is rejected.
		resident.setPhoneSuffix("12a");
		assertEquals("phoneSuffix", violations(resident));
		resident.setPhoneSuffix("12");
		// Digits in a first name are rejected, while a hyphen and an apostrophe are accepted
		// above.
		resident.setFirstName("R2D2");
		assertEquals("firstName", violations(resident));
		resident.setFirstName(null);
		// With the first name null, exactly one violation remains.
		assertEquals(1, VALIDATOR.validate(resident).size());

		RhCompany company = new RhCompany();
		// An ampersand, digits and a dot are allowed in a company name.
		company.setCompanyName("Müller & Söhne 2. GmbH");
		company.setPhoneNumber("0301234567");
		company.setRhAddress(new RhAddress());
		assertEquals("", violations(company));
		company.setCompanyName("<b>Müller</b>");
		company.setPhoneNumber("+49 30 1234567");
		String found = violations(company);
		// The set order is not fixed, so both names are checked with contains, and the length
		// check rules out a third property.
		assertTrue(found, found.contains("companyName") && found.contains("phoneNumber") && found.length() == "companyName phoneNumber".length());
	}

	@Test
	public void checksAndCopiesOfTheModel() {
		// The two codes differ only in the last three digits; "000" there is not a city.
		assertTrue(new AGS("05315102").isCity());
		assertFalse(new AGS("05315000").isCity());

		Contact contact = new Contact();
		// The third argument is recorded as the field's source.
		contact.setFieldValue(ContactField.Type.FIRSTNAME, "Anna", "vcard");
		assertEquals("Anna", new Contact(contact).getFirstNameValue());
		assertEquals("vcard", contact.getField(ContactField.Type.FIRSTNAME).getSource());
		// A field that was never set is null.
		assertNull(contact.getField(ContactField.Type.LASTNAME));

		UserComplete user = new UserComplete();
		// A new user is not publishable by default.
		assertFalse(user.isTbProfilePublishable());
		user.setVerified(true);
		assertTrue(new UserVerbose(user).isVerified());
	}
}
