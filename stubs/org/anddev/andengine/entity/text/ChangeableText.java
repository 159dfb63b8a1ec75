/* Stand-in for AndEngine GLES1, not the engine's code: written from what the game calls. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A line of text in a font, which setText replaces. */
public class ChangeableText extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final CharSequence pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.CENTER, pText.length());
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final CharSequence pText, final HorizontalAlign pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY);
		this.mFont = pFont;
		this.mText = pText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
	}
}
