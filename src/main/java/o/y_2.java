package o;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Thumbnail transformation of the photo grid: each picture is centre-cropped to its cell.
 */
public final class y_2 extends CenterCrop {
}
