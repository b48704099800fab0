// Stand-in for PictureSelector: the engine that loads images into the gallery's views. The gallery screen is not
// rebuilt here, so nothing asks it for an image.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
