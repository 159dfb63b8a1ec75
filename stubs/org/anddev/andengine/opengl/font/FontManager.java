/* Stand-in for AndEngine GLES1, not the engine's code: written from what the game calls. */
package org.anddev.andengine.opengl.font;

/** There is no GPU to upload the fonts to, so loading does nothing. */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
