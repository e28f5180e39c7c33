/*
 * Holds one web link of a contact: a Type such as homepage, blog or a named network, and a URL
 * value. setValue normalizes the URL through UrlUtils. The constructor stores the value as given.
 * Identity is the inherited ContactFieldBase key, and the deprecated id accessors forward to it.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.UrlUtils;

import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(value={"key"},ignoreUnknown = true)
public class ContactWebLink extends ContactFieldBase implements AbstractModel {
	
	
    // JAXB publishes this enum under the schema type name ContactWebLinkType.
    @XmlType(name = "ContactWebLinkType")
	public static enum Type {
		HOMEPAGE("Homepage"),
		BLOG("Blog"),
		FACEBOOK("Facebook"),
		FLICKR("Flickr"),
		GOOGLEPLUS("GooglePlus"),
		TWITTER("Twitter"),
		YOUTUBE("Youtube"),
		OTHER("Other"),
		LINKEDIN("LinkedIn"),
		MEINVZ("MeinVZ"),
		MYSPACE("MySpace"),
		STUDIVZ("StudiVZ"),
		SCHUELERVZ("SchuelerVZ"),
		XING("Xing"),
		YAHOO("Yahoo");

		private final String value;
		
		Type(String v) { value = v; }
		
		public String value() { return value; }
		
		public String getValue() { return value; }
		
		/**
		 * Lowercases the constant name and drops underscores. For example, GOOGLEPLUS becomes
		 * googleplus.
		 */
		public String getKey() {
			return this.toString().toLowerCase().replaceAll("_", "");
		}

		/**
		 * Case-insensitive: facebook and FACEBOOK both give FACEBOOK. Unmatched text and null
		 * never throw and map to OTHER.
		 */
		public static Type fromValue(String v) {
			for (Type c: Type.values())
				if (c.value.equalsIgnoreCase(v))
					return c;
			
			return OTHER;
		}
	}
	

	private Type type;
	private String value;
	
	

	public ContactWebLink() {
	}
	
	public ContactWebLink(Type type, String value) {
		// This path skips the URL normalization that setValue applies.
		this.type = type;
		this.value = value;
	}



	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = UrlUtils.normalizeUrl(value);
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/** @deprecated use {@link ContactFieldBase#getKey()} */
	@Deprecated
	public Integer getId() {
		return getKey();
	}
	
	/** @deprecated use {@link ContactFieldBase#setKey(Integer)}  */
	@Deprecated
	public void setId(final Integer id) {
		super.setKey(id);
	}
}
