package com.quavaria.app.thirdlibhelp;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops an image to a circle (avatars and their thumbnails): Glide's own CircleCrop under the
 * name the screens use.
 */
public class CropCircleTransformation extends CircleCrop {
}
