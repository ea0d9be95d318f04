/*
 * Stand-in for Matisse's Glide engine (see Matisse): the system's picker draws its own pictures.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
