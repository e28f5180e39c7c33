package de.torrerex.model.android;

/**
 * Holds one landing slide: an image resource, a title and content.
 */
public class LandingSlidingImageModel {
	private static final long serialVersionUID = 5345054662677184922L;

	public int imageResource;
	public String title;
	public String content;
}
