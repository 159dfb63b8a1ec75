/* Stand-in for AndEngine GLES1, not the engine's code: written from what the game calls. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** There is no GPU to upload the atlases to, so loading does nothing. */
public class TextureManager {
	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}
}
