/*
 * Mutable settings bean holding three prices, three credit amounts, three URL strings and a
 * product list. Each value is read and written through a plain getter and setter, with no
 * validation and no derived values. The prices and credits are ints that default to zero, so an
 * unset value cannot be told apart from an explicit zero. The URLs and the list default to null,
 * and the list is stored and returned by reference, so a caller that edits it changes this
 * configuration.
 */
package de.solnefen.kid.webservice.model;

import java.util.List;

public class Configuration implements AbstractModel {
	
    private int smsPrice;
    private int mobileCallPrice;
    private int landlineCallPrice;
    
    /**
     * Like the prices, these credit amounts are never checked, so negative values are accepted as
     * given.
     */
    private int invitationAcceptCredits;
    private int publishableCredits;
    private int registrationCredits;
    private String pictureUrl;
    private String paymentUrl;
    private String baseUrl;
    private List<Product> products;
	
    public int getSmsPrice() {
		return smsPrice;
	}
	public void setSmsPrice(int smsPrice) {
		this.smsPrice = smsPrice;
	}
	public int getMobileCallPrice() {
		return mobileCallPrice;
	}
	public void setMobileCallPrice(int mobileCallPrice) {
		this.mobileCallPrice = mobileCallPrice;
	}
	public int getLandlineCallPrice() {
		return landlineCallPrice;
	}
	public void setLandlineCallPrice(int landlineCallPrice) {
		this.landlineCallPrice = landlineCallPrice;
	}
	public String getBaseUrl() {
		return baseUrl;
	}
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getPaymentUrl() {
		return paymentUrl;
	}
	public void setPaymentUrl(String paymentUrl) {
		this.paymentUrl = paymentUrl;
	}
	public int getInvitationAcceptCredits() {
		return invitationAcceptCredits;
	}
	public void setInvitationAcceptCredits(int invitationAcceptCredits) {
		this.invitationAcceptCredits = invitationAcceptCredits;
	}
	public int getPublishableCredits() {
		return publishableCredits;
	}
	public void setPublishableCredits(int publishableCredits) {
		this.publishableCredits = publishableCredits;
	}
	public int getRegistrationCredits() {
		return registrationCredits;
	}
	public void setRegistrationCredits(int registrationCredits) {
		this.registrationCredits = registrationCredits;
	}
    public List<Product> getProducts() {
		return products;
    }
    public void setProducts(List<Product> products) {
		this.products = products;
    }
}
