package de.garratix.baderegeln;

/**
 * One rule: its picture and its text.
 */
public class Regel {

	private int bild;
	private String text;

	/**
	 * Holds a drawable resource id and its text, both fixed after construction.
	 */
	public Regel(int bild, String text) {
		this.bild = bild;
		this.text = text;
	}

	public int getBild() {
		return bild;
	}

	public String getText() {
		return text;
	}

}
