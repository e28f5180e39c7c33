/*
 * Serializable publishing settings for a user: whether the account is publishable, whether search
 * engines were ticked, whether it is a company, which publishing options were selected, and a list
 * of ExportSettings.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;
import java.util.List;

public class PublishSettings implements AbstractModel, Serializable {
	private static final long serialVersionUID = -7836721360995627232L;

	private boolean searchEnginesChecked;
	private boolean publishable;
	/**
	 * Integer here while ExportSettings uses int, so an unset id reads as null rather than 0.
	 */
	private Integer userId;
	private boolean company;
	/**
	 * Starts null, not empty, so callers must handle a missing list before iterating.
	 */
	private List<ExportSettings> exportSettings;
	/**
	 * The explicit false matches Java's default for boolean fields. Both selection flags start
	 * unselected.
	 */
	private boolean publishingSelected = false;
	private boolean tbPublishingSelected = false;

	public boolean isSearchEnginesChecked() {
		return searchEnginesChecked;
	}

	public void setSearchEnginesChecked(boolean searchEnginesChecked) {
		this.searchEnginesChecked = searchEnginesChecked;
	}

	public boolean isPublishable() {
		return publishable;
	}

	public void setPublishable(boolean publishable) {
		this.publishable = publishable;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setCompany(boolean isCompany) {
		this.company = isCompany;
	}

	public boolean isCompany() {
		return this.company;
	}

	public List<ExportSettings> getExportSettings() {
		return exportSettings;
	}

	public void setExportSettings(List<ExportSettings> exportSettings) {
		this.exportSettings = exportSettings;
	}
	
	public void setPublishingSelected(boolean selected) {
		this.publishingSelected = selected;
		
	}
	
	public boolean isPublishingSelected() { 
		return this.publishingSelected; 
	}
	
	public boolean isTbPublishingSelected() {
		return tbPublishingSelected;
	}

	public void setTbPublishingSelected(boolean tbPublishingSelected) {
		this.tbPublishingSelected = tbPublishingSelected;
	}

	
}
