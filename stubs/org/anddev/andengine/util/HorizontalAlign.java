/* Stand-in for AndEngine GLES1, not the engine's code: written from what the game calls. */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	CENTER
}
