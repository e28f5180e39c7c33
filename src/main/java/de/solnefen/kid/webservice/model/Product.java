/*
 * Describes a product for sale: its name, price and description; what it grants, such as credits
 * or unlimited SMS, calls or sync for a number of days; how credits convert into SMS counts and
 * call minutes; per-unit prices; and the payment provider. The class is a pure data holder. No
 * method derives one field from another, so a flag such as givesCredits and its count in credits
 * are set separately, and nothing here keeps them in agreement.
 */
package de.solnefen.kid.webservice.model;

import java.math.BigDecimal;

public class Product implements AbstractModel {
	/**
	 * Each provider carries a fixed int id from 1 to 3, read through id(). The ordinal is not
	 * used, so reordering the constants leaves the ids unchanged.
	 */
	public enum PaymentProviderType implements AbstractModel {
		CLICK_AND_BUY(1),
		PAY_PAL(2),
		T_PAY(3);
		
		private final int id;

		private PaymentProviderType(int id) {
			this.id = id;
		}

		public int id() {
			return id;
		}
	}

	private Integer id;
	private String name;
	/**
	 * Prices use BigDecimal, so an amount like 0.10 keeps its exact decimal value.
	 */
	private BigDecimal price;
	/**
	 * Stored as given. Nothing here computes it from credits or smsPrice, and the same holds for
	 * the two call-minute counts.
	 */
	private Integer smsCountByCredits;
	private String description;
	/**
	 * Primitive flags, so on a new instance they read false rather than null.
	 */
	private boolean givesUnlimitedSMS;
	private boolean givesCredits;
	private Integer credits;
	private boolean givesUnlimitedCall;
	private boolean givesUnlimitedSync;
	/**
	 * Nullable Integer. null differs from 0, so callers must check it before unboxing.
	 */
	private Integer unlimitedDays;
	private PaymentProviderType paymentProviderType;
	private Integer mobileCallMinutesByCredits;
	private Integer landlineCallMinutesByCredits;
	private BigDecimal smsPrice;
	private BigDecimal mobileCallPrice;
	private BigDecimal landlineCallPrice;
	
	/**
	 * Leaves every reference field null and every boolean false.
	 */
	public Product() {
	}
	
	/**
	 * Sets only the id, e.g. new Product(5) has id 5 and every other field null or false.
	 */
	public Product(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isGivesCredits() {
		return givesCredits;
	}

	public void setGivesCredits(boolean givesCredits) {
		this.givesCredits = givesCredits;
	}

	public Integer getCredits() {
		return credits;
	}

	public void setCredits(Integer credits) {
		this.credits = credits;
	}
	
	public boolean isGivesUnlimitedSMS() {
		return givesUnlimitedSMS;
	}

	public void setGivesUnlimitedSMS(boolean givesUnlimitedSMS) {
		this.givesUnlimitedSMS = givesUnlimitedSMS;
	}

	public boolean isGivesUnlimitedCall() {
		return givesUnlimitedCall;
	}

	public void setGivesUnlimitedCall(boolean givesUnlimitedCall) {
		this.givesUnlimitedCall = givesUnlimitedCall;
	}

	public boolean isGivesUnlimitedSync() {
		return givesUnlimitedSync;
	}

	public void setGivesUnlimitedSync(boolean givesUnlimitedSync) {
		this.givesUnlimitedSync = givesUnlimitedSync;
	}

	public Integer getUnlimitedDays() {
		return unlimitedDays;
	}

	public void setUnlimitedDays(Integer unlimitedDays) {
		this.unlimitedDays = unlimitedDays;
	}

	public PaymentProviderType getPaymentProviderType() {
		return paymentProviderType;
	}

	public void setPaymentProviderType(PaymentProviderType paymentProviderType) {
		this.paymentProviderType = paymentProviderType;
	}

	public Integer getSmsCountByCredits() {
		return smsCountByCredits;
	}

	public void setSmsCountByCredits(Integer smsCountByCredits) {
		this.smsCountByCredits = smsCountByCredits;
	}

	public void setMobileCallMinutesByCredits(Integer mobileCallMinutesByCredits) {
		this.mobileCallMinutesByCredits = mobileCallMinutesByCredits;
	}

	public Integer getMobileCallMinutesByCredits() {
		return mobileCallMinutesByCredits;
	}

	public void setLandlineCallMinutesByCredits(Integer landlineCallMinutesByCredits) {
		this.landlineCallMinutesByCredits = landlineCallMinutesByCredits;
	}

	public Integer getLandlineCallMinutesByCredits() {
		return landlineCallMinutesByCredits;
	}

	public BigDecimal getSmsPrice() {
		return smsPrice;
	}

	public void setSmsPrice(BigDecimal smsPrice) {
		this.smsPrice = smsPrice;
	}

	public BigDecimal getMobileCallPrice() {
		return mobileCallPrice;
	}

	public void setMobileCallPrice(BigDecimal mobileCallPrice) {
		this.mobileCallPrice = mobileCallPrice;
	}

	public BigDecimal getLandlineCallPrice() {
		return landlineCallPrice;
	}

	public void setLandlineCallPrice(BigDecimal landlineCallPrice) {
		this.landlineCallPrice = landlineCallPrice;
	}
}
