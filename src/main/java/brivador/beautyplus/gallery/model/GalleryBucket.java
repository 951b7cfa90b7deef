/*
 * Names one album, keeps the path of its first image, and holds that album's images together with
 * their count.
 */
package brivador.beautyplus.gallery.model;

import java.util.ArrayList;

public class GalleryBucket {
	public String name;
	public String path;
	public int imageCount;
	public ArrayList images;

	public GalleryBucket(String name, String path) {
		super();
		this.name = name;
		this.path = path;
	}
}
