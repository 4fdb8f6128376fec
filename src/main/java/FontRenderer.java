/*
 * Draws text from bitmap font strips by clipping to one glyph cell at a time and shifting the
 * strip image so the wanted glyph lands inside the clip, and measures the same text so callers can
 * centre it. loadImages must run first to set the spacing metrics and load the white and green
 * strips that callers pass in as the image. Letters sit on the strip's top row, and digits and
 * punctuation on a row 8 pixels lower. Both methods index charWidths and charOffsets the same way.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FontRenderer {

	static int spaceWidth;

	static int lineHeight;

	static int letterSpacing;

	public static Image greenCaps;

	public static Image whiteCaps;

	/**
	 * Glyph widths in pixels: indices 0 to 25 are A to Z, 26 to 35 are the digits 0 to 9, and 36
	 * to 49 are the symbols in the order of the string used by measureText.
	 */
	static final int charWidths[] = { 6, 6, 6, 6, 6, 6, 6, 6, 5, 3, 5, 5, 7, 5,
			6, 6, 6, 6, 6, 5, 6, 6, 7, 7, 7, 7, 5, 1, 5, 5, 5, 5, 5, 5, 5, 5, 1,
			1, 2, 6, 3, 4, 2, 2, 1, 6, 1, 7, 4, 1 };

	/**
	 * Left edge of each glyph on its strip row; the values restart at 0 at index 26 because the
	 * digits begin a new row, e.g. C sits at 12 after A and B of width 6 each.
	 */
	static final int charOffsets[] = { 0, 6, 12, 18, 24, 30, 36, 42, 48, 53,
			56, 61, 66, 73, 78, 84, 90, 96, 102, 108, 113, 119, 125, 132, 139,
			146, 0, 5, 6, 11, 16, 21, 26, 31, 36, 41, 46, 47, 48, 50, 56, 59,
			63, 65, 67, 68, 74, 76, 83, 87 };

	/**
	 * A failed load is swallowed and leaves that strip null, after which drawText draws no glyphs
	 * from it but still advances x.
	 */
	static void loadImages() {

		spaceWidth = 6;
		lineHeight = 7;
		letterSpacing = 1;

		try {
			whiteCaps = Image.createImage("/text/whitecaps.png");
			greenCaps = Image.createImage("/text/greencaps.png");
		} catch (Exception ex) {
		}
	}

	/**
	 * Draws s in upper case from x, y; i is the anchor passed to drawImage and j the row offset
	 * used for letters. Each glyph moves x by its width plus letterSpacing. The clip is left at
	 * the last glyph's cell, so a caller that draws afterwards must reset it.
	 */
	static void drawText(Graphics graphics, String s, int x, int y, int i, int j, Image gameImage) {

		try {
			// an anchor value of 20 centres the text horizontally on x
			if (i == 20)
				x -= FontRenderer.measureText(s) / 2;
			int fontSpaceWidth = FontRenderer.spaceWidth;
			int fontLineHeight = FontRenderer.lineHeight;
			int l = 0;
			int imageOffsetY = 0;
			s = s.toUpperCase();
			for (int k1 = 0; k1 < s.length(); k1++) {
				char c = s.charAt(k1);
				// For C, i2 is 2, the clip is 6 by 7 pixels at x, and the strip is drawn 12 pixels
				// left of x so its C column falls in the clip.
				if (c >= 'A' && c <= 'Z') {
					int i2 = c - 65;
					imageOffsetY = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],
							fontLineHeight);
					try {
						graphics.drawImage(gameImage, x
								- FontRenderer.charOffsets[i2], y - j, i);
					} catch (Exception ex) {
					}
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					continue;
				}
				// '0' maps to index 26. This and every symbol branch set j to 0, so a letter later
				// in the same string reads from the top row whatever j was passed in.
				if (c > 47 && c < 58) {
					int characterIndex = (c + 26) - 48;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[characterIndex], fontLineHeight);
					try {
						graphics.drawImage(gameImage, x - FontRenderer.charOffsets[characterIndex], y - imageOffsetY, i);
					} catch (Exception ex) {
					}

					x += FontRenderer.charWidths[characterIndex] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				// Symbol branches have no inner try, so a failed draw jumps to the outer catch and
				// the rest of the string is not drawn.
				if (c == '.') {
					int characterIndex = 36;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[characterIndex], fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[characterIndex], y - imageOffsetY, i);
					x += FontRenderer.charWidths[characterIndex] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == ',') {
					int characterIndex = 37;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[characterIndex], fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[characterIndex], y - imageOffsetY, i);
					x += FontRenderer.charWidths[characterIndex] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == ';') {
					int i2 = 38;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '&') {
					int i2 = 39;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '-') {
					int i2 = 40;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '/') {
					int i2 = 41;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '(') {
					int i2 = 42;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == ')') {
					int i2 = 43;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '!') {
					int i2 = 44;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '®') {
					int i2 = 45;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '\'') {
					int i2 = 46;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '@') {
					int i2 = 47;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == '?') {
					int i2 = 48;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
					continue;
				}
				if (c == ':') {
					int i2 = 49;
					imageOffsetY = 8;
					l = 0;
					graphics.setClip(x, y, FontRenderer.charWidths[i2],	fontLineHeight);
					graphics.drawImage(gameImage, x - FontRenderer.charOffsets[i2],	y - imageOffsetY, i);
					x += FontRenderer.charWidths[i2] + FontRenderer.letterSpacing;
					j = 0;
				} else {
					// Characters with no glyph, such as a space, draw nothing and only move x by
					// spaceWidth plus letterSpacing, 7 pixels with the loaded metrics.
					int j2 = s.indexOf(c);
					if (j2 != -1) {
						l = j2 * fontSpaceWidth;
						imageOffsetY = 2 * (fontLineHeight + 1);
					}
					x += fontSpaceWidth + FontRenderer.letterSpacing;
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Counts letterSpacing only between glyphs: "A1" gives 6 + 1 + 1 = 8. An empty string returns
	 * -1, and characters with no glyph count as spaceWidth.
	 */
	static int measureText(
		String s
		) {
	
		int width = 0;
		s = s.toUpperCase();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= 'A' && c <= 'Z') {
				int j = s.charAt(i) - 65;
				width += charWidths[j];
			}
			else if (c > 47 && c < 58)
			{
			width += charWidths[(c + 26) - 48];
			}
			else if (".,;&-/()!®'@?:".indexOf(c) != -1)
			{
			// A symbol's index is 36 plus its position here, matching the fixed indices in
			// drawText, e.g. '-' is 36 + 4 = 40.
			width += charWidths[36 + ".,;&-/()!®'@?:".indexOf(c)];
			}
			else
			{
			width+=spaceWidth;	
			}
		}
		width += (s.length() - 1) * letterSpacing;
		return width;
	}
}
