/*
 * Stand-in for imageshowpickerview (the library is not served): base of the app's image loader.
 */
package com.yzs.imageshowpickerview;

public abstract class ImageLoader implements ImageLoaderInterface {
}
